package objets;

import java.io.IOException;

import drawing.DrawContext;
import outils.ComplexValue;
import tasks.DataReader;
import tasks.DataWriter;
import util.CodeDecoder;

/**
 * A complex calculation: a name and a formula over complex numbers.
 */
public class CCalculComplexe extends CCalculAncetre {

	public CValeurAssocieeComp formula;

	/** The value when it was last computed. */
	public final ComplexValue result = new ComplexValue(Double.NaN, Double.NaN);

	public CCalculComplexe() {
	}

	public CCalculComplexe(CListeObjets liste, CImplementationProto proto, boolean intermediate1, String name1,
	                       CValeurAssocieeComp formula1) {
		super(liste, proto, intermediate1, name1);
		formula = formula1;
	}

	@Override
	public long getType() {
		return 1L << 55;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		formula.computeValue(result);
		valid = Double.isFinite(result.re) && Double.isFinite(result.im);
		// as a real value, the calculation is its real part when it has no imaginary part
		value = (valid && result.im == 0) ? result.re : Double.NaN;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || formula.dependsOn(e);
	}

	/** The value as the user reads it: a+bi. */
	protected String valueText() {
		return valid ? CodeDecoder.format(result.re, 6) + (result.im < 0 ? "-" : "+")
				+ CodeDecoder.format(Math.abs(result.im), 6) + "i" : translate("valeurNonDefinie");
	}

	@Override
	public String getDescription() {
		return name + " = " + valueText() + "   (" + formula.getExpression() + ")";
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		formula = new CValeurAssocieeComp();
		formula.readValue(inputStream, liste);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		formula.writeValue(outputStream, liste);
	}
}
