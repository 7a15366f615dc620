package objets;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.IOException;
import java.util.function.IntConsumer;

import tasks.DataReader;
import tasks.DataWriter;

/**
 * Base of the loci of objects: the traces of an object as a point or a variable runs; the
 * mouse moves their label.
 */
public abstract class CLieuObjetAncetre extends CElementGraphique {

	/** The label of the locus. */
	public CAffichageLieAPoint label;

	/** The object whose traces make the locus, and how many traces are drawn. */
	public CElementGraphique traced;
	public int count;

	protected CLieuObjetAncetre() {
	}

	protected CLieuObjetAncetre(CListeObjets liste, Color color1, CElementGraphique traced1, int count1) {
		super(liste, null, false, color1, false);
		traced = traced1;
		count = count1;
	}

	@Override
	public long getType() {
		return 2097152L;
	}

	/** The object that drives the traced one. */
	protected abstract CElementBase driver();

	/** Writes the range of the driver into range; false when it has none or does not exist. */
	protected abstract boolean range(double[] range);

	protected abstract double getDriverValue();

	protected abstract void setDriverValue(double t);

	@Override
	public void recompute(boolean force, drawing.DrawContext d) {
		exists = range(new double[2]) && count > 1;
	}

	/**
	 * Puts the driver at each of its count positions in turn, the traced object computed there,
	 * and gives the action the index of each position where the traced object exists; the driver
	 * and the objects are put back after.
	 */
	private void eachPosition(IntConsumer action) {
		double[] range = new double[2];
		if (!range(range))
			return;
		double saved = getDriverValue();
		for (int i = 0; i < count; i++) {
			setDriverValue(range[0] + (range[1] - range[0]) * i / (count - 1));
			listeObjets.recomputeFrom(driver(), traced, listeObjets.context);
			if (traced.exists)
				action.accept(i);
		}
		setDriverValue(saved);
		listeObjets.recomputeFrom(driver(), traced, listeObjets.context);
	}

	@Override
	public void drawShape(Graphics2D g, Color highlight, float opacity) {
		Color own = traced.color;
		traced.color = color;
		eachPosition(i -> traced.drawShape(g, highlight, opacity));
		traced.color = own;
	}

	@Override
	public double distanceTo(double x, double y, boolean hideMasked) {
		if (!exists || (hideMasked && masked))
			return -1;
		double[] best = {-1};
		eachPosition(i -> {
			double d = traced.distanceTo(x, y, false);
			if (d >= 0 && (best[0] < 0 || d < best[0]))
				best[0] = d;
		});
		return best[0];
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || traced == e || traced.dependsOn(e) || driver() == e;
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfoLieuObjet"), traced, translate("chinfoGenerePar"), driver());
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		traced = readParent(inputStream, liste, CElementGraphique.class);
		count = inputStream.readInt();
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(traced));
		outputStream.writeInt(count);
	}

	@Override
	public String getDesignation() {
		return translate("type21");
	}
}
