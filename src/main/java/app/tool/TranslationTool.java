/*
 * Builds images under a translation whose offsets are set in TranslationDialog at activation. If
 * the dialog is confirmed, clicks on TransformationTool.IMAGES types are accepted and a preview is
 * drawn. If it is cancelled, the tool palette is restored. Each click calls complete. On the first
 * image of an activation, complete finds an equal translation or registers this one, then adds the
 * transformed target. hasFigure requires at least one object with flag 67108864L.
 */
package app.tool;

import java.awt.Point;

import dialogs.TranslationDialog;
import util.CreationCounter;
import util.GeometryFactory;
import util.DefaultStyle;
import taldalix.DrawingPanel;
import taldalix.MainFrame;
import objets.CElementGraphique;
import objets.CListeObjets;
import objets.CPointImage;
import objets.CTransformation;
import objets.CTranslationParCoord;
import objets.CValeurAssocieeAVariable;
import objets.CVecteur;

public class TranslationTool extends AbstractTool {
    private CElementGraphique target;
    /**
     * Images added since activation; zero makes complete find or register the translation first.
     */
    private int count;
    /**
     * Built in activate and edited by the dialog; complete may replace it with an equal one from
     * the list.
     */
    private CTranslationParCoord translation;

    public TranslationTool(MainFrame frame) {
        super(frame, true);
    }

    @Override
    public void activate() {
        super.activate();
        frame.cursorState = frame.defaultCursorState;
        target = null;
        translation = null;
        count = 0;
        CListeObjets liste = frame.getSelectedFrame().objects;
        CValeurAssocieeAVariable xVariable = new CValeurAssocieeAVariable(liste, 0.0);
        CValeurAssocieeAVariable yVariable = new CValeurAssocieeAVariable(liste, 0.0);
        // Both offsets start at 0.0 with a null base point. If the dialog is cancelled, the tool
        // ends.
        translation = new CTranslationParCoord(liste, null, false, null, xVariable, yVariable);
        TranslationDialog dlg = new TranslationDialog(frame, translation, false);
        dlg.setLocationRelativeTo(frame);
        dlg.setVisible(true);
        if (dlg.isConfirmed()) {
            frame.setMessage(translate("translation1")); //$NON-NLS-1$
            frame.defaultCursorState.setAcceptedTypes(TransformationTool.IMAGES);
            startBlinking();
            initPreview();
        }
        else frame.restoreToolPalette();
    }

    @Override
    public void onClick(CElementGraphique elt, Point pos) {
        if (elt == null)
            return;
        target = elt;
        complete();
    }

    @Override
    public void complete() {
        CListeObjets liste = frame.getSelectedFrame().objects;
        if (count == 0) {
            // Looks for an equal translation already in the figure, so that repeated uses share
            // one transformation.
            CTransformation trans = liste.findTransformation(translation);
            // Si la transformation existe déjà, on l'utilise
            if (trans != null)
                translation = (CTranslationParCoord) trans;
                // Si la transformation n'existe pas encore, on l'ajoute à la liste
            else
                frame.addGraphicObject(translation);
        }
        // Counts the objects transformGraphique creates, which tryAddTransformed needs.
        CreationCounter creationContext = new CreationCounter();
        CElementGraphique elt = transformGraphique(liste, target, translation, creationContext);
        // count grows only on success, so after a failed first add the next click repeats the
        // lookup.
        if (frame.tryAddTransformed(elt, creationContext.getCount(), translation)) {
            frame.getSelectedFrame().hintBar.setText(translate("chaineOutil19")); //$NON-NLS-1$
            count++;
            frame.getSelectedFrame().markModified();
        }
    }

    @Override
    public void initPreview() {
        // Splits the translation into two steps around the cursor point. transX moves it by
        // xVariable only, and transY moves that image by yVariable only. Vectors show the
        // horizontal step (colour 2), the vertical step (colour 3) and the whole move (colour 1).
        // For offsets 3 and 2, the cursor at (x, y) goes to (x+3, y), then to (x+3, y+2), where
        // the full image also lies.
        CPointImage imagePoint;
        CListeObjets liste = frame.clipboardObjects;
        DrawingPanel zone = frame.getSelectedFrame().panel;
        // crée le point image suivant l'abscisse avec translation suivant l'axe des abscisses
        CTranslationParCoord transX = new CTranslationParCoord(liste, null, false, translation.basePoint, translation.xVariable,
                new CValeurAssocieeAVariable(liste, 0.0));
        imagePoint = new CPointImage(liste, null, false, frame.currentColor(), 5, 13, zone.point,
                transX);
        // Computed now, since imagePointY below is built on imagePoint.
        imagePoint.refresh();
        frame.addPreviewElement(transX);
        frame.addPreviewElement(imagePoint);
        frame.addPreviewElement(new CVecteur(frame.clipboardObjects, null, false, GeometryFactory.getColor(2), false,
                DefaultStyle.NORMAL, zone.point, imagePoint, 1));
        // crée le point image suivant l'ordonnée avec translation suivant l'axe des ordonnées
        CTranslationParCoord transY = new CTranslationParCoord(liste, null, false, translation.basePoint,
                new CValeurAssocieeAVariable(liste, 0.0), translation.yVariable);
        frame.addPreviewElement(transY);
        CPointImage imagePointY = new CPointImage(liste, null, false, frame.currentColor(), 5, 13, imagePoint, transY);
        imagePointY.refresh();
        frame.addPreviewElement(imagePointY);
        // crée le point image à la fois en abscisse et en ordonnée
        frame.addPreviewElement(translation);
        CPointImage imagePointXY = new CPointImage(liste, null, false, frame.currentColor(), 5, 13, zone.point,
                translation);
        frame.addPreviewElement(imagePointXY);
        frame.addPreviewElement(new CVecteur(frame.clipboardObjects, null, false, GeometryFactory.getColor(3), false,
                DefaultStyle.NORMAL, imagePoint, imagePointXY,
                1));
        frame.addPreviewElement(new CVecteur(frame.clipboardObjects, null, false, GeometryFactory.getColor(1), false,
                DefaultStyle.NORMAL, zone.point, imagePointXY, 1));
    }

    @Override
    public boolean hasFigure() {
        if (frame.getSelectedFrame().objects.countWithFlag(67108864L) > 0) 
            return true;
        else return false;
    }

    @Override
    public String getStatusText() {
        // Returns the same message whatever the figure holds.
        return translate("messagePasDeRepere");
    }
}
