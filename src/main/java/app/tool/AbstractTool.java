package app.tool;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.util.ListIterator;
import java.util.Timer;

import util.CreationCounter;
import util.DefaultStyle;
import util.GeometryFactory;
import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CArcDeCercleAncetre;
import objets.CArcDeCercleImage;
import objets.CCercle;
import objets.CCercleImage;
import objets.CCommentaire;
import objets.CDemiDroite;
import objets.CDemiDroiteImage;
import objets.CDemiDroiteOA;
import objets.CDroite;
import objets.CDroiteImage;
import objets.CElementBase;
import objets.CElementGraphique;
import objets.CHomothetie;
import objets.CIntDroiteCercle;
import objets.CLigneBrisee;
import objets.CLignePolygonaleAncetre;
import objets.CListeObjets;
import objets.CMathGrafDoc;
import objets.CNoeudPointeurSurPoint;
import objets.CPointAncetre;
import objets.CPointImage;
import objets.CPointLieBipoint;
import objets.CPolygone;
import objets.CRotation;
import objets.CSegment;
import objets.CTransformation;
import tasks.BlinkTask;

/**
 * Classe abstraite parent de tous les outils.
 */
public abstract class AbstractTool {
    /**
     * La fenêtre associée.
     */
    public MainFrame frame;
    /**
     * <code>true</code> si le curseur doit être affiché allumé.
     */
    public boolean cursorVisible;
    /**
     * <code>true</code> si l'outil utilise un timer pour faire clignoter le curseur.
     */
    private boolean usesTimer;
    /**
     * La tâche associée.
     */
    BlinkTask blinkTask;
    /**
     * Le timer associé.
     */
    public Timer timer;
    public  static final int DEFAULT_TIMEOUT = 40000;
    public static final int MODE_IDLE = 0;
    public static final int MODE_PLACE = 1;
    public static final int MODE_EDIT = 2;

    /**
     * Initialise l'outil.
     * @param parent        La fenêtre associée.
     * @param doesUseTimer  <code>true</code> si l'outil veut utiliser un timer pour clignoter le curseur.
     */
    public AbstractTool(MainFrame parent, boolean doesUseTimer) {
        frame = parent;
        usesTimer = doesUseTimer;
    }

    /**
     * Méthode appelée lors de l'activation de l'outil.
     */
    public void activate() {
        DocumentView currentView=frame.getSelectedFrame();
        // The side panel is hidden only when switching from a different tool. Re-activating the
        // same tool keeps it open.
        if ((currentView != null) && (frame.currentTool != this) &&
                (currentView.sidePanel.isVisible())) {
            currentView.sidePanel.setVisible(false);
        }
        // The previous tool is deactivated before this one starts a timer. When a tool
        // re-activates itself, its own deactivate runs first and cancels its old timer.
        frame.currentTool.deactivate();
        if (usesTimer) {
            blinkTask = new BlinkTask(frame);
            timer = new Timer();
            // The task starts at once and toggles every 500 ms, so one full on/off cycle takes one
            // second.
            timer.schedule(blinkTask, 0, 500);
            startBlinking();
        }
        frame.selectionList.clearObjects();
        frame.clipboardObjects.clearObjects();
        // currentTool is assigned last, so the deactivate call above still targets the previous
        // tool.
        frame.currentTool = this;
    }

    /**
     * Méthode appelée lors de la désactivation de l'outil.
     */
    public void deactivate() {
        DocumentView currentView=frame.getSelectedFrame();
        // The cleanup below runs only when a figure is selected; with none, the timer is still
        // cancelled, and the next activate builds a new one.
        if (currentView != null) {
            currentView.clearSelection();
            frame.cursorState.setAcceptedTypes(0);
            if (usesTimer) {
                // Timer-based tools finish, which clears the main and preview lists. Other tools
                // only cancel, which leaves objectList intact.
                finishTool();
                // The references are dropped so that the next activate builds a new Timer. A
                // cancelled java.util.Timer cannot be scheduled again.
                if (timer != null) timer.cancel();
                if (blinkTask != null) blinkTask.cancel();
                blinkTask = null;
                timer = null;
            }
            else cancelTool();
        }
        else if (timer != null) timer.cancel();
    }

