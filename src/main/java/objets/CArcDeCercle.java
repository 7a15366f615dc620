package objets;

import java.awt.Color;
import java.io.IOException;

import app.dialogs.ArcDialog;
import app.dialogs.BaseDialog;
import taldalix.MainFrame;
import tasks.DataReader;
import tasks.DataWriter;
import util.CodeDecoder;
import util.DefaultStyle;

/**
 * The minor arc of a centre from a start point to the ray through an end point, or, when there
 * is no end point, to the start point turned by an angle. The arcs of other kinds change the
 * sweep only.
 */
public class CArcDeCercle extends CArcDeCercleAncetre {

	public CPointAncetre center;
	public CPointAncetre startPoint;

	/** The point that fixes the end, or null for an arc by angle. */
	public CPointAncetre endPoint;

	/** The angle from the start point to the end, in the angle unit of the figure, when there is no end point. */
	public CValeurAngle angle;

	public CArcDeCercle() {
	}

	public CArcDeCercle(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                    boolean masked1, DefaultStyle style, CPointAncetre o, CPointAncetre a, CPointAncetre b,
	                    CValeurAngle alpha) {
		super(liste, proto, intermediate1, color1, masked1, style);
		center = o;
		startPoint = a;
		endPoint = b;
		angle = alpha;
	}

	/**
	 * The signed extent of the arc, given the counter-clockwise angle from its start to its end
	 * (0 to 360): the minor arc here.
	 */
	protected double sweep(double ccw) {
		return (ccw <= 180) ? ccw : ccw - 360;
	}

	@Override
	protected boolean computeCircle() {
		centerX = center.pointX;
		centerY = center.pointY;
		radius = CodeDecoder.distance(centerX, centerY, startPoint.pointX, startPoint.pointY);
		startAngle = angleOf(startPoint.pointX, startPoint.pointY);
		double end;
		if (endPoint != null) {
			end = angleOf(endPoint.pointX, endPoint.pointY);
			if (!endPoint.exists || CodeDecoder.isZero(CodeDecoder.distance(centerX, centerY, endPoint.pointX,
					endPoint.pointY)))
				return false;
		} else {
			angle.update(true, null);
			if (!angle.isDefined())
				return false;
			end = startAngle + ((listeObjets.angleUnit == 0) ? Math.toDegrees(angle.getValue()) : angle.getValue());
		}
		extent = sweep(((end - startAngle) % 360 + 360) % 360);
		return center.exists && startPoint.exists;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || center.dependsOn(e) || startPoint.dependsOn(e)
				|| (endPoint != null ? endPoint.dependsOn(e) : angle.dependsOn(e));
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		if (e == null || e.getClass() != getClass())
			return false;
		CArcDeCercle a = (CArcDeCercle) e;
		return endPoint != null && a.center == center && a.startPoint == startPoint && a.endPoint == endPoint;
	}

	/**
	 * The dialog of the angle, for an arc by angle.
	 */
	@Override
	public BaseDialog createDialog(MainFrame frame) {
		return (endPoint == null) ? new ArcDialog(frame, this, true) : null;
	}

	@Override
	public String getDescription() {
		return describe(getDesignation(), translate("chinfo202"), center, translate("chinfoDepuis"), startPoint,
				endPoint != null ? translate("chinfo229") : translate("chinfoAngle"),
				endPoint != null ? endPoint : angle.getDisplayText());
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		center = readParent(inputStream, liste, CPointAncetre.class);
		startPoint = readParent(inputStream, liste, CPointAncetre.class);
		if (inputStream.readBoolean())
			endPoint = readParent(inputStream, liste, CPointAncetre.class);
		else {
			angle = new CValeurAngle(liste, 0, "0");
			angle.readValue(inputStream, liste);
		}
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(center));
		outputStream.writeInt(liste.indexOfElement(startPoint));
		outputStream.writeBoolean(endPoint != null);
		if (endPoint != null)
			outputStream.writeInt(liste.indexOfElement(endPoint));
		else
			angle.writeValue(outputStream, liste);
	}
}
