package objets;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.io.IOException;
import java.util.ArrayList;

import drawing.DrawContext;
import taldalix.DocumentView;
import taldalix.MainFrame;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * The objects of a figure, each after those it is built on, and what is kept with them in the
 * figure file.
 */
public class CListeObjets {

	/** The version of the figure format that saveTo writes. */
	public static final int VERSION = 8;

	/** How far, in pixels, the mouse may stand from an object it picks. */
	public static final double PICK_DISTANCE = 5;

	/** What the objects need of the view that shows them. */
	public static class View {
		public double zoom = 1;
	}

	private final ArrayList<CElementBase> elements = new ArrayList<>();

	public View view = new View();

	/** The area the objects are computed in. */
	public DrawContext context = new DrawContext(800, 600);

	public double scaleFactor = 1;

	/** The version of the file the objects were read from. */
	public int fileVersion = VERSION;

	/** Flags of the figure kept in the file; 256 starts the figure's macro when it opens. */
	public int options;

	/** The unit of the angles of the figure: 0 for radians, 1 for degrees. */
	public int angleUnit = 1;

	/** The colour of the grid drawn under the figure. */
	public Color gridColor = Color.lightGray;

	/**
	 * The unit length of the figure, in pixels, that its measures of lengths and areas and the image
	 * exported at true scale take; null for the pixel.
	 */
	public CLongueur pendingLength;
	/** The file the figure was read from. */
	public static class FileInfo {
		public String path;

		/**
		 * The folder of the file, ending with a separator; empty for a figure never saved.
		 */
		public String getDirectoryPath() {
			if (path == null || new java.io.File(path).getParent() == null)
				return "";
			return new java.io.File(path).getParent() + java.io.File.separator;
		}
	}

	public FileInfo fileInfo = new FileInfo();

	public CListeObjets() {
	}

	/**
	 * A unit length for the figure: one pixel.
	 */
	public CLongueur createLength() {
		return new CLongueur(new CValeurAssocieeAVariable(this, 1));
	}

	/**
	 * Adds the objects of the given list at the end of this one.
	 */
	public void appendList(CListeObjets other) {
		for (int i = 0; i < other.size(); i++)
			elements.add(other.get(i));
	}

	public void insert(int index, CElementBase e) {
		elements.add(index, e);
	}

	/**
	 * Adds, in the order of the figure, the values of the figure whose formulas are built on
	 * the objects of this list only (directly or through values so added).
	 */
	public void addDependentObjects(CListeObjets figure) {
		for (int i = 0; i < figure.size(); i++) {
			CElementBase e = figure.get(i);
			if (elements.contains(e) || !(e instanceof CValeurDynamique))
				continue;
			java.util.List<CElementBase> parents = CPrototype.parentsOf(e, figure, this);
			if (!parents.isEmpty() && elements.containsAll(parents))
				elements.add(e);
		}
	}

	/**
	 * Removes the objects that the implementations of the construction built, their marks, and
	 * the objects built on them.
	 */
	public void removeInstances(CPrototype prototype) {
		for (int i = elements.size() - 1; i >= 0; i--) {
			if (i >= elements.size() || !(elements.get(i) instanceof CImplementationProto))
				continue;
			CImplementationProto mark = (CImplementationProto) elements.get(i);
			if (!mark.prototypeName.equals(prototype.name))
				continue;
			java.util.List<CElementBase> gone = new ArrayList<>(elements.subList(i, Math.min(elements.size(), i + 1 + mark.count)));
			elements.removeIf(o -> gone.contains(o) || gone.stream().anyMatch(g -> o.dependsOn(g)));
		}
	}

	/**
	 * Empties the list and puts its settings back to those of a new figure.
	 */
	public void initialize() {
		elements.clear();
		view.zoom = 1;
		scaleFactor = 1;
		options = 0;
		angleUnit = 1;
		pendingLength = null;
	}

	/**
	 * Sets the area the objects are computed in.
	 */
	public void setDimensions(int width, int height) {
		context.width = width;
		context.height = height;
	}

	/**
	 * A new empty list with the settings of the given one.
	 */
	public CListeObjets(CListeObjets source) {
		view = source.view;
		context = source.context;
		scaleFactor = source.scaleFactor;
		options = source.options;
		angleUnit = source.angleUnit;
	}

	/**
	 * Adds the object at the end of the list and computes it.
	 */
	public void addObject(CElementBase e) {
		if (e.listeObjets == null)
			e.listeObjets = this;
		elements.add(e);
		e.recompute(true, context);
	}

