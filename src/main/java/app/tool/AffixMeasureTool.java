package app.tool;

import objets.CElementBase;
import objets.CMesureAffixe;
import taldalix.MainFrame;

/**
 * Measures the affix of the point or the vector picked, in the frame, as a complex value named
 * after it; the status bar shows it.
 */
public class AffixMeasureTool extends PickingTool {

    public AffixMeasureTool(MainFrame frame) {
        super(frame, new long[] {POINTS | 1024L}, new String[] {"mesureAffixe1"});
        needsFrame = true;
    }

    @Override
    protected CElementBase create() {
        return new CMesureAffixe(objects(), objects().nextName("z" + picked.get(0).getName(), false), picked.get(0));
    }
}
