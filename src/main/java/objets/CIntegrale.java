package objets;

import app.dialogs.BaseDialog;
import app.dialogs.IntegralDialog;

import tasks.DataReader;
import tasks.DataWriter;

import drawing.DrawContext;
import core.EvaluationException;

import util.CodeDecoder;

import java.io.IOException;

import taldalix.MainFrame;

/**
 * Classe des integrales de fonction calculees par la methode de Simpson
 */

public class CIntegrale extends CCalculAncetre {

	/**
	 * The maximun number of sudbivisions
	 */
	public static final int MAX_SUBDIVISIONS = 200;

	/**
	 * La fonction à partir de laquelle l'integrale est calculee.
	 */
	public CFonc function;

	/**
	 *  The lower bound of the integral.
	 */
	public CValeurAssocieeAVariable lowerBound;

	/**
	 * The upper bound of the integral.
	 */
	public CValeurAssocieeAVariable upperBound;

	/**
	 * Le nombre de subdivisions
	 */
	public CValeurAssocieeAVariable subdivisions;

	/**
	 * La valeur de l'intégrale
	 */
	private double integralValue;

	/**
	 * Constructeur par defaut
	 */
	public CIntegrale() {
	}

	/**
	 * Creation d'une CIntegrale
	 * @param pListePourCreation La liste propriétaire
	 * @param pptAssoc Le prototype permettant l'affichage
	 * @param ph Masqué par conception
	 * @param pNom Le nom eventuel
	 * @param pfc La fonction à intégrer
	 * @param pLowerBound The lower Bound
	 * @param pUpperBound The upper Bound
	 * @param pSubdivision The number of Subdivisions
	 */
	public CIntegrale(CListeObjets pListePourCreation,
			CImplementationProto pptAssoc, boolean ph,
			String pNom, CFonc pfc,
			CValeurAssocieeAVariable pLowerBound,
			CValeurAssocieeAVariable pUpperBound,
			CValeurAssocieeAVariable pSubdivision) {
		super(pListePourCreation, pptAssoc, ph, pNom);
		function = pfc;
		lowerBound = pLowerBound;
		upperBound = pUpperBound;
		subdivisions = pSubdivision;
	}

	/**
	 * Donne une autre integrale identique a this
	 * @param listeSource La liste d'elements source
	 * @param listeCible La liste d'elements destination
	 * @return La copie de l'element
	 */
	@Override
	public CElementBase copyTo(CListeObjets listeSource,
			CListeObjets listeCible) {
		// The function and the prototype are moved by index between lists. The bounds and the
		// subdivision count are copied through getCopy, so they may refer to objects in the
		// destination list.
		int intResu1 = listeSource.indexOfElement(function);
		int index1 = listeSource.indexOfElement(implementationProto);
		CValeurAssocieeAVariable lb = lowerBound
				.getCopy(listeSource, listeCible);
		CValeurAssocieeAVariable up = upperBound
				.getCopy(listeSource, listeCible);
		CValeurAssocieeAVariable sub = subdivisions
				.getCopy(listeSource, listeCible);
		CIntegrale intDuplique = new CIntegrale(listeCible,
				(CImplementationProto) listeCible.getElement(index1,
						CImplementationProto.class), intermediate, name,
				(CFonc) listeCible.getElement(intResu1, CFonc.class), lb, up,
				sub);
		return intDuplique;
	}

	/**
	 * Methode de type d'element
	 * @return Toujours celui des calculs
	 */
	@Override
	public long getType() {
		return 1L << 54;
	}

	/**
	 * Initialise les variables liees de cette integrale
	 */
	@Override
	public void resetValue() {
		super.resetValue();
		lowerBound.resetValue();
		upperBound.resetValue();
		subdivisions.resetValue();
	}

	/**
	 * l'integrale depend de l'objet indique
	 * @param p L'objet dont on veut savoir si on depend
	 * @return true si l'integrale depend de l'objet
	 */
	@Override
	public boolean dependsOn(CElementBase p) {
		if (lastDependencyQuery == p)
			return lastDependencyResult;
		return cacheDependencyResult(super.dependsOn(p)
				|| lowerBound.dependsOn(p) || upperBound.dependsOn(p) || subdivisions.dependsOn(p) || function
				.dependsOn(p));
	}