	/**
	 * Adds the objects of the given list that this one lacks, without computing them.
	 */
	public void addObjects(CListeObjets list) {
		for (CElementBase o : list.elements)
			addObjects(o);
	}

	protected void addObjects(CElementBase e) {
		if (!elements.contains(e))
			elements.add(e);
	}

	public void remove(CElementBase e) {
		elements.remove(e);
		if (e instanceof CLongueurUnite)
			pendingLength = null;
	}

	public void remove(int index) {
		remove(elements.get(index));
	}

	/**
	 * Moves the object to the given place of the list.
	 */
	public void moveTo(CElementBase e, int index) {
		elements.remove(e);
		elements.add(index, e);
	}

	public void clearObjects() {
		elements.clear();
		pendingLength = null;
	}

	/**
	 * Computes again the driver and the objects built on it, up to the last one given.
	 */
	public void recomputeFrom(CElementBase driver, CElementBase last, DrawContext d) {
		for (int k = indexOfElement(driver); k <= indexOfElement(last); k++)
			if (get(k) == driver || get(k).dependsOn(driver))
				get(k).recompute(true, d);
	}

	/**
	 * Keeps in this list only the objects of the figure that are built on the given one.
	 */
	public void restrictTo(CListeObjets source, CElementBase e) {
		elements.clear();
		for (CElementBase o : source.elements)
			if (o != e && o.dependsOn(e))
				elements.add(o);
	}

	/**
	 * Keeps in this list only the objects of the source that are marked for trace, or those that
	 * are not when traced is false.
	 */
	public void mark(CListeObjets source, boolean traced) {
		elements.clear();
		for (CElementBase o : source.elements)
			if (o instanceof CElementGraphique && ((CElementGraphique) o).traced == traced)
				elements.add(o);
	}

	public boolean contains(CElementBase e) {
		return elements.contains(e);
	}

	public int size() {
		return elements.size();
	}

	public CElementBase get(int index) {
		return elements.get(index);
	}

	/**
	 * The object of the given index when it is of the given class, else null (an index of -1
	 * gives null).
	 */
	public Object getElement(int index, Class<?> type) {
		if (index < 0 || index >= size())
			return null;
		return type.isInstance(get(index)) ? get(index) : null;
	}

	public int indexOfElement(Object e) {
		return elements.indexOf(e);
	}

	public int getOptions(long mask) {
		return (int) (options & mask);
	}

	/**
	 * How many objects are built on the given one, itself included.
	 */
	public int countDirectUses(CElementBase e) {
		int n = 0;
		for (CElementBase o : elements)
			if (o.dependsOn(e))
				n++;
		return n;
	}

	/**
	 * How many objects other than the given one are built on the transformation.
	 */
	public int dependencyRank(CTransformation t, CElementGraphique e) {
		int n = 0;
		for (CElementBase o : elements)
			if (o != t && o != e && o.dependsOn(t) && !e.dependsOn(o))
				n++;
		return n;
	}

	/**
	 * True when an object of the list already stands for the same thing as the given one.
	 */
	public boolean hasEquivalent(CElementBase e) {
		for (CElementBase o : elements)
			if (o.coincidesWith(e) || e.coincidesWith(o))
				return true;
		return false;
	}

	/**
	 * The first name that no object bears among base, base1, base2, ... (from base1 when
	 * numbered is set).
	 */
	public String nextName(String base, boolean numbered) {
		for (int i = numbered ? 1 : 0;; i++) {
			String candidate = (i == 0) ? base : base + i;
			if (!isNameUsed(candidate))
				return candidate;
		}
	}

	/**
	 * The first point name that no object bears: A to Z, then A1 to Z1, and so on (from A1 when
	 * numbered is set).
	 */
	public String nextName(boolean numbered) {
		for (int i = numbered ? 1 : 0;; i++)
			for (char c = 'A'; c <= 'Z'; c++) {
				String candidate = (i == 0) ? String.valueOf(c) : c + Integer.toString(i);
				if (!isNameUsed(candidate))
					return candidate;
			}
	}

	/**
	 * True when a value of the figure is built on the object, so that its name may not go.
	 */
	public boolean isReferenced(CElementBase e) {
		for (CElementBase o : elements)
			if (o != e && o instanceof CValeurDynamique && o.dependsOn(e))
				return true;
		return false;
	}

	/**
	 * True for an empty name, or a letter followed by letters, digits and _.
	 */
	public boolean isValidName(String name) {
		return name.isEmpty() || name.matches("\\p{L}[\\p{L}\\p{Nd}_]*");
	}

