/*
 * Moves figure objects with the mouse. mouseMoved looks for nearby objects and fills the frame's
 * shared search result; mousePressed reads that result to pick one object, and mouseDragged moves
 * it according to the type stored at press time. When the press finds several candidates, dialogs
 * let the user choose; the choice is kept in hoveredObject, and a later press near it grabs it.
 * Without a grabbed object, dragging instead shifts the label of the object found during the last
 * move. mouseReleased records an undo step, updates the cursor and clears the drag state.
 */
package app.tool;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import app.dialogs.ChoiceDialog;
import app.dialogs.PointChoiceDialog;
import app.selection.PointPosition;
import app.selection.SearchResult;
import util.CodeDecoder;
import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CAffichageLieAPoint;
import objets.CDroite;
import objets.CElementGraphique;
import objets.CLieuObjetAncetre;
import objets.CListeObjets;
import objets.CMarqueAngleAncetre;
import objets.CPointBase;
import objets.CPointBaseEnt;
import objets.CPointInterieurCercle;
import objets.CPointInterieurPolygone;
import objets.CPointLie;

/**
 * Cette classe a en charge la sélection des objets
 */
public class SelectTool extends MouseToolBase {

    // Objet candidat à la sélection
    private CElementGraphique hoveredObject;

    // Indique qu'un objet est en train d'être déplacé
    public boolean dragging;

    // Objet actuellement sélectionné et déplaçable
    public CElementGraphique movedObject;

    // Type de l'objet sélectionné
    public long movedObjectType;

    // Buffer pour récupérer le point intercepté
    public PointPosition pointBuffer = new PointPosition();

    // Pour le point de capture
    public Point2D.Double dragPoint = new Point2D.Double();

    // Point fixé
    private int startMouseX;
    private int startMouseY;
    /**
     * The label anchor and offset are read at press time, and mouseDragged adds the mouse movement
     * since the press to them, so the label moves relative to where it started.
     */
    private double startAnchorX;
    private double startAnchorY;
    private double startOffsetX;
    private double startOffsetY;
    /**
     * The last mouse position seen, updated on each move and each unpressed drag, so the label
     * drag of candidateObject uses the step since the previous event.
     */
    private double lastMouseX;
    private double lastMouseY;

    // Objet candidat au déplacement
    private CElementGraphique candidateObject;

    public SelectTool(MainFrame frame) {
        super(frame);
    }

    @Override
    public void reset() {
        // Clears the drag and pending-choice state so the next press starts a fresh pick.
        super.reset();
        dragging = false;
        hoveredObject = null;
        movedObject = null;
    }

    // Annulation de l'action
    @Override
    public void cancel(DocumentView view) {
        // Cancelling drops the selection and resets the view without asking for another repaint.
        view.clearSelection();
        view.resetView();
        needsRepaint = false;
    }

    /**
     * Leaving the panel changes nothing, so a drag in progress keeps its object.
     */
    @Override
    public void mouseExited(MouseEvent e, DocumentView view) {
    }

    // Gestion du gestionnaire d'évènements du déplacement de la souris
    @Override
    public void mouseMoved(MouseEvent e, DocumentView view) {
        // Kept for the unpressed label drag, which moves by the step from this position.
        lastMouseX = e.getX();
        lastMouseY = e.getY();
        // On regarde si l'endroit pointé correspond à un objet que l'on peut sélectionner
        SearchResult result = frame.searchResult;
        CListeObjets objetsConstruction = getObjectList();
        // The search fills frame.searchResult, which mousePressed reads, so a press acts on what
        // the last move found. A locked selection makes the tool fall through to the fallback
        // search.
        if (objetsConstruction.findNearObjects(selectionMask,
                e.getPoint(), result, frame.selectionList, true) > 0 && !view.selectionLocked) {
            setCursor(MainFrame.grabCursor);
            needsRepaint = true;
            view.panel.repaint();
        } else {
            // Fallback: the object found here becomes the target of a drag made without a grabbed
            // object, and that drag shifts its label.
            candidateObject = objetsConstruction.findObjectAt((Graphics2D) view.getGraphics(), 910533067519L, e.getPoint());
            if (candidateObject != null) {
                setCursor(MainFrame.grabCursor);
            } else {
                setCursor(MainFrame.pointerCursor);
            }
            view.clearSelection();
        }
    }

