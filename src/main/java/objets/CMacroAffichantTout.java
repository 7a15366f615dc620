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
	 * @param listeObjets
	 *            La liste propriétaire qui contient cette macro objet
	 * @param implementationProto
	 *            L'implémentation correspondant à la macro
	 * @param masked
	 *            Doit-elle être déplacée pour être tracée quand elle déplace un
	 *            objet sur une liste ?
	 * @param color
	 *            La color
	 * @param positionX
	 *            Position x de l'étiquette
	 * @param positionY
	 *            Position y de l'étiquette
	 * @param labelOffsetX
	 *            Décalage x du texte par rapport à la position donnée
	 * @param labelOffsetY
	 *            Décalage y du texte par rapport à la position donnée
	 * @param flag
	 *            Est-ce un objet masqué ?
	 * @param macroName
	 *            l'étiquette du bouton de la macro
	 * @param showMark
	 *            Pour n'utiliser le bouton de la macro que dans certaines
	 *            conditions
	 * @param couleurMasque
	 *            La cuouleur du texte de la légende
	 * @param nomMacro
	 *            La description de la macro
	 * @param nItemId
	 *            Ordre d'affichage
	 * @param macroDimension
	 *            Epaisseur de la trace et flèche éventuelle
	 */
	public CMacroAffichantTout(CListeObjets listeObjets,
			CImplementationProto implementationProto, boolean masked,
			Color color, double positionX, double positionY, double labelOffsetX,
			double labelOffsetY, boolean flag, CPointAncetre ptSontPointeurs,
			int fontSize,
			boolean showMark, Color couleurMasque, String macroName,
			String nomMacro, int nItemId,
			int macroDimension) {
		super(listeObjets, implementationProto, masked, color,
				positionX, positionY, labelOffsetX, labelOffsetY, flag, ptSontPointeurs,
				fontSize,
				showMark, couleurMasque, macroName, nomMacro,
				nItemId, macroDimension);
	}

	/**
	 * Renvoie une copie de la macro
	 * @param listeSource La liste source
	 * @param listeCible  La liste cible
	 * @return L'objet correspondant
	 */
	@Override
	public CElementBase copyTo(CListeObjets listeSource, CListeObjets listeCible) {
		int indexPointeursSur = listeSource.indexOfElement(linkedPoint);
		int indexImpProto = listeSource.indexOfElement(implementationProto);
		// The implementation and pointer references are mapped by index, so both lists must line
		// up.
		return new CMacroAffichantTout(listeCible,
				(CImplementationProto) listeCible.getElement(indexImpProto, CImplementationProto.class), masked,
				color, positionX, positionY, labelOffsetX, labelOffsetY, affectedByCalculation,
				(CPointAncetre) listeCible.getElement(indexPointeursSur,
						CPointAncetre.class),
				fontSize, showMark, couleurMasque, macroName, nomMacro, nItemId, macroDimension);
	}

	/**
	 * Applique la macro
	 * @param p_mtgApp La fenêtre propriétaire
	 */
	@Override
	public void execute(DocumentView p_mtgApp) {
		// Every hidden object of the figure is shown again.
		for (int i = 0; i < p_mtgApp.objects.size(); i++)
			if (p_mtgApp.objects.get(i) instanceof CElementGraphique)
				((CElementGraphique) p_mtgApp.objects.get(i)).masked = false;
		p_mtgApp.refreshFigure();
		pending = false;
	}
	
	/**
	 * Retourne la chaine descriptive de la macro
	 * @return La chaine descriptive
	 */
	@Override
	public String getDetailedDescription() {
		String chaine = getName() + " : "
				+ translate("chinfo129");
		chaine += "\n" + translate("macroApparitionDlg2") + " " + macroName;
		if (linkedPoint != null) {
			chaine += "\n" + translate("chinfo200") + " "
					+ linkedPoint.getName();
		}
		if (showMark) {
			chaine += "\n" + translate("paneAffichage1");
		}
		return chaine;
	}
	
	/**
	 * Retourne la chaine de description courte de la macro
	 * @return La chaine descriptive
	 */
	@Override
	public String getDescription() {
		String chaine = getName() + " : "
				+ translate("chinfo129");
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
	public BaseDialog createDialog(MainFrame p_mtgApp) {
		return new MacroShowAllDialog(p_mtgApp, this, true);
	}
}
