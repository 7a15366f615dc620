package objets;

import java.awt.Color;

import util.DefaultStyle;

/**
 * The mark of a geometric angle: the arc of at most a half turn between its two rays.
 */
public class CMarqueAngleNonOriente extends CMarqueAngleAncetre {

	public CMarqueAngleNonOriente() {
	}

	public CMarqueAngleNonOriente(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                              boolean masked1, DefaultStyle style, int markStyle1, int radius1, int thickness1,
	                              CPointAncetre a, CPointAncetre o, CPointAncetre b) {
		super(liste, proto, intermediate1, color1, masked1, style, markStyle1, radius1, thickness1, a, o, b);
	}

	@Override
	protected double sweep(double ccw) {
		return (ccw <= 180) ? ccw : ccw - 360;
	}

	@Override
	protected boolean isOriented() {
		return false;
	}
}
