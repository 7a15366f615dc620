/*
 * Drives the iterative-construction macro through the window: it loads an equilateral-triangle
 * prototype, creates the macro from its menu item and dialog, picks its two sources, runs it twice
 * with the capture tool and reads the figure back. Indices follow creation order: the segment's
 * points and segment are 0 to 2, the macro 3, and each run adds three objects.
 */
package taldalix;

import static org.junit.Assert.*;

import javax.swing.JMenuItem;

import org.junit.Test;

import actions.CaptureAction;
import actions.ToolAction;
import app.dialogs.MacroConstructionDialog;
import objets.*;

/** The iterative-construction macro, from the Macros menu. */
public class IterativeMacroJobsTest extends WindowTest {

    /** An equilateral triangle on AB, B sliding each run: C1, then C2 on A and C1; read back, it goes on from C2. */
    @Test
    public void eachRunAppliesTheConstructionToWhatThePreviousBuilt() throws Exception {
        DocumentView view = newFigure();
        segment(view, 200, 200, 300, 200);
        view.document.prototypeList.add(frame.loadPrototype("TriangleEquilateral.mgc"));
        JMenuItem item = null;
        // Keeps the last menu item whose action's tool is the iterative macro tool; null entries,
        // which JMenu gives for separators, are skipped before the cast.
        for (int i = 0; i < frame.macroMenu.getItemCount(); i++)
            if (frame.macroMenu.getItem(i) != null
                    && ((ToolAction) frame.macroMenu.getItem(i).getAction()).tool == frame.iterativeMacroTool)
                item = frame.macroMenu.getItem(i);
        onEdt(item::doClick);
        answer(clickAt(view, 50, 50), MacroConstructionDialog.class, d -> {
            d.getRootPane().getDefaultButton().doClick();
            assertTrue(d.isShowing());
            assertEquals(MainFrame.translate("erreurMessageVide"), d.errorLabel.getText());
            d.message.setText("Turn");
            d.fixed.setValue(1);
            d.getRootPane().getDefaultButton().doClick();
        });
        click(view, 200, 200);
        click(view, 400, 400);
        assertEquals(MainFrame.translate("objetNonAccepte"), view.statusBar.getText());
        click(view, 300, 200);
        // Clicking A, then B, gives the macro its two sources; the empty click at (400, 400)
        // between them is refused.
        CMacroConstructionIterative macro = (CMacroConstructionIterative) view.objects.get(3);
        assertEquals(2, macro.listeObjetsMacro.size());
        onEdt(() -> new CaptureAction(frame).actionPerformed(null));
        click(view, 55, 55);
        click(view, 55, 55);
        // the macro, then twice the mark, a rotation and the point built
        assertEquals(4 + 6, view.objects.size());
        // Each run turns the side from A by 60 degrees: AB at 0 degrees gives C1 with x 250, then
        // AC1 at 120 degrees gives C2 with x 200 + 100 cos 120 = 150.
        CPointAncetre c2 = (CPointAncetre) view.objects.get(9);
        assertEquals(150, c2.pointX, 1e-9);
        assertTrue(c2.dependsOn(view.objects.get(6)));
        CListeObjets back = readBack(view);
        assertSame(back.get(9), ((CMacroConstructionIterative) back.get(3)).currentSources(back).get(1));
    }
}
