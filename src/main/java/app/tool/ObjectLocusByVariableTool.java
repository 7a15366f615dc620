/*
 * A dialog asks for the variable first, then the mouse switches to the object pick, filtered to
 * the TRACEABLE types. The object clicked comes back through onClick, which adds a locus with one
 * trace per step of the variable. The tool is offered only when the figure holds an object with
 * flag 1L << 56.
 */
package app.tool;

import java.awt.Point;

import app.dialogs.VariableChoiceDialog;
import objets.CElementGraphique;
import objets.CLieuObjetParVariable;
import objets.CVariableBornee;
import taldalix.MainFrame;

/**
 * The locus of an object driven by a variable chosen first: the traces of the object picked, one
 * for each value of the variable from its smallest to its largest by its step.
 */
public class ObjectLocusByVariableTool extends AbstractTool {

    private CVariableBornee variable;

    public ObjectLocusByVariableTool(MainFrame frame) {
        super(frame, true);
    }

    @Override
    public void activate() {
        super.activate();
        // Cleared before the dialog, so after a cancel onClick ignores every click.
        variable = null;
        VariableChoiceDialog dlg = new VariableChoiceDialog(frame, frame.getSelectedFrame().objects.size() - 1);
        dlg.setLocationRelativeTo(frame);
        dlg.setVisible(true);
        if (!dlg.isConfirmed()) {
            frame.refreshDisplay();
            return;
        }
        variable = dlg.selectedVariable;
        frame.pointSelectTool.setFilter(ObjectLocusTool.TRACEABLE);
        frame.currentTool = frame.pointSelectTool;
        frame.setMessage(translate("lieuObjets1"));
    }

    @Override
    public void onClick(CElementGraphique elt, Point position) {
        if (variable == null || elt == null)
            return;
        // Only an object built on the chosen variable is accepted; any other gets a message and
        // the tool keeps waiting.
        if (!elt.dependsOn(variable)) {
            frame.getSelectedFrame().statusBar.showMessage(translate("lieuObjetsImpossible"));
            return;
        }
        // Both bounds count: min 0, max 10, step 0.5 gives round(10 / 0.5) + 1 = 21 traces.
        int count = (int) Math.round((variable.maxValue - variable.minValue) / variable.step) + 1;
        // At least two traces are asked: with min equal to max, count is 1 and becomes 2.
        if (frame.tryAddElement(new CLieuObjetParVariable(frame.getSelectedFrame().objects, frame.currentColor(),
                elt, Math.max(2, count), variable)))
            frame.getSelectedFrame().statusBar.showMessage(translate("objetCree"));
        // Unlike the picking tools, the tool is not activated again here, so a new locus needs the
        // command once more.
        finishTool();
        frame.refreshDisplay();
    }

    @Override
    public boolean hasFigure() {
        // Needs both what the base class asks and an object with flag 1L << 56.
        return super.hasFigure() && frame.getSelectedFrame().objects.countWithFlag(1L << 56) != 0;
    }

    @Override
    public String getStatusText() {
        return translate("messagePasDeVariable");
    }
}
