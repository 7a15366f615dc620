/*
 * Opens a bundled sample figure in a new internal frame, taking both its menu label and its
 * resource name from fileName. The resource path is the language folder, then fileName, then "HD"
 * on high-resolution screens, then ".mgj"; for example, language L and name s on a high-res screen
 * give "L/sHD.mgj". The new frame is numbered, selected, placed at the cascade position and added
 * to the window menu, and the toolbar and macro panels are rebuilt from its document.
 */
package actions;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import taldalix.DocumentView;
import taldalix.FigureFrameEntry;
import taldalix.MainFrame;
import objets.CMathGrafDoc;

public class OpenSampleAction extends CheckMenuItemAction {
  /**
   * Translation key for the menu label, also used as the base of the resource name.
   */
  String fileName;

  public OpenSampleAction(MainFrame owner, String fileName) {
    super(owner, null, translate(fileName), null, null, null, false);
    this.fileName = fileName;

  }

  @Override
  public void actionPerformed(ActionEvent event) {
    String sHD = MainFrame.isHighRes ? "HD" : "";
    CMathGrafDoc document = owner.loadDocumentResource(owner.language + "/" + fileName + sHD + ".mgj");
    // The frame title is "MathGraph" followed by the next frame number from the main window, and
    // its size comes from the loaded document.
    DocumentView docFrame = new DocumentView(owner, "MathGraph" + Integer.toString(owner.nextFrameNumber()),
        document, document.width, document.height);
    // A sample that cannot be read opens as an empty figure.
    docFrame.refreshFigure();
    owner.desktop.add(docFrame);
    owner.desktop.getDesktopManager().activateFrame(docFrame);
    try {
      docFrame.setSelected(true);
    } catch (java.beans.PropertyVetoException ex) {
    }
    // Unlike opening a file, this path never maximizes the frame: it keeps its size and is moved
    // to the cascade position.
    owner.fitsInWindow(new Dimension(docFrame.getWidth(), docFrame.getHeight()));
    docFrame.setLocation(owner.cascadeX, owner.cascadeY);
    // A window-menu entry is added on every call, with no ten-frame limit.
    FigureFrameEntry entry = new FigureFrameEntry(docFrame);
    owner.windowMenu.add(entry);
    owner.rebuildToolBar(docFrame.document);
    // A nonzero result from getOptions(0x0100) starts macro execution; otherwise the tool palette
    // is restored.
    if (docFrame.objects.getOptions(0x0100) != 0)
      owner.startMacroExecution();
    else
      owner.restoreToolPalette();
    owner.rebuildMacroPanels(document);
    owner.validate();

  }

}
