package app.tool;

import taldalix.DrawingPanel;
import taldalix.MainFrame;
import objets.CListeObjets;
import objets.CMarqueAngleOriente;

/**
 * Outil pour la création de la marque d'un angle orienté
 */
public class OrientedAngleMarkTool extends AngleTool {

	public OrientedAngleMarkTool(MainFrame frame) {
		super(frame);
	}

	@Override
	public void complete() {
		// The mark size is 32 on high-resolution screens and 16 otherwise; the angle goes from
		// startPoint through vertex to endPoint.
		CMarqueAngleOriente marque = new CMarqueAngleOriente(frame.getSelectedFrame().objects, null, false, frame.currentColor(), false, frame.currentLineStyle(),
				frame.markStyle, MainFrame.isHighRes ? 32 : 16,
				frame.currentMarkThickness(), startPoint, vertex, endPoint);
		if (frame.tryAddElement(marque)) {
			frame.getSelectedFrame().statusBar.showMessage(translate("chaineOutil27"));
		}
		finishTool();
		// Reactivates so the next mark can be started at once.
		activate();
	}
		
	@Override
	public void initPreview() {
		CListeObjets liste = frame.clipboardObjects;
		DrawingPanel panel = frame.getSelectedFrame().panel;
		// The preview ends at the pointer position instead of a third point and is added directly
		// to clipboardObjects.
		liste.addObject(new CMarqueAngleOriente(liste, null, false, frame.currentColor(), false, frame.currentLineStyle(),
				frame.markStyle, MainFrame.isHighRes ? 32 : 16,
				frame.currentMarkThickness(), startPoint, vertex, panel.point));
	}
		
	@Override
	public String getHint(int i) {
		switch (i) {
		case 1: return translate("marqueAngleOriente1");
		case 2: return translate("marqueAngleOriente2");
		case 3: return translate("marqueAngleOriente3");
		}
		return "";
	}
}
