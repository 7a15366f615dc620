/*
 * Keeps a named real value computed from a formula. The formula is a CValeurAssocieeAVariable
 * built around the given node tree. recompute updates the formula, copies its value and sets
 * valid. Files hold the base fields followed by the formula.
 */
package objets;

import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * A real calculation: a name and a formula over the values of the figure.
 */
public class CCalcul extends CCalculAncetre {

	public CValeurAssocieeAVariable formula;

	public CCalcul() {
	}

	public CCalcul(CListeObjets liste, CImplementationProto proto, boolean intermediate1, String name1, double value1,
	               CNoeudCalcul formula1) {
		super(liste, proto, intermediate1, name1);
		// value1 stands as the value until the first recompute.
		formula = new CValeurAssocieeAVariable(liste, 0);
		formula.value = formula1;
		value = value1;
	}

	@Override
	public long getType() {
		return 1L << 54;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		formula.update(force, d);
		value = formula.getValue();
		// isDefined is asked only after the new value has been copied.
		valid = isDefined();
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || formula.dependsOn(e);
	}

	@Override
	public String getDescription() {
		return super.getDescription() + "   (" + formula.getExpression() + ")";
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		// A fresh formula object is made, and the stored formula is read into it.
		formula = new CValeurAssocieeAVariable();
		formula.readValue(inputStream, liste);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		formula.writeValue(outputStream, liste);
	}
}
