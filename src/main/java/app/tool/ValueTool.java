package app.tool;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.ValueSelectionDialog;
import objets.CElementBase;
import objets.CListeObjets;
import objets.CValeurDynamique;
import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Base of the tools that make or change the values of the figure through a dialog.
 */
public abstract class ValueTool extends AbstractTool {

    public ValueTool(MainFrame frame) {
        super(frame, false);
    }

    protected CListeObjets objects() {
        return frame.getSelectedFrame().objects;
    }

    /**
     * The values of the figure of the given kind, in the order of the list.
     */
    protected <T> List<T> valuesOf(Class<T> type) {
        List<T> values = new ArrayList<>();
        for (int i = 0; i < objects().size(); i++)
            if (type.isInstance(objects().get(i)))
                values.add(type.cast(objects().get(i)));
        return values;
    }

    /**
     * Asks the user to choose a value of the given kind. Null when the dialog is cancelled, or
     * when the figure has none, which the user is told.
     */
    protected <T extends CValeurDynamique> T choose(Class<T> type, String titleKey) {
        List<T> values = valuesOf(type);
        if (values.isEmpty()) {
            frame.showWarning(translate("messagePasDeValeur"));
            return null;
        }
        ValueSelectionDialog dlg = new ValueSelectionDialog(frame, translate(titleKey), values);
        dlg.setVisible(true);
        return type.cast(dlg.getSelected());
    }

    /**
     * Why the name cannot be given to the element (null for a new one), or null when it can: a
     * name is a letter followed by letters, digits or _, and no other object bears it.
     */
    protected String checkName(String name, CElementBase element) {
        String refusal = objects().checkValueName(element, name);
        return refusal == null ? null : translate(refusal);
    }

    /**
     * Ends a change of the figure: it is computed again and the change is one step of the
     * history.
     */
    protected void done(String messageKey) {
        DocumentView view = frame.getSelectedFrame();
        view.refreshFigure();
        view.history.record(translate(messageKey));
    }
}