	/**
	 * The same, primes allowed too, as point names take them: A' or B''.
	 */
	public boolean isValidExtendedName(String name) {
		return name.isEmpty() || name.matches("\\p{L}[\\p{L}\\p{Nd}_']*");
	}

	/**
	 * Why a value may not bear the name (the key of the message), or null when it may: a name is
	 * a letter followed by letters, digits or _, not pi nor a function, and no other object than
	 * the given one (null for a new value) bears it.
	 */
	public String checkValueName(CElementBase e, String name) {
		if (name.isEmpty() || !isValidName(name) || name.equals("pi")
				|| java.util.Arrays.asList(CNoeudCalcul.FUNCTIONS).contains(name))
			return "erreurNomInvalide";
		return isNameTaken(e, name) ? "erreurNomUtilise" : null;
	}

	/**
	 * True for a valid name that no object bears; else the user is told why.
	 */
	public boolean validateNewName(MainFrame frame, String name) {
		String refusal = checkValueName(null, name);
		if (refusal != null)
			frame.showWarning(MainFrame.translate(refusal));
		return refusal == null;
	}

	/**
	 * True when another object than the given one bears the name, which is not empty.
	 */
	public boolean isNameTaken(CElementBase e, String name) {
		for (CElementBase o : elements)
			if (o != e && !name.isEmpty() && name.equals(o.getName()))
				return true;
		return false;
	}

	/**
	 * Moves the object as near the start, or the end, of the list as the objects it is built on
	 * and those built on it allow.
	 */
	public void moveAsFarAsAllowed(CElementBase e, boolean toStart) {
		int at = elements.indexOf(e);
		int target;
		if (toStart) {
			target = 0;
			for (int i = 0; i < at; i++)
				if (e.dependsOn(elements.get(i)))
					target = i + 1;
		} else {
			target = elements.size() - 1;
			for (int i = elements.size() - 1; i > at; i--)
				if (elements.get(i).dependsOn(e))
					target = i - 1;
		}
		moveTo(e, target);
	}

	/**
	 * Computes again the objects from the given place of the list on, after the object changed.
	 */
	public void updateFrom(int index, CElementBase changed) {
		for (int i = index; i < elements.size(); i++)
			elements.get(i).recompute(true, context);
	}

	private boolean isNameUsed(String name) {
		for (CElementBase e : elements)
			if (name.equals(e.getName()))
				return true;
		return false;
	}

	/**
	 * The image of the point by the transformation that the list holds already, or null.
	 */
	public CPointImage findImage(CPointAncetre point, CTransformation transformation) {
		for (CElementBase e : elements)
			if (e instanceof CPointImage && ((CPointImage) e).antecedent == point
					&& ((CPointImage) e).transformation == transformation)
				return (CPointImage) e;
		return null;
	}

	/**
	 * The transformation of the list that stands for the same one as the given transformation,
	 * or null.
	 */
	public CTransformation findTransformation(CTransformation transformation) {
		for (CElementBase e : elements)
			if (e instanceof CTransformation && e != transformation && e.coincidesWith(transformation))
				return (CTransformation) e;
		return null;
	}

	/**
	 * The unit length of the figure in pixels: 1 when it has none, NaN while it is not defined.
	 */
	public double unitLength() {
		return pendingLength == null ? 1 : pendingLength.valid ? pendingLength.getLength() : Double.NaN;
	}

	/**
	 * True when the unit length of the figure is given by objects built on e.
	 */
	public boolean unitLengthDependsOn(CElementBase e) {
		for (CElementBase u : elements)
			if (u instanceof CLongueurUnite && u != e && u.dependsOn(e))
				return true;
		return false;
	}

	/**
	 * How many objects have one of the type bits of the mask.
	 */
	public int countWithFlag(long mask) {
		int n = 0;
		for (CElementBase e : elements)
			if ((e.getType() & mask) != 0)
				n++;
		return n;
	}

	/**
	 * Makes the texts of the objects one point larger, up to 80; true when one grew. The view is
	 * the window that shows them.
	 */
	public boolean enlargeSizes(DocumentView view) {
		boolean changed = false;
		for (CElementBase e : elements)
			if (e instanceof CElementGraphique && ((CElementGraphique) e).fontSize < 80) {
				((CElementGraphique) e).fontSize++;
				changed = true;
			}
		return changed;
	}

	/**
	 * Makes the texts of the objects one point smaller, down to 10; true when one shrank.
	 */
	public boolean decreaseSizes(DocumentView view) {
		boolean changed = false;
		for (CElementBase e : elements)
			if (e instanceof CElementGraphique && ((CElementGraphique) e).fontSize > 10) {
				((CElementGraphique) e).fontSize--;
				changed = true;
			}
		return changed;
	}

