/*
 * Drives the figure editing tools through the GUI and checks how they change view.objects. The
 * tools covered are deletion with its confirmations, undo, hiding, capture by dragging, renaming,
 * pinning and unpinning, the curtain, cloning, reordering, the visual aid, the figure text, the
 * previous tool and changing typed values. Each test runs a tool action on the event thread,
 * clicks or drags at view coordinates and answers any dialog the tool opens. Objects are indexed
 * by creation order, so every assertion depends on the order of the clicks before it.
 */
package taldalix;

import static org.junit.Assert.*;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.junit.Test;

import actions.*;
import objets.*;

public class EditJobsTest extends WindowTest {

    private void command(ToolAction c) throws Exception {
        // The action runs on the event thread with a null event, and the clicks that follow go to
        // the tool it set up.
        onEdt(() -> c.actionPerformed(null));
    }

    private JMenuItem item(javax.swing.JMenu menu, String key) {
        // Menu entries that are null are skipped, so only items whose label equals the translated
        // text for key match.
        for (int i = 0; i < menu.getItemCount(); i++)
            if (menu.getItem(i) != null && menu.getItem(i).getText().equals(MainFrame.translate(key)))
                return menu.getItem(i);
        // The key is put in the error so that a missing menu entry shows which label was sought.
        throw new AssertionError(key);
    }

    /** Runs the command and answers yes to each question it asks, one after the other. */
    private void answerYes(Runnable r, int questions) throws Exception {
        // The command is posted because each question is modal; the answers are then given from
        // this thread in the order the questions appear.
        javax.swing.SwingUtilities.invokeLater(r);
        for (int i = 0; i < questions; i++)
            answerOptionPane(JOptionPane.YES_OPTION);
    }

    @Test
    public void deleteAnObjectWithWhatIsBuiltOnIt() throws Exception {
        DocumentView view = newFigure();
        // A(100,100) and B(300,100) are objects 0 and 1 and the segment is object 2; the midpoint
        // makes it 4 objects.
        segment(view, 100, 100, 300, 100);
        command(new CreateMidpointAction(frame));
        click(view, 100, 100);
        click(view, 300, 100);
        command(new DeleteGraphicObjectAction(frame));
        // the segment: nothing is built on it
        click(view, 250, 101);
        // Deleting the segment leaves A, B and the midpoint.
        assertEquals(3, view.objects.size());
        // a point the midpoint is built on: asked first
        answerYes(clickAt(view, 300, 100), 1);
        assertEquals(1, view.objects.size());
        // A single undo brings back both B and the midpoint removed with it.
        onEdt(() -> new UndoAction(frame).actionPerformed(null));
        assertEquals(3, view.objects.size());
    }

