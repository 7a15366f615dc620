/*
 * Translates each point by the current direction of a vector, read at every call. recompute only
 * sets valid from the vector's existence.
 */
package objets;

import java.awt.geom.Point2D;
import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * The translation by a vector.
 */
public class CTransParVect extends CTransformation {

	public CVecteur vector;

	public CTransParVect() {
	}

	public CTransParVect(CListeObjets liste, CImplementationProto proto, boolean intermediate1, CVecteur v) {
		super(liste, proto, intermediate1);
		vector = v;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		valid = vector.exists;
	}

	@Override
	public void transformPoint(double x, double y, Point2D.Double pt) {
		// The image adds the vector's direction components: a direction of (3, −1) sends (2, 5) to
		// (5, 4).
		pt.x = x + vector.direction.x;
		pt.y = y + vector.direction.y;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || vector.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		// Coincidence asks the vectors whether they coincide rather than comparing them by
		// identity. Two distinct vector objects that coincide therefore give coinciding
		// translations.
		return (e instanceof CTransParVect) && ((CTransParVect) e).vector.coincidesWith(vector);
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfoTranslation"), vector);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		// The vector is resolved from the index that write stored.
		vector = readParent(inputStream, liste, CVecteur.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(vector));
	}
}
