package app.tool;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import objets.CElementGraphique;
import objets.CListeObjets;
import objets.CPointImage;
import objets.CTransformation;
import taldalix.DocumentView;
import taldalix.MainFrame;
import util.CreationCounter;

/**
 * Base of the tools that build the images of objects by a transformation: the user picks the
 * objects that give the transformation, one after the other, then every object clicked gets its
 * image, as with the axial symmetry.
 */
public abstract class TransformationTool extends AbstractTool {

    /** The types of the objects that have an image. */
    public static final long IMAGES = 4209069112063L;

    private final long[] masks;
    private final String[] hints;

    /** The objects picked for the transformation. */
    protected final List<CElementGraphique> picked = new ArrayList<>();

    private CElementGraphique target;
    private int count;
    protected CTransformation transformation;

    /**
     * @param masks    the types of the objects each pick accepts
     * @param hintKeys the keys of what each pick tells the user, then of what the images ask
     */
    protected TransformationTool(MainFrame frame, long[] masks, String[] hintKeys) {
        super(frame, true);
        this.masks = masks;
        hints = hintKeys;
    }

    /**
     * True once the picked objects give the transformation.
     */
    protected boolean picksDone() {
        return picked.size() == masks.length;
    }

    /**
     * The transformation of the picked objects, or null when the user gives it up.
     */
    protected abstract CTransformation createTransformation();

    /**
     * Adds the new transformation to the figure, after the objects it needs that are not there.
     */
    protected void addTransformation() {
        frame.addGraphicObject(transformation);
    }

    @Override
    public void activate() {
        super.activate();
        picked.clear();
        target = null;
        transformation = null;
        count = 0;
        accept(masks[0], hints[0]);
    }

    private void accept(long mask, String hintKey) {
        frame.defaultCursorState.setAcceptedTypes(mask);
        frame.cursorState = frame.defaultCursorState;
        frame.setMessage(translate(hintKey));
    }

    @Override
    public void onClick(CElementGraphique elt, Point where) {
        if (elt == null)
            return;
        if (transformation != null) {
            target = elt;
            complete();
            return;
        }
        if (picked.contains(elt))
            return;
        picked.add(elt);
        addToSideList(elt);
        startBlinking();
        if (!picksDone()) {
            accept(masks[picked.size()], hints[picked.size()]);
            return;
        }
        transformation = createTransformation();
        if (transformation == null) {
            finishTool();
            activate();
            return;
        }
        initPreview();
        accept(IMAGES, hints[hints.length - 1]);
    }

    @Override
    public void complete() {
        DocumentView f = frame.getSelectedFrame();
        CListeObjets liste = f.objects;
        if (count == 0) {
            // An equal transformation already in the figure is used instead of a new one.
            CTransformation trans = liste.findTransformation(transformation);
            if (trans != null)
                transformation = trans;
            else
                addTransformation();
        }
        CreationCounter creationContext = new CreationCounter();
        CElementGraphique elt = transformGraphique(liste, target, transformation, creationContext);
        if (frame.tryAddTransformed(elt, creationContext.getCount(), transformation)) {
            count++;
            f.hintBar.setText(translate("chaineOutil17"));
        }
    }

    /**
     * Shows the image of the point under the mouse.
     */
    @Override
    public void initPreview() {
        frame.addPreviewElement(transformation);
        frame.addPreviewElement(new CPointImage(frame.clipboardObjects, null, false, frame.currentColor(),
                frame.pointShape, 13, frame.getSelectedFrame().panel.point, transformation));
    }
}
