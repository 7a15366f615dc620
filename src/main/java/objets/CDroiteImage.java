/*
 * A line that is the image of another line by a transformation. The origin and direction come from
 * mapping two points of the parent line, and the line exists only while that line exists and the
 * transformation is valid. The label settings go to the base constructor, and both parents are
 * saved as list indices after the base data. Editing the image opens the transformation's dialog
 * instead of one of its own.
 */
package objets;

import java.awt.Color;
import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;
import util.DefaultStyle;
import app.dialogs.BaseDialog;
import taldalix.MainFrame;

/**
 * The image of a line by a transformation that keeps lines.
 */
public class CDroiteImage extends CDroite {

	public CDroite antecedent;
	public CTransformation transformation;

	public CDroiteImage() {
	}

	public CDroiteImage(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                    boolean labelHidden1, double labelOffsetX1, double labelOffsetY1, boolean masked1, String name1,
	                    int fontSize1, DefaultStyle style, double labelAbscissa1, CDroite ant, CTransformation t) {
		// The label position and style are passed on rather than copied from the parent line.
		super(liste, proto, intermediate1, color1, labelHidden1, labelOffsetX1, labelOffsetY1, masked1, name1,
				fontSize1, style, labelAbscissa1);
		antecedent = ant;
		transformation = t;
	}

	@Override
	protected boolean computeLine() {
		// False when the parent line does not exist or the transformation is not valid; then the
		// base recompute marks this line as not existing.
		return imageOf(antecedent, transformation);
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || antecedent.dependsOn(e) || transformation.dependsOn(e);
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfoImage"), antecedent, translate("chinfoPar"), transformation);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		// The parent must be a full line; a half-line at that index would not match the class
		// asked for.
		antecedent = readParent(inputStream, liste, CDroite.class);
		transformation = readParent(inputStream, liste, CTransformation.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(antecedent));
		outputStream.writeInt(liste.indexOfElement(transformation));
	}

	/**
	 * An image is modified through its transformation.
	 */
	@Override
	public BaseDialog createDialog(MainFrame frame) {
		// The transformation's dialog is returned, so any change made there applies to every image
		// built on it.
		return transformation.createDialog(frame);
	}
}
