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