	/**
	 * Gives the points the point shape chosen in the palette of the window; true when one changed.
	 */
	public boolean canBeUsedBy(MainFrame owner) {
		boolean changed = false;
		for (CElementBase e : elements)
			if (e instanceof CPointAncetre && ((CPointAncetre) e).shape != owner.pointShape) {
				((CPointAncetre) e).setShape(owner.pointShape);
				changed = true;
			}
		return changed;
	}

	public CRepere getRepere() {
		for (CElementBase e : elements)
			if (e instanceof CRepere)
				return (CRepere) e;
		return null;
	}

	/**
	 * Computes every object again, in the order of the list, in the given area.
	 */
	public void updatePositions(boolean force, DrawContext d) {
		for (CElementBase e : elements)
			e.recompute(force, d);
	}

	/**
	 * Zooms the figure by the factor about (x, y): the free points move away from it, and the
	 * objects follow.
	 */
	public void zoom(double x, double y, double factor) {
		for (CElementBase e : elements)
			if (e instanceof CPointBase)
				((CPointBase) e).scaleFrom(x, y, factor);
		view.zoom *= factor;
		updatePositions(true, context);
	}

	/**
	 * Scales the figure about the corner of the view by the factor: the objects' own lengths and
	 * coordinates, the area they are computed in and the widths of lines and marks.
	 */
	public void scale(double factor) {
		scaleFactor *= factor;
		context = new DrawContext((int) Math.round(context.width * factor), (int) Math.round(context.height * factor));
		for (CElementBase e : elements)
			e.scaleBy(factor);
		updatePositions(true, context);
	}

	/**
	 * Draws the objects in the order of the list, then their labels.
	 */
	public void drawAll(Graphics2D g, boolean hideMasked) {
		for (CElementBase e : elements)
			if (e instanceof CElementGraphique)
				((CElementGraphique) e).draw(g, hideMasked, null, 1f);
		for (CElementBase e : elements)
			if (e instanceof CElementGraphique && ((CElementGraphique) e).exists)
				((CElementGraphique) e).drawLabel(g);
	}

	/**
	 * The object of one of the types of the mask that is nearest to the point, within
	 * PICK_DISTANCE; a point within reach wins over the other objects, and the last drawn wins a
	 * tie. Null when there is none.
	 */
	public CElementGraphique findObjectAt(Graphics2D g, long mask, Point p) {
		CElementGraphique best = null;
		double bestDistance = PICK_DISTANCE;
		for (CElementBase e : elements) {
			if (!(e instanceof CElementGraphique) || (e.getType() & mask) == 0 || e.intermediate)
				continue;
			double d = ((CElementGraphique) e).distanceTo(p.x, p.y, true);
			boolean point = e instanceof CPointAncetre, bestPoint = best instanceof CPointAncetre;
			if (d >= 0 && d <= PICK_DISTANCE && (point && !bestPoint || point == bestPoint && d <= bestDistance)) {
				best = (CElementGraphique) e;
				bestDistance = d;
			}
		}
		return best;
	}

	/**
	 * Puts into the result the objects of the types of the mask within PICK_DISTANCE of the
	 * point, and into found (when not null) the same objects; only the objects the mouse may move
	 * when movableOnly is set. Returns how many were found.
	 */
	public int findNearObjects(long mask, Point p, app.selection.SearchResult result, CListeObjets found,
	                           boolean movableOnly) {
		result.clear();
		if (found != null)
			found.clearObjects();
		for (CElementBase e : elements) {
			if (!(e instanceof CElementGraphique) || (e.getType() & mask) == 0 || e.intermediate)
				continue;
			CElementGraphique g = (CElementGraphique) e;
			double d = g.distanceTo(p.x, p.y, true);
			if (d < 0 || d > PICK_DISTANCE || (movableOnly && !g.isMovable()))
				continue;
			result.add(g);
			if (found != null)
				found.elements.add(g);
		}
		return result.count;
	}

	/**
	 * The same, for the points of the mask only, whether or not the mouse may move them.
	 */
	public int findNearPoints(long mask, Point p, app.selection.SearchResult result) {
		return findNearObjects(mask & CPrototype.POINTS, p, result, null, false);
	}

	public double toTexX(double x, DrawContext d, boolean relative) {
		return toTexLength(x, d, relative);
	}

	public double toTexY(double y, DrawContext d, boolean relative) {
		return toTexLength(d.height - y, d, relative);
	}

