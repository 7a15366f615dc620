/*
 * Gives macros a sub-list of objects to act on. dependsOn reports a dependency when an object is
 * in that list, compared by identity, or when the inherited checks find one. The list is stored
 * after the fields that CMacro reads and writes.
 */
package objets;

import java.awt.Color;
import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;

/**
 * Base of the macros that act on a list of objects of the figure.
 */
public abstract class CMacroAvecListe extends CMacro {

	/** The objects the macro acts on. */
	public CSousListeObjets listeObjetsMacro = new CSousListeObjets();

	protected CMacroAvecListe() {
	}

	protected CMacroAvecListe(CListeObjets liste, CImplementationProto proto, boolean hidden, Color color1, double x,
	                          double y, double offsetX, double offsetY, boolean affectedByCalculation1, CPointAncetre point,
	                          int fontSize1, int thickness, boolean showMark1, Color background, String message,
	                          String name1, CSousListeObjets objects, int itemId, int dimension) {
		super(liste, proto, hidden, color1, x, y, offsetX, offsetY, affectedByCalculation1, point, fontSize1, showMark1,
				background, message, name1, itemId, dimension);
		this.thickness = thickness;
		// A null argument keeps the empty sub-list made at the field, so this constructor never
		// leaves listeObjetsMacro null.
		if (objects != null)
			listeObjetsMacro = objects;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		if (super.dependsOn(e))
			return true;
		for (int i = 0; i < listeObjetsMacro.size(); i++)
			if (listeObjetsMacro.get(i) == e)
				return true;
		return false;
	}

	@Override
	public void read(DataReader in, CListeObjets liste) throws IOException {
		super.read(in, liste);
		// A new sub-list replaces the old one, so reading into an existing macro does not add to
		// what it held.
		listeObjetsMacro = new CSousListeObjets();
		listeObjetsMacro.read(in, liste);
	}

	@Override
	public void write(DataWriter out, CListeObjets liste) throws IOException {
		super.write(out, liste);
		// Written after the inherited fields, in the same order that read takes them back.
		listeObjetsMacro.write(out, liste);
	}
}
