/*
 * Binds the owner's imaginaryPartTool to a ToolAction labelled from key menuCreerPartieImaginaire,
 * with no tip or icon, command id 33136.
 */
package actions;

import taldalix.MainFrame;

public class CreateImaginaryPartAction extends ToolAction {

  public CreateImaginaryPartAction(MainFrame owner) {
    super(owner, owner.imaginaryPartTool,
        translate("menuCreerPartieImaginaire"), null, null, null, false);
  }

  @Override
  public int getCommandId() {
    return 33136;
  }

}
