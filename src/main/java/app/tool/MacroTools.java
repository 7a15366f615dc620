/*
 * Factory methods that build a configured MacroTool for each kind of macro. Each supplies a
 * Factory that makes the macro at the clicked position; returning null refuses it and leaves the
 * tool waiting for another click. Macros that act on objects also get a type mask, a hint key and
 * a Taker that stores each object picked. Macros that act on none use the two-argument constructor
 * and are added as soon as their dialog is confirmed.
 */
package app.tool;

import app.dialogs.VariableChoiceDialog;
import objets.CListeObjets;
import objets.CMacro;
import objets.CMacroAffectationValeurVariable;
import objets.CMacroAffichantTout;
import objets.CMacroAnimationAvecTrace;
import objets.CMacroAnimationPointLie;
import objets.CMacroBoucleAvecTrace;
import objets.CMacroModificationVariable;
import objets.CMacroApparition;
import objets.CMacroClignotement;
import objets.CMacroDecrementationVariable;
import objets.CMacroDisparition;
import objets.CMacroJouantSon;
import objets.CMacroIncrementationVariable;
import objets.CMacroMasqueMacro;
import objets.CMacroModeTraceActivation;
import objets.CMacroModeTraceDesactivation;
import objets.CMacroPause;
import objets.CMacroSuiteMacros;
import objets.CMacroTraceAutoParVariable;
import objets.CPointLie;
import objets.CValeurAssocieeAVariable;
import objets.CVariableBornee;
import taldalix.MainFrame;

/**
 * The tools of the Macros menu, each a MacroTool of its kind of macro.
 */
public final class MacroTools {

    private MacroTools() {
    }

    /** The font size of the message of a new macro. */
    private static int size() {
        // Message font height doubles on high-resolution displays: 26 instead of 13.
        return MainFrame.isHighRes ? 26 : 13;
    }

    /** Shows (hides) the objects picked. */
    public static MacroTool showObjects(MainFrame frame, boolean hides) {
        // Several objects, ended by Enter, all go into the macro's list through LIST; hides
        // chooses between the disappearing and the appearing macro.
        return new MacroTool(frame, ObjectLocusTool.TRACEABLE, "macroObjets1", true, (liste, x, y) -> hides
                ? new CMacroDisparition(liste, null, false, frame.currentColor(), x, y, 0, 0, false, null, size(), 1,
                        false, null, "", "", null, 0, 0)
                : new CMacroApparition(liste, frame.currentColor(), x, y, size()), MacroTool.LIST);
    }

    /** Shows (hides) the macro picked. */
    public static MacroTool showMacro(MainFrame frame, boolean hides) {
        // many is false and picks stays 1, so the first accepted pick sets the target and ends the
        // tool.
        return new MacroTool(frame, CMacro.TYPE, "macroMacro1", false,
                (liste, x, y) -> new CMacroMasqueMacro(liste, frame.currentColor(), x, y, size(), hides),
                (macro, picked) -> {
                    ((CMacroMasqueMacro) macro).target = (CMacro) picked;
                    return true;
                });
    }

    /** Runs the linked point picked, and with trace the objects picked after it leave their trace. */
    public static MacroTool animation(MainFrame frame, boolean trace) {
        // Without trace, only type 4 objects can be picked and one pick ends the tool; with trace,
        // several picks are allowed and Enter ends them.
        return new MacroTool(frame, trace ? ObjectLocusTool.TRACEABLE : 4L, "macroAnimation1", trace,
                (liste, x, y) -> new CMacroAnimationPointLie(liste, frame.currentColor(), x, y, size()),
                (macro, picked) -> {
                    CMacroAnimationPointLie m = (CMacroAnimationPointLie) macro;
                    // Once the point is set, later picks go to the macro's list instead.
                    if (m.animatedPoint != null)
                        return MacroTool.LIST.take(macro, picked);
                    // Until a point is set, any other object is refused: the taker returns false,
                    // so MacroTool does not add it to the side list.
                    if (!(picked instanceof CPointLie))
                        return false;
                    m.animatedPoint = (CPointLie) picked;
                    // The hint switches to the objects prompt once the point is chosen.
                    frame.setMessage(MainFrame.translate("macroObjets1"));
                    return true;
                });
    }

    /** Runs the linked point picked once, the objects picked after it leaving their trace. */
    public static MacroTool animationWithTrace(MainFrame frame) {
        // Same two-step picking as animation with trace, but the first linked point goes into
        // trackedPoint.
        return new MacroTool(frame, ObjectLocusTool.TRACEABLE, "macroAnimation1", true,
                (liste, x, y) -> new CMacroAnimationAvecTrace(liste, null, false, frame.currentColor(), x, y, 0, 0,
                        false, null, size(), 1, false, null, "", "", null, null, true, false, false, 1, 100, 1, 0, 0,
                        true, false),
                (macro, picked) -> {
                    CMacroAnimationAvecTrace m = (CMacroAnimationAvecTrace) macro;
                    if (m.trackedPoint != null)
                        return MacroTool.LIST.take(macro, picked);
                    if (!(picked instanceof CPointLie))
                        return false;
                    m.trackedPoint = (CPointLie) picked;
                    frame.setMessage(MainFrame.translate("macroObjets1"));
                    return true;
                });
    }

    /** Runs the variable chosen, the objects picked leaving their trace. */
    public static MacroTool traceByVariable(MainFrame frame) {
        // The variable is chosen as soon as the message is placed, before the macro's own dialog;
        // cancelling that choice returns null, so no macro is made.
        return new MacroTool(frame, ObjectLocusTool.TRACEABLE, "macroObjets1", true, (liste, x, y) -> {
            CVariableBornee v = chooseVariable(frame, liste);
            return v == null ? null : new CMacroTraceAutoParVariable(liste, frame.currentColor(), x, y, size(), v);
        }, MacroTool.LIST);
    }

