/*
 * A circle set by a centre point and a point it passes through. computeCircle copies the centre's
 * coordinates and takes the radius as CodeDecoder.distance from the centre to the second point,
 * and the circle is defined only when both points exist. read and write use the same field order:
 * the parent class's data, then the list index of the centre, then that of the point.
 */
package objets;

import java.awt.Color;
import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;
import util.CodeDecoder;
import util.DefaultStyle;

/**
 * The circle of a centre through a point.
 */
public class CCercleOA extends CCercle {

	public CPointAncetre center;
	public CPointAncetre point;

	public CCercleOA() {
	}

	public CCercleOA(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                 boolean masked1, DefaultStyle style, CPointAncetre o, CPointAncetre a) {
		super(liste, proto, intermediate1, color1, masked1, style, 0, 0, 0);
		center = o;
		point = a;
	}

	@Override
	protected boolean computeCircle() {
		centerX = center.pointX;
		centerY = center.pointY;
		radius = CodeDecoder.distance(centerX, centerY, point.pointX, point.pointY);
		// The coordinates are copied even when a parent does not exist; only this returned flag
		// tells whether they mean anything.
		return center.exists && point.exists;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || center.dependsOn(e) || point.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		// Two such circles coincide only when they hold the very same centre and point objects,
		// compared by reference.
		return e instanceof CCercleOA && ((CCercleOA) e).center == center && ((CCercleOA) e).point == point;
	}

	@Override
	public String getDescription() {
		return describe(getDesignation(), translate("chinfo202"), center, translate("chinfoPassantPar"), point);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		center = readParent(inputStream, liste, CPointAncetre.class);
		point = readParent(inputStream, liste, CPointAncetre.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		// Parents are stored as their index in the list, in the order read() takes them back.
		outputStream.writeInt(liste.indexOfElement(center));
		outputStream.writeInt(liste.indexOfElement(point));
	}
}
