package objets;

import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;

/**
 * A variable: a value between a lower and an upper bound, that moves by a step.
 */
public class CVariableBornee extends CValeurDynamique {

	public double minValue;
	public double maxValue;
	public double step;

	public CVariableBornee() {
	}

	public CVariableBornee(CListeObjets liste, CImplementationProto proto, boolean intermediate1, String name1,
	                       double value1, double min, double max, double step1) {
		super(liste, proto, intermediate1, name1);
		minValue = min;
		maxValue = max;
		step = step1;
		setValue(value1);
	}

	@Override
	public long getType() {
		return 1L << 56;
	}

	/**
	 * Sets the value, kept between the bounds.
	 */
	public void setValue(double v) {
		value = Math.max(minValue, Math.min(maxValue, v));
	}

	public void increment() {
		setValue(value + step);
	}

	public void decrement() {
		setValue(value - step);
	}

	@Override
	public String getDescription() {
		return super.getDescription() + "   [" + minValue + " ; " + maxValue + "] (" + step + ")";
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		minValue = inputStream.readDouble();
		maxValue = inputStream.readDouble();
		step = inputStream.readDouble();
		value = inputStream.readDouble();
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeDouble(minValue);
		outputStream.writeDouble(maxValue);
		outputStream.writeDouble(step);
		outputStream.writeDouble(value);
	}
}
