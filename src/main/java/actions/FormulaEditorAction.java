/*
 * Binds the owner's formulaEditorTool to a ToolAction whose texts come from keys
 * editeurFormuleDlg1 and natEditeurFormule, command id 32036.
 */
package actions;

import taldalix.MainFrame;

public class FormulaEditorAction extends ToolAction {

  public FormulaEditorAction(MainFrame owner) {
    super(owner, owner.formulaEditorTool, translate("editeurFormuleDlg1"),
        translate("natEditeurFormule"), getIconPath(), null,
        false);
  }

  @Override
  public int getCommandId() {
    return 32036;
  }
  
  public static String getIconPath() {
	    return "images/EditeurFormule";
	  }


}
