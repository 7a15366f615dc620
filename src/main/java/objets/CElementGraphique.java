package objets;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.io.IOException;

import drawing.DrawContext;
import util.CodeDecoder;
import util.DefaultStyle;
import outils.AbscissaSink;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * Base of the objects that are drawn: colour, masking, the label and where it stands.
 */
public abstract class CElementGraphique extends CElementBase {

	public Color color = Color.black;

	/** A masked object is drawn only while the masked objects are shown. */
	public boolean masked;

	/** False while the object cannot be built from its parents (two parallel lines, say). */
	public boolean exists = true;

	public boolean labelHidden;

	/** True when the protocol does not draw the object. */
	public boolean hiddenInProtocol;
	/** True for an object marked for trace: it leaves its trace while trace mode is on. */
	public boolean traced;

	/** The label's offset from the anchor, in pixels. */
	public double labelOffsetX;
	public double labelOffsetY;

	/** The label's font size, in pixels, and its style (Font.PLAIN, BOLD, ITALIC). */
	public int fontSize = 13;
	public int fontStyle = Font.PLAIN;

	/** Where the label hangs from. */
	public double anchorX;
	public double anchorY;

	protected CElementGraphique() {
	}

	protected CElementGraphique(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                            boolean masked1) {
		super(liste, proto, intermediate1);
		color = color1;
		masked = masked1;
	}

	protected CElementGraphique(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                            boolean labelHidden1, double labelOffsetX1, double labelOffsetY1, boolean masked1,
	                            String name1, int fontSize1) {
		this(liste, proto, intermediate1, color1, masked1);
		labelHidden = labelHidden1;
		labelOffsetX = labelOffsetX1;
		labelOffsetY = labelOffsetY1;
		name = name1;
		fontSize = fontSize1;
	}

	/**
	 * Draws the object, unless it does not exist, is built on the way (intermediate), or is
	 * masked while hideMasked is set.
	 */
	public void draw(Graphics2D g, boolean hideMasked, Color highlight, float opacity) {
		if (exists && !intermediate && (!hideMasked || !masked))
			drawShape(g, highlight, opacity);
	}

	public abstract void drawShape(Graphics2D g, Color highlight, float opacity);

	public void drawLabel(Graphics2D g) {
		if (labelHidden || masked || intermediate || name.isEmpty())
			return;
		g.setColor(color);
		g.setFont(new Font(Font.DIALOG, fontStyle, fontSize));
		g.drawString(labelText(), (float) (anchorX + labelOffsetX), (float) (anchorY + labelOffsetY + fontSize));
	}

	public String labelText() {
		return name;
	}

	public void setAnchor(double x, double y) {
		anchorX = x;
		anchorY = y;
	}

	public void updateAnchor() {
	}

	/**
	 * Computes the object again in a view of the given size.
	 */
	public void reposition(boolean force, java.awt.Dimension size) {
		recompute(force, new DrawContext(size.width, size.height));
	}

	/**
	 * The distance in pixels from (x, y) to the object, or -1 when the object cannot be picked.
	 */
	public double distanceTo(double x, double y, boolean hideMasked) {
		return -1;
	}

	/**
	 * For a point linked to an object: true when the point can stand near (x, y); its place is
	 * then written into projection, and its abscissa on the object given to the sink.
	 */
	public boolean containsPoint(DrawContext d, double x, double y, Point2D.Double projection, AbscissaSink sink) {
		return false;
	}

	/**
	 * True when the object is, even in part, inside the area.
	 */
	public boolean isInside(DrawContext d) {
		return true;
	}

	/**
	 * A name for a new object of this kind; none by default.
	 */
	public String newName() {
		return "";
	}

	public String getDesignation() {
		return "";
	}

	/**
	 * True when the object has one of the type bits of the mask.
	 */
	public boolean isOfType(long mask) {
		return (getType() & mask) != 0;
	}

	/**
	 * Sets the offset of the label from its anchor.
	 */
	public void setOffset(double x, double y) {
		labelOffsetX = x;
		labelOffsetY = y;
	}

	/**
	 * The object that goes when this one is deleted: itself by default.
	 */
	public CElementBase getSelectionTarget() {
		return this;
	}

	/**
	 * True when the mouse may move the object.
	 */
	public boolean isMovable() {
		return false;
	}

	/**
	 * True when the object is one of the points this one is built on.
	 */
	public boolean isOwnPoint(CElementGraphique g) {
		return false;
	}

	/**
	 * The tip that tells what the object is.
	 */
	public String getToolTip() {
		return getDesignation();
	}

	/**
	 * The name of the tool that makes such objects.
	 */
	public String getToolName() {
		return getDesignation();
	}

	@Override
	public void copyFrom(CElementBase source) {
		super.copyFrom(source);
		CElementGraphique g = (CElementGraphique) source;
		color = g.color;
		masked = g.masked;
		labelHidden = g.labelHidden;
		labelOffsetX = g.labelOffsetX;
		labelOffsetY = g.labelOffsetY;
		fontSize = g.fontSize;
		fontStyle = g.fontStyle;
	}

	/**
	 * The TikZ code that draws the object; none by default.
	 */
	public String toTikz(DrawContext d, boolean showLabels, double scale, boolean relative) {
		return "";
	}

	/**
	 * The TikZ options of a line of the object: its colour, its width and its dashes.
	 */
	public String tikzLine(DrawContext d, DefaultStyle style, double scale, boolean relative) {
		return "[color=" + tikzColor() + ", line width=" + CodeDecoder.format(listeObjets.toTexLength(style.thickness, d,
				relative) * scale, 3) + "cm" + (style.pattern != 0 ? ", dashed" : "") + "]";
	}

	/** The point (x, y) of the view in TikZ coordinates. */
	public String tikzPoint(DrawContext d, double x, double y, boolean relative) {
		return "(" + CodeDecoder.format(listeObjets.toTexX(x, d, relative), 3) + "," + CodeDecoder.format(listeObjets.toTexY(y, d,
				relative), 3) + ")";
	}

	public String tikzColor() {
		return "{rgb,255:red," + color.getRed() + ";green," + color.getGreen() + ";blue," + color.getBlue() + "}";
	}

	public String tikzFontSize(DrawContext d, int size, double scale, boolean relative) {
		double pt = listeObjets.toTexLength(size, d, relative) * 28.45 * scale;
		return "\\fontsize{" + Math.round(pt) + "}{" + Math.round(pt * 1.2) + "}\\selectfont";
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		color = new Color(inputStream.readInt(), true);
		masked = inputStream.readBoolean();
		labelHidden = inputStream.readBoolean();
		labelOffsetX = inputStream.readDouble();
		labelOffsetY = inputStream.readDouble();
		fontSize = inputStream.readInt();
		fontStyle = inputStream.readInt();
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(color.getRGB());
		outputStream.writeBoolean(masked);
		outputStream.writeBoolean(labelHidden);
		outputStream.writeDouble(labelOffsetX);
		outputStream.writeDouble(labelOffsetY);
		outputStream.writeInt(fontSize);
		outputStream.writeInt(fontStyle);
	}
}
