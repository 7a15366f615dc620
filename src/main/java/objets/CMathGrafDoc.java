package objets;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import tasks.DataReader;
import tasks.DataWriter;
import taldalix.MainFrame;

/**
 * A figure document: its objects, the size of its view and what tells whether it must be saved.
 */
public class CMathGrafDoc {

	/** What a figure file starts with. */
	public static final String MAGIC = "MGJ";

	public MainFrame frame;

	/** The objects of the figure. */
	public CListeObjets figure = new CListeObjets();

	/** The size of the figure's view, in pixels; fixedSize keeps the window at that size. */
	public int width;
	public int height;
	public boolean fixedSize;

	/** The file the figure was read from or saved to, or "". */
	public String fileName = "";

	/** True when the figure must be saved under a new name before Save can write it. */
	public boolean needsSaveAs;

	public boolean modified;

	/** The text that goes with the figure. */
	public String text = "";

	/** The background colour of the texts that the tools add. */
	public Color font = Color.white;

	/**
	 * The image drawn behind the figure, or null; its opacity (0 to 255, -1 while there is no
	 * image) and whether it shows.
	 */
	public BufferedImage backgroundImage;
	public int backgroundAlpha = -1;
	public boolean showBackgroundImage = true;

	/** True when the view keeps its drawing in its cachedImage; the views draw the figure each time. */
	public boolean useCachedImage;
	/** True while the objects marked for trace leave their trace; not kept in the file. */
	public boolean traceMode;

	/** True while the grid is shown. */
	public boolean gridVisible;
	/** The constructions of the figure, which it keeps in its file. */
	public java.util.ArrayList<CPrototype> prototypeList = new java.util.ArrayList<>();

	public CMathGrafDoc(MainFrame frame1) {
		frame = frame1;
	}

	/** The ids of the commands that this document does not offer (those of a level of the interface). */
	private final java.util.TreeSet<Integer> forbiddenTools = new java.util.TreeSet<>();

	/**
	 * Whether the figure lets the user run the command of the given id; the commands of id 0
	 * cannot be told apart and are always allowed.
	 */
	public boolean isToolAllowed(int commandId) {
		return commandId == 0 || !forbiddenTools.contains(commandId);
	}

	public void setToolAllowed(int commandId, boolean allowed) {
		if (allowed)
			forbiddenTools.remove(commandId);
		else if (commandId != 0)
			forbiddenTools.add(commandId);
	}

	/** The ids of the commands not offered, separated by commas. */
	public String getForbiddenTools() {
		return forbiddenTools.toString().replaceAll("[\\[\\] ]", "");
	}

	/** Takes the ids that getForbiddenTools gave; null leaves them as they are. */
	public void setForbiddenTools(String ids) {
		if (ids == null)
			return;
		forbiddenTools.clear();
		for (String id : ids.split(","))
			if (!id.isEmpty())
				forbiddenTools.add(Integer.parseInt(id.trim()));
	}

	/**
	 * Computes the figure again in the area of its view, before it is exported.
	 */
	public void prepareExport() {
		figure.updatePositions(true, figure.context);
	}

	/**
	 * True when a construction of the figure other than the given one bears the name.
	 */
	public boolean isNameTaken(String name, CPrototype except) {
		for (CPrototype p : prototypeList)
			if (p != except && p.name.equals(name))
				return true;
		return false;
	}

	/**
	 * How many constructions of the figure can be iterated: those with a final point.
	 */
	public int countPrototypeUses() {
		int n = 0;
		for (CPrototype p : prototypeList)
			if (p.type != CPrototype.OBJECTS_ONLY)
				n++;
		return n;
	}

	public void setModified(boolean m) {
		modified = m;
	}

	public void write(DataWriter out) throws IOException {
		out.writeUTF(MAGIC);
		out.writeInt(width);
		out.writeInt(height);
		out.writeBoolean(fixedSize);
		out.writeUTF(text);
		figure.saveTo(out);
		out.writeBoolean(backgroundImage != null);
		if (backgroundImage != null) {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(backgroundImage, "png", png);
			out.writeInt(png.size());
			for (byte b : png.toByteArray())
				out.writeByte(b);
			out.writeInt(backgroundAlpha);
			out.writeBoolean(showBackgroundImage);
		}
		out.writeInt(prototypeList.size());
		for (CPrototype p : prototypeList)
			p.saveTo(out);
	}

	public void read(DataReader in) throws IOException {
		if (!MAGIC.equals(in.readUTF()))
			throw new IOException("not a figure file");
		width = in.readInt();
		height = in.readInt();
		fixedSize = in.readBoolean();
		text = in.readUTF();
		figure.fileInfo.path = fileName;
		figure.readFrom(in);
		figure.setDimensions(width, height);
		backgroundImage = null;
		if (in.readBoolean()) {
			byte[] png = new byte[in.readInt()];
			for (int i = 0; i < png.length; i++)
				png[i] = (byte) in.readByte();
			backgroundImage = ImageIO.read(new ByteArrayInputStream(png));
			backgroundAlpha = in.readInt();
			showBackgroundImage = in.readBoolean();
		}
		prototypeList.clear();
		for (int n = in.readInt(); n > 0; n--) {
			CPrototype p = new CPrototype();
			p.readFrom(in);
			prototypeList.add(p);
		}
	}
}