    /** Increments (decrements) the variable chosen. */
    public static MacroTool stepVariable(MainFrame frame, boolean decrements) {
        // Acts on no object, so the macro is added as soon as its dialog is confirmed.
        return new MacroTool(frame, (liste, x, y) -> {
            CVariableBornee v = chooseVariable(frame, liste);
            if (v == null)
                return null;
            return decrements ? new CMacroDecrementationVariable(liste, null, false, frame.currentColor(), x, y, 0, 0,
                    false, null, size(), 1, false, null, "", "", v, 0, 0)
                    : new CMacroIncrementationVariable(liste, null, false, frame.currentColor(), x, y, 0, 0, false,
                    null, size(), 1, false, null, "", "", v, 0, 0);
        });
    }

    /** Makes objects blink. */
    public static MacroTool blink(MainFrame frame) {
        return new MacroTool(frame, ObjectLocusTool.TRACEABLE, "macroObjets1", true,
                (liste, x, y) -> new CMacroClignotement(liste, frame.currentColor(), x, y, size()), MacroTool.LIST);
    }

    public static MacroTool pause(MainFrame frame) {
        return new MacroTool(frame, (liste, x, y) -> new CMacroPause(liste, frame.currentColor(), x, y, size()));
    }

    /** Runs a variable in a loop, the figure animated and no object leaving its trace. */
    public static MacroTool loop(MainFrame frame) {
        return new MacroTool(frame, (liste, x, y) -> {
            // Refuses with a warning dialog when no object in the list carries flag bit 56; the
            // tool then keeps waiting for a click.
            if (liste.countWithFlag(1L << 56) == 0) {
                frame.showWarning(MainFrame.translate("messagePasDeVariable"));
                return null;
            }
            return new CMacroBoucleAvecTrace(liste, null, false, frame.currentColor(), x, y, 0, 0, false, null,
                    size(), 2, false, frame.currentMarkThickness(), "", "", null, 10, true, null, null, null, 0, 0);
        });
    }

    /** Gives a variable new bounds, step and value. */
    public static MacroTool modifyVariable(MainFrame frame) {
        return new MacroTool(frame, (liste, x, y) -> {
            if (liste.countWithFlag(1L << 56) == 0) {
                frame.showWarning(MainFrame.translate("messagePasDeVariable"));
                return null;
            }
            return new CMacroModificationVariable(liste, frame.currentColor(), x, y, size());
        });
    }

    /** Runs the macros picked, in the order they were picked. */
    public static MacroTool series(MainFrame frame) {
        // The macros picked are appended to the list in pick order. The selectionList check in
        // MacroTool refuses a macro already picked, so none appears twice.
        return new MacroTool(frame, CMacro.TYPE, "macroMacro2", true,
                (liste, x, y) -> new CMacroSuiteMacros(liste, frame.currentColor(), x, y, size()), MacroTool.LIST);
    }

    /** Gives the variable chosen a value typed in the dialog. */
    public static MacroTool assignVariable(MainFrame frame) {
        return new MacroTool(frame, (liste, x, y) -> {
            CVariableBornee v = chooseVariable(frame, liste);
            // The value holder is built from the variable's current value, v.getValue().
            return v == null ? null : new CMacroAffectationValeurVariable(liste, null, false, frame.currentColor(), x, y,
                    0, 0, false, null, size(), false, null, "", "", new CValeurAssocieeAVariable(liste, v.getValue()),
                    v, 0, 0);
        });
    }

    /** Plays a sound file. */
    public static MacroTool sound(MainFrame frame) {
        return new MacroTool(frame, (liste, x, y) -> new CMacroJouantSon(liste, null, false, frame.currentColor(), x,
                y, 0, 0, false, null, size(), false, null, "", "", "", 0, 0));
    }

    /** Shows all the hidden objects. */
    public static MacroTool showAll(MainFrame frame) {
        return new MacroTool(frame, (liste, x, y) -> new CMacroAffichantTout(liste, null, false, frame.currentColor(),
                x, y, 0, 0, false, null, size(), false, null, "", "", 0, 0));
    }

    /** Turns trace mode on (off). */
    public static MacroTool traceMode(MainFrame frame, boolean on) {
        // on chooses between the activating and the deactivating macro; neither takes objects.
        return new MacroTool(frame, (liste, x, y) -> on
                ? new CMacroModeTraceActivation(liste, null, false, frame.currentColor(), x, y, 0, 0, false, null,
                        size(), false, null, "", "", 0, 0)
                : new CMacroModeTraceDesactivation(liste, null, false, frame.currentColor(), x, y, 0, 0, false, null,
                        size(), false, null, "", "", 0, 0));
    }

    /**
     * The variable the user chooses in the figure, or null; a figure with none is refused.
     */
    private static CVariableBornee chooseVariable(MainFrame frame, CListeObjets liste) {
        // Same flag-bit-56 check as loop and modifyVariable, but reported in the status bar rather
        // than in a warning dialog.
        if (liste.countWithFlag(1L << 56) == 0) {
            frame.getSelectedFrame().statusBar.showMessage(MainFrame.translate("messagePasDeVariable"));
            return null;
        }
        // The dialog receives the last index of the list, e.g. 9 for a list of ten objects.
        VariableChoiceDialog dialog = new VariableChoiceDialog(frame, liste.size() - 1);
        dialog.setLocationRelativeTo(frame);
        dialog.setVisible(true);
        // A cancelled choice gives null, which each caller's factory turns into a refused macro.
        return dialog.isConfirmed() ? dialog.selectedVariable : null;
    }
}
