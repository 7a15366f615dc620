package app.tool;

import objets.CElementBase;
import objets.CLieuDeBase;
import objets.CSurfaceLieu;
import taldalix.MainFrame;

/**
 * The surface between the locus picked and a second locus, or a straight line, picked next.
 */
public class LocusSurfaceTool extends PickingTool {

    public LocusSurfaceTool(MainFrame frame, boolean withLine) {
        super(frame, new long[] {262144L, withLine ? 512L | 2048L | 4096L : 262144L},
                new String[] {"surfaceLieu1", withLine ? "surfaceLieuDroite2" : "surfaceDeuxLieux2"});
    }

    @Override
    protected CElementBase create() {
        return new CSurfaceLieu(objects(), null, false, frame.currentColor(), false, frame.currentFillStyle(),
                (CLieuDeBase) picked.get(0), picked.get(1));
    }
}
