package app.tool;

import java.awt.Cursor;
import java.awt.Point;

import taldalix.MainFrame;
import objets.CElementGraphique;
import objets.CElementLigne;
import objets.CSurfaceAncetre;

/**
 * Cet outil recopie le style d'un objet quelconque vers la palette
 */
public class CopyStyleTool extends AbstractTool {

	public CElementGraphique element;

    public CopyStyleTool(MainFrame frame) {
        super(frame, false);
    }

    @Override
    public Cursor getCursor() {
        return MainFrame.copyStyleCursor;
    }

    @Override
    public void activate() {
        super.activate();
        frame.cursorState = frame.defaultCursorState;
        frame.cursorState.setAcceptedTypes(8779986894847L);
        frame.setMessage(translate("recopierStyle1")); //$NON-NLS-1$
    }

    /**
     * Déclenchée quand l'utilisateur a désigné
     * l'objet à recopier et conserve son style
     */
    @Override
    public void onClick(CElementGraphique elt, Point pos) {
        if (elt == null)
            return;
        element = elt;
        complete();
    }

    @Override
    public void complete() {
        // The colour is always copied. The line style is copied only for flag 8246363815424L, where
        // the element is cast to CElementLigne, and the level display only for flag 131072L.
        frame.setDefaultStyle(element.color);
        if (element.hasFlag(8246363815424L))
            frame.setDefaultStyle(((CElementLigne) element).lineStyle);
        if (element.hasFlag(131072L)) 
            frame.setLevelDisplay(((CSurfaceAncetre) element).levelDisplay);
        // Returning to the hand tool makes each use copy one object's style.
        frame.restoreToolPalette();
    }

}
