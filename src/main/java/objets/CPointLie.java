package objets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.io.IOException;

import app.selection.PointPosition;
import drawing.DrawContext;
import outils.AbscissaSink;
import tasks.DataReader;
import tasks.DataWriter;
import util.CodeDecoder;

/**
 * A point linked to an object, at an abscissa on it: the parameter along a straight object, the
 * angle in degrees on a circle or an arc. The point moves on the object only.
 */
public class CPointLie extends CPointAncetre {

	/** The object the point is linked to; null in the subclasses that hold their own. */
	public CElementGraphique support;

	public double alpha;

	/** True when the abscissa is not shown. */
	public boolean valueHidden;

	protected CPointLie() {
	}

	protected CPointLie(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                    boolean labelHidden1, double labelOffsetX1, double labelOffsetY1, boolean masked1, String name1,
	                    int fontSize1, int shape1, boolean valueHidden1, double alpha1, boolean f) {
		super(liste, proto, intermediate1, color1, labelHidden1, labelOffsetX1, labelOffsetY1, masked1, name1,
				fontSize1, shape1, f);
		valueHidden = valueHidden1;
		alpha = alpha1;
	}

	public CPointLie(CListeObjets liste, Color color1, int fontSize1, int shape1, CElementGraphique support1,
	                 double alpha1) {
		this(liste, null, false, color1, false, 0, 0, false, "", fontSize1, shape1, false, alpha1, false);
		support = support1;
	}

	@Override
	public long getType() {
		return 4L;
	}

	/**
	 * The object the point is linked to.
	 */
	public CElementBase getLiaison() {
		return support;
	}

	/**
	 * The smallest abscissa, on the screen, of the object the point is linked to.
	 */
	public double getMinX() {
		if (support instanceof CDroiteAncetre)
			return Math.min(((CDroiteAncetre) support).x1, ((CDroiteAncetre) support).x2);
		return ((CCercle) support).centerX - ((CCercle) support).radius;
	}

	/**
	 * The smallest ordinate, on the screen, of the object the point is linked to.
	 */
	public double getMinY() {
		if (support instanceof CDroiteAncetre)
			return Math.min(((CDroiteAncetre) support).y1, ((CDroiteAncetre) support).y2);
		return ((CCercle) support).centerY - ((CCercle) support).radius;
	}

	@Override
	public boolean isMovable() {
		return !fixed;
	}

	/**
	 * True when the mouse at (x, y) may move the point along its object: p is where it goes,
	 * and position receives its abscissa.
	 */
	public boolean testNewPosition(Dimension d, int x, int y, Point2D.Double p, PointPosition position) {
		return isMovable() && containsPoint(listeObjets.context, x, y, p, position);
	}

	public void setAbscissa(double a) {
		alpha = a;
	}

	/**
	 * The smallest abscissa the point takes on its object: the start of the drawn part of a
	 * straight object, 0 degrees on a circle.
	 */
	public double getMinAbscissa() {
		return isClosedSupport() ? 0 : ((CDroiteAncetre) support).parameterOf(((CDroiteAncetre) support).x1,
				((CDroiteAncetre) support).y1);
	}

	/**
	 * The largest abscissa: the end of the drawn part of a straight object, 360 degrees on a circle.
	 */
	public double getMaxAbscissa() {
		return isClosedSupport() ? 360 : ((CDroiteAncetre) support).parameterOf(((CDroiteAncetre) support).x2,
				((CDroiteAncetre) support).y2);
	}

	/**
	 * True when the point runs round a circle or an arc, whose end meets its start.
	 */
	public boolean isClosedSupport() {
		return !(support instanceof CDroiteAncetre);
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		if (support != null && (exists = support.exists)) {
			if (support instanceof CDroiteAncetre) {
				CDroiteAncetre line = (CDroiteAncetre) support;
				setPosition(line.originX + alpha * line.direction.x, line.originY + alpha * line.direction.y);
			} else {
				CCercle circle = (CCercle) support;
				double a = Math.toRadians(alpha);
				setPosition(circle.centerX + circle.radius * Math.cos(a), circle.centerY - circle.radius * Math.sin(a));
				exists = circle.containsAngle(alpha);
			}
		}
		super.recompute(force, d);
	}

	@Override
	public boolean containsPoint(DrawContext d, double x, double y, Point2D.Double projection, AbscissaSink sink) {
		if (!support.exists)
			return false;
		double a;
		if (support instanceof CDroiteAncetre) {
			CDroiteAncetre line = (CDroiteAncetre) support;
			a = Math.max(line.minT(), Math.min(line.maxT(), line.parameterOf(x, y)));
			projection.x = line.originX + a * line.direction.x;
			projection.y = line.originY + a * line.direction.y;
		} else {
			CCercle circle = (CCercle) support;
			a = circle.angleOf(x, y);
			if (!circle.containsAngle(a))
				return false;
			projection.x = circle.centerX + circle.radius * Math.cos(Math.toRadians(a));
			projection.y = circle.centerY - circle.radius * Math.sin(Math.toRadians(a));
		}
		sink.setAbscissa(a);
		return true;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || (support != null && support.dependsOn(e));
	}

	@Override
	public boolean isLinkedTo(CElementBase e) {
		return super.isLinkedTo(e) || (support != null && support.isLinkedTo(e));
	}

	/**
	 * Two points linked to the same object at the same abscissa stand for one.
	 */
	@Override
	public boolean coincidesWith(CElementBase e) {
		return e.getClass() == getClass() && ((CPointLie) e).support == support
				&& CodeDecoder.isZero(((CPointLie) e).alpha - alpha);
	}

	@Override
	public String getDescription() {
		return getName() + " : " + translate("chinfo2") + " " + getLiaison().getName();
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		alpha = inputStream.readDouble();
		valueHidden = inputStream.readBoolean();
		int index = inputStream.readInt();
		support = (index < 0) ? null : (CElementGraphique) liste.get(index);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeDouble(alpha);
		outputStream.writeBoolean(valueHidden);
		outputStream.writeInt((support == null) ? -1 : liste.indexOfElement(support));
	}
}
