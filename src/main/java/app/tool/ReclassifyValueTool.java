package app.tool;

import objets.CListeObjets;
import objets.CValeurDynamique;
import taldalix.MainFrame;

/**
 * Moves a value as near the start, or the end, of the figure's list as the values it uses and
 * those that use it allow.
 */
public class ReclassifyValueTool extends ValueTool {

    private final boolean toStart;

    public ReclassifyValueTool(MainFrame frame, boolean toStart1) {
        super(frame);
        toStart = toStart1;
    }

    @Override
    public void activate() {
        super.activate();
        CValeurDynamique v = choose(CValeurDynamique.class, "menuReclassementValeur");
        if (v != null) {
            CListeObjets list = objects();
            int at = list.indexOfElement(v);
            int target;
            if (toStart) {
                target = 0;
                for (int i = 0; i < at; i++)
                    if (v.dependsOn(list.get(i)))
                        target = i + 1;
            } else {
                target = list.size() - 1;
                for (int i = list.size() - 1; i > at; i--)
                    if (list.get(i).dependsOn(v))
                        target = i - 1;
            }
            list.moveTo(v, target);
            done("chaineOutilReclasse");
        }
        frame.restoreToolPalette();
    }
}
