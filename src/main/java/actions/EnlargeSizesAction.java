/*
 * Enlarges object sizes in the selected figure frame and raises the main window's two font-size
 * indexes by one each. The base action runs first, then the frame's object list does the resizing;
 * a message and a redraw follow only when that resizing reports a change.
 */
package actions;

import java.awt.event.ActionEvent;

import taldalix.DocumentView;
import taldalix.MainFrame;

public class EnlargeSizesAction extends ToolAction {
  public EnlargeSizesAction(MainFrame owner) {
    super(owner, null,
        // Augmenter toutes les tailles :
        translate("menuAugmenterTailles"),
        translate("menuAugmenterTailles"), getIconPath(), null, true);
  }

  @Override
  public int getCommandId() {
    return 33040;
  }

  public static String getIconPath() {
    return "images/AugmenterTailles";
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    // The inherited handling runs before any resizing; this action has no tool of its own.
    super.actionPerformed(event);
    DocumentView docFrame = owner.getSelectedFrame();
    if (docFrame != null) {
      // Status text and refresh happen only when a size grew.
      if (docFrame.objects.enlargeSizes(docFrame)) {
        docFrame.statusBar.showMessage(translate("chaineOutil163"));
        docFrame.refreshFigure();
      }
      // The indexes rise whenever a frame is selected, even if no size changed, and stop at 80:
      // for example 79 becomes 80, and 80 stays 80.
      if (owner.indexFontSizeDisplays < 80)
        owner.indexFontSizeDisplays++;
      if (owner.indexFontSizeNames < 80)
        owner.indexFontSizeNames++;
    }
  }
}
