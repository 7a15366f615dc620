package objets;

import java.awt.Color;
import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;
import util.DefaultStyle;

/**
 * Base of the full lines. The label stands at labelAbscissa along the part that shows.
 */
public abstract class CDroite extends CDroiteAncetre {

	/** The usual place of a line's label: near the end of the part that shows. */
	public static final double STANDARD = 0.9;

	public double labelAbscissa = STANDARD;

	protected CDroite() {
	}

	protected CDroite(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                  boolean labelHidden1, double labelOffsetX1, double labelOffsetY1, boolean masked1, String name1,
	                  int fontSize1, DefaultStyle style, double labelAbscissa1) {
		super(liste, proto, intermediate1, color1, masked1, style);
		labelHidden = labelHidden1;
		labelOffsetX = labelOffsetX1;
		labelOffsetY = labelOffsetY1;
		name = name1;
		fontSize = fontSize1;
		labelAbscissa = labelAbscissa1;
	}

	@Override
	public long getType() {
		return 512L;
	}

	@Override
	public void updateAnchor() {
		setAnchor(x1 + labelAbscissa * (x2 - x1), y1 + labelAbscissa * (y2 - y1));
	}

	@Override
	public String getDesignation() {
		return translate("designationDroite");
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		labelAbscissa = inputStream.readDouble();
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeDouble(labelAbscissa);
	}
}
