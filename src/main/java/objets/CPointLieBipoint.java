/*
 * Gives one of the points that an intersection computes, chosen by index 1 or 2. recompute first
 * recomputes the intersection, then reads the chosen coordinates from its arrays. Selecting the
 * point selects the intersection instead. read and write store the intersection's place and then
 * the index.
 */
package objets;

import java.awt.Color;
import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * One of the points of an intersection: the first or the second.
 */
public class CPointLieBipoint extends CPointAncetre {

	public CIntDroiteCercle bipoint;

	/** 1 for the first point of the intersection, 2 for the second. */
	public int index;

	public CPointLieBipoint() {
	}

	public CPointLieBipoint(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                        boolean labelHidden1, int labelOffsetX1, int labelOffsetY1, boolean masked1, String name1,
	                        int fontSize1, int shape1, CIntDroiteCercle b, int index1, boolean f) {
		super(liste, proto, intermediate1, color1, labelHidden1, labelOffsetX1, labelOffsetY1, masked1, name1,
				fontSize1, shape1, f);
		bipoint = b;
		index = index1;
	}

	@Override
	public long getType() {
		return 2L;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		// The intersection is recomputed first so that count and the x and y arrays are current.
		// Each of the two points does this.
		bipoint.recompute(force, d);
		// For example, with count 1, index 1 exists and reads x[0], y[0], while index 2 does not
		// exist and keeps its old position.
		exists = bipoint.count >= index;
		if (exists)
			setPosition(bipoint.x[index - 1], bipoint.y[index - 1]);
		super.recompute(force, d);
	}

	/**
	 * Deleting one of the points deletes the intersection that gives both.
	 */
	@Override
	public CElementBase getSelectionTarget() {
		return bipoint;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || bipoint.dependsOn(e);
	}

	@Override
	public String getDescription() {
		return describe(bipoint);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		bipoint = readParent(inputStream, liste, CIntDroiteCercle.class);
		// The index is read after the intersection, matching the order of write.
		index = inputStream.readInt();
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(bipoint));
		outputStream.writeInt(index);
	}
}
