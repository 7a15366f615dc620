/*
 * Clears the trace mark of points the user clicks. activate saves and hides the grid, calls
 * objectList.mark on the figure's objects and switches to point picking. Each click drops the
 * point from objectList; once that list is empty, validate reports and restores the grid.
 */
package app.tool;

import java.awt.Point;

import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CElementGraphique;
import objets.CListeObjets;

public class TraceUnmarkTool extends AbstractTool {

	/**
	 * Counts unmarked points, so validate shows its status message only if at least one was
	 * unmarked.
	 */
	private int unmarkCount;
	private boolean savedGridVisible;

	public TraceUnmarkTool(MainFrame frame) {
		super(frame, true);
	}

	@Override
	public void activate() {
		super.activate();
		unmarkCount = 0;
		DocumentView view = frame.getSelectedFrame();
		savedGridVisible = view.document.gridVisible;
		view.setGridVisible(false);
		CListeObjets objects = frame.getSelectedFrame().objects;
		frame.objectList.mark(objects, true);
		frame.currentTool = frame.pointSelectTool;
		frame.currentTool.setFilter(PickingTool.POINTS);
		frame.setMessage(translate("demarquagePointPourTrace"));
		startBlinking();
	}

	@Override
	public void onClick(CElementGraphique element, Point pt) {
		if (element == null) return;
		unmarkCount ++;
		// Each click removes the point from objectList and clears its trace mark.
		frame.objectList.remove(element);
		element.traced = false;
		if (frame.objectList.size() == 0)
		{
			validate();
		}
		else
			startBlinking();
	}

	@Override
	public void validate() {
		DocumentView view = frame.getSelectedFrame();
		if (unmarkCount != 0)
			view.statusBar.showMessage(translate("chaineOutil150"));
		view.setGridVisible(savedGridVisible);
		frame.restoreToolPalette();

	}

}
