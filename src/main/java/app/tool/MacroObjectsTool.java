/*
 * Edits the object list of an existing macro in two phases. The first click, filtered to macros,
 * chooses a CMacroAvecListe. Later clicks, filtered to traceable objects and macros, add objects
 * to that list or take them out. validate records the change in the history and restarts the tool.
 */
package app.tool;

import java.awt.Point;

import objets.CElementGraphique;
import objets.CMacro;
import objets.CMacroAvecListe;
import taldalix.MainFrame;

/**
 * Adds objects to the list of the macro clicked first, or takes them out of it; Enter ends.
 */
public class MacroObjectsTool extends AbstractTool {

    private final boolean adds;
    private CMacroAvecListe macro;

    /**
     * @param adds true to add the objects clicked, false to take them out
     */
    public MacroObjectsTool(MainFrame frame, boolean adds) {
        super(frame, true);
        this.adds = adds;
    }

    @Override
    public boolean hasFigure() {
        // The tool is available only when the figure holds at least one object with the CMacro
        // type flag.
        return super.hasFigure() && frame.getSelectedFrame().objects.countWithFlag(CMacro.TYPE) != 0;
    }

    @Override
    public String getStatusText() {
        return translate("messagePasDeMacro");
    }

    @Override
    public void activate() {
        super.activate();
        macro = null;
        frame.pointSelectTool.setFilter(CMacro.TYPE);
        frame.currentTool = frame.pointSelectTool;
        frame.setMessage(translate("macroObjets2"));
    }

    @Override
    public void onClick(CElementGraphique element, Point where) {
        if (element == null)
            return;
        // Phase one: a macro without a list is refused with a status message, and the tool keeps
        // waiting for a macro.
        if (macro == null) {
            if (!(element instanceof CMacroAvecListe)) {
                frame.getSelectedFrame().statusBar.showMessage(translate("macroSansListe"));
                return;
            }
            macro = (CMacroAvecListe) element;
            frame.pointSelectTool.setFilter(ObjectLocusTool.TRACEABLE | CMacro.TYPE);
            frame.setMessage(translate(adds ? "macroObjets1" : "macroObjets3"));
            return;
        }
        // Skips the macro itself and any click that would change nothing: when adding, an object
        // already in the list; when removing, an object not in it.
        if (element == macro || adds == macro.listeObjetsMacro.contains(element))
            return;
        if (adds)
            macro.listeObjetsMacro.addElement(element);
        else
            macro.listeObjetsMacro.remove(element);
        addToSideList(element);
    }

    @Override
    public void validate() {
        // With no macro chosen yet there is nothing to record, so Enter is ignored.
        if (macro == null)
            return;
        frame.getSelectedFrame().history.record(translate("macroModifiee"));
        finishTool();
        activate();
    }
}
