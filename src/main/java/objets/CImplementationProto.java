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
	 * Adds the mark, then applies the first construction count1 times (rounds times over), or
	 * recursively for a direction of 0 (see recurse), rounds levels deep: its first sources
	 * (up to the size of fixed) to the fixed objects, the others to the moving ones, which after
	 * each application slide on to the final points it built (put at their end, or their start
	 * for a direction of -1). The moving points and those built go to points, as nodes.
	 * @param closed not read: the tool closes the polygon it draws
	 * @param level  not read: a construction is applied at one level
	 * @param rounds how many times the applications are run, count of them each time
	 */
	public void build(CListeObjets liste, java.util.List<?> prototypes, DocumentView view, CListeObjets fixed,
	                  CListeObjets moving, int direction, int count1, boolean closed, int level, int rounds,
	                  java.util.List<Object> points) {
		CPrototype proto = (CPrototype) prototypes.get(0);
		prototype = proto;
		prototypeName = proto.name;
		liste.addObject(this);
		java.util.List<CElementBase> current = new java.util.ArrayList<>();
		if (direction == 0) {
			for (int i = 0; i < moving.size(); i++)
				current.add(moving.get(i));
			recurse(liste, proto, fixed, current, rounds, points, true);
			count = liste.size() - liste.indexOfElement(this) - 1;
			return;
		}
		for (int i = 0; i < moving.size(); i++) {
			current.add(moving.get(i));
			if (moving.get(i) instanceof CPointAncetre)
				points.add(new CNoeudPointeurSurPoint(liste, (CPointAncetre) moving.get(i)));
		}
		for (int n = 0; n < count1 * Math.max(rounds, 1); n++) {
			int first = liste.size();
			for (int i = 0; i < proto.elementCount; i++)
				((CElementGenerique) proto.get(i)).element = (i < fixed.size()) ? fixed.get(i) : current.get(i - fixed.size());
			try {
				proto.buildIn(liste, this);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			java.util.List<CElementBase> built = new java.util.ArrayList<>();
			for (int i = first; i < liste.size(); i++)
				if (liste.get(i) instanceof CPointAncetre && !liste.get(i).intermediate)
					built.add(liste.get(i));
			for (CElementBase p : built) {
				points.add(new CNoeudPointeurSurPoint(liste, (CPointAncetre) p));
				if (current.isEmpty())
					break;
				if (direction < 0) {
					current.remove(current.size() - 1);
					current.add(0, p);
				} else {
					current.remove(0);
					current.add(p);
				}
			}
		}
		count = liste.size() - liste.indexOfElement(this) - 1;
	}

	/**
	 * Applies the construction to the moving objects, then again to each run of as many
	 * consecutive objects of the chain (the first moving one, the final points built, the other
	 * moving ones), one level less deep; the points of the last level go to points, in order.
	 */
	private void recurse(CListeObjets liste, CPrototype proto, CListeObjets fixed, java.util.List<CElementBase> moving,
	                     int depth, java.util.List<Object> points, boolean last) {
		int m = moving.size();
		if (depth == 0 || m == 0) {
			for (int i = 0; i < m; i += Math.max(m - 1, 1))
				if ((i == 0 || last) && moving.get(i) instanceof CPointAncetre)
					points.add(new CNoeudPointeurSurPoint(liste, (CPointAncetre) moving.get(i)));
			return;
		}
		for (int i = 0; i < proto.elementCount; i++)
			((CElementGenerique) proto.get(i)).element = (i < fixed.size()) ? fixed.get(i) : moving.get(i - fixed.size());
		int first = liste.size();
		try {
			proto.buildIn(liste, this);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		java.util.List<CElementBase> chain = new java.util.ArrayList<>();
		chain.add(moving.get(0));
		for (int i = first; i < liste.size(); i++)
			if (liste.get(i) instanceof CPointAncetre && !liste.get(i).intermediate)
				chain.add(liste.get(i));
		chain.addAll(moving.subList(1, m));
		for (int w = 0; w + m <= chain.size(); w++)
			recurse(liste, proto, fixed, new java.util.ArrayList<>(chain.subList(w, w + m)), depth - 1, points,
					last && w + m == chain.size());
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
	public String getDescription() {
		return describe(translate("chinfoConstruction"), prototypeName);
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