    /**
     * Indique si l'outil est persistant.
     * @return  <code>false</code> par défaut.
     */
    protected boolean isPersistent() {
        return false;
    }

    /**
     * Indique si une figure est présente lors de l'utilisation de l'outil.
     * @return  <code>true</code> si une figure est en cours d'édition.
     */
    public boolean hasFigure() {
        if (frame.getSelectedFrame() != null) return true;
        return false;
    }

    /**
     * Renvoie le texte correspondant au message de statut.
     * @return  L'intitulé.
     */
    public String getStatusText() {
        // Null means the tool has no status text.
        return null;
    }

    /**
     * Indique que l'outil commence à clignoter.
     */
    public void startBlinking() {
        // Restarting the blink shows the cursor at once and forces the next paint.
        cursorVisible = true;
        frame.cursorState.repaintNeeded = true;
    }

    /**
     * Appelée en fin d'utilisation de l'outil.
     * Vide les listes d'objets en cours et réinitialise la vue.
     */
    public void finishTool() {
        // Precondition: a figure must be selected, because currentView is used without a null
        // check.
        frame.cursorState.repaintNeeded = true;
        DocumentView currentView=frame.getSelectedFrame();
        // objectList holds the objects picked for the construction. clipboardObjects holds the
        // preview objects.
        frame.objectList.clearObjects();
        frame.clipboardObjects.clearObjects();
        currentView.resetView();
    }

    /**
     * Appelée en cas d'abandon de l'utilisation de l'outil.
     * Vide la liste de prévisualisation et réinitialise la vue.
     */
    public void cancelTool() {
        // Unlike finishTool, this leaves objectList untouched. It also requires a selected figure.
        frame.clipboardObjects.clearObjects();
        frame.getSelectedFrame().resetView();
    }

    /**
     * Ajoute un objet à la liste des objets traités par le processus de création principal.
     * @param element   L'objet à ajouter.
     */
    public void addToMainList(CElementGraphique element) {
        frame.objectList.addObject(element);
    }

    /**
     * Ajoute un objet à la liste des objets sélectionnés.
     * @param element   L'objet à ajouter.
     */
    public void addToSideList(CElementGraphique element) {
        frame.selectionList.addObject(element);
    }

    /**
     * Sets the types of the objects the tool picks; the picking tools use it.
     */
    public void setFilter(long mask) {
    }

    /**
     * Méthode appelée lors d'un clic de l'utilisateur.
     * @param elt       L'objet sur lequel l'utilisateur a cliqué.
     * @param where     Le point où l'utilisateur a cliqué.
     */
    public void onClick(CElementGraphique elt, Point where) {
    }

    /**
     * True when a click away from the objects the tool asks for reaches onClick, with no object.
     */
    public boolean takesEmptyClicks() {
        return true;
    }

    /**
     * Méthode exécutée pour compléter l'action.
     */
    public void complete() {
    }

    /**
     * Valide les paramètres de la figure en cours de composition pour certains outils.
     */
    public void validate() {

    }

    /**
     * Ajoute un élément à la liste des objets du document s'il n'y figure pas déjà.
     * @param element   L'élément à ajouter.
     */
    public void addElement(CElementBase element) {
        // An element already in the figure is ignored, so adding it twice has no effect.
        if (!frame.getSelectedFrame().objects.contains(element)) {
            frame.addGraphicObject(element);
            frame.refreshDisplay();
            frame.getSelectedFrame().panel.repaint();
        }
    }

    /**
     * Initialise la prévisualisation pour cet outil.
     */
    public void initPreview() {
    }

