package objets;

import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;

/**
 * A source of a construction: it stands, in the construction, for the object of its kind that
 * the user gives each time the construction is implemented.
 */
public class CElementGenerique extends CElementBase {

	/** The type bit of the source, as getType of the object it stood for. */
	public long value;

	/** What the source is, as told to the user: "Point", "Circle"... */
	public String designation = "";

	/** The object given for the source, while the construction is implemented. */
	public CElementBase element;

	public CElementGenerique() {
	}

	/**
	 * A source standing for the given object.
	 */
	public CElementGenerique(CElementBase source) {
		name = source.getName();
		value = source.getType();
		designation = (source instanceof CElementGraphique) ? ((CElementGraphique) source).getDesignation()
				: translate("designationValeur");
	}

	@Override
	public long getType() {
		return value;
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		value = Long.parseLong(inputStream.readUTF());
		designation = inputStream.readUTF();
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeUTF(Long.toString(value));
		outputStream.writeUTF(designation);
	}
}
