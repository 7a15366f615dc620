/*
 * Keeps the vertices as nodes pointing at points and rebuilds a Path2D from them on each
 * recompute. Drawing, bounds, the anchor and containment use that path, while distanceTo and the
 * TikZ export walk the nodes directly. Subclasses only choose isClosed, which decides both the
 * closePath call and whether the last-to-first segment counts. The stored form is the vertex count
 * followed by each point's list index.
 */
package objets;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.io.IOException;
import java.util.ArrayList;

import drawing.DrawContext;
import drawing.StrokeFactory;
import tasks.DataReader;
import tasks.DataWriter;
import util.DefaultStyle;

/**
 * Base of the polygons and polylines: the lines joining their vertices in order, back to the
 * first for a closed one.
 */
public abstract class CLignePolygonaleAncetre extends CElementLigne {

	public ArrayList<CNoeudPointeurSurPoint> nodes = new ArrayList<>();

	/**
	 * Holds whatever refreshPolygon last built; it is stale until the next recompute.
	 */
	private final Path2D.Double path = new Path2D.Double();

	protected CLignePolygonaleAncetre() {
	}

	protected CLignePolygonaleAncetre(CListeObjets liste, Color color1, DefaultStyle style) {
		super(liste, null, false, color1, false, style);
	}

	/**
	 * True when the last vertex is joined back to the first.
	 */
	protected abstract boolean isClosed();

	@Override
	public void recompute(boolean force, DrawContext d) {
		refreshPolygon();
	}

	/**
	 * Builds the outline again from where the vertices stand.
	 */
	public void refreshPolygon() {
		path.reset();
		// Fewer than two vertices means no line, and one missing vertex makes the whole line
		// missing, though the path still runs through all of them.
		exists = nodes.size() > 1;
		for (CNoeudPointeurSurPoint n : nodes) {
			exists = exists && n.point.exists;
			// The first vertex has no current point yet, so it starts the path; each later vertex
			// adds a segment.
			if (path.getCurrentPoint() == null)
				path.moveTo(n.point.pointX, n.point.pointY);
			else
				path.lineTo(n.point.pointX, n.point.pointY);
		}
		if (isClosed() && exists)
			path.closePath();
		// The anchor is the top-left of the bounds: vertices (10,40) and (30,5) give (10,5).
		if (exists)
			setAnchor(getMinX(), getMinY());
	}

	/**
	 * True when (x, y) is inside the outline, closed back to the first vertex.
	 */
	public boolean contains(double x, double y) {
		// Path2D.contains treats even an open polyline as closed back to its first vertex.
		return exists && path.contains(x, y);
	}

	public double getMinX() {
		return path.getBounds2D().getMinX();
	}

	public double getMinY() {
		return path.getBounds2D().getMinY();
	}

	@Override
	public double distanceTo(double x, double y, boolean hideMasked) {
		// -1 marks the line as not pickable; findObjectAt ignores negative distances.
		if (!exists || (hideMasked && masked))
			return -1;
		double best = Double.MAX_VALUE;
		int n = nodes.size();
		// n vertices give n-1 segments when open and n when closed. With 3 closed vertices, i=2
		// pairs node 2 with node 0 through the modulo.
		for (int i = 0; i < (isClosed() ? n : n - 1); i++) {
			CPointAncetre a = nodes.get(i).point, b = nodes.get((i + 1) % n).point;
			best = Math.min(best, Line2D.ptSegDist(a.pointX, a.pointY, b.pointX, b.pointY, x, y));
		}
		return best;
	}

	@Override
	public String toTikz(DrawContext d, boolean showLabels, double scale, boolean relative) {
		if (masked || !exists)
			return "";
		StringBuilder b = new StringBuilder("\\draw" + tikzLine(d, lineStyle, scale, relative) + " ");
		for (CNoeudPointeurSurPoint n : nodes)
			b.append(tikzPoint(d, n.point.pointX, n.point.pointY, relative)).append(" -- ");
		// Removes the 4 characters of the last " -- ", which always follows, since an existing
		// line has at least two nodes.
		b.setLength(b.length() - 4);
		return b.append(isClosed() ? " -- cycle;" : ";").toString();
	}

	@Override
	public void drawShape(Graphics2D g, Color highlight, float opacity) {
		g.setColor(color);
		g.setStroke(StrokeFactory.createStroke(lineStyle, listeObjets));
		g.draw(path);
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		if (super.dependsOn(e))
			return true;
		// A vertex point that depends on e makes the line depend on it too.
		for (CNoeudPointeurSurPoint n : nodes)
			if (n.point.dependsOn(e))
				return true;
		return false;
	}

	@Override
	public String getDescription() {
		StringBuilder vertices = new StringBuilder();
		for (CNoeudPointeurSurPoint n : nodes)
			vertices.append(n.point.getName());
		// The point names are joined without a separator, so A, B, C give ABC.
		return describe(getDesignation(), vertices);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		// Cleared first so that reading into a reused object does not keep its old vertices.
		nodes.clear();
		for (int i = inputStream.readInt(); i > 0; i--)
			nodes.add(new CNoeudPointeurSurPoint(liste, readParent(inputStream, liste, CPointAncetre.class)));
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(nodes.size());
		for (CNoeudPointeurSurPoint n : nodes)
			outputStream.writeInt(liste.indexOfElement(n.point));
	}
}
