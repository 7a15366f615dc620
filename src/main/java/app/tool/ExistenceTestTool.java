/*
 * Asks in one dialog for the name of the test and the name of an object. The validator checks the
 * name, then looks up the object and leaves it in a one-slot array. On confirmation that object
 * becomes the subject of a CTestExistence, which is added to the figure.
 */
package app.tool;

import app.dialogs.FormDialog;
import objets.CElementBase;
import objets.CTestExistence;
import objets.CValeurDynamique;
import taldalix.MainFrame;

/**
 * Makes the test of the existence of an object of the figure, named in a dialog with the object.
 */
public class ExistenceTestTool extends ValueTool {

    public ExistenceTestTool(MainFrame frame) {
        super(frame);
    }

    @Override
    public void activate() {
        super.activate();
        // A one-slot array is used because the validator lambda cannot assign to a local variable,
        // but it can write into an array.
        CElementBase[] tested = new CElementBase[1];
        FormDialog dlg = new FormDialog(frame, translate("menuCreerTestExistence"), new String[] {"nomCalcul",
                "objetTeste"}, new String[] {"", ""}, texts -> {
                    String refusal = checkName(texts[0], null);
                    if (refusal != null)
                        return refusal;
                    // Reset on each validation, so a match from earlier text never survives. The
                    // loop keeps the last object whose name matches, and an empty object name
                    // matches nothing.
                    tested[0] = null;
                    for (int i = 0; i < objects().size(); i++)
                        if (!texts[1].isEmpty() && objects().get(i).getName().equals(texts[1]))
                            tested[0] = objects().get(i);
                    return tested[0] == null ? translate("erreurNomInconnu") + " : " + texts[1] : null;
                });
        dlg.setVisible(true);
        if (dlg.isConfirmed()) {
            CValeurDynamique test = new CTestExistence(objects(), dlg.fields[0].getText().trim(), tested[0]);
            if (frame.tryAddElement(test))
                frame.getSelectedFrame().statusBar.showMessage(test.getDescription());
        }
        frame.restoreToolPalette();
    }
}
