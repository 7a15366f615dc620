package app.tool;

import java.awt.Point;

import app.dialogs.BaseDialog;
import objets.CElementGraphique;
import objets.CListeObjets;
import objets.CMacro;
import objets.CMacroAvecListe;
import taldalix.MainFrame;

/**
 * Makes a macro: a click gives the place of its message, which its dialog asks; then, for the
 * macros that act on objects, the objects are picked, one, or several ended by Enter.
 */
public class MacroTool extends AbstractTool {

    /** Makes the macro whose message stands at (x, y); null when it cannot be made. */
    public interface Factory {
        CMacro create(CListeObjets objects, int x, int y);
    }

    /** Gives the macro the object picked; false when it refuses it. */
    public interface Taker {
        boolean take(CMacro macro, CElementGraphique picked);
    }

    /** The objects join the list of the macro. */
    public static final Taker LIST = (macro, picked) -> {
        ((CMacroAvecListe) macro).listeObjetsMacro.addElement(picked);
        return true;
    };

    /** The macro being made, once its message is given. */
    protected CMacro macro;

    private final long mask;
    private final String hintKey;
    private final boolean many;
    private final Factory factory;
    private final Taker taker;
    private int picks = 1;

    /**
     * @param mask    the types of the objects the macro acts on; 0 when it acts on none
     * @param hintKey the key of what the tool asks to pick
     * @param many    true when several objects are picked, ended by Enter
     */
    public MacroTool(MainFrame frame, long mask, String hintKey, boolean many, Factory factory, Taker taker) {
        super(frame, true);
        this.mask = mask;
        this.hintKey = hintKey;
        this.many = many;
        this.factory = factory;
        this.taker = taker;
    }

    /**
     * Makes the tool end after the given number of objects picked, rather than one.
     */
    public MacroTool picks(int n) {
        picks = n;
        return this;
    }

    /**
     * A tool of a macro that acts on no object.
     */
    public MacroTool(MainFrame frame, Factory factory) {
        this(frame, 0, null, false, factory, null);
    }

    @Override
    public void activate() {
        super.activate();
        macro = null;
        frame.pointSelectTool.setFilter(0);
        frame.currentTool = frame.pointSelectTool;
        frame.setMessage(translate("macro1"));
    }

    @Override
    public void onClick(CElementGraphique element, Point where) {
        if (macro == null) {
            CMacro made = factory.create(frame.getSelectedFrame().objects, where.x, where.y);
            if (made == null)
                return;
            BaseDialog dialog = made.createDialog(frame);
            dialog.setVisible(true);
            if (!dialog.isConfirmed())
                return;
            macro = made;
            if (mask == 0) {
                finish();
                return;
            }
            frame.pointSelectTool.setFilter(mask);
            frame.setMessage(translate(hintKey));
            return;
        }
        if (element == null || frame.selectionList.contains(element) || !taker.take(macro, element))
            return;
        addToSideList(element);
        startBlinking();
        if (!many && frame.selectionList.size() >= picks)
            finish();
    }

    @Override
    public void validate() {
        if (macro != null && many && frame.selectionList.size() > 0)
            finish();
    }

    private void finish() {
        if (frame.tryAddElement(macro))
            frame.getSelectedFrame().statusBar.showMessage(translate("macroCree"));
        finishTool();
        activate();
    }
}
