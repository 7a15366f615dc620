/*
 * Removes the selected figure's background image after the user confirms, then recomputes the
 * figure and repaints its panel at once.
 */
package actions;

import java.awt.event.ActionEvent;

import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CMathGrafDoc;

public class RemoveBackgroundImageAction extends ToolAction {

  public RemoveBackgroundImageAction(MainFrame owner) {
    super(owner, null,
        translate("menuSupprimerImageFond"), null, null, null, false);
  }

  @Override
  public int getCommandId() {
    return 32026;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    super.actionPerformed(e);

    DocumentView view = owner.getSelectedFrame();
    // Without a selected view there is nothing to remove.
    if (view == null) return;
    CMathGrafDoc theDoc = view.document;
    // A figure with no background image gets a warning instead of the confirmation.
    if (theDoc.backgroundImage == null) {
      owner.showWarning(translate("messageOutilPasDisponible"));
      return;
    }
    // Declining the confirmation leaves the document unchanged.
    if (!owner.confirm(translate("confSupImageFond"))) return;

    theDoc.backgroundImage = null;
    // backgroundAlpha is reset to -1 together with the image.
    theDoc.backgroundAlpha = -1;
    // The figure is computed again, and paintImmediately redraws the panel without waiting.
    view.refreshFigure();
    view.panel.paintImmediately(0, 0, view.dimensions.width, view.dimensions.height);
  }

}
