package app.tool;

import objets.CPointAncetre;
import objets.CTransParVect;
import objets.CTransformation;
import objets.CVecteur;
import taldalix.MainFrame;

/**
 * The images of objects by the translation of a vector, or of two points: the translation that
 * sends the first onto the second.
 */
public class TranslatedImageTool extends TransformationTool {

    public TranslatedImageTool(MainFrame frame) {
        super(frame, new long[] {PickingTool.POINTS | 1024L, PickingTool.POINTS},
                new String[] {"translationImage1", "translationImage2", "translationImage3"});
    }

    @Override
    protected boolean picksDone() {
        return super.picksDone() || picked.get(0) instanceof CVecteur;
    }

    @Override
    protected CTransformation createTransformation() {
        CVecteur vector;
        if (picked.get(0) instanceof CVecteur)
            vector = (CVecteur) picked.get(0);
        else
            // the vector of the two points is built on the way, not shown
            vector = new CVecteur(frame.getSelectedFrame().objects, null, true, frame.currentColor(), false,
                    frame.currentLineStyle(), (CPointAncetre) picked.get(0), (CPointAncetre) picked.get(1), 1);
        return new CTransParVect(frame.getSelectedFrame().objects, null, false, vector);
    }

    @Override
    protected void addTransformation() {
        CVecteur vector = ((CTransParVect) transformation).vector;
        if (!frame.getSelectedFrame().objects.contains(vector))
            frame.addGraphicObject(vector);
        super.addTransformation();
    }

    @Override
    public void initPreview() {
        CVecteur vector = ((CTransParVect) transformation).vector;
        if (!frame.getSelectedFrame().objects.contains(vector))
            frame.addPreviewElement(vector);
        super.initPreview();
    }
}