    @Override
    public void mousePressed(MouseEvent e, DocumentView view) {
        // A press while an object is still held is ignored; mouseReleased clears movedObject.
        if (movedObject != null) {
            // movedObject est non nul ssi la souris est déjà enfoncée
            return;
        }
        if (view.infoPopup.isVisible()) {
            view.infoPopup.setVisible(false);
        }
        // The press position; label drags add the mouse movement since this point to the starting
        // anchor or offset.
        startMouseX = e.getX();
        startMouseY = e.getY();
        CListeObjets objetsConstruction = view.objects;
        SearchResult result = frame.searchResult;
        // Nothing was found near the last mouse position, so there is nothing to grab.
        if (result.count <= 0) {
            return;
        }
        // Un objet déjà choisi n'est saisi que si le clic est assez proche de lui
        if (hoveredObject != null) {
            // An object chosen through a dialog is grabbed only by a later press within 4 pixels
            // of it, for example at a distance of 3.2 but not at 5. Otherwise the press is ignored
            // and the choice is kept.
            double r = hoveredObject.distanceTo(startMouseX, startMouseY, true);
            if (r <= 4.0) {
                movedObject = hoveredObject;
                hoveredObject = null;
            } else {
                return;
            }
        } else if (result.movablePoint == null) {
            // With no movable point and several types, the user first picks a type, then one of
            // the first two objects of that type. The choice is only stored, and a new press grabs
            // it.
            if (result.typeCount != 1) {
                PointChoiceDialog pickDialog = new PointChoiceDialog(frame, result.typeMask);
                pickDialog.setLocationRelativeTo(frame);
                pickDialog.setVisible(true);
                if (!pickDialog.isConfirmed()) {
                    return;
                }
                int numCourant = pickDialog.selectedIndex;
                if (result.byType[numCourant].count == 1) {
                    hoveredObject = result.byType[numCourant].first;
                } else {
                    ChoiceDialog choiceDialog = new ChoiceDialog(frame);
                    choiceDialog.setLocationRelativeTo(frame);
                    choiceDialog.setVisible(true);
                    if (!choiceDialog.isConfirmed()) {
                        return;
                    }
                    if (choiceDialog.isFirstChosen()) {
                        hoveredObject = result.byType[numCourant].first;
                    } else {
                        hoveredObject = result.byType[numCourant].second;
                    }
                }
                return;
            }
            // With a single type, the index of its slot is found by skipping the empty slots.
            int numCourant = 0;
            while (numCourant < 39 && result.byType[numCourant].count <= 0) {
                numCourant++;
            }
            // Two or more objects of that type need a choice, again stored for a later press; a
            // lone object is grabbed at once.
            if (result.byType[numCourant].count >= 2) {
                // Plusieurs objets différents on demande un choix
                ChoiceDialog choiceDialog = new ChoiceDialog(frame);
                choiceDialog.setLocationRelativeTo(frame);
                choiceDialog.setVisible(true);
                if (!choiceDialog.isConfirmed()) {
                    return;
                }
                if (choiceDialog.isFirstChosen()) {
                    hoveredObject = result.byType[numCourant].first;
                } else {
                    hoveredObject = result.byType[numCourant].second;
                }
                return;
            } else {
                movedObject = result.byType[numCourant].first;
            }
        } else {
            // Si le point est unique il est sélectionné
            if (result.pointCount == 1) {
                // A unique movable point is grabbed directly.
                movedObject = result.movablePoint;
            } else {
                // Sinon il faut choisir
                if (result.otherTypeCount() == 1) {
                    // With exactly one other type besides the point, the choice is between the
                    // point and that other object.
                    ChoiceDialog choiceDialog = new ChoiceDialog(frame);
                    choiceDialog.setLocationRelativeTo(frame);
                    choiceDialog.setVisible(true);
                    if (!choiceDialog.isConfirmed()) {
                        return;
                    }
                    if (choiceDialog.isFirstChosen()) {
                        hoveredObject = result.movablePoint;
                    } else {
                        hoveredObject = result.otherObject;
                    }
                } else {
                    // Otherwise, the type list offered is the found types narrowed by a fixed
                    // mask.
                    PointChoiceDialog pickDialog = new PointChoiceDialog(frame, result.typeMask & 0x1400000025L);
                    pickDialog.setLocationRelativeTo(frame);
                    pickDialog.setVisible(true);
                    if (!pickDialog.isConfirmed()) {
                        return;
                    }
                    int numCourant = pickDialog.selectedIndex;
                    if (result.byType[numCourant].count == 1) {
                        hoveredObject = result.byType[numCourant].first;
                    } else {
                        ChoiceDialog choiceDialog = new ChoiceDialog(frame);
                        choiceDialog.setLocationRelativeTo(frame);
                        choiceDialog.setVisible(true);
                        if (!choiceDialog.isConfirmed()) {
                            return;
                        }
                        if (choiceDialog.isFirstChosen()) {
                            hoveredObject = result.byType[numCourant].first;
                        } else {
                            hoveredObject = result.byType[numCourant].second;
                        }
                    }
                }
                // Each choosing path in this branch stops here, leaving the grab to the next
                // press.
                return;
            }
        }
        // A ce point soit c'est un objet soit un point
        movedObjectType = movedObject.getType();
        // For objects in this mask, the dependents to recompute during the drag are gathered, and
        // the label anchor and offset are saved as starting values.
        if (movedObject.isOfType(171903549696L)) {
            view.movingObjects.clearAll();
            view.movingObjects.addDependents(objetsConstruction, movedObject);
            CAffichageLieAPoint label = (CAffichageLieAPoint) movedObject;
            startOffsetX = label.labelOffsetX;
            startOffsetY = label.labelOffsetY;
            startAnchorX = label.anchorX;
            startAnchorY = label.anchorY;
        } // Soit c'est un label sur un lieu
        else if (movedObject.isOfType(2097152L)) {
            // For a locus, the starting values come from its label, and no dependent list is built
            // here.
            CLieuObjetAncetre lieuCourant = (CLieuObjetAncetre) movedObject;
            CAffichageLieAPoint label = (CAffichageLieAPoint) lieuCourant.label;
            startOffsetX = label.labelOffsetX;
            startOffsetY = label.labelOffsetY;
            startAnchorX = label.anchorX;
            startAnchorY = label.anchorY;
        } else if (movedObject.isOfType(85899345957L)) {
            // Objects in this mask only need their dependents gathered.
            view.movingObjects.clearAll();
            view.movingObjects.addDependents(objetsConstruction, movedObject);
        }
    }

