/*
 * Builds a comment in the selected figure's object list, lets the user fill it in a CommentDialog,
 * and adds it only on confirmation; the tool is then finished and activated again.
 */
package app.tool;

import app.dialogs.CommentDialog;
import objets.CCommentaire;
import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Makes a comment that hangs from the point clicked, and moves with it.
 */
public class LinkedCommentTool extends ToolGroup {

    public LinkedCommentTool(MainFrame frame) {
        super(frame);
    }

    @Override
    public void complete() {
        DocumentView view = frame.getSelectedFrame();
        CCommentaire comment = new CCommentaire(view.objects, null, false, frame.currentColor(), 10, -25, 0, 0,
                false, M, frame.indexFontSizeDisplays, 0, false, view.document.font, null, 0, 0);
        CommentDialog dlg = new CommentDialog(frame, comment, false, null);
        dlg.setLocationRelativeTo(frame);
        dlg.setVisible(true);
        // Short-circuit: a cancelled dialog never reaches tryAddElement, and the status message
        // appears only when the frame accepts the comment.
        if (dlg.isConfirmed() && frame.tryAddElement(comment))
            view.statusBar.showMessage(translate("chaineOutil54"));
        finishTool();
        activate();
    }

    @Override
    public String getHint(int i) {
        return translate("commentaireLie1");
    }
}
