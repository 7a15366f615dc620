/*
 * Builds a CImage in the selected figure's object list, lets the user choose it in an ImageDialog,
 * and adds it only on confirmation; the tool is then finished and activated again.
 */
package app.tool;

import dialogs.ImageDialog;
import objets.CImage;
import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Places an image that hangs from the point clicked, and moves with it.
 */
public class LinkedImageTool extends ToolGroup {

    public LinkedImageTool(MainFrame frame) {
        super(frame);
    }

    @Override
    public void complete() {
        DocumentView view = frame.getSelectedFrame();
        CImage image = new CImage(view.objects, null, false, frame.currentColor(), 5, 5, 0, 0, false, M, 2, 0, false,
                view.document.font, (byte) 0, null, 0, 0);
        ImageDialog dlg = new ImageDialog(frame, image, false);
        dlg.setLocationRelativeTo(frame);
        dlg.setVisible(true);
        if (dlg.isConfirmed() && frame.tryAddElement(image))
            view.statusBar.showMessage(translate("chaineOutil92"));
        // This runs whether or not the image was added, so a cancel or a refused image still
        // leaves the tool ready for another one.
        finishTool();
        activate();
    }

    @Override
    public String getHint(int i) {
        return translate("imageLiee1");
    }
}
