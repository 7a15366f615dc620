/*
 * Reflects clicked objects in a line picked by the first click. activate resets the state. The
 * first onClick stores and marks the axis, shows a preview and switches the accepted types to
 * TransformationTool.IMAGES. Each later click stores the target and calls complete, which adds its
 * image. On the first image of an activation, complete finds or adds the symmetry. deactivate
 * calls frame.undo when the symmetry is the last element of the figure's list.
 */
package app.tool;

import java.awt.Color;
import java.awt.Point;

import util.DefaultStyle;
import util.GeometryFactory;
import util.CreationCounter;
import taldalix.DrawingPanel;
import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CDroiteAncetre;
import objets.CDroitePerpendiculaire;
import objets.CElementGraphique;
import objets.CListeObjets;
import objets.CMarqueAngleDroit;
import objets.CMarqueSegment;
import objets.CMilieu;
import objets.CPointImage;
import objets.CSegment;
import objets.CSymetrieAxiale;
import objets.CTransformation;

/**
 * Cet outil crée l'image d'un objet par une symétrie axiale
 * 
 *
 */
public class AxialSymmetryTool extends AbstractTool {
    /**
     * Stays null until the first click, and onClick uses its null state to tell the axis click
     * from a target click.
     */
    private CDroiteAncetre axis;
    private CElementGraphique target;
    /**
     * Number of images added since activation; while it is zero, complete must first find or
     * register the symmetry.
     */
    private int count;
    /**
     * Built on the first complete, then swapped for an equal transformation already in the list if
     * one exists, so later images share it.
     */
    private CSymetrieAxiale symmetry;

    public AxialSymmetryTool(MainFrame frame) {
        super(frame, true);
    }

    @Override
    public void activate() {
        super.activate();
        axis = null;
        target = null;
        symmetry = null;
        count = 0;
        // Limits the first click to the types in this flag mask; onClick widens it once the axis
        // is chosen.
        frame.defaultCursorState.setAcceptedTypes(3848290704896L);
        frame.cursorState = frame.defaultCursorState;
        frame.setMessage(translate("symAxiale1")); //$NON-NLS-1$
    }

    @Override
    public void deactivate() {
        CListeObjets liste = frame.getSelectedFrame().objects;
        // The size test keeps get from running on an empty list; the identity test matches only
        // this exact symmetry object.
        if (liste.size() > 0 && symmetry == liste.get(liste.size() - 1)) {
            frame.undo();
        }
        super.deactivate();
    }

    @Override
    public void complete() {
        DocumentView f = frame.getSelectedFrame();
        CListeObjets liste = f.objects;
        if (count == 0) {
            // Built with the chosen axis mainly as a key: findTransformation looks for an equal
            // transformation so no duplicate is added.
            symmetry = new CSymetrieAxiale(liste,null,false,axis);
            CTransformation trans = liste.findTransformation(symmetry);
            // Si la transformation existe déjà, on l'utilise
            if (trans != null)
                symmetry = (CSymetrieAxiale) trans;
                // Si la transformation n'existe pas encore, on l'ajoute à la liste
            else
                frame.addGraphicObject(symmetry);
        }
        CreationCounter creationContext = new CreationCounter();
        // The counter collects how many objects transformGraphique creates, and tryAddTransformed
        // receives that number.
        CElementGraphique elt = transformGraphique(liste, target, symmetry, creationContext);
        // count only grows on success, so a failed first add makes the next click repeat the
        // lookup, which then finds the symmetry already added.
        if (frame.tryAddTransformed(elt, creationContext.getCount(), symmetry)) {
            count++;
            f.hintBar.setText(translate("chaineOutil17")); //$NON-NLS-1$
            f.markModified();
        }

    }

    @Override
    public void onClick(CElementGraphique elt, Point pos) {
        if (elt == null)
            return;
        if (axis == null) {
            frame.setMessage(translate("symAxiale2")); //$NON-NLS-1$
            // Any clicked element that is not a CDroiteAncetre throws ClassCastException here.
            axis = (CDroiteAncetre) elt;
            addToSideList(elt);
            addToMainList(axis);
            // Must come after axis is set, since the preview's symmetry and perpendicular line are
            // built from it.
            initPreview();
            frame.defaultCursorState.setAcceptedTypes(TransformationTool.IMAGES);
            startBlinking();
        } else {
            target = elt;
            complete();
        }
    }

    @Override
    public void initPreview() {
        // Builds the preview in frame.clipboardObjects, not in the figure: the cursor point's
        // mirror image, their midpoint, two marked half-segments and a dotted perpendicular to the
        // axis with a right-angle mark.
        CPointImage imagePoint;
        CListeObjets liste = frame.clipboardObjects;
        DrawingPanel zone = frame.getSelectedFrame().panel;
        CSymetrieAxiale symAxiale = new CSymetrieAxiale(liste, null, false, axis);
        frame.addPreviewElement(symAxiale);
        imagePoint = new CPointImage(liste, null, false, frame.currentColor(), frame.pointShape, 13, zone.point,
                symAxiale);
        frame.addPreviewElement(imagePoint);
        CMilieu milieu = new CMilieu(liste, null, false, GeometryFactory.getColor(1), 5, zone.point,
                imagePoint);
        frame.addPreviewElement(milieu);
        CSegment seg = new CSegment(liste, null, false, GeometryFactory.getColor(1), false, DefaultStyle.NORMAL,
                zone.point, milieu);
        frame.addPreviewElement(seg);
        CSegment seg1 = new CSegment(liste, null, false, GeometryFactory.getColor(1), false,
                DefaultStyle.NORMAL, milieu, imagePoint);
        frame.addPreviewElement(seg1);
        CMarqueSegment marque = new CMarqueSegment(liste, null, false, GeometryFactory.getColor(1), false,
                DefaultStyle.MARK_STYLE, 0, seg);
        frame.addPreviewElement(marque);
        marque = new CMarqueSegment(liste, null, false, GeometryFactory.getColor(1), false,
                DefaultStyle.MARK_STYLE, 0, seg1);
        frame.addPreviewElement(marque);
        CDroitePerpendiculaire droite = new CDroitePerpendiculaire(liste, null, false, Color.black,
                true, 0.0, 0.0,
                true, "",
                13, DefaultStyle.DOTTED, 0.9, zone.point, axis);
        frame.addPreviewElement(droite);
        // The right-angle mark is 24 in high-resolution mode and 12 otherwise.
        CMarqueAngleDroit marqueAngle = new CMarqueAngleDroit(liste, null, false, droite,
                MainFrame.isHighRes ? 24 : 12);
        frame.addPreviewElement(marqueAngle);
    }

}
