/*
 * Builds the mark of the non-oriented angle at vertex between startPoint and an end point, first
 * as a preview in clipboardObjects ending at the panel's point, then in the figure ending at
 * endPoint when complete runs.
 */
package app.tool;

import objets.CListeObjets;
import objets.CMarqueAngleNonOriente;
import taldalix.MainFrame;

/**
 * The mark of a geometric angle.
 */
public class NonOrientedAngleMarkTool extends AngleTool {

    public NonOrientedAngleMarkTool(MainFrame frame) {
        super(frame);
    }

    /**
     * The preview and the real mark both come from here, so they differ only in their list and end
     * point; the size argument is 32 when MainFrame.isHighRes is set, else 16.
     */
    private CMarqueAngleNonOriente mark(CListeObjets liste, objets.CPointAncetre end) {
        return new CMarqueAngleNonOriente(liste, null, false, frame.currentColor(), false, frame.currentLineStyle(),
                frame.markStyle, MainFrame.isHighRes ? 32 : 16, frame.currentMarkThickness(), startPoint, vertex, end);
    }

    @Override
    public void complete() {
        if (frame.tryAddElement(mark(frame.getSelectedFrame().objects, endPoint)))
            frame.getSelectedFrame().statusBar.showMessage(translate("objetCree"));
        finishTool();
        // The tool is activated again after finishTool, so it starts over for another mark.
        activate();
    }

    @Override
    public void initPreview() {
        frame.addPreviewElement(mark(frame.clipboardObjects, frame.getSelectedFrame().panel.point));
    }

    @Override
    public String getHint(int i) {
        return translate("marqueAngle" + i);
    }
}
