package objets;

import java.awt.Color;
import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * Base of what is displayed at a place of the view or hanging from a point: the text stands at
 * its position, or at its offset (labelOffsetX, labelOffsetY) from the point. The mouse moves
 * it.
 */
public abstract class CAffichageLieAPoint extends CElementGraphique {

	/** The point the display hangs from, or null. */
	public CPointAncetre linkedPoint;

	/** The place of the display when it hangs from no point. */
	public double positionX;
	public double positionY;

	/** How the text stands to its place: 0 left (top), 1 centre, 2 right (bottom). */
	public int horizontalAlign;
	public int verticalAlign;

	/** True when the text is framed (the dialogs' display check box); the colour they start from. */
	public boolean pointDisplayed;
	public Color pointColor = Color.black;

	protected CAffichageLieAPoint() {
	}

	protected CAffichageLieAPoint(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                              boolean masked1, CPointAncetre point, double x, double y) {
		super(liste, proto, intermediate1, color1, masked1);
		linkedPoint = point;
		if (point == null)
			setLabelPosition(x, y);
		else
			setOffset(x, y);
	}

	public void setLabelPosition(double x, double y) {
		positionX = x;
		positionY = y;
	}

	@Override
	public void scaleBy(double rapport) {
		super.scaleBy(rapport);
		positionX *= rapport;
		positionY *= rapport;
	}

	@Override
	public boolean isMovable() {
		return true;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		exists = (linkedPoint == null) || linkedPoint.exists;
		if (linkedPoint == null)
			setAnchor(positionX, positionY);
		else
			setAnchor(linkedPoint.pointX + labelOffsetX, linkedPoint.pointY + labelOffsetY);
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || (linkedPoint != null && linkedPoint.dependsOn(e));
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		positionX = inputStream.readDouble();
		positionY = inputStream.readDouble();
		int index = inputStream.readInt();
		linkedPoint = (index < 0) ? null : (CPointAncetre) liste.get(index);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeDouble(positionX);
		outputStream.writeDouble(positionY);
		outputStream.writeInt((linkedPoint == null) ? -1 : liste.indexOfElement(linkedPoint));
	}
}
