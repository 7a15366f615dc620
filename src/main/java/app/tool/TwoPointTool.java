/*
 * Base for tools built from two points. activate resets the state and routes clicks through the
 * point picker. The first click takes or creates a point and starts the preview; the second does
 * the same, then runs complete and finishTool. A deactivate before finishing removes names the
 * tool gave and undoes an auto-created first point.
 */
package app.tool;

import java.awt.Point;

import taldalix.MainFrame;
import objets.CElementGraphique;
import objets.CPointAncetre;

public class TwoPointTool extends AbstractTool {

	CPointAncetre firstPoint;
	CPointAncetre secondPoint;
	protected boolean finished;
	private boolean firstNamed;
	private boolean secondNamed;
	/**
	 * True while the first point was created by this tool rather than picked; deactivate then
	 * calls frame.undo.
	 */
	private boolean firstAuto;
	
	public TwoPointTool(MainFrame frame) {
		super(frame, true);
	}
		
	boolean isNamingEnabled() {
		return false;
	}
	
	@Override
	public void activate() {
		super.activate();
		firstPoint = null;
		secondPoint = null;
		firstNamed = false;
		secondNamed = false;
		firstAuto = false;
		frame.pointSelectTool.setFilter(PickingTool.POINTS);
		frame.currentTool = frame.pointSelectTool;
		frame.setMessage(getHint(1));
		finished = false;
	}
	
	@Override
	public void deactivate() {
		if (isNamingEnabled() && !finished) {
			if ((firstPoint != null) && firstNamed)
				firstPoint.setName("");
			if ((secondPoint != null) && secondNamed)
				secondPoint.setName("");
		}
		if (!finished && firstAuto)
			frame.undo();
		firstPoint = null;
		secondPoint = null;
		firstNamed = false;
		secondNamed = false;
		firstAuto = false;
		super.deactivate();
	}
	
	public void reset() {
		
	}
		
	@Override
	public void onClick(CElementGraphique element, Point pt) {
		if (firstPoint == null) {
			if (element == null) {
				// A click on empty space creates a new point there; otherwise the cast relies on
				// the POINTS filter set in activate.
				firstPoint = frame.createPoint(pt.getX(), pt.getY(), false);
				firstAuto = true;
			}	
			else
				firstPoint = (CPointAncetre) element;
			if (isNamingEnabled() && (firstPoint.getName().length() == 0))
			{
				firstPoint.setName(frame.getSelectedFrame().objects.nextName(false));
				firstNamed = true;
			}
			initPreview();
			addToSideList(firstPoint);
			addElement(firstPoint);
			startBlinking();
			frame.setMessage(getHint(2));
		}
		else if (secondPoint == null) {
			if (element == null)
				secondPoint = frame.createPoint(pt.getX(), pt.getY(), false);
			else
				secondPoint = (CPointAncetre) element;
			if (isNamingEnabled() && (secondPoint.getName().length() == 0))
			{
				secondPoint.setName(frame.getSelectedFrame().objects.nextName(false));
				secondNamed = true;
			}
			reset();
			// Clearing firstAuto before complete keeps a later deactivate from undoing the point
			// made by the first click.
			firstAuto = false;
			complete();
			finishTool();
		}
	}
	
}
