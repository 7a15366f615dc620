/*
 * Draws the right-angle mark of a perpendicular. recompute projects the perpendicular's point onto
 * its base line to find the foot, and drawShape builds the square's two outer sides from that
 * foot. recompute must run before drawShape, which reads the foot it stores. The mark exists
 * exactly when the perpendicular does.
 */
package objets;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;

import drawing.DrawContext;
import drawing.StrokeFactory;
import outils.Vector2;
import util.DefaultStyle;

/**
 * The right-angle mark where a perpendicular meets its line: a small square at the foot, on the
 * side of the perpendicular's point.
 */
public class CMarqueAngleDroit extends CElementLigne {

	public CDroitePerpendiculaire perpendicular;
	/** The side of the square, in pixels. */
	public int size;
	/** The foot of the perpendicular. */
	private double footX, footY;

	public CMarqueAngleDroit(CListeObjets liste, CImplementationProto proto, boolean intermediate1,
	                         CDroitePerpendiculaire d, int size1) {
		super(liste, proto, intermediate1, Color.black, false, DefaultStyle.NORMAL);
		perpendicular = d;
		size = size1;
	}

	@Override
	public long getType() {
		return 16384L;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		CDroiteAncetre axis = perpendicular.line;
		CPointAncetre p = perpendicular.point;
		exists = perpendicular.exists;
		if (!exists)
			return;
		Vector2 u = axis.direction;
		// t is the projection parameter, the dot product of (point − origin) with the direction
		// over the direction's squared length, so the direction need not be a unit vector. For
		// example origin (0,0), direction (2,0) and point (3,5) give t = 6/4 = 1.5, so the foot is
		// (3,0).
		double t = ((p.pointX - axis.originX) * u.x + (p.pointY - axis.originY) * u.y) / (u.x * u.x + u.y * u.y);
		footX = axis.originX + t * u.x;
		footY = axis.originY + t * u.y;
	}

	@Override
	public void drawShape(Graphics2D g, Color highlight, float opacity) {
		CDroiteAncetre axis = perpendicular.line;
		CPointAncetre p = perpendicular.point;
		double l = axis.direction.length();
		// u is the line's direction scaled to the square's side, and v is u turned a quarter turn.
		double ux = axis.direction.x * size / l, uy = axis.direction.y * size / l;
		double vx = -uy, vy = ux;
		// When v points away from the perpendicular's point it is flipped, so the square lies on
		// that point's side.
		if ((p.pointX - footX) * vx + (p.pointY - footY) * vy < 0) {
			vx = -vx;
			vy = -vy;
		}
		Path2D.Double square = new Path2D.Double();
		// Only two sides are drawn, from foot+u through foot+u+v to foot+v. The other two lie
		// along the base line and the perpendicular.
		square.moveTo(footX + ux, footY + uy);
		square.lineTo(footX + ux + vx, footY + uy + vy);
		square.lineTo(footX + vx, footY + vy);
		g.setColor(color);
		g.setStroke(StrokeFactory.createStroke(lineStyle, listeObjets));
		g.draw(square);
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || perpendicular.dependsOn(e);
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfoMarqueAngleDroit"), perpendicular);
	}

	@Override
	public String getDesignation() {
		return translate("type14");
	}
}