	/**
	 * A length in pixels as centimetres of the exported figure: a pixel is taken as 1/37.8 cm,
	 * or the width of the view as 10 cm when relative is set.
	 */
	public double toTexLength(double length, DrawContext d, boolean relative) {
		return relative ? length * 10.0 / d.width : length / 37.8;
	}

	public void saveTo(DataWriter out) throws IOException {
		out.writeInt(VERSION);
		out.writeInt(options);
		out.writeInt(angleUnit);
		out.writeInt(elements.size());
		for (CElementBase e : elements) {
			out.writeUTF(e.getClass().getSimpleName());
			e.write(out, this);
		}
	}

	/**
	 * Reads the objects that saveTo wrote, in place of those of the list.
	 */
	public void readFrom(DataReader in) throws IOException {
		elements.clear();
		pendingLength = null;
		fileVersion = in.readInt();
		options = in.readInt();
		angleUnit = in.readInt();
		for (int n = in.readInt(); n > 0; n--) {
			String className = in.readUTF();
			CElementBase e;
			try {
				java.lang.reflect.Constructor<?> c = Class.forName("objets." + className).getDeclaredConstructor();
				c.setAccessible(true);
				e = (CElementBase) c.newInstance();
			} catch (ReflectiveOperationException | ClassCastException ex) {
				throw new IOException("unknown object " + className, ex);
			}
			e.listeObjets = this;
			e.read(in, this);
			elements.add(e);
		}
	}

	/**
	 * Keeps in the copy the objects of this list, in their order.
	 */
	public void saveTo(CListeObjets copy) {
		copy.elements.clear();
		copy.elements.addAll(elements);
	}

	/**
	 * Numbers the objects for the protocol, in the order of the list, the hidden ones too
	 * (showAll tells whether the protocol lists them).
	 */
	public void restoreFrom(CListeObjets copy, boolean showAll) {
		for (int i = 0; i < elements.size(); i++)
			elements.get(i).htmlNumber = i;
	}

	/**
	 * Moves the object one place up, unless it is built on the one before; true when it moved.
	 */
	public boolean canMoveUp(CElementBase e) {
		int i = elements.indexOf(e);
		if (i <= 0 || e.dependsOn(elements.get(i - 1)))
			return false;
		moveTo(e, i - 1);
		restoreFrom(new CListeObjets(), true);
		return true;
	}

	/**
	 * Moves the object one place down, unless the next one is built on it; true when it moved.
	 */
	public boolean canMoveDown(CElementBase e) {
		int i = elements.indexOf(e);
		if (i < 0 || i == elements.size() - 1 || elements.get(i + 1).dependsOn(e))
			return false;
		moveTo(e, i + 1);
		restoreFrom(new CListeObjets(), true);
		return true;
	}

	public boolean canMoveToTop(CElementBase e) {
		int i = elements.indexOf(e);
		moveAsFarAsAllowed(e, true);
		restoreFrom(new CListeObjets(), true);
		return elements.indexOf(e) != i;
	}

	public boolean canMoveToBottom(CElementBase e) {
		int i = elements.indexOf(e);
		moveAsFarAsAllowed(e, false);
		restoreFrom(new CListeObjets(), true);
		return elements.indexOf(e) != i;
	}

	/**
	 * Computes again the object and those built on it, after it was modified.
	 */
	public void refreshElement(CElementBase e) {
		recomputeFrom(e, elements.get(elements.size() - 1), context);
	}

	/**
	 * Draws the objects up to the given place of the list, but for those the protocol hides when
	 * hideProtocolHidden is set.
	 */
	public void drawAll(Graphics2D g, int last, boolean hideProtocolHidden) {
		for (int i = 0; i <= last && i < elements.size(); i++)
			if (elements.get(i) instanceof CElementGraphique) {
				CElementGraphique e = (CElementGraphique) elements.get(i);
				if (!(hideProtocolHidden && e.hiddenInProtocol)) {
					e.draw(g, true, null, 1f);
					if (e.exists)
						e.drawLabel(g);
				}
			}
	}

	/**
	 * Goes through the objects of the list in their order.
	 */
	public java.util.ListIterator<CElementBase> listIterator() {
		return elements.listIterator();
	}

	/**
	 * The number of the linked points of the list on the object the given one is linked to, it
	 * included.
	 */
	public int countUsers(CPointLie point) {
		int n = 0;
		for (CElementBase e : elements)
			if (e instanceof CPointLie && ((CPointLie) e).support == point.support)
				n++;
		return n;
	}
}
