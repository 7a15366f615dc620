/*
 * Adds the graph of a recurrent sequence, real or complex as set at construction, drawn in the
 * figure's frame. hasFigure makes the tool usable only when the figure has a frame, and
 * getStatusText gives the reason otherwise.
 */
package app.tool;

import java.util.List;

import app.dialogs.ValueSelectionDialog;
import objets.CCalculAncetre;
import objets.CGrapheSuiteRec;
import objets.CSuiteRec;
import objets.CSuiteRecComplexe3;
import taldalix.MainFrame;

/**
 * Makes the graph of a real, or of a complex, recurrent sequence of the figure, in its frame.
 */
public class SequenceGraphTool extends ValueTool {

    private final boolean complex;

    public SequenceGraphTool(MainFrame frame, boolean complex1) {
        super(frame);
        complex = complex1;
    }

    @Override
    public boolean hasFigure() {
        return super.hasFigure() && objects().getRepere() != null;
    }

    @Override
    public String getStatusText() {
        return translate("messagePasDeRepere");
    }

    @Override
    public void activate() {
        super.activate();
        // Only sequences of the type chosen at construction are offered: CSuiteRecComplexe3 for
        // complex, CSuiteRec for real.
        List<? extends CCalculAncetre> sequences = complex ? valuesOf(CSuiteRecComplexe3.class) : valuesOf(CSuiteRec.class);
        // The missing frame is reported before an empty list, since the graph cannot be drawn
        // without it.
        if (objects().getRepere() == null)
            frame.showWarning(translate("messagePasDeRepere"));
        else if (sequences.isEmpty())
            frame.showWarning(translate("messagePasDeValeur"));
        else {
            ValueSelectionDialog dlg = new ValueSelectionDialog(frame, translate(complex
                    ? "menuCreerGrapheSuiteRecurrenteComplexe" : "menuCreerGrapheSuiteRecurrenteReelle"), sequences);
            dlg.setVisible(true);
            // A dialog closed without a choice leaves the figure unchanged.
            if (dlg.getSelected() != null)
                frame.tryAddElement(new CGrapheSuiteRec(objects(), frame.currentColor(), frame.currentLineStyle(),
                        (CCalculAncetre) dlg.getSelected(), objects().getRepere()));
        }
        // The palette is restored on every path, including after a warning.
        frame.restoreToolPalette();
    }
}
