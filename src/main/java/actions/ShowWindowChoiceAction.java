package actions;

import java.awt.event.ActionEvent;

import dialogs.WindowChoiceDialog;
import taldalix.MainFrame;

// Pattern de Command associé à l'affichage de la fenêtre de choix des fenêtres ouvertes
public class ShowWindowChoiceAction extends ToolAction {
    public ShowWindowChoiceAction(MainFrame owner) {
        super(owner, null, translate("menuChoixFenetre"), null, null, null, false);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        WindowChoiceDialog dialog = new WindowChoiceDialog(owner);
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
    }
}
