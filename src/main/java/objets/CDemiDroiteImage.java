/*
 * A half-line that is the image of another half-line by a transformation. The origin and direction
 * come from mapping two points of the parent half-line, and the object exists only while that
 * half-line exists and the transformation is valid. Both parents are saved as list indices.
 * Editing the image opens the transformation's dialog instead of one of its own.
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
 * The image of a half-line by a transformation that keeps lines.
 */
public class CDemiDroiteImage extends CDemiDroite {

	public CDemiDroite antecedent;
	public CTransformation transformation;

	public CDemiDroiteImage() {
	}

	public CDemiDroiteImage(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                        boolean masked1, DefaultStyle style, CDemiDroite ant, CTransformation t) {
		super(liste, proto, intermediate1, color1, masked1, style);
		antecedent = ant;
		transformation = t;
	}

	@Override
	protected boolean computeLine() {
		// Maps the origin and the origin plus direction; as minT stays 0, the image starts at the
		// image of the origin. False when the half-line does not exist or the transformation is
		// not valid.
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
		// The parent must be a half-line; a plain line at that index would not match the class
		// asked for.
		antecedent = readParent(inputStream, liste, CDemiDroite.class);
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
