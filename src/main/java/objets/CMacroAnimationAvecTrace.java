package objets;

import app.dialogs.BaseDialog;
import app.dialogs.MacroDialog;

import tasks.DataReader;
import tasks.DataWriter;

import drawing.DrawContext;

import util.CodeDecoder;

import java.awt.Color;
import java.io.IOException;

import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Animation macro that moves a linked point along its support step by step. At each step it
 * recomputes the point's dependents and draws traces of the objects in listeObjetsMacro.
 */
public class CMacroAnimationAvecTrace extends CMacroAvecListe {
	/**
	 * Le point lié animé
	 */
	public CPointLie trackedPoint;
	
	/**
	 * Indique si l'animation est à faire une seule fois
	 */
	public boolean playOnce;
	
	/**
	 * Indique si les traces sont effacées à chaque fin de cycle
	 */
	public boolean bounce;
	
	/**
	 * Indique si le mouvement est cyclique ou non
	 */
	public boolean cyclic;
	
	/**
	 * Nombre d'étapes
	 */
	public int stepCount;
	
	/**
	 * Nombre de points tracés
	 */
	public int pointCount;
	
	/**
	 * Pour le déclenchement automatique de l'animation
	 */
	public int delay;
	
	/**
	 * Liste des objets dépendant du point animé
	 */
	private CListeObjets traceList;
	
	/**
	 * La position initiale du point sur son support
	 */
	private double initialValue;
	
	/**
	 * La valeur courante du paramètre
	 */
	private double currentValue;
	
	/**
	 * Valeur minimale du paramètre
	 */
	private double minValue;
	
	/**
	 * Valeur maximale du paramètre
	 */
	private double maxValue;
	
	/**
	 * L'incrément du paramètre
	 */
	private double increment;

	/**
	 * Indique qu'un cycle vient de s'achever
	 */
	boolean wrapped;
	
	/**
	 * Revient-on vers la position initiale à la fin de l'animation pour une animation
	 * à cycle limité
	 */
	public boolean restoreOnEnd;

	/**
	 * Indique si l'animation se fait en sens inverse
	 */
	public boolean reversed;

	public CMacroAnimationAvecTrace() {
	}
	
