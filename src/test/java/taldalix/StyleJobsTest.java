/*
 * Exercises the style controls of the main window and checks what lands in the figure's objects or
 * in the frame's current settings. The style controls are the palette button popups, the
 * angle-mark toggles, the hatch buttons, the copy-style tool, the size menu entries and the
 * point-shape command. Steps go through menu items found by translated label, through synthetic
 * presses on a palette button, or through tool actions called directly. Results are read from
 * view.objects by index, so each index follows from the order in which earlier steps added objects
 * to the empty figure from newFigure.
 */
package taldalix;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.Test;

import actions.*;
import objets.*;
import util.DefaultStyle;

public class StyleJobsTest extends WindowTest {

    /**
     * Items are matched on their translated label, so key must be a translation key. Null items,
     * which JMenu returns for entries that are not menu items such as separators, are skipped. An
     * unknown key fails with an AssertionError carrying the key.
     */
    private void menu(JMenu menu, String key) throws Exception {
        for (int i = 0; i < menu.getItemCount(); i++)
            if (menu.getItem(i) != null && menu.getItem(i).getText().equals(MainFrame.translate(key))) {
                JMenuItem item = menu.getItem(i);
                onEdt(item::doClick);
                return;
            }
        throw new AssertionError(key);
    }

    /** Opens the popup of the palette button by a double click and chooses the entry given. */
    private void choose(int group, int entry) throws Exception {
        // The presses below need the palette on screen, so its menu entry is used whenever it is
        // not showing.
        if (!frame.palette.isShowing())
            menu(frame.editMenu, "menuPalette");
        StyleButton b = frame.toolGroups[group];
        onEdt(() -> {
            // Two presses with click counts 1 and then 2 make the double click that opens the
            // popup; (5, 5) lies inside the button.
            for (int count = 1; count <= 2; count++)
                b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 5,
                        count, false, MouseEvent.BUTTON1));
        });
        // Waits up to 40 × 50 ms, about two seconds, for the popup to exist and be visible; if it
        // never does, the lookup below fails.
        for (int i = 0; i < 40 && (b.popup == null || !b.popup.isVisible()); i++)
            Thread.sleep(50);
        // entry is an index among the popup's components, so entry 1 is the second one.
        StyleMenuEntry e = (StyleMenuEntry) b.popup.getComponent(entry);
        onEdt(e::doClick);
    }

    @Test
    public void theColourChosenInThePaletteGoesToNewObjects() throws Exception {
        DocumentView view = newFigure();
        menu(frame.editMenu, "menuPalette");
        assertTrue(frame.palette.isShowing());
        choose(0, 1);
        // The segment's end points take indexes 0 and 1 and the segment itself index 2, which must
        // carry the colour taken from entry 1 of group 0.
        segment(view, 100, 100, 300, 100);
        assertEquals(Color.red, ((CSegment) view.objects.get(2)).color);
        assertFalse(frame.toolGroups[0].popup.isVisible());
    }

    @Test
    public void copyTheStyleOfAnObject() throws Exception {
        DocumentView view = newFigure();
        // The click at (300, 200), 50 pixels right of (250, 200), picks this blue dotted circle as
        // the model. The segment drawn next, at index 3, then copies its colour and line style.
        onEdt(() -> frame.tryAddElement(new CCercle(view.objects, null, false, Color.blue, false,
                DefaultStyle.DOTTED, 250, 200, 50)));
        menu(frame.editMenu, "menuRecopierStyle");
        click(view, 300, 200);
        segment(view, 100, 400, 300, 400);
        CSegment s = (CSegment) view.objects.get(3);
        assertEquals(Color.blue, s.color);
        assertEquals(DefaultStyle.DOTTED.pattern, s.lineStyle.pattern);
    }

    @Test
    public void copyingTheStyleOfAPointKeepsTheLineStyleAndAClickAwayCopiesNothing() throws Exception {
        DocumentView view = newFigure();
        // Entry 2 of group 1 sets the current line style to pattern 2, which the copy from the red
        // point leaves in place.
        choose(1, 2);
        onEdt(() -> frame.tryAddElement(new CPointBase(view.objects, null, false, Color.red, false, 0, 0, false,
                "", 13, 2, true, 200, 200, false)));
        onEdt(() -> new CopyStyleAction(frame).actionPerformed(null));
        // (400, 400) hits no object, so nothing is copied and the tool is still waiting for the
        // click on the point at (200, 200).
        click(view, 400, 400);
        assertEquals(Color.black, frame.currentColor());
        click(view, 200, 200);
        assertEquals(Color.red, frame.currentColor());
        assertEquals(2, frame.currentLineStyle().pattern);
        // one object per use
        assertSame(frame.captureTool, frame.currentTool);
    }

    @Test
    public void theFillAndTheAngleMarkStyleOfThePalette() throws Exception {
        DocumentView view = newFigure();
        menu(frame.editMenu, "menuPalette");
        onEdt(() -> {
            // The mark style comes from the toggle labelled with the translated styleMarque2, and
            // the fill from the fifth hatch button, index 4, which the surface later reports as
            // fillStyle.
            for (AngleStyleToggle t : all(frame.palette, AngleStyleToggle.class))
                if (t.getText().equals(MainFrame.translate("styleMarque2")))
                    t.doClick();
            all(frame.palette, HatchButton.class)[4].doClick();
        });
        segment(view, 100, 300, 300, 300);
        onEdt(() -> new NonOrientedAngleMarkAction(frame).actionPerformed(null));
        click(view, 300, 300);
        click(view, 100, 300);
        // The third point of the mark is created at (100, 100) as index 3, so the mark itself
        // lands at index 4.
        onEdt(() -> frame.createPoint(100, 100, false));
        click(view, 100, 100);
        CMarqueAngleAncetre mark = (CMarqueAngleAncetre) view.objects.get(4);
        assertEquals(2, mark.markStyle);
        assertEquals(2, mark.thickness);
        onEdt(() -> frame.tryAddElement(new CCercle(view.objects, null, false, Color.blue, false,
                DefaultStyle.NORMAL, 500, 200, 50)));
        onEdt(() -> new CreateSurfaceAction(frame).actionPerformed(null));
        click(view, 550, 200);
        assertEquals(4, ((CSurfaceAncetre) view.objects.get(view.objects.size() - 1)).fillStyle);
    }

    @Test
    public void enlargeAndDecreaseSizes() throws Exception {
        DocumentView view = newFigure();
        onEdt(() -> frame.createPoint(100, 100, true));
        // The point starts at size 13: one enlargement gives 14 on its font and on
        // indexFontSizeNames, and the two decreases then give 13 and 12.
        menu(frame.viewMenu, "menuAugmenterTailles");
        assertEquals(14, ((CElementGraphique) view.objects.get(0)).fontSize);
        assertEquals(14, frame.indexFontSizeNames);
        menu(frame.viewMenu, "menuDiminuerTailles");
        menu(frame.viewMenu, "menuDiminuerTailles");
        assertEquals(12, ((CElementGraphique) view.objects.get(0)).fontSize);
        assertEquals(12, frame.indexFontSizeNames);
    }

    @Test
    public void sizesStopAtTenAndOnlyARealChangeIsRecorded() throws Exception {
        DocumentView view = newFigure();
        onEdt(() -> frame.createPoint(100, 100, true));
        // Starting from 13, three decreases reach 10; the fourth leaves the size at 10.
        for (int i = 0; i < 4; i++)
            onEdt(() -> new DecreaseSizesAction(frame).actionPerformed(null));
        assertEquals(10, ((CElementGraphique) view.objects.get(0)).fontSize);
        assertEquals(10, frame.indexFontSizeNames);
        // the fourth step changed nothing: one undo goes back to 11
        onEdt(() -> new UndoAction(frame).actionPerformed(null));
        assertEquals(11, ((CElementGraphique) view.objects.get(0)).fontSize);
    }

    @Test
    public void giveThePointsTheShapeOfThePalette() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 100);
        choose(2, 5);
        menu(frame.editMenu, "menuchangerStylePoints");
        assertEquals(6, ((CPointAncetre) view.objects.get(0)).shape);
        assertEquals(6, ((CPointAncetre) view.objects.get(1)).shape);
        assertEquals(MainFrame.translate("chaineOutil165"), view.statusBar.getText());
    }

    /**
     * java.lang.reflect.Array builds an array of the runtime type, since a generic array cannot be
     * made with new; the unchecked cast holds because its component type is type.
     */
    private static <C> C[] all(java.awt.Container root, Class<C> type) {
        java.util.ArrayList<C> found = new java.util.ArrayList<>();
        collect(root, type, found);
        @SuppressWarnings("unchecked")
        C[] a = (C[]) java.lang.reflect.Array.newInstance(type, found.size());
        return found.toArray(a);
    }

    /**
     * Walks depth first and tests each child before its own children, so matches come in
     * pre-order, and a match that is itself a container is still searched.
     */
    private static <C> void collect(java.awt.Container root, Class<C> type, java.util.List<C> found) {
        for (java.awt.Component c : root.getComponents()) {
            if (type.isInstance(c))
                found.add(type.cast(c));
            if (c instanceof java.awt.Container)
                collect((java.awt.Container) c, type, found);
        }
    }
}
