package objets;

import java.awt.Color;

import util.DefaultStyle;

/**
 * A polygon: its vertices joined in order and back to the first.
 */
public class CPolygone extends CLignePolygonaleAncetre {

	public CPolygone() {
	}

	public CPolygone(CListeObjets liste, Color color1, DefaultStyle style) {
		super(liste, color1, style);
	}

	/**
	 * The polygon of the given vertices, the first repeated at the end.
	 */
	public CPolygone(CListeObjets liste, java.util.List<CNoeudPointeurSurPoint> vertices, Color color1,
	                 DefaultStyle style) {
		super(liste, color1, style);
		nodes.addAll(vertices);
	}

	@Override
	public long getType() {
		return 65536L;
	}

	@Override
	protected boolean isClosed() {
		return true;
	}

	@Override
	public String getDesignation() {
		return translate("designationPolygone");
	}
}