	/**
	 * Cette integrale depend de l'objet indique
	 * @param p L'objet dont on veut savoir si l'integrale depend
	 * @return true si l'integrale depend de l'objet
	 */
	@Override
	public boolean containsElement(CElementBase p) {
		if (lastContainsQuery == p)
			return lastContainsResult;
		return cacheContainsResult(super.containsElement(p) || (lowerBound
				.dependsOn(p) || upperBound.dependsOn(p) || subdivisions.dependsOn(p)) || function
				.containsElement(p));
	}

	/**
	 * indique si l'integrale utilise l'objet indique
	 * @param p L'objet dont on veut savoir s'il est utilise
	 * @return true si l'objet est utilise
	 */
	@Override
	public boolean isLinkedTo(CElementBase p) {
		return p == this || (lowerBound.dependsOn(p) || upperBound.dependsOn(p) || subdivisions.dependsOn(p)
				|| function.isLinkedTo(p));
	}

	/**
	 * Meethode de mise a jour de l'integrale
	 * @param appelant Le cadre appelant
	 * @param ptDEc Le contexte
	 */
	@Override
	public void recompute(boolean appelant, DrawContext ptDEc) {
		double d;
		integralValue = Double.NaN;
		// Mise a jour des bornes et du nombre
		lowerBound.update(appelant, ptDEc);
		upperBound.update(appelant, ptDEc);
		subdivisions.update(appelant, ptDEc);
		valid = lowerBound.isDefined() && upperBound.isDefined() && subdivisions.isDefined();
		if (!valid)
			return;
		double x1 = lowerBound.getValue();
		double x2 = upperBound.getValue();
		// Equal bounds give 0 and a valid result. Neither the subdivision count nor the function
		// is examined then.
		if (x1 == x2) {
			valid = true;
			integralValue = 0.0;
			return;
		}
		// Si le nombre de divisions n'est pas un entier compris entre 1 et MAX_SUBDIVISIONS, 
		// on indique que l'objet n'est pas valide !
		d = Math.floor(subdivisions.getValue() + 0.5);
		valid = (d >= 1) && (d <= MAX_SUBDIVISIONS);
		if (!valid)
			return;
		int n = (int) d; // Number of slices
		// On calcule le pas
		double h = (x2 - x1) / n;
		// Variables pour la formule de Simpson
		double S0,S1 = 0.0, S2 = 0.0;
		// Abscisses des points de subdivision et des milieux des subdivisions
		double x = x1;
		// Starting half a step before x1 puts the first midpoint, after the first += h, at x1 +
		// h/2.
		double xm = x1 - h / 2.0;
		// On calcule la formule de Simpson
		try {
			S0 = function.evaluate(appelant, x1)
					+ function.evaluate(appelant, x2); // Somme commencant par f0+fn
			// Interior nodes are x1 + h through x1 + (n-1)h. There are none when n is 1.
			for (int i = 1; i < n; i++) {
				x += h;
				S1 += function.evaluate(appelant, x);
			}
			// There are n midpoints, one per slice, ending at x2 - h/2.
			for (int i = 1; i <= n; i++) {
				xm += h;
				S2 += function.evaluate(appelant, xm);
			}
			// Composite Simpson: each slice of width h adds h/6 (f(a) + 4 f(m) + f(b)). Interior
			// nodes are shared by two slices, hence 2 S1. For f(x) = x² on [0, 2] with n = 1: S0 =
			// 4, S2 = 1, so 2 × 8 / 6 = 8/3.
			integralValue =  (x2 - x1) * (S0 + 2.0 * S1 + 4.0 * S2) / (6.0 * n);
			valid = true;
		}
		catch (EvaluationException ee) {
			valid = false;
		}
	}

	/**
	 * Retourne la description à afficher dans la liste et dans la boite d'infos
	 * @return La description destinee a etre affichee
	 */
	@Override
	public String getDetailedDescription() {
		String st = getName() + " : " + translate("chinfo93")
		+ " " + translate("ch31") + " " + function.getName() + "\n"
		+ translate("chinfo95") + " " + lowerBound.getDisplayText()
				+ "\n"
				+ translate("chinfo96") + " " + upperBound.getDisplayText(); 
		// The numeric value is shown only while the integral is valid.
		if (valid)
			st = st + "\n" + translate("chinfo97")
					+ CodeDecoder.format(integralValue, 16);
		else
			st = st + "\n" + translate("ch18");
		return st;
	}

