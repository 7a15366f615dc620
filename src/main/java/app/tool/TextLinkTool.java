package app.tool;

import java.awt.Point;

import objets.CAffichageLieAPoint;
import objets.CElementGraphique;
import objets.CPointAncetre;
import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Links a free text (a comment, a LaTeX text, a displayed value, an image, an equation) to a
 * point, so that it moves with the point; or frees a linked text where it stands.
 */
public class TextLinkTool extends AbstractTool {

    /** The types of the texts. */
    public static final long TEXTS = 256L | 4194304L | 33554432L | 34359738368L | 137438953472L;

    private final boolean link;

    /** The text to link, once clicked. */
    private CAffichageLieAPoint text;

    public TextLinkTool(MainFrame frame, boolean link1) {
        super(frame, true);
        link = link1;
    }

    @Override
    protected boolean isPersistent() {
        return true;
    }

    @Override
    public void activate() {
        super.activate();
        text = null;
        frame.cursorState = frame.defaultCursorState;
        frame.cursorState.setAcceptedTypes(TEXTS);
        frame.setMessage(translate(link ? "liaisonTextePoint1" : "liaisonTextePoint3"));
    }

    @Override
    public void onClick(CElementGraphique element, Point where) {
        DocumentView view = frame.getSelectedFrame();
        if (element == null) {
            view.statusBar.showMessage(translate(text == null ? "cliquerSurTexte" : "cliquerSurPoint"));
            return;
        }
        if (text == null) {
            CAffichageLieAPoint clicked = (CAffichageLieAPoint) element;
            if ((clicked.linkedPoint == null) != link) {
                view.statusBar.showMessage(translate(link ? "texteDejaLie" : "texteNonLie"));
                return;
            }
            if (!link) {
                clicked.linkedPoint = null;
                clicked.setLabelPosition(clicked.anchorX, clicked.anchorY);
                done(view);
                return;
            }
            text = clicked;
            addToSideList(text);
            frame.cursorState.setAcceptedTypes(PickingTool.POINTS);
            frame.setMessage(translate("liaisonTextePoint2"));
            return;
        }
        CPointAncetre point = (CPointAncetre) element;
        text.linkedPoint = point;
        text.setOffset(text.anchorX - point.pointX, text.anchorY - point.pointY);
        // the text goes after the point in the list, so that it is computed after it
        if (view.objects.indexOfElement(text) < view.objects.indexOfElement(point))
            view.objects.moveTo(text, view.objects.indexOfElement(point));
        done(view);
    }

    private void done(DocumentView view) {
        view.refreshFigure();
        view.history.record(translate("liaisonModifiee"));
        finishTool();
        activate();
    }
}
