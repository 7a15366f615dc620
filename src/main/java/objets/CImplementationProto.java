package objets;

import java.io.IOException;

import taldalix.DocumentView;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * The mark, in the list, of a construction that was applied to the figure; the objects it built
 * follow it and point to it.
 */
public class CImplementationProto extends CElementBase {

	/** The construction applied, while the figure is open; the file keeps its name. */
	public CPrototype prototype;

	public String prototypeName = "";

	/** How many objects the construction built after the mark. */
	public int count;

	public CImplementationProto() {
	}

	public CImplementationProto(CListeObjets liste, CPrototype proto) {
		super(liste, null, false);
		prototype = proto;
		prototypeName = proto.name;
	}

	@Override
	public long getType() {
		return 0L;
	}

	/**
	 * Adds the mark at the end of the list, then the objects the construction builds on the
	 * objects given for its sources.
	 * @param level not read: a construction is applied once
	 */
	public void implement(CListeObjets liste, CPrototype proto, DocumentView view, int level) {
		prototype = proto;
		prototypeName = proto.name;
		count = proto.size() - proto.elementCount;
		liste.addObject(this);
		try {
			proto.buildIn(liste, this);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * How many of the objects built are hidden.
	 */
	public int getHiddenCount() {
		int n = 0;
		for (int i = listeObjets.indexOfElement(this) + 1; i < listeObjets.size(); i++)
			if (listeObjets.get(i).implementationProto == this && !listeObjets.get(i).isVisible())
				n++;
		return n;
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		prototypeName = inputStream.readUTF();
		count = inputStream.readInt();
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeUTF(prototypeName);
		outputStream.writeInt(count);
	}
}
