package objets;

import app.dialogs.BaseDialog;
import dialogs.MacroShowAllDialog;

import java.awt.Color;

import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Macro destinée à ne pas exécuter de macro mais afficher tous les objets cachés 
 * de la feuille de construction ==> Macro affichant tout
 *
 */
public class CMacroAffichantTout extends CMacro {
	/**
	 * Has no fields of its own, so nothing beyond the base class needs setting.
	 */
	public CMacroAffichantTout() {
		super();
	}
	
	/**
	 * @param listeProprietaire
	 *            La liste propriétaire qui contient cette macro objet
	 * @param impProto
	 *            L'implémentation correspondant à la macro
	 * @param apparenceIndependante
	 *            Doit-elle être déplacée pour être tracée quand elle déplace un
	 *            objet sur une liste ?
	 * @param couleur
	 *            La couleur
	 * @param xNom
	 *            Position x de l'étiquette
	 * @param yNom
	 *            Position y de l'étiquette
	 * @param decNomX
	 *            Décalage x du texte par rapport à la position donnée
	 * @param decNomY
	 *            Décalage y du texte par rapport à la position donnée
	 * @param masque
	 *            Est-ce un objet masqué ?
	 * @param nomMacro
	 *            l'étiquette du bouton de la macro
	 * @param paramSauv
	 *            Pour n'utiliser le bouton de la macro que dans certaines
	 *            conditions
	 * @param couleurSave
	 *            La cuouleur du texte de la légende
	 * @param descriptionMacro
	 *            La description de la macro
	 * @param ordreAffichage
	 *            Ordre d'affichage
	 * @param styleEpaisseurTrait
	 *            Epaisseur de la trace et flèche éventuelle
	 */
	public CMacroAffichantTout(CListeObjets listeProprietaire,
			CImplementationProto impProto, boolean apparenceIndependante,
			Color couleur, double xNom, double yNom, double decNomX,
			double decNomY, boolean masque, CPointAncetre ptSontPointeurs,
			int nStyleCodage,
			boolean paramSauv, Color couleurSave, String nomMacro,
			String descriptionMacro, int ordreAffichage,
			int styleEpaisseurTrait) {
		super(listeProprietaire, impProto, apparenceIndependante, couleur,
				xNom, yNom, decNomX, decNomY, masque, ptSontPointeurs,
				nStyleCodage,
				paramSauv, couleurSave, nomMacro, descriptionMacro,
				ordreAffichage, styleEpaisseurTrait);
	}

	/**
	 * Renvoie une copie de la macro
	 * @param listeSource La liste source
	 * @param listeCible  La liste cible
	 * @return L'objet correspondant
	 */
	@Override
	public CElementBase copy(CListeObjets listeSource, CListeObjets listeCible) {
		int indexPointeursSur = listeSource.indexOfElement(pointeursSur);
		int indexImpProto = listeSource.indexOfElement(impProto);
		// The implementation and pointer references are mapped by index, so both lists must line
		// up.
		return new CMacroAffichantTout(listeCible,
				(CImplementationProto) listeCible.getElement(indexImpProto, CImplementationProto.class), apparenceIndependante,
				couleur, xNom, yNom, decNomX, decNomY, masque,
				(CPointAncetre) listeCible.getElement(indexPointeursSur,
						CPointAncetre.class),
				nStyleCodage, paramSauv, couleurSave, nomMacro, descriptionMacro, ordreAffichage, styleEpaisseurTrait);
	}

	/**
	 * Applique la macro
	 * @param p_mtgApp La fenêtre propriétaire
	 */
	@Override
	public void applyTo(DocumentView p_mtgApp) {
		// Order matters. Views are reset and invalidated before positions are recomputed, and
		// updateView runs only after the recomputation.
		beginApply(p_mtgApp);
		p_mtgApp.resetView();
		p_mtgApp.invalidateView();
		// showAll is forced to true only while updatePositions runs, so hidden objects get their
		// positions computed too.
		p_mtgApp.showAll = true;
		p_mtgApp.objectList.updatePositions(p_mtgApp.showAll, p_mtgApp.drawContext);
		// showAll ends false even if it was true on entry.
		p_mtgApp.showAll = false;
		p_mtgApp.updateView();
		running = false;
	}
	
	/**
	 * Retourne la chaine descriptive de la macro
	 * @return La chaine descriptive
	 */
	@Override
	public String describe() {
		String chaine = getName() + " : "
				+ getString("chinfo129");
		chaine += "\n" + getString("macroApparitionDlg2") + " " + nomMacro;
		if (pointeursSur != null) {
			chaine += "\n" + getString("chinfo200") + " "
					+ pointeursSur.getName();
		}
		if (paramSauv) {
			chaine += "\n" + getString("paneAffichage1");
		}
		return chaine;
	}
	
	/**
	 * Retourne la chaine de description courte de la macro
	 * @return La chaine descriptive
	 */
	@Override
	public String getShortDescription() {
		String chaine = getName() + " : "
				+ getString("chinfo129");
		return chaine;
	}
	
	/**
	 * Test pour savoir si un objet est interactif ou non
	 * @return true
	 */
	@Override
	public boolean isInteractive() {
		return true;
	}
	
	/**
	 * Crée la boîte de dialogue de propriétés de la macro
	 * @param p_mtgApp Fenêtre parent
	 * @return La boîte de dialogue
	 */
	@Override
	public BaseDialog createEditor(MainFrame p_mtgApp) {
		return new MacroShowAllDialog(p_mtgApp, this, true);
	}
}
