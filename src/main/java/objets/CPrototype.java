package objets;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import tasks.DataReader;
import tasks.DataWriter;

/**
 * A construction: its sources (CElementGenerique, first in the list) and the objects it builds
 * from them, each kept as its class and its data written against the places of the
 * construction, the sources taking the first places. A .mgc file holds one.
 */
public class CPrototype extends CListeObjets {

	/** What a construction file starts with. */
	public static final String MAGIC = "MGC";

	/** What the final objects are. */
	public static final int OBJECTS_ONLY = 0, POINTS_ONLY = 1, MIXED = 2;

	/** How the sources are given: all clicked, some chosen in a dialog then the others clicked, all chosen. */
	public static final int KIND_FIXED = 0, KIND_MIXED = 1, KIND_FINAL = 2;

	/** The types of the sources that are chosen in a dialog rather than clicked: frames and values. */
	public static final long NON_GRAPHIC = 67108864L | (31L << 54);

	/** The types of the points, any of which may stand for a point source. */
	static final long POINTS = 0x54000000ffL;

	public String name = "";

	/** The help text of the construction. */
	public String info = "";

	/** OBJECTS_ONLY, POINTS_ONLY or MIXED. */
	public int type;

	public int kind;

	/** How many sources the construction has. */
	public int elementCount;

	/** True when the figure it was made in had a unit length. */
	public boolean lengthUsed;

	/**
	 * An object the construction builds: its class and its data.
	 */
	public static class Step extends CElementBase {
		public String className;
		public byte[] code;
		/** False for the objects built on the way, which an implementation hides. */
		public boolean isFinal;

		@Override
		public long getType() {
			return 0;
		}
	}

	public CPrototype() {
	}

