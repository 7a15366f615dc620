package objets;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.dialogs.BaseDialog;

import drawing.DrawContext;
import taldalix.MainFrame;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * Base of every object of a figure: its name, the list that holds it, and what the figure file
 * keeps of it.
 */
public abstract class CElementBase {

	public CListeObjets listeObjets;

	/** The construction this object was built by, or null. */
	public CImplementationProto implementationProto;

	/** True for an object that a construction builds on its way and does not show. */
	public boolean intermediate;

	public String name = "";

	/** The last object that dependsOn and containsElement were asked about, and their answers. */
	public CElementBase lastDependencyQuery;
	public boolean lastDependencyResult;
	public CElementBase lastContainsQuery;
	public boolean lastContainsResult;

	protected CElementBase() {
	}

	protected CElementBase(CListeObjets liste, CImplementationProto proto, boolean intermediate1) {
		listeObjets = liste;
		implementationProto = proto;
		intermediate = intermediate1;
	}

	/**
	 * The type bit of the object, which the tools' filters test: 1 for a free point, 2 for
	 * another point, 512 for a line, 2048 for a segment, and so on.
	 */
	public abstract long getType();

	/**
	 * True when the object's type bit is one of the mask's.
	 */
	public boolean hasFlag(long mask) {
		return (getType() & mask) != 0;
	}

	/**
	 * 0 for a point, 1 for another object: a final object of a construction that is also one of
	 * its sources is dropped.
	 */
	public int getKind() {
		return (this instanceof CPointAncetre) ? 0 : 1;
	}

	/**
	 * 1 for a point, 0 for another object.
	 */
	public int getPointKind() {
		return 1 - getKind();
	}

	/**
	 * 1 for an object whose building asks that the selection of the view be cleared; none does.
	 */
	public int value() {
		return 0;
	}

	public String getName() {
		return name;
	}

	public void setName(String name1) {
		name = name1;
	}

	/**
	 * True when this object is the given one, or is built on it, directly or not.
	 */
	public boolean dependsOn(CElementBase e) {
		lastDependencyQuery = e;
		return e == this;
	}

	/**
	 * Keeps the answer of dependsOn for the object it was last asked about, and returns it.
	 */
	protected boolean cacheDependencyResult(boolean result) {
		lastDependencyResult = result;
		return result;
	}

	/**
	 * True when this object is the given one, or is built on it through the objects it holds.
	 */
	public boolean containsElement(CElementBase e) {
		lastContainsQuery = e;
		return e == this;
	}

	protected boolean cacheContainsResult(boolean result) {
		lastContainsResult = result;
		return result;
	}

	/**
	 * True when this object is the given one, or moves with it.
	 */
	public boolean isLinkedTo(CElementBase e) {
		return e == this;
	}

	/**
	 * True when the objects this one is built on are in the list, or valid in it.
	 */
	public boolean isValidIn(CListeObjets liste) {
		return true;
	}

	/**
	 * Adds to the list the objects this one is built on; none by default.
	 */
	public void addDependencies(MainFrame frame, CListeObjets liste) {
	}

	/**
	 * Builds this object on the replacing point where it was built on the original one.
	 */
	public void replaceParent(CPointAncetre original, CPointAncetre replacing) {
	}

	/**
	 * Puts the values the object holds back to their first state.
	 */
	public void resetValue() {
	}

	/**
	 * What the information tool tells of the object.
	 */
	public String getDescription() {
		return getName();
	}

	/**
	 * A description "name : kind ... built on ...": the name, when there is one, then the parts
	 * in turn, an object by its name, or as the lists show it when it has none.
	 */
	protected String describe(Object... parts) {
		StringBuilder b = new StringBuilder(getName().isEmpty() ? "" : getName() + " :");
		for (Object p : parts)
			b.append(' ').append(!(p instanceof CElementBase) ? p : ((CElementBase) p).getName().isEmpty()
					? ((CElementBase) p).getDisplayName() : ((CElementBase) p).getName());
		return b.toString().trim();
	}

	/**
	 * What the information tool tells of the object, at length.
	 */
	public String getDetailedDescription() {
		return getDescription();
	}

	/**
	 * True when the object shows in the figure.
	 */
	public boolean isVisible() {
		return !intermediate;
	}

	/**
	 * The dialog that modifies the object, or null when it has none.
	 */
	public BaseDialog createDialog(MainFrame frame) {
		return null;
	}

