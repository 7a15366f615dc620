package objets;

import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * The sum of the values a term takes as a variable runs over the whole numbers between two
 * bounds, themselves formulas over the values of the figure.
 */
public class CSomme extends CCalculAncetre {

	/** The value summed, and the variable it is computed for. */
	public CValeurDynamique term;
	public CVariableBornee variable;
	public CValeurAssocieeAVariable from, to;

	public CSomme() {
	}

	public CSomme(CListeObjets liste, CImplementationProto proto, boolean intermediate1, String name1,
	              CValeurDynamique term1, CVariableBornee variable1, CValeurAssocieeAVariable from1,
	              CValeurAssocieeAVariable to1) {
		super(liste, proto, intermediate1, name1);
		term = term1;
		variable = variable1;
		from = from1;
		to = to1;
	}

	@Override
	public long getType() {
		return 1L << 54;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		from.update(force, d);
		to.update(force, d);
		value = Double.NaN;
		if (from.isDefined() && to.isDefined()) {
			double saved = variable.value, sum = first();
			for (double k = Math.ceil(from.getValue()); k <= Math.floor(to.getValue()); k++) {
				variable.value = k;
				listeObjets.recomputeFrom(variable, term, d);
				sum = combine(sum, term.getValue());
			}
			variable.value = saved;
			listeObjets.recomputeFrom(variable, term, d);
			value = sum;
		}
		valid = isDefined();
	}

	/** The value over no whole number, and the value with one more term. */
	protected double first() {
		return 0;
	}

	protected double combine(double result, double t) {
		return result + t;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || term.dependsOn(e) || variable.dependsOn(e) || from.dependsOn(e)
				|| to.dependsOn(e);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		term = readParent(inputStream, liste, CValeurDynamique.class);
		variable = readParent(inputStream, liste, CVariableBornee.class);
		from = new CValeurAssocieeAVariable();
		from.readValue(inputStream, liste);
		to = new CValeurAssocieeAVariable();
		to.readValue(inputStream, liste);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(term));
		outputStream.writeInt(liste.indexOfElement(variable));
		from.writeValue(outputStream, liste);
		to.writeValue(outputStream, liste);
	}
}
