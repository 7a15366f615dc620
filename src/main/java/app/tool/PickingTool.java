package app.tool;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import app.dialogs.FormDialog;
import objets.CElementBase;
import objets.CElementGraphique;
import objets.CListeObjets;
import objets.CPointAncetre;
import objets.CValeurAssocieeAVariable;
import objets.CValeurDynamique;
import taldalix.MainFrame;

/**
 * Base of the tools that build an object on objects the user picks one after the other, each of
 * the types of its step. Where a step takes points, a click on empty space makes a free point.
 * Once all are picked, the object is made and the tool starts again.
 */
public abstract class PickingTool extends AbstractTool {

    /** The types of the points, the straight objects (vectors too), the circles and arcs, the polygons. */
    public static final long POINTS = 0x54000000ffL;
    public static final long LINES = 512L | 1024L | 2048L | 4096L;
    public static final long CIRCLES = 8192L | 32768L;
    public static final long POLYGONS = 65536L;

    private final long[] masks;
    private final String[] hints;

    /** True for the tools that work in the frame of the figure, and so need one. */
    protected boolean needsFrame;

    /** The objects picked so far. */
    protected final List<CElementGraphique> picked = new ArrayList<>();

    /**
     * @param masks    the types each step accepts
     * @param hintKeys the keys of what each step tells the user
     */
    protected PickingTool(MainFrame frame, long[] masks, String[] hintKeys) {
        super(frame, true);
        this.masks = masks;
        hints = hintKeys;
    }

    /**
     * The picked object of the given step, as a point.
     */
    protected CPointAncetre point(int i) {
        return (CPointAncetre) picked.get(i);
    }

    protected CListeObjets objects() {
        return frame.getSelectedFrame().objects;
    }

    /**
     * A value that a dialog asks as a formula over the values of the figure; null when the user
     * cancels.
     */
    protected CValeurAssocieeAVariable askValue(String titleKey, String labelKey, String initial) {
        CValeurAssocieeAVariable value = new CValeurAssocieeAVariable(objects(), 0);
        FormDialog dialog = new FormDialog(frame, translate(titleKey), new String[] {labelKey},
                new String[] {initial}, FormDialog.formulas(new CValeurAssocieeAVariable[] {value}, null));
        dialog.setVisible(true);
        return dialog.isConfirmed() ? value : null;
    }

    /**
     * The object built on the picked objects, or null when they do not make one.
     */
    protected abstract CElementBase create();

    @Override
    public boolean hasFigure() {
        return super.hasFigure() && (!needsFrame || frame.getSelectedFrame().objects.getRepere() != null);
    }

    @Override
    public String getStatusText() {
        return needsFrame ? translate("messagePasDeRepere") : super.getStatusText();
    }

    @Override
    protected boolean isPersistent() {
        return true;
    }

    @Override
    public void activate() {
        super.activate();
        picked.clear();
        nextStep();
    }

    private void nextStep() {
        frame.pointSelectTool.setFilter(masks[picked.size()]);
        frame.currentTool = frame.pointSelectTool;
        frame.setMessage(getHint(picked.size() + 1));
    }

    @Override
    public String getHint(int step) {
        return translate(hints[step - 1]);
    }

    @Override
    public void onClick(CElementGraphique element, Point where) {
        long mask = masks[picked.size()];
        if (element == null) {
            if ((mask & POINTS) == 0)
                return;
            if ((mask & 1L) == 0) {
                // the step takes no free point (a locus asks for a linked one): none is made
                frame.getSelectedFrame().statusBar.showMessage(translate("lieuImpossible"));
                return;
            }
            element = frame.createPoint(where.x, where.y, false);
        }
        if (picked.contains(element))
            return;
        picked.add(element);
        addToSideList(element);
        startBlinking();
        if (picked.size() < masks.length) {
            nextStep();
            return;
        }
        CElementBase created = create();
        if (created != null && frame.tryAddElement(created))
            // a value made, as a measure, says what it is
            frame.getSelectedFrame().statusBar.showMessage(created instanceof CValeurDynamique
                    ? created.getDescription() : translate("objetCree"));
        finishTool();
        activate();
    }
}
