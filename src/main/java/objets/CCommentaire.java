/*
 * A block of text drawn at an anchor, one line per newline, with an optional background fill and
 * frame. drawShape measures the lines with the current font, builds the box, fills it, frames it,
 * then draws each line shifted by the alignment. The box is kept in bounds and reused by
 * distanceTo, so picking follows the place of the last paint. read and write handle the frame
 * style, opacity, background, text and the two alignments in the same order.
 */
package objets;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;

/**
 * A text of the figure, at a place of the view or hanging from a point, possibly on a background
 * and in a frame.
 */
public class CCommentaire extends CAffichageLieAPoint {

	/** 0 for no frame, 1 for a frame around the text. */
	public int frameStyle;

	/** True when the background is painted under the text. */
	public boolean opaque;
	/**
	 * May be null; then no background is painted even when opaque is true.
	 */
	public Color background;

	public String text;

	/** Horizontal and vertical alignment of the lines: 0 left or top, 1 centre, 2 right or bottom. */
	public int horizontalAlignment;
	public int verticalAlignment;

	/**
	 * Set by each drawShape call; before the first one it is an empty rectangle at (0, 0).
	 */
	protected Rectangle2D bounds = new Rectangle2D.Double();

	public CCommentaire() {
	}

	public CCommentaire(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1, int x,
	                    int y, double offsetX, double offsetY, boolean masked1, CPointAncetre point, int fontSize1,
	                    int frameStyle1, boolean opaque1, Color background1, String text1, int hAlign, int vAlign) {
		super(liste, proto, intermediate1, color1, masked1, point, x + offsetX, y + offsetY);
		fontSize = fontSize1;
		frameStyle = frameStyle1;
		opaque = opaque1;
		background = background1;
		// A null text is stored as an empty string, so drawing and writing need no null check.
		text = (text1 == null) ? "" : text1;
		horizontalAlignment = hAlign;
		verticalAlignment = vAlign;
	}

	@Override
	public long getType() {
		return 256L;
	}

	@Override
	public void drawShape(Graphics2D g, Color highlight, float opacity) {
		g.setFont(new Font(Font.DIALOG, Font.PLAIN, fontSize));
		FontMetrics fm = g.getFontMetrics();
		// The limit -1 keeps trailing empty lines, so a text ending in a newline still takes room
		// for that last line.
		String[] lines = text.split("\n", -1);
		int width = 0;
		for (String l : lines)
			width = Math.max(width, fm.stringWidth(l));
		double height = lines.length * fm.getHeight() + 2;
		// The box rises by verticalAlignment halves of its height: 0 puts its top at the anchor, 1
		// centres it on the anchor, 2 puts its bottom there. The extra 4 pixels of width leave 2
		// on each side.
		bounds = new Rectangle2D.Double(anchorX, anchorY - verticalAlignment * height / 2, width + 4, height);
		if (opaque && background != null) {
			g.setColor(background);
			g.fill(bounds);
		}
		g.setColor(color);
		if (frameStyle == 1)
			g.draw(bounds);
		for (int i = 0; i < lines.length; i++) {
			double shift = horizontalAlignment * (width - fm.stringWidth(lines[i])) / 2.0;
			g.drawString(lines[i], (float) (anchorX + 2 + shift), (float) (bounds.getY() + 1 + fm.getAscent() + i * fm.getHeight()));
		}
	}

	/**
	 * Draws nothing: the text itself is all that is shown.
	 */
	@Override
	public void drawLabel(Graphics2D g) {
	}

	@Override
	public double distanceTo(double x, double y, boolean hideMasked) {
		if (!exists || (hideMasked && masked))
			return -1;
		// Each gap is zero when the coordinate lies within the box, so any point inside gives a
		// distance of 0.
		double dx = Math.max(0, Math.max(bounds.getMinX() - x, x - bounds.getMaxX()));
		double dy = Math.max(0, Math.max(bounds.getMinY() - y, y - bounds.getMaxY()));
		return Math.hypot(dx, dy);
	}

	@Override
	public String getDesignation() {
		return translate("designationCommentaire");
	}

	@Override
	public String getDescription() {
		return describe(getDesignation(), text);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		frameStyle = inputStream.readInt();
		opaque = inputStream.readBoolean();
		// The colour is read with its alpha; a null background was written as 0, so it comes back
		// as a fully transparent colour rather than null.
		background = new Color(inputStream.readInt(), true);
		text = inputStream.readUTF();
		horizontalAlignment = inputStream.readInt();
		verticalAlignment = inputStream.readInt();
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(frameStyle);
		outputStream.writeBoolean(opaque);
		outputStream.writeInt((background == null) ? 0 : background.getRGB());
		outputStream.writeUTF(text);
		outputStream.writeInt(horizontalAlignment);
		outputStream.writeInt(verticalAlignment);
	}
}
