/*
 * Models a point element: it keeps its position, a shape code and display flags, then renders the
 * point on screen and as TikZ text. recompute refreshes the derived state in a fixed order: hidden
 * from the CodeDecoder grid test, inView from the DrawContext, then the anchor. draw filters on
 * masked, inView, exists and intermediate and passes the work to drawShape, which picks a mark
 * from the shape code and sizes it from the list's scale factor and zoom. toTikz applies similar
 * sizing rules and can append a label. read and write add a shape byte and a fixed flag after the
 * superclass data, in the same order.
 */
package objets;

import tasks.DataReader;
import tasks.DataWriter;

import drawing.SnapTarget;
import util.DefaultStyle;
import drawing.DrawContext;
import drawing.StrokeFactory;
import outils.Vector2;

import util.CodeDecoder;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.io.IOException;


public class CPointAncetre extends CElementGraphique {
	/**
	 * Static, so every point in the process shares it; withSequence increments it and nothing here
	 * resets it, so suffixes keep rising across all points.
	 */
	static public int labelCounter=0;
	
	/**
	 * Position in the coordinates tested by DrawContext.contains; drawShape rounds it to whole
	 * pixels before drawing.
	 */
	public double pointX;
	public double pointY;
	
	/**
	 * Mark code read by drawShape and toTikz; 0 to 3 and 5 to 9 are handled, and any other value
	 * (4 included) draws no mark and exports no mark text. write keeps only its low byte.
	 */
	public int shape;

	/**
	 * read loads this only when the file version is 8 or more; readLegacy and older versions force
	 * it to false.
	 */
	public boolean fixed;

	/**
	 * Set to the opposite of isOnGrid by recompute, setPosition and setFrom; when true, drawShape
	 * draws nothing and drawLabel skips the label.
	 */
	public boolean hidden;

	/**
	 * Set only by recompute from the DrawContext; draw and toTikz skip the point while it is
	 * false.
	 */
	public boolean inView;


	/**
	 * Leaves every field at its Java default.
	 */
	protected CPointAncetre() {
	}

	protected CPointAncetre(CListeObjets liste, CImplementationProto proto, boolean intermediate1,
	                     Color color1, boolean labelHidden1, double labelOffsetX1, double labelOffsetY1,
						 boolean masked1, String name1, int fontSize1, int shape1, boolean f) {
		super(liste, proto, intermediate1, color1, labelHidden1, labelOffsetX1, labelOffsetY1, masked1, name1, fontSize1);
		shape = shape1;
		fixed = f;
	}

	@Override
	public void copyFrom(CElementBase source) {
		super.copyFrom(source);
		pointX = ((CPointAncetre) source).pointX;
		pointY = ((CPointAncetre) source).pointY;
		hidden = ((CPointAncetre) source).hidden;
		inView = ((CPointAncetre) source).inView;
		fixed = ((CPointAncetre) source).fixed;
		shape = ((CPointAncetre) source).shape;
	}

	
	public boolean isOnGrid() {
		return CodeDecoder.isOnGrid(pointX, pointY);
	}


	
	@Override
	public boolean isInside(DrawContext d) {
		return isInside(d, pointX, pointY);
	}

	/**
	 * Type flag tested against the CPrototype.POINTS mask by coincidesWith; CPointBase overrides
	 * it with 1L.
	 */
	@Override
	public long getType() {
		return 2L;
	}
	
	/**
	 * Tests arbitrary coordinates rather than the stored ones, so recompute and placeAt can share
	 * it.
	 */
	boolean isInside(DrawContext d, double pointX, double pointY) {
		return d.contains(pointX, pointY);

	}


	@Override
	public void draw(Graphics2D g, boolean hideMasked, Color highlight, float opacity) {
		// A masked point is drawn only when hideMasked is false; a point that does not exist, or
		// is built on the way, is not drawn.
		if ((!hideMasked || !masked) && inView && exists && !intermediate) {
			drawShape(g, highlight, opacity);
		}
	}

