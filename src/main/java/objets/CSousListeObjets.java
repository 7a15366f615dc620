package objets;

import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;

/**
 * Some objects of a figure, which an object (a macro) holds and acts on; written as their
 * places in the figure.
 */
public class CSousListeObjets extends CListeObjets {

	/**
	 * Puts in this list the objects of the target list that stand at the places of the objects
	 * of the given list in the source list.
	 */
	public void copyFrom(CListeObjets list, CListeObjets source, CListeObjets target) {
		clearObjects();
		for (int i = 0; i < list.size(); i++) {
			int index = source.indexOfElement(list.get(i));
			if (index >= 0 && index < target.size())
				addElement(target.get(index));
		}
	}

	/**
	 * Adds the object without computing it: it stands in its figure already.
	 */
	public void addElement(CElementBase e) {
		if (!contains(e))
			addObjects(e);
	}

	/**
	 * Shows, or masks, the objects of the list.
	 */
	public void setDisplayed(boolean displayed) {
		for (int i = 0; i < size(); i++)
			if (get(i) instanceof CElementGraphique)
				((CElementGraphique) get(i)).masked = !displayed;
	}

	/**
	 * The names of the objects, separated by spaces (their designation when they have none).
	 */
	public String getNames() {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < size(); i++) {
			String name = get(i).getName();
			if (name.isEmpty() && get(i) instanceof CElementGraphique)
				name = ((CElementGraphique) get(i)).getDesignation();
			names.append(i == 0 ? "" : " ").append(name);
		}
		return names.toString();
	}

	public void read(DataReader in, CListeObjets liste) throws IOException {
		clearObjects();
		for (int n = in.readInt(); n > 0; n--)
			addElement(liste.get(in.readInt()));
	}

	public void write(DataWriter out, CListeObjets liste) throws IOException {
		out.writeInt(size());
		for (int i = 0; i < size(); i++)
			out.writeInt(liste.indexOfElement(get(i)));
	}
}
