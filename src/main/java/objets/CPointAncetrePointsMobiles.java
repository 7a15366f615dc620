package objets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.io.IOException;

import app.selection.PointPosition;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * Base of the points that the mouse can move.
 */
public abstract class CPointAncetrePointsMobiles extends CPointAncetre {

	public boolean movable = true;

	protected CPointAncetrePointsMobiles() {
	}

	protected CPointAncetrePointsMobiles(CListeObjets liste, CImplementationProto proto, boolean intermediate1,
	                                     Color color1, boolean labelHidden1, double labelOffsetX1, double labelOffsetY1,
	                                     boolean masked1, String name1, int fontSize1, int shape1, boolean movable1,
	                                     boolean f) {
		super(liste, proto, intermediate1, color1, labelHidden1, labelOffsetX1, labelOffsetY1, masked1, name1,
				fontSize1, shape1, f);
		movable = movable1;
	}

	public String displayName() {
		return name.isEmpty() ? getDesignation() : name;
	}

	public boolean equalsElement(CElementBase other) {
		return other == this;
	}

	public boolean belongsTo(CListeObjets liste) {
		return liste.contains(this);
	}

	@Override
	public boolean isMovable() {
		return movable && !fixed;
	}

	/**
	 * True when the mouse at (x, y) may move the point, inside the area; p is where it goes.
	 */
	public boolean testNewPosition(Dimension d, int x, int y, Point2D.Double p, PointPosition position) {
		p.x = x;
		p.y = y;
		return isMovable() && x >= 0 && y >= 0 && x <= d.width && y <= d.height;
	}

	/**
	 * Moves the point to (x, y) when it may be moved.
	 */
	public void moveTo(double x, double y) {
		if (movable && !fixed)
			setPosition(x, y);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		movable = inputStream.readBoolean();
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeBoolean(movable);
	}
}
