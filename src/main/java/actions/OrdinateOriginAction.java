/*
 * Binds the owner's ordinateOriginTool to a ToolAction labelled from key menuOrdonneeOrigine,
 * command id 32032.
 */
package actions;

import taldalix.MainFrame;

public class OrdinateOriginAction extends ToolAction {

  public OrdinateOriginAction(MainFrame owner) {
    super(owner, owner.ordinateOriginTool,
        translate("menuOrdonneeOrigine"), null, null, null, false);
  }

  @Override
  public int getCommandId() {
    return 32032;
  }

}
