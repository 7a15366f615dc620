package app.tool;

import app.dialogs.ScalarProductDialog;
import objets.CElementBase;
import objets.CElementGraphique;
import objets.CMesure;
import taldalix.MainFrame;

/**
 * Measures the objects picked (see CMesure for the kinds), as a value named after them, or as
 * the user names a scalar product, that formulas use; the status bar shows it.
 */
public class MeasureTool extends PickingTool {

    private static final long STRAIGHT = 512L | 2048L | 4096L;
    private static final long[][] MASKS = {{POINTS, POINTS}, {POINTS, POINTS, POINTS}, {POINTS, POINTS, POINTS},
            {STRAIGHT}, {POLYGONS}, {POINTS, POINTS, POINTS}, {POINTS}, {1024L, 1024L}};
    private static final String[][] HINTS = {{"mesureLongueur1", "mesureLongueur2"},
            {"mesureAngle1", "mesureAngle2", "mesureAngle3"}, {"mesureAngle1", "mesureAngle2", "mesureAngle3"},
            {"mesurePente1"}, {"mesureAire1"}, {"mesureAbscisse1", "mesureAbscisse2", "mesureAbscisse3"},
            {"mesureAbscisseRepere1"}, {"produitScalaire1", "produitScalaire2"}};

    private final int kind;

    public MeasureTool(MainFrame frame, int kind1) {
        super(frame, MASKS[kind1], HINTS[kind1]);
        kind = kind1;
        // the slope and the abscissa in the frame
        needsFrame = kind == CMesure.SLOPE || kind == CMesure.FRAME_ABSCISSA;
    }

    @Override
    protected CElementBase create() {
        StringBuilder base = new StringBuilder();
        for (CElementGraphique e : picked)
            base.append(e.getName());
        String name = objects().nextName(picked.stream().anyMatch(e -> e.getName().isEmpty()) ? "m"
                : base.toString(), false);
        if (kind == CMesure.SCALAR_PRODUCT) {
            ScalarProductDialog dialog = new ScalarProductDialog(frame);
            dialog.setVisible(true);
            if (!dialog.isConfirmed())
                return null;
            name = dialog.inputField.getText();
        }
        return new CMesure(objects(), name, kind, picked);
    }
}
