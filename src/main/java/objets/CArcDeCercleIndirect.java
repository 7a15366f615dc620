package objets;

import java.awt.Color;

import util.DefaultStyle;

/**
 * The arc in the indirect sense: clockwise on the screen from the start to the end.
 */
public class CArcDeCercleIndirect extends CArcDeCercle {

	public CArcDeCercleIndirect() {
	}

	public CArcDeCercleIndirect(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	             boolean masked1, DefaultStyle style, CPointAncetre o, CPointAncetre a, CPointAncetre b,
	             CValeurAngle alpha) {
		super(liste, proto, intermediate1, color1, masked1, style, o, a, b, alpha);
	}

	@Override
	protected double sweep(double ccw) {
		return (ccw == 0) ? 0 : ccw - 360;
	}
}
