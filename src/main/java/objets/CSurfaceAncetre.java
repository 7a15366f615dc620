/*
 * Shared drawing, hit-testing and storage for filled areas whose outline comes from subclasses
 * through getShape. drawShape either fills the shape flatly, or clips to it and strokes parallel
 * hatch lines across its bounding box. distanceTo treats the whole interior as a hit. fillStyle
 * and levelDisplay are stored after the base fields.
 */
package objets;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;

/**
 * Base of the surfaces: an area filled with the colour, hatched, full or see-through.
 */
public abstract class CSurfaceAncetre extends CElementGraphique {

	/**
	 * How the area is filled: 0 vertical hatches, 1 horizontal, 2 rising at 45 degrees, 3 falling
	 * at 45 degrees, 4 full, 5 see-through.
	 */
	public int fillStyle;

	/** The opacity, 0 to 255, of a see-through fill. */
	public int levelDisplay = 64;

	/** The gap between two hatches, in pixels. */
	private static final double GAP = 8;

	protected CSurfaceAncetre() {
	}

	protected CSurfaceAncetre(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                          boolean masked1, int fillStyle1) {
		super(liste, proto, intermediate1, color1, masked1);
		fillStyle = fillStyle1;
	}

	@Override
	public long getType() {
		return 131072L;
	}

	/**
	 * The area, as it stands.
	 */
	protected abstract Shape getShape();

	@Override
	public double distanceTo(double x, double y, boolean hideMasked) {
		if (!exists || (hideMasked && masked))
			return -1;
		// A point strictly inside the shape counts as distance 0 and any other point as -1, so
		// only the interior can be picked.
		return getShape().contains(x, y) ? 0 : -1;
	}

	@Override
	public void drawShape(Graphics2D g, Color highlight, float opacity) {
		Shape shape = getShape();
		// A style of 4 fills with the opaque colour. Any higher style uses levelDisplay as alpha;
		// for example, 64 gives about a quarter of full opacity.
		if (fillStyle >= 4) {
			g.setColor(fillStyle == 4 ? color : new Color(color.getRed(), color.getGreen(), color.getBlue(), levelDisplay));
			g.fill(shape);
			return;
		}
		// Drawing works on a copy so that the clip and colour do not leak into the caller's
		// graphics; the copy is disposed at the end.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.clip(shape);
		g2.setColor(color);
		Rectangle2D b = shape.getBounds2D();
		// With size = width + height, t runs from 0 to 2·size in steps of 8. For example, a 40×20
		// box gives size 60, t = 0, 8, ..., 120, and 16 lines. Lines that reach past the box are
		// cut by the clip.
		double size = b.getWidth() + b.getHeight();
		for (double t = 0; t <= 2 * size; t += GAP) {
			switch (fillStyle) {
			case 0:
				g2.draw(new Line2D.Double(b.getMinX() + t, b.getMinY(), b.getMinX() + t, b.getMaxY()));
				break;
			case 1:
				g2.draw(new Line2D.Double(b.getMinX(), b.getMinY() + t, b.getMaxX(), b.getMinY() + t));
				break;
			case 2:
				// Diagonal hatches start size to the left of the box, so sweeping t over 2·size
				// carries them across every corner.
				g2.draw(new Line2D.Double(b.getMinX() + t - size, b.getMaxY(), b.getMinX() + t, b.getMaxY() - size));
				break;
			// Style 3 and any other value below 4, negatives included, fall here.
			default:
				g2.draw(new Line2D.Double(b.getMinX() + t - size, b.getMinY(), b.getMinX() + t, b.getMinY() + size));
			}
		}
		g2.dispose();
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		// Read in the same order as write: style first, then opacity.
		fillStyle = inputStream.readInt();
		levelDisplay = inputStream.readInt();
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(fillStyle);
		outputStream.writeInt(levelDisplay);
	}

	@Override
	public String getDesignation() {
		return translate("type17");
	}
}