	/**
	 * Renvoie le numéro de version de l'objet
	 */
	@Override
	public int getVersion() {
		// Version 2 adds restoreOnEnd and reversed to the stream. read reads them only
		// when version is at least 2.
		return 2;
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
	 * @param ptSontPointeurs
	 *            Les pointeurs des objets de la liste associée à la macro
	 * @param showMark
	 *            Pour n'utiliser le bouton de la macro que dans certaines
	 *            conditions
	 * @param couleurMasque
	 *            La cuouleur du texte de la légende
	 * @param nomMacro
	 *            La description de la macro
	 * @param sous_listeObjets
	 *            Sous liste des pointeurs sur les macros
	 * @param trackedPoint
	 *            Le point lié animé
	 * @param playOnce
	 *            Indique si le déplacement doit être fait une seule fois
	 * @param bounce
	 *            Indique si les traces sont effacées à chaque fin de cycle
	 * @param cyclic
	 *            Indique si le mouvement est cyclique ou pas
	 * @param stepCount
	 *            Le nombre d'étapes
	 * @param pointCount
	 *            Le nombre de points calculés
	 * @param delay
	 *            L'intervalle de temps pour le déclenchement automatique
	 * @param nItemId
	 *            Ordre d'affichage
	 * @param macroDimension
	 *            Epaisseur de la trace et flèche éventuelle
	 * @param restoreOnEnd
	 *            Revient-on à la position initiale lorsque l'animation ne concerne qu'un cycle
	 *            limité dans le temps
	 * @param reversed
	 *            Indique si l'animation se fait en sens inverse
	 */
	public CMacroAnimationAvecTrace(CListeObjets listeObjets,
			CImplementationProto implementationProto, boolean masked,
			Color color, double positionX, double positionY, double labelOffsetX,
			double labelOffsetY, boolean flag, CPointAncetre ptSontPointeurs,
			int fontSize, int thickness,
			boolean showMark, Color couleurMasque, String macroName,
			String nomMacro, CSousListeObjets sous_listeObjets,
			CPointLie trackedPoint, boolean playOnce, boolean bounce,
			boolean cyclic, int stepCount, int pointCount, int delay,
			int nItemId, int macroDimension,
			boolean restoreOnEnd, boolean reversed) {
		super(listeObjets, implementationProto, masked, color,
				positionX, positionY, labelOffsetX, labelOffsetY, flag, ptSontPointeurs,
				fontSize, thickness,
				showMark, couleurMasque, macroName, nomMacro,
				sous_listeObjets, nItemId, macroDimension);
		this.trackedPoint = trackedPoint;
		this.playOnce = playOnce;
		this.bounce = bounce;
		this.cyclic = cyclic;
		this.stepCount = stepCount;
		this.pointCount = pointCount;
		this.delay = delay;
		this.restoreOnEnd = restoreOnEnd;
		this.reversed = reversed;
		// traceList starts empty. rebuildDependencies fills it with the objects depending on
		// trackedPoint.
		traceList = new CListeObjets(listeObjets);
	}

	/**
	 * Renvoir une copie de la macro
	 * 
	 * @param listeSource
	 *            La liste source
	 * @param listeCible
	 *            La liste cible
	 * @return La macro copie
	 */
	@Override
	public CElementBase copyTo(CListeObjets listeSource,
			CListeObjets listeCible) {
		// On copie les objets à cacher
		CSousListeObjets copieListeObjetsACacher = new CSousListeObjets();
		copieListeObjetsACacher.copyFrom(listeObjetsMacro, listeSource,
				listeCible);
		int indexPoint = listeSource.indexOfElement(trackedPoint);
		int indexPointeursSur = listeSource.indexOfElement(
				linkedPoint);
		int indexImpProto = listeSource.indexOfElement(implementationProto);
		CMacroAnimationAvecTrace nMacro = new CMacroAnimationAvecTrace(
				listeCible,
				(CImplementationProto) listeCible.getElement(indexImpProto, CImplementationProto.class),
				masked, color, positionX, positionY, labelOffsetX, labelOffsetY, affectedByCalculation,
				(CPointAncetre) listeCible.getElement(indexPointeursSur, CPointAncetre.class),
				fontSize, thickness, showMark, couleurMasque, macroName, nomMacro,
				copieListeObjetsACacher,
				(CPointLie) listeCible.getElement(indexPoint, CPointLie.class),
				playOnce, bounce, cyclic, stepCount, pointCount, delay, nItemId,
				macroDimension, restoreOnEnd, reversed);
		
		// On reconstruit la liste des points le long de la trace
		nMacro.traceList = new CListeObjets(listeCible );
		// The copy receives a fresh, empty trace list bound to the target list.
		return nMacro;
	}
	
	/**
	 * Indique si l'objet dépend d'un autre
	 * @param p_element L'objet dont on veut déterminer si l'objet dépend
	 * @return true si l'objet dépend de l'autre
	 */
	@Override
	public boolean dependsOn(CElementBase p_element) {
		if (lastDependencyQuery == p_element) return lastDependencyResult;
		return cacheDependencyResult(super.dependsOn(p_element)
				|| trackedPoint.dependsOn(p_element));
	}
	
	/**
	 * L'objet référence-t-il un autre objet ?
	 * @param p_element L'objet dont on veut déterminer si l'objet dépend
	 * @return true si l'objet dépend de l'autre
	 */
	@Override
	public boolean containsElement(CElementBase p_element) {
		if (lastContainsQuery == p_element) return lastContainsResult;
		return cacheContainsResult(super.containsElement(p_element)
						|| trackedPoint.containsElement(p_element));
	}
	
	/**
	 * L'objet est-il lié à un autre objet ?
	 * @param p_element L'objet dont on veut déterminer si l'objet dépend
	 * @return true si l'objet dépend de l'autre
	 */
	@Override
	public boolean isLinkedTo(CElementBase p_element) {
		if (super.isLinkedTo(p_element) || trackedPoint.isLinkedTo(p_element))
			return true;
		else
			return false;
	}
	
	/**
	 * Renvoie le genre de la macro
	 * @return 1
	 */
	@Override
	public int getKind() {
        return 1;
	}
	
	/**
	 * Renvoie le nombre d'étapes
	 * @return Le nombre d'étapes
	 */
	@Override
	public int getStepCount() {
		return stepCount;
	}
	
	/**
	 * Renvoie le temps de l'animation
	 * @return 1 si elle doit être exécutée une seule fois
	 * delay si elle est déclenchée automatiquement après le délai donné
	 * 0 si elle n'est pas déclenchée automatiquement
	 */
	@Override
	public long getDuration() {
		// Returns 1 when playing once. Otherwise it returns delay, which is 0 when there is no
		// automatic trigger.
		return (playOnce) ? 1 : delay;
	}
	
	/**
	 * Indique si l'animation est finie
	 * @return true si l'animation est finie
	 */
	@Override
	public boolean isFinite() {
		if ((delay == 0) || playOnce)
			return true;
		else
			return false;
	}
	
	/**
	 * Reconstruit les listes internes
	 *
	 */
	@Override
	public void refresh() {
		super.refresh();
		rebuildDependencies();
	}


	/**
	 * Construit la liste des objets dépendant du point animé
	 */
	@Override
	public void rebuildDependencies() {
		// The same list object is cleared and refilled, not replaced.
		traceList.clearObjects();
		traceList.restrictTo(listeObjets, trackedPoint);
		traceList.moveTo(trackedPoint, 0);
	}
	
	/**
	 * Démarre l'animation
	 * @param p_mtgApp Le document en cours
	 */
	@Override
	public void startAnimation(DocumentView p_mtgApp) {
		super.startAnimation(p_mtgApp);
		p_mtgApp.clearTraces();
		initialValue = trackedPoint.alpha;
		minValue = trackedPoint.getMinAbscissa();
		maxValue = trackedPoint.getMaxAbscissa();
		// Bounds are swapped if needed so that minValue is never above maxValue, whatever order
		// the support reports them in.
		if (minValue > maxValue) {
			double temp = minValue;
			minValue = maxValue;
			maxValue = temp;
		}
		// On a closed support the end coincides with the start, so the range is split into
		// pointCount steps. On an open support both ends are drawn, so it is split into pointCount
		// - 1 steps. For example, a range of 0 to 1 with pointCount 5 gives a step of 0.2 when
		// closed and 0.25 when open. pointCount must be above 1 when open and above 0 when closed,
		// or the step becomes infinite or NaN.
		if (trackedPoint.isClosedSupport()) {
			increment = (maxValue - minValue)
					/ pointCount;
		} else {
			increment = (maxValue - minValue)
					/ (pointCount - 1);
		}
		// On prend un décalage négatif si l'animation est inversée
		if (reversed) increment = -increment;
		// Pour indiquer qu'on est dans la première cycle où aucun affichage n'a été fait
		currentValue = playOnce ? (reversed ? (maxValue - increment) : (minValue - increment)) : initialValue;
		// In the forward single-play case, currentValue starts one step below minValue. The first
		// advanceFrame therefore lands exactly on minValue: with a step of 0.25, it goes from
		// -0.25 to 0.
		startTime = System.currentTimeMillis();
		if (playOnce) {
			// The far-off end time is not what stops a single play. advanceFrame ends it by
			// setting endTime to startTime.
			endTime = startTime + 100000000L;
		} else {
			if (delay != 0) {
				// Times are in milliseconds, so delay counts tenths of a second: a delay of 50
				// gives 5000 ms. A delay of 0 leaves endTime unchanged.
				endTime = startTime
						+ (delay * 100);
			}
		}
		wrapped = false;
	}

	/**
	 * Fait avancer l'animation d'une étape
	 *
	 * @param p_mtgApp
	 *            Le document en cours
	 * @param repaint
	 *            Indique s'il faut redessiner le composant d'affichage
	 */
	@Override
	public synchronized void advanceFrame(DocumentView p_mtgApp, boolean repaint) {
		// Does nothing once pending has been cleared. It synchronizes with execute on the same
		// macro.
		if (!pending) return;
		DrawContext v = p_mtgApp.objects.context;
		currentValue += increment;
		// The value snaps to a bound when within CodeDecoder.isZero tolerance. Repeated additions
		// drift: 0.1 added ten times to 0 gives 0.9999999999999999, not 1.0. Without snapping, the
		// last point could be missed or overshot by a hair.
		if (CodeDecoder.isZero(currentValue - maxValue)) {
			// A moins d'une precision pres on revient sur le dernier point affiche precedemment
			currentValue = maxValue;
		} else {
			if (CodeDecoder.isZero(currentValue - minValue)) {
				// A moins d'une precision pres on revient sur le premier point affiche precedemment
				currentValue = minValue;
			}
		}
		if (playOnce) {
			// Dans un cycle limité on arrive au maximum il n'y a plus à repaser deux fois dessus !!
			double reste = reversed ? (currentValue - minValue) : (currentValue - maxValue);
			if (reversed) {
				if (reste < 0.0) {		
					endTime = startTime;
					currentValue = minValue;
				}
			} else {
				if (reste > 0.0) {
					//On est allé trop loin, on s'arrête
					endTime = startTime;
					currentValue = maxValue;
				}
			}
		} else if (cyclic) {
			// Si le mouvement est cyclique, on repart de l'autre extrémité
			if (reversed) {
				// In cyclic mode the point jumps to the opposite end and increment keeps its sign.
				// bounce requests that the traces be cleared.
				if (currentValue < minValue) {
					currentValue = maxValue;
					if (bounce) wrapped = true;
				}
			} else {
				if (currentValue > maxValue) {
					currentValue = minValue;
					if (bounce) wrapped = true;
				}
			}
		} else if (currentValue < minValue) {
			// Si le mouvement est pas cyclique mais oscillatoire
			increment = -increment;
			// In oscillating mode, increment has just changed sign and the value is clamped at the
			// bound it crossed, so the next frame heads back.
			currentValue = minValue;
			if (bounce) wrapped = true;
		} else if (currentValue > maxValue) {
			// Si le mouvement est pas cyclique mais oscillatoire
			increment = -increment;
			currentValue = maxValue;
			if (bounce) wrapped = true;
		}
		// Traces are cleared at most once per frame. wrapped is reset so the clearing applies only
		// to the frame where a bound was crossed.
		if (wrapped) {
            p_mtgApp.clearTraces();
			wrapped = false;
		}
		// The point is moved first, then its dependents are recomputed, and only then are traces
		// drawn. The canvas is repainted only when repaint is true.
		trackedPoint.setAbscissa(currentValue);
		traceList.updatePositions(p_mtgApp.forceRecompute, v);
		p_mtgApp.drawTraces(listeObjetsMacro);

		if (repaint)
			p_mtgApp.panel.repaint();
	}
	
	/**
	 * Etat terminal
	 * @param p_mtgApp La fenêtre contenant la géométrie
	 */
	@Override
	public synchronized void execute(DocumentView p_mtgApp) {
		p_mtgApp.refreshView();
		p_mtgApp.refreshFigure();
	}
	
	/**
	 * Indique si la macro peut être exécutée
	 * @return true si le point animé est valide
	 */
	@Override
	public boolean canExecute() {
		return trackedPoint.exists; 
	}
	
	/**
	 * Action à réaliser après application de la macro
	 * @param p_mtgApp Fenêtre propriétaire
	 */
	@Override
	public void finishApply(DocumentView p_mtgApp) {
		super.finishApply(p_mtgApp);
		boolean force = p_mtgApp.forceRecompute;
		DrawContext v = p_mtgApp.objects.context;
		// Puts the point back at the abscissa saved in startAnimation. Dependents are recomputed
		// either way.
		if (restoreOnEnd)
			trackedPoint.setAbscissa(initialValue);
		traceList.updatePositions(force, v);
		p_mtgApp.refreshView();
		p_mtgApp.refreshFigure();
		p_mtgApp.panel.repaint();
	}
	
	/**
	 * Retourne la chaine descriptive de la macro
	 * @return La chaine descriptive
	 */
	@Override
	public String getDetailedDescription() {
		String chaine = getName() + " : "
				+ translate("chinfo124") + " "
				+ trackedPoint.getName() + "\n"
				+ translate("chinfo125");
		chaine += "\n" + translate("macroApparitionDlg2") + " " + macroName;
		if (linkedPoint != null) {
			chaine += "\n" + translate("chinfo200") + " "
					+ linkedPoint.getName();
		}
		if (showMark) {
			chaine += "\n" + translate("paneAffichage1");
		}
		return chaine + ("\n" + translate("chinfo231") + listeObjetsMacro
				.getNames());
	}
	
	/**
	 * Retourne la chaine de description courte de la macro
	 * @return La chaine descriptive
	 */
	@Override
	public String getDescription() {
		String chaine = getName() + " : "
				+ translate("chinfo124") + " "
				+ trackedPoint.getName() + " "
				+ translate("chinfo125");
		return chaine;
	}
	
	/**
	 * Collecte les objets de base par rapport auxquels le point est défini
	 * @param p_mtgApp Fenêtre propriéticaire
	 * @param liste La liste dans laquelle chercher les objets dont dépend l'objet courant
	 */
	@Override
	public void addDependencies(MainFrame p_mtgApp, CListeObjets liste) {
		liste.addObjects(trackedPoint);
		liste.addObjects(listeObjetsMacro);
	}
	
	/**
	 * Remplace un pointeur sur par un autre
	 * @param ptSontPointeurs Le pointeur à remplacer
	 * @param surNouveau Le nouveau pointeur sur
	 */
	@Override
	public void replaceParent(CPointAncetre ptSontPointeurs, CPointAncetre surNouveau) {
		if (trackedPoint == ptSontPointeurs)
			trackedPoint = (CPointLie) surNouveau;
	}
	
	/**
	 * Indique si un objet est effaçable dans le contexte donné
	 * @param liste La liste de l'ensemble
	 * @return false si l'objet n'est jamais supprimable
	 */
	@Override
	public boolean isValidIn(CListeObjets liste) {
		if (super.isValidIn(liste)
				&& (liste.contains(trackedPoint) || trackedPoint
						.isValidIn(liste)))
			return true;
		else return false;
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
	 * Crée la boîte de dialogue d'édition des propriétés de la macro
	 * @param p_mtgApp Fenêtre parent
	 * @return La boîte de dialogue
	 */
	@Override
	public BaseDialog createDialog(MainFrame p_mtgApp) {
		return new MacroDialog(p_mtgApp, this, true);
	}
	
	/**
	 * Indique si la macro utilise un point lié donné
	 * @param pointLie Le point lié à tester
	 * @return true si la macro utilise un objet donné
	 */
	@Override
	public boolean usesPoint(CPointLie pointLie) {
		if (trackedPoint == pointLie) return true;
		else return false;
	}

	/**
	 * Lecture dans un fichier
	 * @param in StreamReader
	 * @param listeSource La liste source
	 */
	@Override
	public void readLegacy(DataReader in, CListeObjets listeSource)
			throws IOException {
		super.readLegacy(in, listeSource);
		playOnce = in.readBoolean();
		bounce = in.readBoolean();
		cyclic = in.readBoolean();
		stepCount = in.readOldInt();
		// A stored step count of 0 is read as 1.
		if (stepCount == 0)
			stepCount = 1;
		pointCount = in.readOldInt();
		delay = in.readOldInt();
		trackedPoint = (CPointLie) listeSource.getElement(
				in.readOldInt(), CPointLie.class);
		// Valeurs par défaut
		reversed = false;
		restoreOnEnd = true;
		traceList = new CListeObjets(listeSource);
		// Playing once forces delay to 1, whatever was stored.
		if (playOnce) {
			delay = 1;
		}
		traceList = new CListeObjets(listeObjets);
	}

	/**
	 * Lecture dans un fichier
	 * @param in StreamReader
	 * @param listeSource La liste source
	 */
	@Override
	public void read(DataReader in, CListeObjets listeSource)
			throws IOException {
		super.read(in, listeSource);
		playOnce = in.readBoolean();
		bounce = in.readBoolean();
		cyclic = in.readBoolean();
		stepCount = in.readInt();
		if (stepCount == 0)
			stepCount = 1;
		pointCount = in.readInt();
		delay = in.readInt();
		trackedPoint = (CPointLie) listeSource.getElement(
				in.readInt(), CPointLie.class);
		// These two fields exist only from version 2 on.
		if (version < 2) {
			restoreOnEnd = true;
			reversed = false;
		} else {
			restoreOnEnd = in.readBoolean();
			reversed = in.readBoolean();
		}
		traceList = new CListeObjets(listeSource);
		if (playOnce) {
			delay = 1;
		}
		traceList = new CListeObjets(listeObjets);
	}

	/**
	 * Ecriture dans un fichier
	 * @param out StreamWriter
	 * @param listeSource La liste source
	 */
	@Override
	public void write(DataWriter out, CListeObjets listeSource)
			throws IOException {
		super.write(out, listeSource);
		out.writeBoolean(playOnce);
		out.writeBoolean(bounce);
		out.writeBoolean(cyclic);
		out.writeInt(stepCount);
		out.writeInt(pointCount);
		out.writeInt(delay);
		out.writeInt(listeSource.indexOfElement(trackedPoint));
		// Written last, after the point index, in the order read expects for version 2.
		out.writeBoolean(restoreOnEnd);
		out.writeBoolean(reversed);
	}
}
