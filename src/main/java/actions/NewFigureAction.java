package actions;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.io.IOException;

import javax.swing.KeyStroke;

import taldalix.DocumentView;
import taldalix.FigureFrameEntry;
import taldalix.MainFrame;
import objets.CMathGrafDoc;

/**
 * Implements the action : Create a new figure window.
 */
public class NewFigureAction extends ToolAction {

  /**
   * Constructs the action : Create a new figure window.
   * @param mainFrame The main frame of the program.
   */
  public NewFigureAction(MainFrame mainFrame) {
    super(mainFrame, null, translate("menuFichierNouvelleFigure"), translate("tipFichierNouvelleFigure"),
            getIconPath(), KeyStroke.getKeyStroke("control N"), true);
  }

  /**
   * Establishes the action to do when the action is done by the user.
   * @param event Required by compilator.
   */
  @Override
  public void actionPerformed(ActionEvent event) {
    DocumentView currentFrame = owner.getSelectedFrame();
    // The new window opens maximized only when the current one is. With no current window it opens
    // normally.
    boolean maximum = (currentFrame == null) ? false : currentFrame.isMaximum();
    CMathGrafDoc d = new CMathGrafDoc(owner);
    d.figure.gridColor = owner.gridColor;  // Grid color have the last value
    d.figure.initialize();
    d.figure.setDimensions(DocumentView.defaultWidth, DocumentView.defaultHeight);
    owner.loadBaseFigure(d);
    // The title is "MathGraph" followed by the next figure number, e.g. MathGraph3.
    DocumentView f = new DocumentView(owner, "MathGraph"+Integer.toString(owner.nextFrameNumber()), d,
          DocumentView.defaultWidth, DocumentView.defaultHeight);
    Dimension dim = new Dimension(f.getWidth(), f.getHeight()); // Used to set frame at good position
    try
    {
      // A failure to initialize the history is ignored, and the window is still added.
      f.history.initialize();
    } catch (IOException ignored) {}
    owner.desktop.add(f);
    if (maximum)
      try { f.setMaximum(true); }
      catch (PropertyVetoException e) {
        // If maximizing is vetoed, the desktop manager maximizes the frame directly.
        owner.desktop.getDesktopManager().maximizeFrame(f);
      }
    else {
      owner.desktop.getDesktopManager().activateFrame(f);
      try { f.setSelected(true); }
      catch(PropertyVetoException ignored) {}
      // dim was captured from the frame's default size before the frame was added to the desktop.
      owner.fitsInWindow(dim);
      f.setLocation(owner.cascadeX, owner.cascadeY);
    }
    owner.restoreToolPalette();
    int nbreF = owner.frameCount();
    // Only the first 10 windows get a menu entry. The 11th adds the more-windows item once, and
    // later windows add nothing.
    if (nbreF <= 10){
      FigureFrameEntry m = new FigureFrameEntry(f);
      owner.windowMenu.add(m);
    }
    else if (nbreF == 11) owner.windowMenu.add(owner.moreWindowsItem);
  }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/New24");
  }

}
