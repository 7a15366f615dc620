/*
 * Binds the owner's linkedCommentTool to a ToolAction with translated texts, the
 * images/CommentaireLie icon and the control K key stroke, command id 32860.
 */
package actions;

import javax.swing.KeyStroke;

import taldalix.MainFrame;

public class LinkCommentToPointAction extends ToolAction {

  public LinkCommentToPointAction(MainFrame owner) {
    super(owner, owner.linkedCommentTool,
        translate("liePoint"),
        translate("tipCreerCommentaireLiePoint"), getIconPath(), KeyStroke
        .getKeyStroke("control K"), false);
  }

  @Override
  public int getCommandId() {
    return 32860;
  }
  
  public static String getIconPath() {
	    return "images/CommentaireLie";
	  }


}