    /**
     * Construit un rapporteur.
     * @param center    Point définissant le centre du rapporteur.
     * @return          Le point à partir duquel peut être lue une mesure.
     */
    public CPointAncetre buildProtractor(CPointAncetre center) {
        DocumentView currentView=frame.getSelectedFrame();
        CMathGrafDoc mathDoc=currentView.document;
        // The ratio only scales the label offsets and sizes below, not the circles.
        double ratio = MainFrame.computeCappedSizeRatio(currentView.dimensions.width, currentView.dimensions.height);
        // On high-resolution displays the radii double: 80 and 40 become 160 and 80.
        double coef=MainFrame.isHighRes ? 2 : 1;
        CListeObjets liste=frame.clipboardObjects;
        // Cercle de rayon 80
        CCercle c=new CCercle(liste, null, false, GeometryFactory.getColor(1), false, DefaultStyle.NORMAL, center.pointX, center.pointY, 80*coef);
        frame.clipboardObjects.addObject(c);
        // Cercle de rayon 40
        CCercle c2=new CCercle(liste, null, false, GeometryFactory.getColor(1), false, DefaultStyle.NORMAL, center.pointX, center.pointY, 40*coef);
        frame.clipboardObjects.addObject(c2);
        // Demi-droite issue du centre du rapporteur passant par le point du panneau de dessin.
        CDemiDroiteOA d= new CDemiDroiteOA(liste, null, false, GeometryFactory.getColor(1), false, DefaultStyle.DOTTED, center, frame.getSelectedFrame().panel.point);
        frame.clipboardObjects.addObject(d);
        // Point lié définissant le premier point du rapporteur.
        CIntDroiteCercle idc= new CIntDroiteCercle(liste, null, false, d, c);
        frame.clipboardObjects.addObject(idc);
        CPointLieBipoint p= new CPointLieBipoint(liste, null, false, GeometryFactory.getColor(1), false, 0, 0, false,
                "", 13, 2, idc, 1, false);
        p.refresh();
        frame.clipboardObjects.addObject(p);
        // Transformations utilisées pour construire les graduations
        CRotation r=new CRotation(liste, null, false, center, 10);
        frame.clipboardObjects.addObject(r);
        // Scaling by 0.85 turns the outer radius 80 into 68, so each tick runs from 80 down to 68.
        // With a scale of 0.5, radius 80 maps onto the inner circle of radius 40.
        CHomothetie h=new CHomothetie(liste, null, false, center, 0.85);
        frame.clipboardObjects.addObject(h);
        CHomothetie innerScaling=new CHomothetie(liste, null, false, center, 0.5);
        frame.clipboardObjects.addObject(innerScaling);
        CPointAncetre basePoint=p;
        // Définition des couples de points
        for (int i=1; i<=36; i++) {
            CPointImage pim=new CPointImage(liste, null, false, GeometryFactory.getColor(3), 7, 13, basePoint, r);
            pim.refresh();
            frame.clipboardObjects.addObject(pim);
            CPointImage tickInnerEnd=new CPointImage(liste, null, false, GeometryFactory.getColor(3), 13, 7, pim, h);
            tickInnerEnd.refresh();
            frame.clipboardObjects.addObject(tickInnerEnd);
            int colorIndex=2;DefaultStyle ds;
            // Every ninth step (90, 180, 270 and 360 degrees) uses color 4 and emphasis, and gets
            // a spoke to the inner circle plus a label.
            if (i%9==0) {colorIndex=4;ds=DefaultStyle.MARK_STYLE;}
            else ds=DefaultStyle.NORMAL;
            if (i%9==0) {
                 // Le point sur le petit cercle
                 CPointImage innerCirclePoint=new CPointImage(liste, null, false, GeometryFactory.getColor(1), 2, 13, pim, innerScaling);
                 innerCirclePoint.refresh();
                 frame.clipboardObjects.addObject(innerCirclePoint);
                 // Le segment rejoignant le centre de la graduation et ce point
                 CSegment s=new CSegment(liste, null, false, center, innerCirclePoint);
                 frame.clipboardObjects.addObject(s);
                 // Le point servant à placer la légende de la graduation correspondante
                 CPointImage labelPoint=new CPointImage(liste, null, false, GeometryFactory.getColor(1), 2, 2, tickInnerEnd, h);
                 labelPoint.refresh();
                 frame.clipboardObjects.addObject(labelPoint);
                 // Commentaire affichant la mesure de la graduation
                 String name=new String();
                 // Step 27 (270 degrees) is also labelled 90°, and step 36 (360 degrees) is
                 // labelled 0°.
                 switch (i) {
                 case 9:
                 case 27:
                         name="90°";
                         break;
                 case 18:
                         name="180°";
                         break;
                 case 36:
                	 name="0°";
                	 break;
                 }
                 // Offsets scale with the capped ratio. A ratio of 1.5 gives offsets -12 and -9
                 // and a size of 15.
                 CCommentaire commentaire= new CCommentaire(liste, null, false, GeometryFactory.getColor(colorIndex), 0, 0, (int) (-8*ratio), (int) (-6*ratio), false, labelPoint, (int) (10*ratio), 0, false, mathDoc.font, name, 0, 0);
                 frame.clipboardObjects.addObject(commentaire);
            }
            // Le segment de graduation
            CSegment s=new CSegment(liste, null, false, GeometryFactory.getColor(colorIndex), false, ds, tickInnerEnd, pim);
            frame.clipboardObjects.addObject(s);
            // Légende "10°" près des deux graduations extrêmes
            if (i==1 || i==35) {
            	CPointImage tenDegreeLabelPoint=new CPointImage(liste, null, false, GeometryFactory.getColor(1), 2, 13, tickInnerEnd, h);
                tenDegreeLabelPoint.refresh();
                frame.clipboardObjects.addObject(tenDegreeLabelPoint);
                CCommentaire commentaire= new CCommentaire(liste, null, false, GeometryFactory.getColor(colorIndex), 0, 0, (int) (-10*ratio), (int) (-6*ratio), false, tenDegreeLabelPoint, (int) (10*ratio), 0, false, mathDoc.font, "10°", 0, 0);
                frame.clipboardObjects.addObject(commentaire);
            }
            basePoint=pim;
        }
        // Everything built here lives only in the preview list.
        return p;
    }