	/**
	 * The construction of the final objects, the first finalCount of all, from the sources among
	 * inputs (those not built on other inputs); the objects of the figure that the finals need
	 * are kept in the order of the figure.
	 */
	public CPrototype(String name1, int type1, int finalCount, CListeObjets figure, CListeObjets all,
	                  CListeObjets inputs) {
		name = name1;
		type = type1;
		lengthUsed = figure.pendingLength != null;
		List<CElementBase> sources = new ArrayList<>();
		for (int pass = 0; pass < 2; pass++)
			for (int i = 0; i < inputs.size(); i++) {
				CElementBase e = inputs.get(i);
				if (((e.getType() & NON_GRAPHIC) != 0) == (pass == 0) && isSource(e, inputs))
					sources.add(e);
			}
		List<CElementBase> finals = new ArrayList<>();
		for (int i = 0; i < finalCount; i++)
			finals.add(all.get(i));
		List<CElementBase> built = new ArrayList<>();
		List<CElementBase> buildable = buildable(inputs, figure);
		for (int i = 0; i < figure.size(); i++) {
			CElementBase e = figure.get(i);
			if (sources.contains(e) || !buildable.contains(e))
				continue;
			for (CElementBase f : finals)
				if (f.dependsOn(e)) {
					built.add(e);
					break;
				}
		}
		elementCount = sources.size();
		int graphic = 0;
		for (CElementBase e : sources) {
			CElementGenerique g = new CElementGenerique(e);
			if ((g.value & POINTS) != 0)
				g.value = POINTS;
			else if ((g.value & NON_GRAPHIC & ~67108864L) != 0)
				g.value = NON_GRAPHIC & ~67108864L;
			if ((g.value & NON_GRAPHIC) == 0)
				graphic++;
			addObject(g);
		}
		kind = (graphic == elementCount) ? KIND_FIXED : (graphic == 0) ? KIND_FINAL : KIND_MIXED;
		List<CElementBase> places = new ArrayList<>(sources);
		places.addAll(built);
		CListeObjets space = new CListeObjets(figure) {
			@Override
			public int indexOfElement(Object e) {
				return places.indexOf(e);
			}

			@Override
			public CElementBase get(int index) {
				return places.get(index);
			}

			@Override
			public int size() {
				return places.size();
			}
		};
		try {
			for (CElementBase e : built) {
				Step s = new Step();
				s.className = e.getClass().getSimpleName();
				s.isFinal = finals.contains(e);
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				DataWriter out = new DataWriter(buffer);
				e.write(out, space);
				out.close();
				s.code = buffer.toByteArray();
				addObject(s);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** True when the input is built on no other of the inputs. */
	private static boolean isSource(CElementBase e, CListeObjets inputs) {
		for (int i = 0; i < inputs.size(); i++)
			if (inputs.get(i) != e && e.dependsOn(inputs.get(i)))
				return false;
		return true;
	}

	/**
	 * The objects the given one is built on: those whose place its data holds, and the values
	 * its formulas name (those that no value of the figure given is built on).
	 */
	static List<CElementBase> parentsOf(CElementBase e, CListeObjets figure, CListeObjets given) {
		List<CElementBase> parents = new ArrayList<>();
		CListeObjets recorder = new CListeObjets(figure) {
			@Override
			public int indexOfElement(Object o) {
				if (o != e && o instanceof CElementBase)
					parents.add((CElementBase) o);
				return figure.indexOfElement(o);
			}
		};
		try {
			e.write(new DataWriter(OutputStream.nullOutputStream()), recorder);
		} catch (IOException ex) {
			throw new IllegalStateException(ex);
		}
		values:
		for (int i = 0; i < figure.size() && figure.get(i) != e; i++) {
			CElementBase v = figure.get(i);
			if (!(v instanceof CValeurDynamique) || !e.dependsOn(v))
				continue;
			for (int j = 0; j < given.size(); j++)
				if (given.get(j) != v && given.get(j).dependsOn(v))
					continue values;
			parents.add(v);
		}
		return parents;
	}

	/**
	 * The inputs and the objects of the figure built on them only, directly or through others;
	 * a value built on nothing (a constant) is one.
	 */
	static List<CElementBase> buildable(CListeObjets inputs, CListeObjets figure) {
		List<CElementBase> found = new ArrayList<>();
		for (int i = 0; i < inputs.size(); i++)
			found.add(inputs.get(i));
		for (int i = 0; i < figure.size(); i++) {
			CElementBase e = figure.get(i);
			if (found.contains(e))
				continue;
			List<CElementBase> parents = parentsOf(e, figure, inputs);
			if ((!parents.isEmpty() || e instanceof CValeurDynamique) && found.containsAll(parents))
				found.add(e);
		}
		return found;
	}

	/**
	 * True when there are final objects and each can be built from the inputs.
	 */
	public static boolean canBeCreated(CListeObjets finals, CListeObjets inputs) {
		if (finals.size() == 0)
			return false;
		List<CElementBase> buildable = buildable(inputs, finals.get(0).listeObjets);
		for (int i = 0; i < finals.size(); i++)
			if (!buildable.contains(finals.get(i)))
				return false;
		return true;
	}

	/**
	 * The marks of the constructions implemented in the figure that built objects the finals
	 * need.
	 */
	public static CListeObjets getNestedPrototypes(CListeObjets finals, CListeObjets inputs, CListeObjets figure) {
		CListeObjets found = new CListeObjets();
		for (int i = 0; i < figure.size(); i++) {
			CImplementationProto mark = figure.get(i).implementationProto;
			if (mark == null || found.contains(mark))
				continue;
			for (int j = 0; j < finals.size(); j++)
				if (finals.get(j).dependsOn(figure.get(i))) {
					found.addObject(mark);
					break;
				}
		}
		return found;
	}

	/**
	 * Why the construction cannot be implemented in the figure (a line per missing kind of
	 * source), or "" when it can.
	 */
	public String checkPrototype(CListeObjets liste) {
		StringBuilder msg = new StringBuilder();
		for (int i = 0; i < elementCount; i++) {
			CElementGenerique g = (CElementGenerique) get(i);
			if (liste.countWithFlag(g.value) == 0)
				msg.append(describe(i + 1, g.value)).append('\n');
		}
		return msg.toString().trim();
	}

	public boolean hasVariableLength() {
		return lengthUsed;
	}

	/**
	 * The unit length the construction brings: none, as a construction file keeps no length.
	 */
	public CLongueur findLength() {
		return null;
	}

	/**
	 * How many sources are chosen in a dialog rather than clicked; they come first, so it is
	 * also the place of the first source to click.
	 */
	public int countUnset() {
		return countFlag(NON_GRAPHIC);
	}

	/** How many sources are of one of the types of the mask. */
	public int countFlag(long mask) {
		int n = 0;
		for (int i = 0; i < elementCount; i++)
			if ((get(i).getType() & mask) != 0)
				n++;
		return n;
	}

	/**
	 * What the source of the given number (from 1) is, for the user.
	 */
	public String describe(int number, long how) {
		CElementGenerique g = (CElementGenerique) get(number - 1);
		return translate("sourceConstruction") + " " + number + " : " + g.designation + " " + g.getName();
	}

	private static String translate(String key) {
		return CElementBase.translate(key);
	}

	/**
	 * Builds the objects of the construction after the mark in the list, on the objects given
	 * for its sources, which stand under the names of the sources while the data are read.
	 */
	void buildIn(CListeObjets liste, CImplementationProto mark) throws IOException {
		List<CElementBase> built = new ArrayList<>();
		CListeObjets space = new CListeObjets(liste) {
			@Override
			public int indexOfElement(Object e) {
				for (int i = 0; i < size(); i++)
					if (get(i) == e)
						return i;
				return -1;
			}

			@Override
			public CElementBase get(int index) {
				return index < elementCount ? ((CElementGenerique) CPrototype.this.get(index)).element
						: built.get(index - elementCount);
			}

			@Override
			public int size() {
				return elementCount + built.size();
			}
		};
		String[] names = new String[elementCount];
		try {
			for (int i = 0; i < elementCount; i++) {
				names[i] = space.get(i).name;
				space.get(i).name = get(i).name;
			}
			for (int i = elementCount; i < size(); i++) {
				Step s = (Step) get(i);
				CElementBase e;
				try {
					e = (CElementBase) Class.forName("objets." + s.className).getDeclaredConstructor().newInstance();
				} catch (ReflectiveOperationException | ClassCastException ex) {
					throw new IOException("unknown object " + s.className, ex);
				}
				e.listeObjets = space;
				e.read(new DataReader(new ByteArrayInputStream(s.code)), space);
				built.add(e);
			}
		} finally {
			for (int i = 0; i < elementCount; i++)
				if (names[i] != null)
					space.get(i).name = names[i];
		}
		for (int i = 0; i < built.size(); i++) {
			CElementBase e = built.get(i);
			e.listeObjets = liste;
			e.implementationProto = mark;
			if (!((Step) get(elementCount + i)).isFinal)
				e.intermediate = true;
			if (liste.isNameTaken(e, e.name))
				e.name = (e instanceof CPointAncetre) ? liste.nextName(false) : liste.nextName(e.name, true);
			liste.addObject(e);
		}
	}

	/**
	 * Reads the construction that saveTo wrote, in place of this one's.
	 */
	@Override
	public void readFrom(DataReader in) throws IOException {
		clearObjects();
		if (!MAGIC.equals(in.readUTF()))
			throw new IOException("not a construction file");
		name = in.readUTF();
		info = in.readUTF();
		type = in.readInt();
		kind = in.readInt();
		lengthUsed = in.readBoolean();
		elementCount = in.readInt();
		for (int i = 0; i < elementCount; i++) {
			CElementGenerique g = new CElementGenerique();
			g.read(in, this);
			addObject(g);
		}
		for (int n = in.readInt(); n > 0; n--) {
			Step s = new Step();
			s.className = in.readUTF();
			s.isFinal = in.readBoolean();
			s.code = new byte[in.readInt()];
			for (int i = 0; i < s.code.length; i++)
				s.code[i] = (byte) in.readByte();
			addObject(s);
		}
	}

	@Override
	public void saveTo(DataWriter out) throws IOException {
		out.writeUTF(MAGIC);
		out.writeUTF(name);
		out.writeUTF(info);
		out.writeInt(type);
		out.writeInt(kind);
		out.writeBoolean(lengthUsed);
		out.writeInt(elementCount);
		for (int i = 0; i < elementCount; i++)
			get(i).write(out, this);
		out.writeInt(size() - elementCount);
		for (int i = elementCount; i < size(); i++) {
			Step s = (Step) get(i);
			out.writeUTF(s.className);
			out.writeBoolean(s.isFinal);
			out.writeInt(s.code.length);
			for (byte b : s.code)
				out.writeByte(b);
		}
	}
}
