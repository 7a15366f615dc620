package app.tool;

import app.dialogs.EquivalenceDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CListeObjets;
import objets.CTestEquivalence;
import objets.CValeurAssocieeAVariable;

/**
 * Cette classe gère la création d'un test d'équivalence
 */
public class EquivalenceTestTool extends AbstractTool {

    public EquivalenceTestTool(MainFrame frame) {
        super(frame, false);
    }

    @Override
    public void activate() {
        super.activate();
        DocumentView view = frame.getSelectedFrame();
        CListeObjets objetsConstruction = view.objects;
        frame.setMessage("");
        CTestEquivalence ts = new CTestEquivalence(objetsConstruction, null, false, "", null, null,
                true, false,new CValeurAssocieeAVariable(objetsConstruction, 1.0));
        EquivalenceDialog equivalenceDialog = new EquivalenceDialog(frame, ts, false);
        equivalenceDialog.setLocationRelativeTo(frame);
        equivalenceDialog.setVisible(true);
        if (equivalenceDialog.isConfirmed()) {
            // tryAddElement records the undo entry when the element was actually added.
            if (frame.tryAddElement(ts)) {
                view.statusBar
                        .showMessage(
                                translate("chaineOutil82"));
            }
        }
        frame.restoreToolPalette();
    }

    @Override
    public boolean hasFigure() {
        // The tool is available only when the figure holds at least one calculation or function.
        if (frame.getSelectedFrame().objects.countWithFlag((1L << 54) | (1L << 57)) != 0)
            return true;
        return false;
    }

    @Override
    public String getStatusText() {
        return translate("messagePasDeCalculOuFonction");
    }

}
