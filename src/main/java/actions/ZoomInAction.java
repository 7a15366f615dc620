package actions;

import java.awt.event.ActionEvent;

import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CListeObjets;
import objets.CRepere;

/**
 * Implements the action that zooms the selected figure by a 1.2 factor.
 */
public class ZoomInAction extends ToolAction {

  /**
   * Constructs the action that zooms the selected figure by a 1.2 factor.
   * @param mainFrame The main frame of the program.
   */
  public ZoomInAction(MainFrame mainFrame) {
    super(mainFrame, null, translate("menuZoomPlus"), translate("tipZoomPlus"), getIconPath(),
            null, true);
  }

  @Override
  public int getCommandId() { return 32905; }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/ZoomIn24");
  }

  /**
   * Each call scales by this factor, so two calls give 1.2 × 1.2 = 1.44.
   */
  public static final double ZOOM_FACTOR = 1.2;

  /**
   * Called to perform the action.
   * @param event the event received
   */
  @Override
  public void actionPerformed(ActionEvent event)
  {
    DocumentView frame = owner.getSelectedFrame();
    if (frame == null) return;
    CListeObjets listeObjets = frame.objects;
    // Without axes, the zoom centre is the middle of the viewport.
    double rX = frame.dimensions.width/2, rY = frame.dimensions.height/2;
    // If there is a Cartesian axes, we zoom around its origin
    CRepere axes = listeObjets.getRepere();
    if (axes != null) {
        rX = axes.origin.x;
        rY = axes.origin.y;
    }
    frame.objects.zoom(rX, rY, ZOOM_FACTOR);
    // The history entry is added only after the objects have been zoomed.
    frame.history.record(translate("chaineOutil94"));
    frame.refreshFigure();
  }

}
