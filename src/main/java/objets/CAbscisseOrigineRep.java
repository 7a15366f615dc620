/*
 * Exposes one origin coordinate of a frame as a computed value of the figure: the x coordinate, or
 * the y coordinate when ordinate is set. The value is taken from the frame on each recompute, and
 * the element depends on that frame. It is saved as the frame's index in the list, followed by the
 * flag.
 */
package objets;

import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * The abscissa that the origin of a frame bears, as a value of the figure; with ordinate set,
 * its ordinate.
 */
public class CAbscisseOrigineRep extends CCalculAncetre {

	public CRepere repere;

	public boolean ordinate;

	public CAbscisseOrigineRep() {
	}

	public CAbscisseOrigineRep(CListeObjets liste, CImplementationProto proto, boolean intermediate1, String name1,
	                           CRepere repere1) {
		super(liste, proto, intermediate1, name1);
		repere = repere1;
	}

	@Override
	public long getType() {
		return 1L << 54;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		// With no frame the value is NaN; otherwise the flag picks originY or originX.
		value = (repere == null) ? Double.NaN : ordinate ? repere.originY : repere.originX;
		valid = isDefined();
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || (repere != null && repere.dependsOn(e));
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		// Read in the order that write puts them: the frame index first, then the flag.
		repere = readParent(inputStream, liste, CRepere.class);
		ordinate = inputStream.readBoolean();
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(repere));
		outputStream.writeBoolean(ordinate);
	}
}
