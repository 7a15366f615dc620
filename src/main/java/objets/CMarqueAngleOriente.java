package objets;

import java.awt.Color;

import util.DefaultStyle;

/**
 * The mark of an oriented angle in the direct sense: from the start ray counter-clockwise to
 * the end ray, with an arrow.
 */
public class CMarqueAngleOriente extends CMarqueAngleAncetre {

	public CMarqueAngleOriente() {
	}

	public CMarqueAngleOriente(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                           boolean masked1, DefaultStyle style, int markStyle1, int radius1, int thickness1,
	                           CPointAncetre a, CPointAncetre o, CPointAncetre b) {
		super(liste, proto, intermediate1, color1, masked1, style, markStyle1, radius1, thickness1, a, o, b);
	}

	@Override
	protected double sweep(double ccw) {
		return ccw;
	}
}
