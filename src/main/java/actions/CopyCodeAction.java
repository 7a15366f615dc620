package actions;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import taldalix.MainFrame;

public class CopyCodeAction extends ToolAction {
  public CopyCodeAction(MainFrame owner) {
    super(owner, null,
        // Copier le code :
        translate("menuEditionCopierCode"),
        // Copier le code
        translate("menuEditionCopierCode"), null, null, false);
  }

  @Override
  public int getCommandId() {
    return 57635;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Without a selected frame there is nothing to copy. The figure's code text replaces the
    // clipboard contents, and no ownership listener is registered.
    if (owner.getSelectedFrame() == null) return;
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(owner.getSelectedFrame().getCodeText()), null);
  }
}
