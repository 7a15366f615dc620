/*
 * Adds a line style to drawn objects. copyFrom carries the style over, and the file keeps it as
 * two bytes, pattern then thickness, after everything the superclass writes.
 */
package objets;

import java.awt.Color;
import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;
import util.DefaultStyle;

/**
 * Base of the objects drawn with a line style: lines, circles, arcs, polygons.
 */
public abstract class CElementLigne extends CElementGraphique {

	public DefaultStyle lineStyle = DefaultStyle.NORMAL;

	protected CElementLigne() {
	}

	protected CElementLigne(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                        boolean masked1, DefaultStyle style) {
		super(liste, proto, intermediate1, color1, masked1);
		lineStyle = style;
	}

	@Override
	public void copyFrom(CElementBase source) {
		super.copyFrom(source);
		lineStyle = ((CElementLigne) source).lineStyle;
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		// Java evaluates the arguments left to right, so the bytes are read in the same order
		// write put them.
		lineStyle = new DefaultStyle(inputStream.readByte(), inputStream.readByte());
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeByte(lineStyle.pattern);
		outputStream.writeByte(lineStyle.thickness);
	}
}
