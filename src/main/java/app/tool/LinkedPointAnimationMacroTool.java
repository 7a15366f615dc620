/*
 * Creates a linked-point animation macro in two clicks. The first click places a comment at the
 * click position, builds the macro there and opens its settings dialog. Confirming switches the
 * tool to waiting for an object with type flag 4, while cancelling ends the tool. The second click
 * on such an object stores it as the animated point, adds the macro, records an undo entry and
 * returns to the palette.
 */
package app.tool;

import java.awt.Cursor;
import java.awt.Point;

import app.dialogs.MacroAnimationDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CCommentaire;
import objets.CElementGraphique;
import objets.CListeObjets;
import objets.CMacroAnimationPointLie;
import objets.CPointLie;

/**
 * Outil de création d'une macro d'animation d'un point lié.
 */
public class LinkedPointAnimationMacroTool extends AbstractTool {

    // Indique que la macro a été paramétrée et qu'on attend le point lié à animer
    private boolean macroStarted;
    /**
     * Built on the first click and completed on the second; this field carries it between the two
     * clicks.
     */
    private CMacroAnimationPointLie macro;

    public LinkedPointAnimationMacroTool(MainFrame frame) {
        super(frame, true);
    }

    @Override
    public Cursor getCursor() {
        // The corner cursor shows before the macro is set up, and the default cursor shows while
        // the tool waits for the point.
        if (macroStarted)
            return MainFrame.defaultCursor;
        return MainFrame.cornerCursor;
    }

    @Override
    public void activate() {
        super.activate();
        frame.cursorState = frame.defaultCursorState;
        frame.setMessage(translate("macro1"));
        macroStarted = false;
    }

    @Override
    public void onClick(CElementGraphique obj, Point where) {
        int x = where.x;
        int y = where.y;
        DocumentView view = frame.getSelectedFrame();
        CListeObjets objetsConstruction = view.objects;
        if (!macroStarted) {
            // The font height follows the screen scale; for example, a scale of 2.0 gives 26.
            int textHeight = (int) (MainFrame.scale * 13.0);
            CCommentaire commentaire = new CCommentaire(objetsConstruction, null, false, frame.currentColor(),
                    x, y, 0.0, 0.0, false, null, textHeight,
                    0, false,
                    null,
                    translate("ch80"),
                    0, 0);
            commentaire.reposition(false,
                    frame.getSelectedFrame().dimensions);
            addToMainList(commentaire);
            startBlinking();
            macro = new CMacroAnimationPointLie(objetsConstruction, null, false, frame.currentColor(),
                    x, y, 0.0, 0.0, false, null,
                    (MainFrame.isHighRes) ? 26 : 13,
                    false, null, "", "", true,
                    10,50, 50, null,
                    0, 0, true, false, false);
            frame.setMessage("");
            MacroAnimationDialog animationDialog = new MacroAnimationDialog(frame, macro, false);
            animationDialog.setLocationRelativeTo(frame);
            animationDialog.setVisible(true);
            if (animationDialog.isConfirmed()) {
                frame.setMessage(translate("macroAnimationAvecTrace2"));
                macroStarted = true;
                frame.cursorState = frame.defaultCursorState;
                // From now on only objects of type 4 can be picked, and the branch below casts the
                // clicked object to CPointLie.
                frame.cursorState.setAcceptedTypes(4L);
                startBlinking();
            } else {
                finishTool();
                frame.restoreToolPalette();
            }
        } else if (obj != null) {
            // Reached only with a picked object, so a click on empty space while waiting leaves
            // the tool unchanged.
            macro.animatedPoint = (CPointLie) obj;
            finishTool();
            if (frame.tryAddElement(macro)) {
                frame.getSelectedFrame()
                        .history
                        .record(
                                translate("chaineOutil88"));
                frame.getSelectedFrame().refreshFigure();
            }
            frame.restoreToolPalette();
        }
    }


    @Override
    public boolean hasFigure() {
        // The tool is offered only when the figure has at least one object with the flag that the
        // second click accepts.
        if (frame.getSelectedFrame().objects.countWithFlag(4L)!=0) return true;
        return false;
    }
}