	@Override
	public void drawShape(Graphics2D g, Color highlight, float opacity) {
		if (hidden)
			return;
		int x = (int) Math.round(pointX);
		int y = (int) Math.round(pointY);
		double scaleFactor = (listeObjets != null) ? listeObjets.scaleFactor : 1;
		// With no list, the scale factor falls back to 1 and the small style is used.
		boolean largeStyle =  listeObjets != null && listeObjets.view.zoom > 1.2;
		BasicStroke bs = StrokeFactory.createStroke(
				 new DefaultStyle(0, 1), listeObjets);
		// A masked mark ignores shape; at scaleFactor 1 and small style, c = 3 and four lines of
		// half-length 3 cross at the point.
		if (masked) {
			// masked points are drawn as a star of four lines
			int c = 0;
			g.setStroke(bs);
			g.setColor(color);
			c = largeStyle ? (int) (5 * scaleFactor)
					: (int) (3 * scaleFactor);
			g.drawLine(x - c, y, x + c, y);
			g.drawLine(x - c, y - c, x + c, y + c);
			g.drawLine(x - c, y + c, x + c, y - c);
			g.drawLine(x, y - c, x, y + c);
		} else {
			switch (shape) {

			// small square
			case 0: {
				int c = 0;
				c = (int) (2 * scaleFactor);
				int c2 = 0;
				c2 = (int) (4 * scaleFactor);
				g.setStroke(bs);
				g.setColor(color);
				// The width c2 is twice the offset c, so the square spans x - c to x + c.
				g.fillRect(x - c, y - c, c2, c2);
			}
				break;

			// small disc
			case 1: {
				int c = 0;
				c = (int) (3 * scaleFactor);
				int c2 = 0;
				c2 = (int) (6 * scaleFactor);
				g.setStroke(bs);
				g.setColor(color);
				// The outline is drawn as well as the fill, so the disc keeps the stroke width at
				// its edge.
				g.drawOval(x - c, y - c, c2, c2);
				g.fillOval(x - c, y - c, c2, c2);
			}
				break;

			// upright cross
			case 2: {
				int c = 0;
				c = largeStyle ? (int) (5 * scaleFactor)
						: (int) (3 * scaleFactor);
				g.setStroke(bs);
				g.setColor(color);
				g.drawLine(x - c, y, x + c, y);
				g.drawLine(x, y - c, x, y + c);
			}
				break;

			// diagonal cross
			case 3: {
				int c = 0;
				c = largeStyle ? (int) (5 * scaleFactor)
						: (int) (3 * scaleFactor);
				g.setStroke(bs);
				g.setColor(color);
				g.drawLine(x - c, y - c, x + c, y + c);
				g.drawLine(x - c, y + c, x + c, y - c);
			}
			break;

			// smaller disc
			case 5: {
				int c = 0;
				c = (int) (2 * scaleFactor);
				int c2 = 0;
				c2 = (int) (4 * scaleFactor);
				g.setStroke(bs);
				g.setColor(color);
				g.fillOval(x - c, y - c, c2, c2);
				g.drawOval(x - c, y - c, c2, c2);
			}
				break;

			// diamond
			case 6: {
				int c = 0;
				c = largeStyle ? (int) (5 * scaleFactor)
						: (int) (3 * scaleFactor);
				// Vertices in order: top, left, bottom, right, each c pixels from the centre.
				int xPoints[] = new int[4];
				int yPoints[] = new int[4];
				g.setStroke(bs);
				g.setColor(color);
				xPoints[0] = x;
				yPoints[0] = y - c;
				xPoints[1] = x - c;
				yPoints[1] = y;
				xPoints[2] = x;
				yPoints[2] = y + c;
				xPoints[3] = x + c;
				yPoints[3] = y;
				g.fillPolygon(xPoints, yPoints, 4);
			}
				break;

			// tiny upright cross
			case 7: {
				g.setStroke(bs);
				g.setColor(color);
				int c = 0;
				// In small style c is the truncated scaleFactor, so a factor below 1 gives c = 0
				// and both lines shrink to the point itself.
				c = largeStyle ? (int) (2 * scaleFactor)
						: (int) (scaleFactor);
				g.drawLine(x - c, y, x + c, y);
				g.drawLine(x, y - c, x, y + c);
			}
				break;

			// large disc
			case 8: {
				int c = 0;
				c = largeStyle ? (int) (6 * scaleFactor)
						: (int) (4 * scaleFactor);
				int c2 = 0;
				c2 = largeStyle ? (int) (12 * scaleFactor)
						: (int) (8 * scaleFactor);
				g.setStroke(bs);
				g.setColor(color);
				g.drawOval(x - c, y - c, c2, c2);
				g.fillOval(x - c, y - c, c2, c2);
			}
				break;

			// large diagonal cross
			case 9: {
				int c = 0;
				c = largeStyle ? (int) (7 * scaleFactor)
						: (int) (5 * scaleFactor);
				g.setStroke(bs);
				g.setColor(color);
				g.drawLine(x - c, y - c, x + c, y + c);
				g.drawLine(x - c, y + c, x + c, y - c);
			}
				break;
			}
		}
	}


