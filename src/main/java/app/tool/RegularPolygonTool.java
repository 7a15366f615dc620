/*
 * Builds a regular polygon from two picked points after RegularPolygonDialog gives the side count.
 * complete adds a rotation about the first point, chains count - 1 rotated images starting from
 * the second point, and joins them in a closed CPolygone. initPreview builds the same chain on
 * clipboardObjects with the pointer as vertex.
 */
package app.tool;

import java.util.Vector;

import app.dialogs.RegularPolygonDialog;
import taldalix.DocumentView;
import taldalix.DrawingPanel;
import taldalix.MainFrame;
import objets.CListeObjets;
import objets.CNoeudPointeurSurPoint;
import objets.CPointAncetre;
import objets.CPointImage;
import objets.CPolygone;
import objets.CRotation;
import objets.CValeurAngle;

/**
 * Outil de création d'un polygone régulier
 *
 */
public class RegularPolygonTool extends TwoPointTool {

	/**
	 * Number of sides, set from the dialog before any point is picked; complete and initPreview
	 * divide the full turn by it.
	 */
	int count;

	public RegularPolygonTool(MainFrame frame) {
		super(frame);
	}
	
	@Override
	protected boolean isPersistent() {
		return true;
	}
		
	@Override
	public void activate() {
		super.activate();
		frame.setMessage("");
		RegularPolygonDialog dlg = new RegularPolygonDialog(frame);
		dlg.setLocationRelativeTo(frame);
		dlg.setVisible(true);
		if (!dlg.isConfirmed()) {
			frame.restoreToolPalette();
			return;
		}
		count = dlg.sideCount;
		// Running super.activate again after the dialog clears both points and shows the first
		// hint again.
		super.activate();
	}
	
	@Override
	public void complete() {
		DocumentView view = frame.getSelectedFrame();
		CListeObjets liste = view.objects;
		// The step angle is a full turn divided by count, in the figure's angle unit: for count 6,
		// 2*pi/6 radians or 60 degrees.
		CValeurAngle val;
		// 0 : angles en radians
		if (liste.angleUnit == 0)
			val = new CValeurAngle(liste, 2*Math.PI / count, "2*pi/" + Integer.toString(count));
		else
			val = new CValeurAngle(liste, 360d/count, "360/" + Integer.toString(count));
		// Each image rotates the previous one, so starting from secondPoint the vertices go round
		// the first point in equal steps.
		CPointAncetre pt1 = secondPoint;
		CRotation rotation = new CRotation(liste, null, false, firstPoint, val);
		frame.addGraphicObject(rotation);
		Vector pointsInternes = new Vector(count);
		pointsInternes.add(new CNoeudPointeurSurPoint(liste, secondPoint));
		for (int i = 1; i < count; i++)
		{
			CPointImage image = new CPointImage(liste, null, false, frame.currentColor(), false, 0d, 3d, false, 
					frame.getNewPointName(), frame.indexFontSizeNames, frame.pointShape, pt1, rotation, false);
			frame.addGraphicObject(image);
			pointsInternes.add(new CNoeudPointeurSurPoint(liste, image));
			pt1 = image;
		}
		// secondPoint is appended again to close the outline: for count 5 the node list holds
		// secondPoint, four images and secondPoint, six nodes.
		pointsInternes.add(new CNoeudPointeurSurPoint(liste, secondPoint));
		CPolygone poly = new CPolygone(liste, pointsInternes, frame.currentColor(), frame.currentLineStyle());
		frame.addGraphicObject(poly);
		view.history.record(translate("chaineOutil138"));
		finishTool();
		view.refreshFigure();
		frame.restoreToolPalette();

	}

	@Override
	public void initPreview() {
		DrawingPanel panel = frame.getSelectedFrame().panel;
		CListeObjets liste = frame.clipboardObjects;
		// The preview list takes the document's angle unit so its step matches the one complete
		// will use.
		liste.angleUnit = frame.getSelectedFrame().objects.angleUnit;
		liste.updatePositions(true, liste.context);
		CValeurAngle val;
		if (liste.angleUnit == 0)
			val = new CValeurAngle(liste, 2*Math.PI / count, "2*pi/" + Integer.toString(count));
		else
			val = new CValeurAngle(liste, 360.0/count, "360/" + Integer.toString(count));
		// panel.point takes the place of the second vertex, so the preview follows the pointer.
		CPointAncetre pt1 = panel.point;
		CRotation rotation = new CRotation(liste, null, false, firstPoint, val);
		frame.addPreviewElement(rotation);
		Vector pointsInternes = new Vector(count);
		pointsInternes.add(new CNoeudPointeurSurPoint(liste, panel.point));
		for (int i = 1; i < count; i++)
		{
			CPointImage image = new CPointImage(liste, null, false, frame.currentColor(), false, 0d, 3d, false, 
					"", 13, frame.pointShape, pt1, rotation, false);
			frame.addPreviewElement(image);
			pointsInternes.add(new CNoeudPointeurSurPoint(liste, image));
			pt1 = image;
		}
		pointsInternes.add(new CNoeudPointeurSurPoint(liste, panel.point));
		CPolygone poly = new CPolygone(liste, pointsInternes, frame.currentColor(), frame.currentLineStyle());
		frame.addPreviewElement(poly);
	}
	/**
	 * Renvoie le texte associé à chaque étape de l'outil 
	 * @param i : Le numéro de l'étape
	 * @return le texte associé si le numéro est valide ou "" sinon
	 */
	@Override
	public String getHint(int i) {
		switch (i)
		{
		case 1 :return translate("PolygoneRegulier1");
		case 2 :return translate("PolygoneRegulier2");
		}
		return "";
	}
}
