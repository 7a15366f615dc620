/*
 * The shared base of half-lines: the lowest parameter is fixed at 0, so the part drawn and every
 * distance start at the origin and run only along the direction. Subclasses supply origin and
 * direction through computeLine.
 */
package objets;

import java.awt.Color;

import util.DefaultStyle;

/**
 * Base of the half-lines: from the origin, in the direction.
 */
public abstract class CDemiDroite extends CDroiteAncetre {

	protected CDemiDroite() {
	}

	protected CDemiDroite(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                      boolean masked1, DefaultStyle style) {
		super(liste, proto, intermediate1, color1, masked1, style);
	}

	@Override
	public long getType() {
		return 4096L;
	}

	@Override
	protected double minT() {
		return 0;
	}

	@Override
	public String getDesignation() {
		return translate("designationDemiDroite");
	}
}
