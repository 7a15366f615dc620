/*
 * Builds images under an inversion. Its centre is the first clicked point and its radius is edited
 * in InversionReportDialog. Cancelling the dialog calls finishTool and activate, which return the
 * tool to the centre step. Confirming shows a preview, and each later click calls complete. On the
 * first image of an activation, complete finds or adds the inversion, then adds the transformed
 * target. deactivate calls frame.undo when the inversion is the last element of the figure's list.
 */
package app.tool;

import java.awt.Point;

import app.dialogs.InversionReportDialog;
import util.CreationCounter;
import util.GeometryFactory;
import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CElementGraphique;
import objets.CInversion;
import objets.CListeObjets;
import objets.CPointAncetre;
import objets.CPointImage;
import objets.CSegment;
import objets.CTransformation;
import objets.CValeurAssocieeAVariable;

public class InversionTool extends AbstractTool {
    /**
     * Null selects the centre branch of onClick; activate resets it.
     */
    CPointAncetre centerPoint;
    CElementGraphique target;
    /**
     * Images added since activation; zero tells complete to look up or register the inversion
     * first.
     */
    private int count;
    private CInversion inversion;

    public InversionTool(MainFrame frame) {
        super(frame, true);
    }

    @Override
    public void activate() {
        super.activate();
        centerPoint = null;
        target = null;
        count = 0;
        // Only points are accepted at first, which the cast to CPointAncetre in onClick relies on.
        frame.defaultCursorState.setAcceptedTypes(PickingTool.POINTS);
        frame.cursorState = frame.defaultCursorState;
        frame.setMessage(translate("inversion1")); //$NON-NLS-1$
    }

    @Override
    public void deactivate() {
        CListeObjets liste = frame.getSelectedFrame().objects;
        if (liste.size() > 0 && inversion == liste.get(liste.size() - 1)) {
            frame.undo();
        }
        super.deactivate();
    }

    @Override
    public void complete() {
        DocumentView f = frame.getSelectedFrame();
        CListeObjets liste = f.objects;
        if (count == 0) {
            // The inversion built in onClick, with its dialog-set radius, serves as the key; an
            // equal existing transformation replaces it.
            CTransformation trans = liste.findTransformation(inversion);
            // Si la transformation existe déjà, on l'utilise
            if (trans != null)
                inversion = (CInversion) trans;
                // Si la transformation n'existe pas encore, on l'ajoute à la liste
            else
                frame.addGraphicObject(inversion);
        }
        CreationCounter creationContext = new CreationCounter();
        CElementGraphique elt = transformGraphique(liste, target, inversion, creationContext);
        if (frame.tryAddTransformed(elt, creationContext.getCount(), inversion)) {
            f.hintBar.setText(translate("chaineOutil22")); //$NON-NLS-1$
            count++;
            f.markModified();
        }

    }

    @Override
    public void onClick(CElementGraphique elt, Point pos) {
        if (elt == null)
            return;
        CListeObjets liste = frame.getSelectedFrame().objects;
        if (centerPoint == null) {
            frame.setMessage(translate("inversion2")); //$NON-NLS-1$
            centerPoint = (CPointAncetre) elt;
            addToSideList(elt);
            addToMainList(elt);
            startBlinking();
            // The radius starts at 0.0 and gets its value from the dialog below.
            CValeurAssocieeAVariable radius = new CValeurAssocieeAVariable(liste, 0.0);
            inversion = new CInversion(liste, null, false, centerPoint, radius);
            // On demande le rayon de l'inversion
            InversionReportDialog dlg = new InversionReportDialog(frame, inversion, false);
            frame.getSelectedFrame().refreshFigure();
            frame.getSelectedFrame().resetView();
            dlg.setLocationRelativeTo(frame);
            dlg.setVisible(true);
            if (dlg.isConfirmed()) {
                // On rend visible la simulation
                initPreview();
                startBlinking();
                frame.setMessage(translate("inversion3")); //$NON-NLS-1$
            } else {
                // On cancel the marks are cleared and activate sets centerPoint back to null, so
                // the next click picks a centre again.
                finishTool();
                activate();
            }
        } else {
            target = elt;
            complete();
        }
    }

    /**
     * The preview goes into frame.clipboardObjects: the inversion, the cursor point's image and a
     * segment from the centre to that image.
     */
    @Override
    public void initPreview() {
        CPointImage imagePoint;
        CListeObjets liste = frame.clipboardObjects;
        frame.addPreviewElement(inversion);
        imagePoint = new CPointImage(liste, null, false, GeometryFactory.getColor(1), 5, 13,
                frame.getSelectedFrame().panel.point, inversion);
        frame.addPreviewElement(imagePoint);
        frame.addPreviewElement(new CSegment(liste, null, false, centerPoint, imagePoint));
    }

}
