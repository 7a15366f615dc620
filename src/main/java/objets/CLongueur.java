package objets;

import drawing.DrawContext;

/**
 * A length of the figure, in pixels: a number or a formula over the values of the figure, such
 * as the radius of the circle of an inversion.
 */
public class CLongueur {

	public CValeurAssocieeAVariable value;

	/** False while the value is not defined. */
	public boolean valid;

	public CLongueur(CValeurAssocieeAVariable value1) {
		value = value1;
	}

	/**
	 * Computes the length again from the values it uses.
	 */
	public void update(boolean force, DrawContext d) {
		value.update(force, d);
		valid = value.isDefined();
	}

	public double getLength() {
		return value.getValue();
	}

	public boolean dependsOn(CElementBase e) {
		return value.dependsOn(e);
	}

	public boolean containsElement(CElementBase e) {
		return value.dependsOn(e);
	}

	public boolean isLinkedTo(CElementBase e) {
		return value.dependsOn(e);
	}
}
