/*
 * Asks for a variable when the tool is chosen, then waits for one click and puts a cursor of that
 * variable there. Cancelling the choice restores the palette at once. After the click the variable
 * is cleared and the palette restored, so each activation makes at most one cursor.
 */
package app.tool;

import java.awt.Point;

import objets.CCurseur;
import objets.CElementGraphique;
import objets.CVariableBornee;
import taldalix.MainFrame;

/**
 * Puts in the figure a cursor of a variable that the user chooses, where the user clicks.
 */
public class CursorTool extends ValueTool {

    private CVariableBornee variable;

    public CursorTool(MainFrame frame) {
        super(frame);
    }

    @Override
    public void activate() {
        super.activate();
        variable = choose(CVariableBornee.class, "menuCreerCurseur");
        if (variable == null)
            frame.restoreToolPalette();
        else
            frame.setMessage(translate("curseurClic"));
    }

    @Override
    public void onClick(CElementGraphique element, Point where) {
        // A null variable means none was chosen or the cursor is already placed, so the click is
        // ignored.
        if (variable == null)
            return;
        frame.tryAddElement(new CCurseur(objects(), frame.currentColor(), variable, where.x, where.y));
        variable = null;
        frame.restoreToolPalette();
    }
}
