/*
 * Draws a segment between two picked points. complete adds it through tryAddElement, reports
 * success and restarts the tool; initPreview draws a segment from the first point to the pointer.
 */
package app.tool;

import taldalix.MainFrame;
import objets.CSegment;

/**
 * Outil segment
 */
public class SegmentTool extends TwoPointTool {

	public SegmentTool(MainFrame frame) {
		super(frame);
	}
	
	@Override
	protected boolean isPersistent() {
		return true;
	}
	
	@Override
	public void complete() {
		CSegment seg = new CSegment(frame.getSelectedFrame().objects, null, false, frame.currentColor(), false, frame.currentLineStyle(),
				firstPoint, secondPoint);
		if (frame.tryAddElement(seg)) {
			frame.getSelectedFrame().statusBar.showMessage(translate("chaineOutil15"));
		}
		finishTool();
		// activate clears both points so the next click starts a new segment.
		activate();
	}
	
	@Override
	public void initPreview() {
		CSegment seg = new CSegment(frame.clipboardObjects, null, false, frame.currentColor(), false, frame.currentLineStyle(),
				firstPoint, frame.getSelectedFrame().panel.point);
		frame.addPreviewElement(seg);
	}
	
	@Override
	public String getHint(int i) {
		switch (i)
		{
		case 1: return translate("segment1");
		case 2: return translate("segment2");
		}
		return "";
	}
	
}
