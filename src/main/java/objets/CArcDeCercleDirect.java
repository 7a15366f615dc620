package objets;

import java.awt.Color;

import util.DefaultStyle;

/**
 * The arc in the direct sense: counter-clockwise on the screen from the start to the end.
 */
public class CArcDeCercleDirect extends CArcDeCercle {

	public CArcDeCercleDirect() {
	}

	public CArcDeCercleDirect(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	             boolean masked1, DefaultStyle style, CPointAncetre o, CPointAncetre a, CPointAncetre b,
	             CValeurAngle alpha) {
		super(liste, proto, intermediate1, color1, masked1, style, o, a, b, alpha);
	}

	@Override
	protected double sweep(double ccw) {
		return ccw;
	}
}
