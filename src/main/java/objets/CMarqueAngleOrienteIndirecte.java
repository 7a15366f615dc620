package objets;

import java.awt.Color;

import util.DefaultStyle;

/**
 * The mark of an oriented angle in the indirect sense: from the start ray clockwise to the end
 * ray, with an arrow. The vertex comes first here.
 */
public class CMarqueAngleOrienteIndirecte extends CMarqueAngleOriente {

	public CMarqueAngleOrienteIndirecte() {
	}

	public CMarqueAngleOrienteIndirecte(CListeObjets liste, CImplementationProto proto, boolean intermediate1,
	                                    Color color1, boolean masked1, DefaultStyle style, int markStyle1, int radius1,
	                                    int thickness1, CPointAncetre o, CPointAncetre a, CPointAncetre b) {
		super(liste, proto, intermediate1, color1, masked1, style, markStyle1, radius1, thickness1, a, o, b);
	}

	@Override
	protected double sweep(double ccw) {
		return (ccw == 0) ? 0 : ccw - 360;
	}
}