	/**
	 * A copy of the object for the target list, whose objects stand at the same places as those
	 * of the source list: the object is written with the source's places and read back with the
	 * target's.
	 */
	public CElementBase copyTo(CListeObjets source, CListeObjets target) {
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			DataWriter out = new DataWriter(buffer);
			write(out, source);
			out.close();
			java.lang.reflect.Constructor<? extends CElementBase> c = getClass().getDeclaredConstructor();
			c.setAccessible(true);
			CElementBase copy = c.newInstance();
			copy.listeObjets = target;
			copy.read(new DataReader(new ByteArrayInputStream(buffer.toByteArray())), target);
			return copy;
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * True when this object and the given one stand for the same thing, so that the second is
	 * not added to the figure.
	 */
	public boolean coincidesWith(CElementBase e) {
		return false;
	}

	/**
	 * Computes the object again from its parents.
	 */
	public void recompute(boolean force, DrawContext d) {
	}

	/**
	 * Computes the object now, in the area of the list that holds it.
	 */
	public void refresh() {
		recompute(true, listeObjets.context);
	}

	public void copyFrom(CElementBase source) {
		name = source.name;
	}

	/**
	 * Scales the object's own lengths and coordinates about the origin of the view.
	 */
	public void scaleBy(double rapport) {
	}

	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		name = inputStream.readUTF();
		intermediate = inputStream.readBoolean();
	}

	/**
	 * Reads the object from a file of the old format, which keeps only the name here.
	 */
	public void readLegacy(DataReader inputStream, CListeObjets liste) throws IOException {
		name = inputStream.readUTF();
	}

	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		outputStream.writeUTF(name);
		outputStream.writeBoolean(intermediate);
	}

	/**
	 * The parent of the given index in the list, read as its index in the file.
	 */
	protected static <T> T readParent(DataReader inputStream, CListeObjets liste, Class<T> type) throws IOException {
		return type.cast(liste.get(inputStream.readInt()));
	}

	/** The number of the object in the figure, as the protocol shows it: its place in the list. */
	public int htmlNumber;

	/** True when the object carries a note, and when it was made by the user's own construction. */
	public boolean hasNote;
	public boolean isPersonal;

	/**
	 * True when a construction made the object: the protocol neither moves nor modifies it.
	 */
	public boolean isLocked() {
		return implementationProto != null;
	}

	/**
	 * True when the object has a dialog that modifies it.
	 */
	public boolean isEditable() {
		try {
			return !isLocked() && getClass().getMethod("createDialog", MainFrame.class).getDeclaringClass() != CElementBase.class;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	/**
	 * True when the object's type bit is one of the mask's, for the objects that are not drawn.
	 */
	public boolean hasFlag2(long mask) {
		return !(this instanceof CElementGraphique) && hasFlag(mask);
	}

	/**
	 * What the protocol tells of the object: its description, or its kind and name when it has none.
	 */
	public String getText() {
		String text = getDetailedDescription();
		return text.isEmpty() ? getDisplayName() : text;
	}

	public int getIndex() {
		return listeObjets.indexOfElement(this);
	}

	/**
	 * The object that goes when this one is deleted: itself by default.
	 */
	public CElementBase getSelectionTarget() {
		return this;
	}

	/**
	 * Adds to the list the drawn objects this one is built on, which the protocol shows with it.
	 */
	public void fillObjectList(MainFrame frame, CListeObjets list) {
		for (int i = 0; i < getIndex(); i++)
			if (listeObjets.get(i) instanceof CElementGraphique && dependsOn(listeObjets.get(i)))
				list.addObject(listeObjets.get(i));
	}

	/**
	 * True when the object is not shown: built on the way, or masked.
	 */
	public boolean isHidden() {
		return intermediate || (this instanceof CElementGraphique && ((CElementGraphique) this).masked);
	}

	/**
	 * True when the object shows in the lists of the figure's objects.
	 */
	public boolean isListable() {
		return true;
	}

	/**
	 * How the object shows in the lists: its kind and its name, or for a value what it is now.
	 */
	public String getDisplayName() {
		if (!(this instanceof CElementGraphique))
			return getDescription();
		return (((CElementGraphique) this).getDesignation() + " " + getName()).trim();
	}

	public static String translate(String key) {
		return MainFrame.translate(key);
	}
}
