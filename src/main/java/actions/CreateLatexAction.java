/*
 * Binds the owner's latexTool to a ToolAction whose label comes from key libre rather than a menu
 * key, command id 32010.
 */
package actions;

import taldalix.MainFrame;

public class CreateLatexAction extends ToolAction {

  public CreateLatexAction(MainFrame owner) {
    super(owner, owner.latexTool, translate("libre"),
        translate("tipCreerLatex"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 32010;
  }
  
  public static String getIconPath() {
	    return "images/Latex";
	  }

}
