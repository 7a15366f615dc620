package objets;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import drawing.DrawContext;
import taldalix.DocumentView;
import taldalix.MainFrame;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * Base of the macros: an object of the figure shown as a text, its message, where the user
 * clicked or hanging from a point; a click on it with the capture tool runs it.
 */
public abstract class CMacro extends CAffichageLieAPoint {

	/** The type of the macros. */
	public static final long TYPE = 34359738368L;

	/** True when the macro is computed as the figure is (kept with it). */
	public boolean affectedByCalculation;

	/** The thickness of the lines the macro draws. */
	public int thickness;

	/** True when the message is drawn in a frame; the colour behind it, or null. */
	public boolean showMark;
	public Color couleurMasque;

	/** The message shown, and the name of the macro. */
	public String macroName = "";
	public String nomMacro = "";

	public int nItemId, macroDimension;

	/** True while the macro runs. */
	public boolean pending;

	/** When an animated macro started and when it ends, in ms; the version of its data. */
	public long startTime, endTime;
	public int version;

	/** Where the message stands, and what measures it. */
	private Rectangle2D.Double bounds = new Rectangle2D.Double();
	private static final Graphics2D METRICS = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();

	protected CMacro() {
	}

	protected CMacro(CListeObjets liste, CImplementationProto proto, boolean hidden, Color color1, double x,
	                 double y, double offsetX, double offsetY, boolean affectedByCalculation1, CPointAncetre point,
	                 int fontSize1, boolean showMark1, Color background, String message, String name1, int itemId,
	                 int dimension) {
		super(liste, proto, false, color1, hidden, point, x, y);
		if (point != null)
			setOffset(offsetX, offsetY);
		affectedByCalculation = affectedByCalculation1;
		fontSize = fontSize1;
		showMark = showMark1;
		couleurMasque = background;
		macroName = message;
		nomMacro = name1;
		nItemId = itemId;
		macroDimension = dimension;
	}

	@Override
	public long getType() {
		return TYPE;
	}

	/**
	 * Runs the macro: by default what performAction does, then the figure is shown again.
	 */
	public void execute(DocumentView view) {
		executeMacro(view);
	}

	public void executeMacro(DocumentView view) {
		performAction(view);
		pending = false;
		view.refreshFigure();
	}

	/**
	 * What the macro does; nothing by default.
	 */
	public void performAction(DocumentView view) {
	}

	/**
	 * False when the macro may not run now (a variable would leave its bounds).
	 */
	public boolean canExecute() {
		return true;
	}

	public boolean isNotHidden() {
		return !masked;
	}

	/**
	 * Adds to the list the objects the macro hides; none by default.
	 */
	public void addHiddenObjects(MainFrame frame, CListeObjets list) {
	}

	/**
	 * True when the macro changes the variable.
	 */
	public boolean usesVariable(CVariableBornee variable) {
		return false;
	}

	/**
	 * Finds again the objects the macro acts on, before it runs; none by default.
	 */
	public void rebuildDependencies() {
	}

	public void update() {
		rebuildDependencies();
	}

	/**
	 * True for the macros that the user runs with the mouse; none by default.
	 */
	public boolean isInteractive() {
		return false;
	}

	/**
	 * True when the macro moves the linked point.
	 */
	public boolean usesPoint(CPointLie point) {
		return false;
	}

	public int getVersion() {
		return 1;
	}

	/** The kind of the macro: 1 for the animations that run in frames, 0 for the others. */
	public int getKind() {
		return 0;
	}

	/** How many frames an animated macro draws; none by default. */
	public int getStepCount() {
		return 0;
	}

	public long getDuration() {
		return 0;
	}

	public boolean isFinite() {
		return true;
	}

	/**
	 * The start of an animated macro, whose frames advanceFrame draws until endTime.
	 */
	public void startAnimation(DocumentView view) {
		pending = true;
	}

	public void advanceFrame(DocumentView view, boolean repaint) {
	}

	/** What an animated macro does after its last frame, once execute has run. */
	public void finishApply(DocumentView view) {
	}

	/**
	 * Runs an animated macro: its frames, one each delay ms until its end time, then execute
	 * and finishApply.
	 */
	public void animate(DocumentView view, int delay) {
		startAnimation(view);
		javax.swing.Timer timer = new javax.swing.Timer(delay, null);
		timer.addActionListener(e -> {
			if (pending && System.currentTimeMillis() < endTime && startTime != endTime) {
				advanceFrame(view, true);
				return;
			}
			timer.stop();
			pending = true;
			execute(view);
			finishApply(view);
			pending = false;
		});
		timer.start();
	}

	@Override
	public String getDetailedDescription() {
		return getDescription();
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		super.recompute(force, d);
		FontMetrics fm = METRICS.getFontMetrics(new Font(Font.DIALOG, Font.BOLD, fontSize));
		bounds = new Rectangle2D.Double(anchorX, anchorY, fm.stringWidth(macroName) + 8, fm.getHeight() + 4);
	}

	@Override
	public void drawShape(Graphics2D g, Color highlight, float opacity) {
		g.setFont(new Font(Font.DIALOG, Font.BOLD, fontSize));
		FontMetrics fm = g.getFontMetrics();
		if (couleurMasque != null) {
			g.setColor(couleurMasque);
			g.fill(bounds);
		}
		g.setColor(highlight != null ? highlight : color);
		if (showMark)
			g.draw(bounds);
		g.drawString(macroName, (float) anchorX + 4, (float) anchorY + 2 + fm.getAscent());
	}

	@Override
	public void drawLabel(Graphics2D g) {
	}

	@Override
	public double distanceTo(double x, double y, boolean hideMasked) {
		if (!exists || (hideMasked && masked))
			return -1;
		return bounds.contains(x, y) ? 0 : -1;
	}

	@Override
	public void read(DataReader in, CListeObjets liste) throws IOException {
		super.read(in, liste);
		affectedByCalculation = in.readBoolean();
		thickness = in.readInt();
		showMark = in.readBoolean();
		couleurMasque = in.readBoolean() ? new Color(in.readInt(), true) : null;
		macroName = in.readUTF();
		nomMacro = in.readUTF();
		nItemId = in.readInt();
		macroDimension = in.readInt();
		version = getVersion();
	}

	@Override
	public void write(DataWriter out, CListeObjets liste) throws IOException {
		super.write(out, liste);
		out.writeBoolean(affectedByCalculation);
		out.writeInt(thickness);
		out.writeBoolean(showMark);
		out.writeBoolean(couleurMasque != null);
		if (couleurMasque != null)
			out.writeInt(couleurMasque.getRGB());
		out.writeUTF(macroName);
		out.writeUTF(nomMacro);
		out.writeInt(nItemId);
		out.writeInt(macroDimension);
	}
}
