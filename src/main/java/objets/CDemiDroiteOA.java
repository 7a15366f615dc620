/*
 * The half-line from a point O through a point A. computeLine takes O as the origin and the vector
 * from O to A as the direction, so A lies at parameter 1. It exists only when both points exist
 * and, as the base class checks, when A is not at O. The two points are saved as list indices, O
 * first.
 */
package objets;

import java.awt.Color;
import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;
import util.DefaultStyle;

/**
 * The half-line from a point O through a point A.
 */
public class CDemiDroiteOA extends CDemiDroite {

	public CPointAncetre origin;
	public CPointAncetre through;

	public CDemiDroiteOA() {
	}

	public CDemiDroiteOA(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                     boolean masked1, DefaultStyle style, CPointAncetre o, CPointAncetre a) {
		super(liste, proto, intermediate1, color1, masked1, style);
		origin = o;
		through = a;
	}

	@Override
	protected boolean computeLine() {
		originX = origin.pointX;
		originY = origin.pointY;
		// When A is at O this vector has length zero, and the base class's recompute then marks
		// the half-line as not existing.
		direction.x = through.pointX - originX;
		direction.y = through.pointY - originY;
		return origin.exists && through.exists;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || origin.dependsOn(e) || through.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		// Reference comparison, in order: the half-line from A through O does not coincide with
		// this one.
		return (e instanceof CDemiDroiteOA) && ((CDemiDroiteOA) e).origin == origin
				&& ((CDemiDroiteOA) e).through == through;
	}

	@Override
	public String getDescription() {
		return describe(getDesignation(), translate("chinfoDepuis"), origin, translate("chinfoPassantPar"), through);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		origin = readParent(inputStream, liste, CPointAncetre.class);
		through = readParent(inputStream, liste, CPointAncetre.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(origin));
		outputStream.writeInt(liste.indexOfElement(through));
	}
}