	@Override
	public double distanceTo(double x, double y, boolean hideMasked) {
		if (exists && (!hideMasked || !masked)) {
			return new Vector2(pointX, pointY, x, y).length();
		}
		return -1;
	}

	@Override
	public void drawLabel(Graphics2D g) {
		if (exists && !hidden)
			super.drawLabel(g);
	}


	@Override
	public void recompute(boolean force, DrawContext d) {
		hidden = ! isOnGrid();
		inView = isInside(d, pointX, pointY);
		updateAnchor();
	}

	@Override
	public void updateAnchor() {
		setAnchor(pointX, pointY) ;
	}
	

	public void setShape(int shape1) {
		shape = shape1;
	}

	/**
	 * Marks the point as existing and refreshes hidden at once; inView stays as it was until the
	 * next recompute.
	 */
	public void setPosition(double pointX1, double pointY1) {
		exists = true;
		pointX = pointX1;
		pointY = pointY1;
		setAnchor(pointX, pointY);
		hidden = !isOnGrid();
		updateAnchor();
	}

	/**
	 * Copies existence and position only; shape, colour, flags and inView keep their current
	 * values.
	 */
	public void setFrom(CPointAncetre pointOrigine) {
		exists = pointOrigine.exists;
		pointX = pointOrigine.pointX;
		pointY = pointOrigine.pointY;
		setAnchor(pointX, pointY);
		hidden = ! isOnGrid();
		updateAnchor();
	}



	/**
	 * The assignments inside the call store the candidate in p before the test, so the caller gets
	 * the position even when the result is false; target is not used.
	 */
	public boolean placeAt(DrawContext d, double pointX, double pointY,  Point2D.Double p, SnapTarget target) {
		return isInside(d, p.x = pointX, p.y = pointY);
	}


	/**
	 * d0P runs from the line's origin to this point.
	 */
	public boolean touchesLine(CDroiteAncetre droite) {
		if (!exists)
			return false;
		Vector2 d0P = new Vector2();
		d0P.x = pointX - droite.originX;
		d0P.y = pointY - droite.originY;
		// Collinearity with the direction puts the point on the infinite line. containsPoint then
		// limits it to the extent of the line element.
		return (CodeDecoder.areCollinear(droite.direction, d0P) && droite.containsPoint(pointX, pointY));
	}

	/**
	 * Exact double equality, unlike isNear and coincidesWith, which use the CodeDecoder.isZero
	 * tolerance.
	 */
	public boolean sameLocation(CPointAncetre p) {
		if (pointX == p.pointX && pointY == p.pointY) {
			return true;
		}
		
		return false;
	}


	/**
	 * The tolerance applies to each axis separately, not to the straight-line distance.
	 */
	public boolean isNear(CPointAncetre other) {
		return (CodeDecoder.isZero(pointX - other.pointX)
		        && CodeDecoder.isZero(pointY - other.pointY));
	}

	/**
	 * Writes the rotated coordinates into p and leaves the point unchanged; the formula turns by
	 * minus alpha in standard axes, so with alpha = pi/2 the point (1, 0) gives p = (0, -1).
	 */
	public final void rotateInto(double alpha, Vector2 p) {
		double cosAlpha = Math.cos(alpha);
		double sinAlpha = Math.sin(alpha);
		p.x = cosAlpha * pointX + sinAlpha * pointY;
		p.y = cosAlpha * pointY - sinAlpha * pointX;
	}

	
	@Override
	public boolean coincidesWith(CElementBase d) {
		// type flags of the elements that can be compared by position
		if ((d.getType() & CPrototype.POINTS) == 0L)
			return false;
		// Any element with a POINTS type bit is assumed to be a CPointAncetre here; a different
		// class carrying that bit would throw ClassCastException.
		CPointAncetre pd = (CPointAncetre) d;
		return (CodeDecoder.isZero(pd.pointX - pointX) && CodeDecoder.isZero(pd.pointY
				- pointY));
	}



