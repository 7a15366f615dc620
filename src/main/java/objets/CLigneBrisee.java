/*
 * An open polyline: the polygonal base builds, draws, exports and stores it, and this class only
 * answers false to isClosed, so the last vertex is not joined back to the first.
 */
package objets;

import java.awt.Color;

import util.DefaultStyle;

/**
 * A polyline: its vertices joined in order.
 */
public class CLigneBrisee extends CLignePolygonaleAncetre {

	public CLigneBrisee() {
	}

	public CLigneBrisee(CListeObjets liste, Color color1, DefaultStyle style) {
		super(liste, color1, style);
	}

	/**
	 * The polyline through the given vertices.
	 */
	public CLigneBrisee(CListeObjets liste, java.util.List<CNoeudPointeurSurPoint> vertices, Color color1,
	                    DefaultStyle style) {
		super(liste, color1, style);
		// The vertices keep the given order, which is the order the segments join them.
		nodes.addAll(vertices);
	}

	@Override
	public long getType() {
		// The type bit that masks such as the one of findObjectAt test with &.
		return 1048576L;
	}

	@Override
	protected boolean isClosed() {
		return false;
	}

	@Override
	public String getDesignation() {
		return translate("designationLigneBrisee");
	}
}
