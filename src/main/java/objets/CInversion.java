package objets;

import app.dialogs.BaseDialog;
import app.dialogs.InversionReportDialog;

import drawing.DrawContext;
import outils.Vector2;

import java.awt.geom.Point2D;

import taldalix.MainFrame;

/**
 * Classe de transformations geometriques representant une inversion par rapport
 * a un cercle Herite des homotheties bien que ce ne soit pas vraiment juste :-)
 */

public class CInversion extends CHomothetie {
	/**
	 * Constructeur par defaut
	 */
	public CInversion() {
	}

	/**
	 * Constructeur d'un objet inversion
	 * @param pListePourCreation La liste propriétaire
	 * @param pptAssoc Le prototype permettant l'affichage
	 * @param intermediate Masqué par conception
	 * @param centre Le centre de l'inversion
	 * @param puissance La puissance de l'inversion
	 */
	public CInversion(CListeObjets pListePourCreation,
			CImplementationProto pptAssoc, boolean intermediate,
			CPointAncetre centre, 
			CValeurAssocieeAVariable puissance) {
		// The power is passed to the homothety as its ratio.
		super(pListePourCreation, pptAssoc, intermediate, centre, puissance);
	}

	/**
	 * Methode de type de la transformation
	 * @return 7
	 */
	@Override
	public int getTransformationType() {
		// Type code 7 identifies an inversion among transformations.
		return 7;
	}

	/**
	 * Methode de duplication d'un objet inversion
	 * @param listeSource La liste d'objets auquel appartient l'inversion
	 * @param listeCible La liste d'objets qui va recevoir la duplicata
	 * @return L'inversion dupliquee
	 */
	@Override
	public CElementBase copyTo(CListeObjets listeSource,
			CListeObjets listeCible) {
		int intResu1 = listeSource.indexOfElement(center);
		int index1 = listeSource.indexOfElement(implementationProto);
		CValeurAssocieeAVariable puissD = ratioValue.getCopy(listeSource,listeCible);
		CInversion intDuplique = new CInversion(listeCible,
				(CImplementationProto) listeCible.getElement(index1,
						CImplementationProto.class), intermediate, (CPointAncetre) listeCible
						.getElement(intResu1, CPointAncetre.class), puissD);
		return intDuplique;
	}

	/**
	 * Une inversion depend des mêmes objets qu'une homothétie plus ceux dont
	 * depend la longueur de son rapport
	 * 
	 * @param p
	 *            L'objet dont on veut savoir s'il est un antécédent de l'objet
	 * @return True si l'objet est un antécédent de l'inversion
	 */
	@Override
	public boolean dependsOn(CElementBase p) {
		if (lastDependencyQuery == p)
			return lastDependencyResult;
		boolean standard = super.dependsOn(p);
		// Without a radius length, only the homothety dependencies apply.
		if (circle.radius == null)
			return cacheDependencyResult(standard);
		return cacheDependencyResult(standard || circle.radius.dependsOn(p));
	}

	/**
	 * Une inversion depend des mêmes objets qu'une homothétie plus ceux dont
	 * depend la longueur de son rapport
	 * 
	 * @param p
	 *            L'objet dont on veut savoir s'il est elementaire ou fils
	 */
	@Override
	public boolean containsElement(CElementBase p) {
		if (lastContainsQuery == p)
			return lastContainsResult;
		boolean standard = super.containsElement(p);
		if (circle.radius == null)
			return cacheContainsResult(standard);
		return cacheContainsResult(standard || circle.radius.containsElement(p));
	}

	/**
	 * Une inversion depend des mêmes objets qu'une homothétie plus ceux
	 * qu'utilise la longueur associee
	 * 
	 * @param p
	 *            L'objet dont on veut savoir s'il est un antécédent de l'objet
	 * @return True si l'objet est un antécédent de l'inversion
	 */
	@Override
	public boolean isLinkedTo(CElementBase p) {
		boolean standard = super.dependsOn(p);
		if (circle.radius == null)
			return standard;
		return standard || circle.radius.isLinkedTo(p);
	}

	/**
	 * Mise a jour d'une inversion : elle n'est pas valide si la longueur
	 * associee est nulle
	 * 
	 * @param appelant
	 *            Le cadre appelant
	 * @param ptDEc
	 *            Le contexte
	 */

	@Override
	public void recompute(boolean appelant, DrawContext ptDEc) {
		// The homothety update runs first. The radius length must then be valid and nonzero,
		// because transformPoint divides by it.
		super.recompute(appelant,ptDEc);
		CLongueur p = circle.radius;
		valid = valid && p.valid;
		if (!valid)
			return;
		if (p.getLength() == 0.0)
			valid = false;
	}

	/**
	 * Calcule dans pt les coordonnees de l'image de pt par l'inversion
	 * 
	 * @param x
	 *            Abscisse du point à transformer
	 * @param y
	 *            Ordonnee du point à transformer
	 * @param pt
	 *            Receptacle pour le resultat.
	 */
	@Override
	public void transformPoint(double x, double y, Point2D.Double pt) {
		// Image = centre + power × k² × v / |v|². For example, with k = 2, power = 1 and a point 4
		// units from the centre on x, d = 2 and the image lies 1 unit from the centre, so 4 × 1 =
		// k².
		double k = circle.radius.getLength();
		Vector2 v = new Vector2(center.pointX, center.pointY,x,y);
		double d = v.length();
		d = d/k;
		pt.x = center.pointX+power*v.x/(d*d);
		pt.y = center.pointY+power*v.y/(d*d);
	}

	/**
	 * Un point ne peut etre transforme que s'il n'est pas confondu avec le centre
	 */
	@Override
	public boolean canUseCenter(CPointAncetre cpa) {
		// A point at the centre would make d zero in transformPoint, so it cannot be transformed.
		return !cpa.sameLocation(center);
	}

	/**
	 * Cree la boite de dialogue associee a l'inversion
	 */
	@Override
	public BaseDialog createDialog(MainFrame fr) {
		return new InversionReportDialog(fr, this,
				true);
	}

	/**
	 * Retourne l'en-tête de la description de l'inversion
	 * 
	 * @return L'entête de description
	 */
	@Override
	String getLabel() {
		return " " + translate("chinfo24") + " " + translate("chinfo202") + " "
				+ center.getName() + " " + translate("chinfo28") + " "
				+ ratioValue.getDisplayText();
	}

}