    @Override
    public void mouseDragged(MouseEvent e, DocumentView view) {
        // On ne se déplace que si la souris n'est pas en dehors de la figure
        if (e.getX() > view.dimensions.width || e.getY() > view.dimensions.height) {
            return;
        }
        if (movedObject != null) {
            // On a un objet à déplacer
            // Si l'objet à déplacer est un point lié
            if (movedObjectType == 4L) {
                // testNewPosition decides whether the move is accepted and fills pointBuffer; only
                // then is the new abscissa applied and the dependents recomputed.
                CPointLie pointCourant = (CPointLie) movedObject;
                dragging = pointCourant.testNewPosition(view.dimensions, e.getX(), e.getY(), dragPoint,
                        pointBuffer);
                if (dragging) {
                    pointCourant.setAbscissa(pointBuffer.getAbscissa());
                    view.movingObjects.repositionAll(view.forceRecompute, view.dimensions);
                    needsRepaint = true;
                    view.panel.repaint();
                }
            } else if (movedObjectType == 1L) {
                // Si l'objet à déplacer est un point de base,
                CPointBase pointCourant = (CPointBase) movedObject;
                // Base points follow the same scheme but move to dragPoint, which the test fills.
                dragging = pointCourant.testNewPosition(view.dimensions, e.getX(), e.getY(), dragPoint,
                        pointBuffer);
                if (dragging) {
                    pointCourant.moveTo(dragPoint.x, dragPoint.y);
                    view.movingObjects.repositionAll(view.forceRecompute, view.dimensions);
                    needsRepaint = true;
                    view.panel.repaint();
                }
            } else if (movedObjectType == 32L) {
                // Si l'objet à déplacer est un point de base,
                CPointBaseEnt pointCourant = (CPointBaseEnt) movedObject;
                dragging = pointCourant.testNewPosition(view.dimensions, e.getX(), e.getY(), dragPoint,
                        pointBuffer);
                if (dragging) {
                    pointCourant.moveTo(dragPoint.x, dragPoint.y);
                    view.movingObjects.repositionAll(view.forceRecompute, view.dimensions);
                    needsRepaint = true;
                    view.panel.repaint();
                }
            } else if ((movedObjectType & 0x2806400100L) != 0) {
                // Types in this mask are matched by a bit test rather than by equality. The label
                // follows the mouse movement since the press: an anchor of 100 with the press at
                // 50 and the mouse now at 70 gives 120. A free label moves its own position, while
                // a label tied to a point moves its offset.
                dragging = true;
                CAffichageLieAPoint label = (CAffichageLieAPoint) movedObject;
                if (label.linkedPoint == null) {
                    label.setLabelPosition(startAnchorX + e.getX() - startMouseX,
                            startAnchorY + e.getY()
                                    - startMouseY);
                } else {
                    label.setOffset(startOffsetX + e.getX() - startMouseX,
                            startOffsetY + e.getY()
                                    - startMouseY);
                }
                label.reposition(view.forceRecompute, view.dimensions);
                view.movingObjects.repositionAll(view.forceRecompute, view.dimensions);
                needsRepaint = true;
                view.panel.repaint();
            } else if (movedObjectType == 2097152L) {
                // A locus label moves the same way, then the locus itself is repositioned before
                // its dependents.
                CLieuObjetAncetre lieuCourant = (CLieuObjetAncetre) movedObject;
                CAffichageLieAPoint label = (CAffichageLieAPoint) lieuCourant.label;
                if (label.linkedPoint == null) {
                    label.setLabelPosition(startAnchorX + e.getX() - startMouseX,
                            startAnchorY + e.getY()
                                    - startMouseY);
                } else {
                    label.setOffset(startOffsetX + e.getX() - startMouseX,
                            startOffsetY + e.getY()
                                    - startMouseY);
                }
                label.reposition(view.forceRecompute, view.dimensions);
                lieuCourant.reposition(view.forceRecompute, view.dimensions);
                view.movingObjects.repositionAll(view.forceRecompute, view.dimensions);
                needsRepaint = true;
                view.panel.repaint();
            } else if (movedObjectType == 16384L) {
                dragging = true;
                CMarqueAngleAncetre markCourant = (CMarqueAngleAncetre) movedObject;
                // The mark radius becomes the distance from its vertex, and a distance of 3 or
                // less keeps the previous radius.
                double radius = CodeDecoder.distance(e.getX(), e.getY(),
                        markCourant.vertexX, markCourant.vertexY);
                if (radius > 3.0) {
                    markCourant.setRadius(radius);
                }
                markCourant.reposition(view.forceRecompute, view.dimensions);
                needsRepaint = true;
                view.panel.repaint();
            } else if (movedObjectType == 17179869184L) {
                // Interior points reposition themselves after moving, before their dependents are
                // recomputed.
                CPointInterieurPolygone pointCourant = (CPointInterieurPolygone) movedObject;
                dragging = pointCourant.testNewPosition(view.dimensions, e.getX(), e.getY(),
                        dragPoint, pointBuffer);
                if (dragging) {
                    pointCourant.moveTo(dragPoint.x, dragPoint.y);
                    pointCourant.reposition(view.forceRecompute, view.dimensions);
                    view.movingObjects.repositionAll(view.forceRecompute, view.dimensions);
                    needsRepaint = true;
                    view.panel.repaint();
                }
            } else if (movedObjectType == 68719476736L) {
                CPointInterieurCercle pointCourant = (CPointInterieurCercle) movedObject;
                dragging = pointCourant.testNewPosition(view.dimensions, e.getX(), e.getY(),
                        dragPoint, pointBuffer);
                if (dragging) {
                    pointCourant.moveTo(dragPoint.x, dragPoint.y);
                    pointCourant.reposition(view.forceRecompute, view.dimensions);
                    view.movingObjects.repositionAll(view.forceRecompute, view.dimensions);
                    needsRepaint = true;
                    view.panel.repaint();
                }
            }
        } else {
            // C'est un déplacement sur un objet autre que le point
            double x = e.getX();
            double y = e.getY();
            // Without a grabbed object, only the object found by the last mouseMoved is dragged,
            // and only its label moves.
            if (candidateObject == null) {
                return;
            }
            if (candidateObject.isOfType(PickingTool.POINTS)) {
                // The step since the previous event is added to the current offset, then each
                // coordinate is clamped between -180 and 90; for example, an offset of 85 moved by
                // 10 becomes 90.
                double xt = x - lastMouseX + candidateObject.labelOffsetX;
                double yt = y - lastMouseY + candidateObject.labelOffsetY;
                if (yt < -180.0) {
                    yt = -180.0;
                } else if (yt > 90.0) {
                    yt = 90.0;
                }
                if (xt < -180.0) {
                    xt = -180.0;
                } else if (xt > 90.0) {
                    xt = 90.0;
                }
                candidateObject.setOffset(xt, yt);
            } // Le déplacement sur une droite se fait par une projection sur la droite d'appui
            else if (candidateObject.isOfType(512L)) {
                // For a line, the mouse is projected onto the line. The parameter t of the
                // projection runs from (x1,y1) toward (x2,y2) and is measured along x unless the
                // line is vertical; for example, x1=0, x2=10 and a projection at x=4 give 0.4.
                CDroite droiteTemp = (CDroite) candidateObject;
                Point2D.Double destPoint = new Point2D.Double();
                double xt = candidateObject.anchorX
                        + candidateObject.labelOffsetX + x
                        - lastMouseX;
                double yt = candidateObject.anchorY
                        + candidateObject.labelOffsetY + y
                        - lastMouseY;
                CodeDecoder.projectOnLine((int) x, (int) y, droiteTemp.originX,
                        droiteTemp.originY, droiteTemp.direction, destPoint);
                double parametreT;
                if (droiteTemp.x1 != droiteTemp.x2) {
                    // Si abscisse1!=abcisse2 c'est qu'on n'est pas sur une vertical
                    // donc on considère que le paramètre est de la forme x=at+b
                    parametreT = (destPoint.x - droiteTemp.x1)
                            / (droiteTemp.x2 - droiteTemp.x1);
                } else {
                    parametreT = (destPoint.y - droiteTemp.y1)
                            / (droiteTemp.y2 - droiteTemp.y1);
                }
                // The new offset is taken relative to the projected point and clamped to ±90 on
                // each axis, while labelAbscissa keeps the label at parameter t.
                xt = xt - destPoint.x;
                yt = yt - destPoint.y;
                if (yt < -90.0) {
                    yt = -90.0;
                } else if (yt > 90.0) {
                    yt = 90.0;
                }
                if (xt < -90.0) {
                    xt = -90.0;
                } else if (xt > 90.0) {
                    xt = 90.0;
                }
                droiteTemp.setOffset(xt, yt);
                droiteTemp.labelAbscissa = parametreT;
            }
            // Updated after use, so each event applies only its own step.
            lastMouseX = e.getX();
            lastMouseY = e.getY();
            candidateObject.reposition(view.forceRecompute, view.dimensions);
            view.refreshFigure();
        }
    }

    @Override
    public void mouseReleased(MouseEvent e, DocumentView view) {
        // An undo entry is recorded whenever an object was grabbed, even if it was not moved.
        if (movedObject != null) {
            frame.getSelectedFrame().history.record(
                    translate("chaineOutil93"));
        }
        SearchResult result = frame.searchResult;
        // The cursor is updated from a new search with its own mask: the grab cursor over a
        // movable point, the pointer over another object.
        if (getObjectList().findNearObjects(85899346213L,
                e.getPoint(), result,
                frame.selectionList, true) > 0) {
            if (result.movablePoint != null) {
                setCursor(MainFrame.grabCursor);
            } else {
                setCursor(MainFrame.pointerCursor);
            }
        } else {
            setCursor(MainFrame.defaultCursor);
        }
        // Clearing these lets the next press grab again and turns off the drag branches.
        movedObject = null;
        dragging = false;
        view.movingObjects.clearAll();
    }


    /**
     * The objects of the document view currently selected in the frame.
     */
    public CListeObjets getObjectList() {
        return frame.getSelectedFrame().objects;
    }
}
