/*
 * Builds the line through a point perpendicular to another straight object. computeLine takes the
 * point's screen position as the origin and turns the other line's screen direction a quarter
 * turn. coincidesWith treats two such lines as the same object when they hold the very same point
 * and line objects. The file keeps the point's index, then the line's.
 */
package objets;

import java.awt.Color;
import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;
import util.DefaultStyle;

/**
 * The line through a point perpendicular to a straight object.
 */
public class CDroitePerpendiculaire extends CDroite {

	public CPointAncetre point;
	public CDroiteAncetre line;

	public CDroitePerpendiculaire() {
	}

	public CDroitePerpendiculaire(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                              boolean labelHidden1, double labelOffsetX1, double labelOffsetY1, boolean masked1,
	                              String name1, int fontSize1, DefaultStyle style, double labelAbscissa1, CPointAncetre p,
	                              CDroiteAncetre d) {
		super(liste, proto, intermediate1, color1, labelHidden1, labelOffsetX1, labelOffsetY1, masked1, name1, fontSize1,
				style, labelAbscissa1);
		point = p;
		line = d;
	}

	@Override
	protected boolean computeLine() {
		originX = point.pointX;
		originY = point.pointY;
		// The rotation (dx, dy) to (-dy, dx) is done in screen coordinates. Example: (3, 1)
		// becomes (-1, 3), and 3·(-1) + 1·3 = 0.
		direction.x = -line.direction.y;
		direction.y = line.direction.x;
		// Existence is tested last, so the origin and direction are overwritten even when false is
		// returned.
		return point.exists && line.exists;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || point.dependsOn(e) || line.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		// The parents are compared by identity, not by position, so two lines built on equal but
		// distinct points do not coincide.
		return (e instanceof CDroitePerpendiculaire) && ((CDroitePerpendiculaire) e).point == point
				&& ((CDroitePerpendiculaire) e).line == line;
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfoPerpendiculaire"), line, translate("chinfoPassantPar"), point);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		point = readParent(inputStream, liste, CPointAncetre.class);
		line = readParent(inputStream, liste, CDroiteAncetre.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(point));
		outputStream.writeInt(liste.indexOfElement(line));
	}
}