    @Test
    public void deletingOnePointOfAnIntersectionDeletesBoth() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 200, 400, 200);
        // The circle is centred at (250,200) with radius 50, so it crosses the segment at x = 200
        // and x = 300.
        onEdt(() -> frame.tryAddElement(new CCercle(view.objects, null, false, java.awt.Color.black, false,
                util.DefaultStyle.NORMAL, 250, 200, 50)));
        command(new CreateIntersectionAction(frame));
        click(view, 150, 200);
        click(view, 250, 250);
        // The intersection adds three objects to the four already there.
        assertEquals(7, view.objects.size());
        command(new DeleteGraphicObjectAction(frame));
        // asked whether both points go, then whether what the intersection gives goes
        answerYes(clickAt(view, 200, 200), 2);
        // Deleting the point at (200,200) takes the intersection's objects with it, back to the
        // segment, its ends and the circle.
        assertEquals(4, view.objects.size());
    }

    @Test
    public void hideAnObject() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 100);
        JMenuItem hide = item(frame.editMenu, "menuMasquer");
        onEdt(() -> hide.doClick());
        click(view, 200, 100);
        assertTrue(((CSegment) view.objects.get(2)).masked);
        // one object per use: the next click hides nothing
        click(view, 100, 100);
        assertFalse(((CPointBase) view.objects.get(0)).masked);
    }

    /** The mouse presses at (x1, y1), drags to (x2, y2) and releases there. */
    @Test
    public void captureDragsPointsAndWhatIsBuiltOnThem() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 100);
        // The locked point at (150,100) on the segment is object 3; the midpoint of A and B is
        // object 4.
        command(new CreateLockedPointAction(frame));
        click(view, 150, 100);
        command(new CreateMidpointAction(frame));
        click(view, 100, 100);
        click(view, 300, 100);
        command(new CaptureAction(frame));
        // a free point: the segment and the midpoint follow
        drag(view, 300, 100, 300, 300);
        CSegment s = (CSegment) view.objects.get(2);
        assertEquals(300, s.endPoint.pointY, 1e-9);
        CMilieu m = (CMilieu) view.objects.get(4);
        assertEquals(200, m.pointY, 1e-9);
        // a linked point slides along its segment
        CPointLie linked = (CPointLie) view.objects.get(3);
        // The segment now runs from (100,100) to (300,300); (250,150) projects to (200,200), which
        // is halfway along, so alpha is 0.5.
        drag(view, (int) Math.round(linked.pointX), (int) Math.round(linked.pointY), 250, 150);
        assertEquals(s.direction.y / s.direction.x, (linked.pointY - 100) / (linked.pointX - 100), 1e-9);
        assertEquals(0.5, linked.alpha, 1e-9);
        assertEquals(200, linked.pointX, 1e-9);
        // a fixed point does not move, and each drag is one step of the history
        ((CPointBase) view.objects.get(0)).fixed = true;
        drag(view, 100, 100, 50, 50);
        assertEquals(100, ((CPointBase) view.objects.get(0)).pointX, 0);
        // linked still refers to the object from before the undo and holds 0.5, while the object
        // now at index 3 differs, so the undo reverted a drag.
        onEdt(() -> new UndoAction(frame).actionPerformed(null));
        assertNotEquals(linked.alpha, ((CPointLie) view.objects.get(3)).alpha, 0.01);
    }

    /** Presses OK of the name dialog later, so that the warning it may give can be answered. */
    private void nameAndOk(Runnable opener, String name) throws Exception {
        answer(opener, app.dialogs.NameEntryDialog.class, d -> {
            find(d.getContentPane(), app.dialogs.LimitedTextField.class).setText(name);
            // OK is clicked later, so that the warning it may raise can be answered by the caller.
            javax.swing.SwingUtilities.invokeLater(() -> d.getRootPane().getDefaultButton().doClick());
        });
    }

    @Test
    public void renameAPointInItsDialog() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 100);
        command(new RenameAction(frame));
        nameAndOk(clickAt(view, 100, 100), "2A");
        // the invalid name is refused: the warning shows and the dialog stays
        answerOptionPane(JOptionPane.OK_OPTION);
        // The dialog is still open after the warning, so no opener is needed to type the new name.
        nameAndOk(() -> { }, "A'");
        // The pause lets the posted OK click run before the name is checked.
        Thread.sleep(300);
        assertEquals("A'", view.objects.get(0).getName());
        // the name another object bears is refused
        nameAndOk(clickAt(view, 300, 100), "A'");
        answerOptionPane(JOptionPane.OK_OPTION);
        // The name dialog still open after the refusal is closed, so B keeps the name it had.
        onEdt(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows())
                if (w instanceof app.dialogs.NameEntryDialog)
                    w.dispose();
        });
        assertEquals("", view.objects.get(1).getName());
    }

    @Test
    public void pinUnpinAndTheCurtain() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 100);
        command(new PinAction(frame));
        click(view, 100, 100);
        assertTrue(((CPointBase) view.objects.get(0)).fixed);
        command(new UnpinAction(frame));
        click(view, 100, 100);
        assertFalse(((CPointBase) view.objects.get(0)).fixed);
        ((CSegment) view.objects.get(2)).masked = true;
        command(new CurtainAction(frame));
        click(view, 200, 101);
        assertFalse(((CSegment) view.objects.get(2)).masked);
    }

    @Test
    public void cloneAndReorderObjects() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 100);
        command(new PlaceFreePointAction(frame));
        // The free point at (400,400) is object 3; the clone of the segment becomes object 4.
        click(view, 400, 400);
        command(new CloneAction(frame));
        click(view, 200, 100);
        CSegment copy = (CSegment) view.objects.get(4);
        // The clone reuses A as its start rather than copying it.
        assertSame(view.objects.get(0), copy.startPoint);
        command(new ReorderObjectsStartAction(frame));
        click(view, 400, 400);
        // The point clicked with the reordering tool moves to the front of the list.
        assertTrue(view.objects.get(0) instanceof CPointBase && ((CPointBase) view.objects.get(0)).pointX == 400);
        command(new ReclassifyEndAction(frame));
        // the segment's points are not moved after it
        click(view, 100, 100);
        // Sending the clicked point to the end still keeps it before the objects built on it.
        assertTrue(view.objects.indexOfElement(copy.startPoint) < view.objects.indexOfElement(copy));
    }

    @Test
    public void modifyPreviousToolFigureTextAndVisualAid() throws Exception {
        DocumentView view = newFigure();
        command(new VisualAidToggleAction(frame));
        assertFalse(frame.visualHelpLabel.isVisible());
        // Clicking the menu item both sets the flag and shows the label that the toggle action
        // hid.
        onEdt(() -> frame.visualHelpItem.doClick());
        assertTrue(frame.visualHelp && frame.visualHelpLabel.isVisible());
        answer(() -> new EditFigureTextAction(frame).actionPerformed(null), dialogs.FigureTextDialog.class, d -> {
            d.textArea.setText("A triangle");
            d.getRootPane().getContentPane().getComponent(0);
            ((javax.swing.JButton) find(d.getContentPane(), javax.swing.JPanel.class).getComponent(0)).doClick();
        });
        assertEquals("A triangle", view.document.text);
        command(new CreateHorizontalLineAction(frame));
        command(new CreateMidpointAction(frame));
        // The previous tool goes back to the horizontal line tool, the one chosen before the
        // midpoint tool.
        command(new PreviousToolAction(frame));
        click(view, 200, 200);
        assertTrue(view.objects.get(view.objects.size() - 1) instanceof CDroiteDirectionFixe);
        command(new ModifyGraphicObjectAction(frame));
        click(view, 200, 200);
        // A line with a fixed direction made by one click has nothing to change, so the status bar
        // says so.
        assertEquals(MainFrame.translate("pasDeModification"), view.statusBar.getText());
    }

    private void modify(DocumentView view, int x, int y, Class<? extends app.dialogs.FormDialog> type, String... texts)
            throws Exception {
        command(new ModifyGraphicObjectAction(frame));
        // The given texts fill the form's fields in order before the default button is pressed.
        answer(clickAt(view, x, y), type, d -> {
            for (int i = 0; i < texts.length; i++)
                d.fields[i].setText(texts[i]);
            d.getRootPane().getDefaultButton().doClick();
        });
    }

    /** Objects made from typed values open their dialog with those values, and what is built on them follows. */
    @Test
    public void modifyObjectsMadeFromTypedValues() throws Exception {
        DocumentView view = newFigure();
        command(new CreateCircleORAction(frame));
        // The circle has its centre at (200,200) and radius 50; the centre is object 0 and the
        // circle object 1.
        answer(clickAt(view, 200, 200), app.dialogs.FormDialog.class, d -> {
            d.fields[0].setText("50");
            d.getRootPane().getDefaultButton().doClick();
        });
        command(new CreateLockedPointAction(frame));
        click(view, 250, 200);
        CPointLie onCircle = (CPointLie) view.objects.get(2);
        modify(view, 200, 250, app.dialogs.FormDialog.class, "30");
        assertEquals(30, ((CCercleOR) view.objects.get(1)).radius, 1e-9);
        // The point on the circle keeps its place at angle 0, so radius 30 puts it at x = 200 + 30
        // = 230.
        assertEquals(230, onCircle.pointX, 1e-9);
        command(new PlaceFreePointAction(frame));
        click(view, 100, 100);
        click(view, 400, 100);
        command(new CreateCentreOfGravityAction(frame));
        click(view, 100, 100);
        click(view, 400, 100);
        // Validating ends the centre of gravity tool's choice of points, which makes the
        // barycentre object 5.
        onEdt(() -> frame.currentTool.validate());
        CBarycentre g = (CBarycentre) view.objects.get(5);
        modify(view, 250, 100, app.dialogs.BarycentreWeightsDialog.class, "3", "1");
        // The weights 3 and 1 on x = 100 and 400 give (3·100 + 1·400) / 4 = 175.
        assertEquals(175, g.pointX, 1e-9);
        // the image of a point by a similarity is modified through its similarity
        command(new CreateSimilarImageAction(frame));
        // The similarity is centred on (100,100) with ratio 2, so the image of (400,100) is at 100
        // + 2·300 = 700.
        answer(clickAt(view, 100, 100), app.dialogs.FormDialog.class, d -> {
            d.fields[0].setText("2");
            d.getRootPane().getDefaultButton().doClick();
        });
        click(view, 400, 100);
        CPointImage image = (CPointImage) view.objects.get(view.objects.size() - 1);
        assertEquals(700, image.pointX, 1e-9);
        modify(view, 700, 100, app.dialogs.FormDialog.class, "0.5", "0");
        // With the fields 0.5 and 0, the image moves to 100 + 0.5·300 = 250.
        assertEquals(250, image.pointX, 1e-9);
    }

    /**
     * A construction built B' = s(B), the midpoint of O and B', and its image C' by the same
     * symmetry s about O: deleting C' deletes s, so B' goes with it; the user is asked first.
     */
    @Test
    public void deletingAnImageByAConstructionsTransformationAsksFirst() throws Exception {
        DocumentView view = newFigure();
        command(new PlaceFreePointAction(frame));
        // O(200,200) and B(300,200); the symmetry about O maps B to B'(100,200).
        click(view, 200, 200);
        click(view, 300, 200);
        command(new CentralSymmetryImageAction(frame));
        click(view, 200, 200);
        click(view, 300, 200);
        // The midpoint of O and B' is (150,200), and its image about O is C'(250,200).
        command(new CreateMidpointAction(frame));
        click(view, 200, 200);
        click(view, 100, 200);
        command(new CentralSymmetryImageAction(frame));
        click(view, 200, 200);
        click(view, 150, 200);
        command(new GraphicSourcesAction(frame));
        click(view, 200, 200);
        click(view, 300, 200);
        command(new ConstructionToolAction(frame));
        // B' and C' are picked as the final objects.
        click(view, 100, 200);
        click(view, 250, 200);
        answer(() -> new CreatePrototypeAction(frame).actionPerformed(null), app.dialogs.PrototypeEditDialog.class,
                d -> {
                    d.nameField.setText("C'");
                    d.getRootPane().getDefaultButton().doClick();
                });
        // implemented once on O = (200, 400) and B = (300, 400): s, B', the midpoint, C'
        command(new PlaceFreePointAction(frame));
        click(view, 200, 400);
        click(view, 300, 400);
        answer(() -> new ImplementIterativeConstructionAction(frame).actionPerformed(null),
                app.dialogs.PrototypeChoiceDialog.class, d -> {
                    d.count.setValue(1);
                    d.getRootPane().getDefaultButton().doClick();
                });
        click(view, 200, 400);
        click(view, 300, 400);
        // The count is taken before the delete, so any object removed after the NO answer would
        // show up.
        int n = view.objects.size();
        command(new DeleteGraphicObjectAction(frame));
        // The click on C' is posted because it raises a question; answering NO leaves every object
        // in place.
        javax.swing.SwingUtilities.invokeLater(clickAt(view, 250, 400));
        answerOptionPane(JOptionPane.NO_OPTION);
        assertEquals(n, view.objects.size());
    }
}