	@Override
	public void readLegacy(DataReader inputStream, CListeObjets liste) throws IOException {
		super.readLegacy(inputStream, liste);
		shape = inputStream.readByte();
		fixed = false;
	}


	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		shape = inputStream.readByte();
		if (listeObjets.fileVersion < 8)
			fixed = false;
		else
			fixed = inputStream.readBoolean();
	}


	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeByte(shape);
		outputStream.writeBoolean(fixed);
	}
	

	/**
	 * The test is done by the line and the circle, not by the point.
	 */
	public boolean intersectsLine(CDroiteAncetre d) {
		return d.passesThrough(this);
	}

	public boolean intersectsCircle(CCercle c) {
		return c.passesThrough(this);
	}


	@Override
	public String getDesignation() {
		return translate("designationPoint");
	}


	/**
	 * Returns false for every point of this class.
	 */
	public boolean isLinked() {
		return false;
	}

	@Override
	public String toTikz(DrawContext d, boolean showLabels, double scale, boolean relative) {
		String latex = "";
		if (!masked && inView) {

			boolean largeStyle = listeObjets.view.zoom > 1.2;
			// mark sizes never grow beyond scale 1
			double sizeScale = scale;
			if (sizeScale >= 1) {
				sizeScale = 1;
			}
			switch (shape) {

			case 0: {
				// The half-size is truncated to an int, so a scale below 0.5 gives c = 0 and a
				// rectangle with no area.
				double c = (int) (2 * sizeScale);
				double coord_x = listeObjets.toTexX((pointX - c), d, relative);
				double coord_y = listeObjets.toTexY((pointY - c), d, relative);
				double coord_w = listeObjets.toTexX((pointX + c), d, relative);
				double coord_h2 = listeObjets.toTexY((pointY + c), d, relative);
				latex = "\\fill[color=" + tikzColor() + "] (" + CodeDecoder.format(coord_x, 3) + "," + CodeDecoder.format(coord_y, 3) + ")"
				        + " rectangle (" + CodeDecoder.format(coord_w, 3) + "," + CodeDecoder.format(coord_h2, 3) + ");";
			}
				break;

			case 1: {
				double rayon = listeObjets.toTexLength(3, d, relative);
				double posXCercle = listeObjets.toTexX(pointX, d, relative);
				double posYCercle = listeObjets.toTexY(pointY, d, relative);
				latex = "\\fill[color=" + tikzColor() + "] (" + CodeDecoder.format(posXCercle, 3) + "," + CodeDecoder.format(posYCercle, 3)
				        + ") circle (" + CodeDecoder.format(rayon, 3) + ");";
			}
				break;

			case 2: {
				double aDeltaX = largeStyle ? (int) (5 * sizeScale) : (int) (3 * sizeScale);
				double epaisseurTrait = listeObjets.toTexLength(1, d, relative) * scale;
				latex = "";
				// Horizontal bar at pointY from pointX - delta to pointX + delta, then a vertical
				// bar at pointX.
				double crossStartPosX = listeObjets.toTexX((pointX - aDeltaX), d, relative);
				double crossStartPosY = listeObjets.toTexY(pointY, d, relative);
				double crossEndPosX = listeObjets.toTexX((pointX + aDeltaX), d, relative);
				double crossTranslatedPosX = listeObjets.toTexX(pointX, d, relative);
				double crossStartPosYH = listeObjets.toTexY((pointY - aDeltaX), d, relative);
				double crossEndPosYH = listeObjets.toTexY((pointY + aDeltaX), d, relative);
				latex = "\\draw [line width = " + CodeDecoder.format(epaisseurTrait, 3) + "cm, color = "
				        + tikzColor() + "] (" + CodeDecoder.format(crossStartPosX, 3) + "," + CodeDecoder.format(crossStartPosY, 3) + ")"
				        + "--" + "(" + CodeDecoder.format(crossEndPosX, 3) + "," + CodeDecoder.format(crossStartPosY, 3) + ");"
				        + System.lineSeparator();
				latex += "\\draw [line width = " + CodeDecoder.format(epaisseurTrait, 3) + "cm, color = "
				        + tikzColor() + "] (" + CodeDecoder.format(crossTranslatedPosX, 3) + "," + CodeDecoder.format(crossStartPosYH, 3)
				        + ")" + "--" + "(" + CodeDecoder.format(crossTranslatedPosX, 3) + ","
				        + CodeDecoder.format(crossEndPosYH, 3) + ");";
			}
				break;

			case 3: {
				double aDeltaX = largeStyle ? (int) (5 * sizeScale) : (int) (3 * sizeScale);
				double epaisseurTrait = (listeObjets.toTexLength(1, d, relative) * scale);
				latex = "";
				// The two diagonals join opposite corners: (first, first) to (second, second),
				// then (first, second) to (second, first).
				double crossFirstPosX = listeObjets.toTexX((pointX - aDeltaX), d, relative);
				double crossFirstPosY = listeObjets.toTexY((pointY - aDeltaX), d, relative);
				double crossSecondPosX = listeObjets.toTexX((pointX + aDeltaX), d, relative);
				double crossSecondPosY = listeObjets.toTexY((pointY + aDeltaX), d, relative);
				latex = "\\draw [line width = " + CodeDecoder.format(epaisseurTrait, 3) + "cm, color = "
				        + tikzColor() + "] (" + CodeDecoder.format(crossFirstPosX, 3) + "," + CodeDecoder.format(crossFirstPosY, 3) + ")"
				        + "--" + "(" + CodeDecoder.format(crossSecondPosX, 3) + "," + CodeDecoder.format(crossSecondPosY, 3) + ");"
				        + System.lineSeparator();
				latex += "\\draw [line width = " + CodeDecoder.format(epaisseurTrait, 3) + "cm, color = "
				        + tikzColor() + "] (" + CodeDecoder.format(crossFirstPosX, 3) + "," + CodeDecoder.format(crossSecondPosY, 3) + ")"
				        + "--" + "(" + CodeDecoder.format(crossSecondPosX, 3) + "," + CodeDecoder.format(crossFirstPosY, 3) + ");";
			}
				break;

			case 5: {
				double rayon = listeObjets.toTexLength(2, d, relative);
				double posXCercle = listeObjets.toTexX(pointX, d, relative);
				double posYCercle = listeObjets.toTexY(pointY, d, relative);
				latex = "\\fill[color=" + tikzColor() + "] (" + CodeDecoder.format(posXCercle, 3) + "," + CodeDecoder.format(posYCercle, 3)
				        + ") circle (" + CodeDecoder.format(rayon, 3) + ");";
			}
				break;

			case 6: {
				latex = "";
				// Diamond traced left, top, right, bottom, then closed.
				double aDeltaX = largeStyle ? (int) (5 * sizeScale) : (int) (3 * sizeScale);
				double firstPointX = listeObjets.toTexX((pointX - aDeltaX), d, relative);
				double firstPointY = listeObjets.toTexY((pointY - aDeltaX), d, relative);
				double lastPointX = listeObjets.toTexX((pointX + aDeltaX), d, relative);
				double lastPointY = listeObjets.toTexY((pointY + aDeltaX), d, relative);
				double middlePointX = listeObjets.toTexX(pointX, d, relative);
				double middlePointY = listeObjets.toTexY(pointY, d, relative);
				latex = "\\fill [color = " + tikzColor() + "] (" + CodeDecoder.format(firstPointX, 3) + "," + CodeDecoder.format(middlePointY, 3) + ")" + "--"
				        + "(" + CodeDecoder.format(middlePointX, 3) + "," + CodeDecoder.format(firstPointY, 3) + ")" + "--"
				        + "(" + CodeDecoder.format(lastPointX, 3) + "," + CodeDecoder.format(middlePointY, 3) + ")" + "--"
				        + "(" + CodeDecoder.format(middlePointX, 3) + "," + CodeDecoder.format(lastPointY, 3) + ")" + "--cycle;";

			}
				break;

			case 7: {
				// Exported as a filled circle, while drawShape draws shape 7 as a small cross.
				double rayon = listeObjets.toTexLength(largeStyle ? 2 : 1, d, relative);
				double posXCercle = listeObjets.toTexX(pointX, d, relative);
				double posYCercle = listeObjets.toTexY(pointY, d, relative);
				latex = "\\fill[color=" + tikzColor() + "] (" + CodeDecoder.format(posXCercle, 3) + "," + CodeDecoder.format(posYCercle, 3)
				        + ") circle (" + CodeDecoder.format(rayon, 3) + ");";
			}
				break;

			case 8: {
				double rayon = listeObjets.toTexLength(largeStyle ? (int) (6 * sizeScale) : (int) (4 * sizeScale),
						d, relative);
				double posXCercle = listeObjets.toTexX(pointX, d, relative);
				double posYCercle = listeObjets.toTexY(pointY, d, relative);
				latex = "\\fill[color=" + tikzColor() + "] (" + CodeDecoder.format(posXCercle, 3) + "," + CodeDecoder.format(posYCercle, 3)
				        + ") circle (" + CodeDecoder.format(rayon, 3) + ");";
			}
				break;

			case 9: {
				latex = "";
				// Width is the plain one-unit length, with no scale factor.
				double epaisseurTrait = listeObjets.toTexLength(1, d, relative);
				latex = "";
				double aDeltaX = largeStyle ? (int) (7 * sizeScale) : (int) (5 * sizeScale);
				double firstLinePosStartX = listeObjets.toTexX((pointX - aDeltaX), d, relative);
				double firstLinePosStartY = listeObjets.toTexY((pointY - aDeltaX), d, relative);
				double firstLinePosEndX = listeObjets.toTexX((pointX + aDeltaX), d, relative);
				double firstLinePosEndY = listeObjets.toTexY((pointY + aDeltaX), d, relative);
				latex = "\\draw [line width = " + CodeDecoder.format(epaisseurTrait, 3) + "cm, color = "
				        + tikzColor() + "] (" + CodeDecoder.format(firstLinePosStartX, 3) + "," + CodeDecoder.format(firstLinePosStartY, 3) + ")"
				        + "--" + "(" + CodeDecoder.format(firstLinePosEndX, 3) + "," + CodeDecoder.format(firstLinePosEndY, 3) + ");"
				        + System.lineSeparator();
				latex += "\\draw [line width = " + CodeDecoder.format(epaisseurTrait, 3) + "cm, color = "
				        + tikzColor() + "] (" + CodeDecoder.format(firstLinePosStartX, 3) + "," + CodeDecoder.format(firstLinePosEndY, 3) + ")"
				        + "--" + "(" + CodeDecoder.format(firstLinePosEndX, 3) + "," + CodeDecoder.format(firstLinePosStartY, 3) + ");";
			}
				break;
			}
			if (showLabels) {
				// An empty name or a hidden label returns the mark alone.
				if (labelHidden || name.isEmpty()) {
					return latex;
				}
				latex += System.lineSeparator();
				int hauteurTexte = fontSize;
				// The horizontal shift depends on font size: 12 gives 8.4, 20 gives 4.0, and 40
				// also gives 4.0.
				double taille = (hauteurTexte <= 14) ? (0.7 * hauteurTexte)
						: ((hauteurTexte <= 30) ? (0.2 * hauteurTexte) : (0.1 * hauteurTexte));
				// The label starts left of the anchor by that shift divided by scale, and one font
				// height off vertically, with the node placed above right.
				double posX = listeObjets.toTexX((anchorX + labelOffsetX
						- taille / scale), d, relative);
				double posY = listeObjets.toTexY((anchorY + labelOffsetY
						+ hauteurTexte), d, relative);
				latex += "\\draw (" + CodeDecoder.format(posX, 3) + ", " + CodeDecoder.format(posY, 3)
				        + ")" + " node [inner sep = 0pt, outer sep = 0pt"
						+ ", above right" + "," + tikzColor() + "] {"
						+ tikzFontSize(d, fontSize, scale, relative) + "{" + labelText()
						+ "}};";
			}
		}
		return latex;
	}

	@Override
	public String newName() {
		return listeObjets.nextName(true);
	}

	/**
	 * With labelCounter at 4, "A" returns "A5" and leaves the shared counter at 5.
	 */
	public String withSequence(String baseLetter) {
		labelCounter++;
		return baseLetter + labelCounter;
	}
}
