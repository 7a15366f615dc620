/*
 * Keeps a free point on the whole-number nodes of a frame's grid. The two node indices are the
 * point's state. recompute maps them to the screen through the frame, so the point follows the
 * frame when the frame changes. moveTo converts a mouse position into frame coordinates, rounds it
 * to the nearest node and then recomputes. read and write store the frame's place in the list and
 * then the two indices, in that order.
 */
package objets;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * A free point of whole coordinates in a frame: the mouse moves it from node to node of the
 * frame's grid.
 */
public class CPointBaseEnt extends CPointBase {

	public CRepere repere;
	public int gridX;
	public int gridY;

	public CPointBaseEnt() {
	}

	public CPointBaseEnt(CListeObjets liste, Color color1, int fontSize1, int shape1, CRepere r, int x, int y) {
		super(liste, null, false, color1, false, 0, 0, false, "", fontSize1, shape1, true, 0, 0, false);
		repere = r;
		gridX = x;
		gridY = y;
	}

	@Override
	public long getType() {
		return 32L;
	}

	/**
	 * Moves the point to the node of the grid nearest to (x, y).
	 */
	@Override
	public void moveTo(double x, double y) {
		Point2D.Double p = new Point2D.Double();
		repere.toFrame(x, y, p);
		// Math.round rounds halves upward, so 2.5 gives node 3 and -2.5 gives node -2.
		gridX = (int) Math.round(p.x);
		gridY = (int) Math.round(p.y);
		recompute(true, listeObjets.context);
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		Point2D.Double p = new Point2D.Double();
		repere.toScreen(gridX, gridY, p);
		// The screen coordinates are set from the node before super.recompute runs.
		pointX = p.x;
		pointY = p.y;
		super.recompute(force, d);
		// This is set after super.recompute, so the frame's existence decides whether the point
		// exists, whatever the base step set.
		exists = repere.exists;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || repere.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		// Only the same frame object and the same node count as a match; equal screen positions in
		// different frames do not.
		return (e instanceof CPointBaseEnt) && ((CPointBaseEnt) e).repere == repere
				&& ((CPointBaseEnt) e).gridX == gridX && ((CPointBaseEnt) e).gridY == gridY;
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		repere = readParent(inputStream, liste, CRepere.class);
		gridX = inputStream.readInt();
		gridY = inputStream.readInt();
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		// The write order (frame, gridX, gridY) must match the read order in read.
		outputStream.writeInt(liste.indexOfElement(repere));
		outputStream.writeInt(gridX);
		outputStream.writeInt(gridY);
	}
}