    /**
     * Construit l'image de l'objet graphique source relativement à une transformation.
     * @param liste         La liste d'objets contenant l'objet source.
     * @param element       L'objet origine.
     * @param transformation    La transformation utilisée.
     * @param deltaCount    L'augmentation du nombre d'objet provoquée par la création de l'objet image.
     * @return              L'objet image (<code>null</code> si l'objet à image était de type erroné).
     */
    CElementGraphique transformGraphique(CListeObjets liste, CElementGraphique element, CTransformation transformation, CreationCounter deltaCount) {
        // deltaCount reports how many point images this call added to the figure. It is reset
        // first so it reads 0 when none are needed.
        deltaCount.setCount(0);
        CElementGraphique result=null;
        long type=element.getType();
        Color color=frame.currentColor();
        // This mask tests several point types at once. The other branches compare the exact style
        // mask.
        if ((type & PickingTool.POINTS)!=0) {
            // Image d'un point
            result=new CPointImage(liste, null, false, color, false, 0, 0,
                    false, frame.getNewPointName(), frame.indexFontSizeNames, frame.pointShape,
                    (CPointAncetre) element, transformation, false);
        }
        else if (type==512L) {
            // Image d'une droite
            result=new CDroiteImage(liste, null, false, color, false, 0, 0,
                    false, "", frame.indexFontSizeNames, frame.currentLineStyle(),
                    CDroite.STANDARD, (CDroite) element, transformation);
        }
        else if (type==4096L) {
            // Image d'une demi-droite
            result=new CDemiDroiteImage(liste, null, false, color, false, frame.currentLineStyle(),
                    (CDemiDroite) element, transformation);
        }
        else if (type==8192L) {
            // Image d'un cercle
            result=new CCercleImage(liste, null, false, color, false, frame.currentLineStyle(),
                    (CCercle) element, transformation);
        }
        else if (type==32768L) {
        	// Image d'un arc de cercle
        	result=new CArcDeCercleImage(liste, null, false, color, false, frame.currentLineStyle(),
        			(CArcDeCercleAncetre) element, transformation);
        }
        else if (type==2048L) {
            // Image d'un segment
            CSegment s=(CSegment) element;
            // An existing image of the endpoint under the same transformation is reused. Two
            // segments that share a point therefore produce one image point.
            CPointImage imageStartPoint=liste.findImage(s.startPoint, transformation);
            if (imageStartPoint==null) {
            	imageStartPoint=new CPointImage(liste, null, false, color, false, 0, 0,
                        false, frame.getNewPointName(), frame.indexFontSizeNames, frame.pointShape,
                        s.startPoint, transformation, false);
                // Endpoint images are added to the figure right away. The returned segment is not
                // added here.
                frame.addGraphicObject(imageStartPoint);
                deltaCount.setCount(deltaCount.getCount() + 1);
            }
            CPointImage imageEndPoint=liste.findImage(s.endPoint, transformation);
            if (imageEndPoint==null) {
            	imageEndPoint=new CPointImage(liste, null, false, color, false, 0, 0,
                        false, frame.getNewPointName(), frame.indexFontSizeNames, frame.pointShape,
                        s.endPoint, transformation, false);
                frame.addGraphicObject(imageEndPoint);
                deltaCount.setCount(deltaCount.getCount() + 1);
            }
            result=new CSegment(frame.getSelectedFrame().objects, null, false, frame.currentColor(), false,
                    frame.currentLineStyle(), imageStartPoint, imageEndPoint);
        }
        else if ((type & 0x110000L)!=0) {
            // Image d'un polygone ou d'une ligne polygonale
            CLignePolygonaleAncetre lpa=(CLignePolygonaleAncetre) element;
            // Type 1048576 gives a CLigneBrisee. Any other type that passes the mask gives a
            // CPolygone.
            if (type==1048576L)
                result=new CLigneBrisee(liste, frame.currentColor(), frame.currentLineStyle());
            else result=new CPolygone(liste, frame.currentColor(), frame.currentLineStyle());
            CLignePolygonaleAncetre imageLine=(CLignePolygonaleAncetre) result;
            ListIterator<CNoeudPointeurSurPoint> it=lpa.nodes.listIterator();
            while (it.hasNext()) {
                CPointAncetre nextPoint=(it.next()).point;
                CPointImage pim=liste.findImage(nextPoint, transformation);
                if (pim==null) {
                	pim=new CPointImage(liste, null, false, color, false, 0, 0,
                            false, frame.getNewPointName(), frame.indexFontSizeNames, frame.pointShape,
                            nextPoint, transformation, false);
                    frame.addGraphicObject(pim);
                    deltaCount.setCount(deltaCount.getCount() + 1);
                }
                imageLine.nodes.add(new CNoeudPointeurSurPoint(liste, pim));
            }
            // Recomputed once, after every node is in place.
            imageLine.refreshPolygon();
        }
        // Null for a type that no branch matches.
        return result;
    }

    /**
     * Indique quel texte doit être renvoyé comme indication à l'utilisateur sur
     * la façon d'utiliser l'outil.
     * @param step  Une valeur correspondant à un type d'instruction particulière.
     * @return      Le texte correspondant.
     */
    public String getHint(int step) {
        // Returns an empty string, not null, when the tool has no hint.
        return new String();
    }

    /**
     * Renvoie le curseur à afficher.
     * @return  Le curseur.
     */
    public Cursor getCursor() {
        return frame.cursorState.cursor;
    }

    /**
     * Renvoie une chaîne traduite.
     * @param x La clef de la chaîne.
     * @return  La chaîne correspondante
     */
    static public final String translate(String x) {
        return MainFrame.translate(x);
    }

}
