package objets;

import java.awt.Color;
import java.io.IOException;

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

	/** The file the figure was read from or saved to, or null. */
	public String path;
	public String fileName;

	/** True when the figure must be saved under a new name before Save can write it. */
	public boolean needsSaveAs;

	public boolean modified;

	/** The text that goes with the figure. */
	public String text = "";

	/** The background colour of the texts that the tools add. */
	public Color font = Color.white;

	/** The constructions of the figure, which it keeps in its file. */
	public java.util.ArrayList<CPrototype> prototypeList = new java.util.ArrayList<>();

	public CMathGrafDoc(MainFrame frame1) {
		frame = frame1;
	}

	/**
	 * Whether the figure lets the user run the command of the given id: every command, as a
	 * figure keeps no list of forbidden ones.
	 */
	public boolean isToolAllowed(int commandId) {
		return true;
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
		figure.readFrom(in);
		figure.setDimensions(width, height);
		prototypeList.clear();
		for (int n = in.readInt(); n > 0; n--) {
			CPrototype p = new CPrototype();
			p.readFrom(in);
			prototypeList.add(p);
		}
	}
}