	/**
	 * Donne la description de l'objet
	 * @return La description
	 */
	@Override
	public String getDescription() { // Description
		return getName() + " : " + translate("chinfo206") + " "
		+ translate("ch31") + " " + function.getName()
				+ " " + translate("ch31") + " " + lowerBound.getDisplayText() + " "
				+ translate("chinfo229") + " "
				+ upperBound.getDisplayText();
	}

	/**
	 * Retourne la valeur de l'integrale
	 * @return La valeur de l'integrale
	 */
	@Override
	public double getValue() {
		return integralValue;
	}

	/**
	 * Cette integrale est valide ssi la fonction integree et les bornes le sont
	 * @param liste La liste d'objets
	 * @return true si l'integrale est valide
	 */
	@Override
	public boolean isValidIn(CListeObjets liste) {
		// Validity here is decided by the function, the two bounds and the subdivision count.
		return ((liste.contains(function)) || (function
				.isValidIn(liste))) && lowerBound.isValidInList(liste) && upperBound.isValidInList(liste)
				&& subdivisions.isValidInList(liste);
	}

	/**
	 * Indique si une integrale est visible
	 * @return Vrai si non masquee par l'utilisateur
	 */
	@Override
	public boolean isVisible() {
		return !intermediate;
	}

	/**
	 * Cree la boite de dialogue associee a l'integrale
	 * @param f Le cadre appelant
	 * @return Une boite de dialogue integrale
	 */
	@Override
	public BaseDialog createDialog(MainFrame f) {
		return new IntegralDialog(f, this, true);
	}

	// --------------------------------------
	// Persistance de la classe sous forme de flux
	// --------------------------------------

	/**
	 * Lecture de l'objet sur un flux de persistance
	 */
	@Override
	public void readLegacy(DataReader pf, CListeObjets pListe)
			throws IOException {
		super.readLegacy(pf, pListe);
		// Renseigne la fonction et les bornes.
		function = (CFonc) pListe.getElement(pf.readInt(), CFonc.class);
		lowerBound= new CValeurAssocieeAVariable();
		lowerBound.readValue(pf, pListe);
		upperBound= new CValeurAssocieeAVariable();
		upperBound.readValue(pf, pListe);
		int numSubdivisions = pf.readInt();
		subdivisions = new CValeurAssocieeAVariable(pListe,numSubdivisions);
	}

	// --------------------------------------------
	// Version lecture ecriture du flux de persistance
	// ---------------------------------------------

	/**
	 * Lecture de l'objet sur un flux de persistance
	 * @param pf Flux de lecture de l'objet
	 * @param pListe Liste à laquelle sera ajouté l'objet
	 */
	@Override
	public void read(DataReader pf, CListeObjets pListe)
			throws java.io.IOException {
		super.read(pf, pListe);
		// Renseigne la fonction, les bornes et le nombre de subdivisions.
		function = (CFonc) pListe.getElement(pf.readInt(), CFonc.class);
		lowerBound= new CValeurAssocieeAVariable();
		lowerBound.readValue(pf, pListe);
		upperBound= new CValeurAssocieeAVariable();
		upperBound.readValue(pf, pListe);
		// Here the subdivision count is a full value, written and read in the same order as in
		// write: function index, lower bound, upper bound, subdivisions.
		subdivisions = new CValeurAssocieeAVariable();
		subdivisions.readValue(pf, pListe);
	}

	/**
	 * Ecriture de l'objet sur un flux de persistance
	 * @param pf Flux d'ecriture de l'objet
	 * @param pListe Liste contenant l'objet
	 */
	@Override
	public void write(DataWriter pf, CListeObjets pListe)
			throws java.io.IOException {
		super.write(pf, pListe);
		pf.writeInt(pListe.indexOfElement(function));
		lowerBound.writeValue(pf, pListe);
		upperBound.writeValue(pf, pListe);
		subdivisions.writeValue(pf, pListe);
	}

	/**
	 * Is this integral well defined?
	 * @return true if well defined 
	 */
	@Override
	public boolean isDefined()
	{
		// All four parts must be defined, and the integral computed, for it to be well defined.
		return lowerBound.isDefined() && upperBound.isDefined() && subdivisions.isDefined() 
		&& valid; 
	}
}
