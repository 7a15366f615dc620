/*
 * Drives the construction features through the GUI, as a user would. Each test builds a figure by
 * running tool actions and clicking view coordinates, then marks sources and final objects. It
 * saves the construction to a temporary .mgc file, then loads, implements, iterates, recurses,
 * modifies, incorporates or deletes it. The checks cover the prototype list, object counts and
 * computed positions. The tests index view.objects by position, so they rely on objects being
 * appended in the order the clicks create them. Helpers post any action that opens a modal dialog,
 * then answer that dialog from the test thread.
 */
package taldalix;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import actions.*;
import app.dialogs.MacroChoiceDialog;
import app.dialogs.PrototypeChooserDialog;
import app.dialogs.PrototypeEditDialog;
import objets.*;

public class ConstructionJobsTest extends WindowTest {

    /**
     * JUnit gives each test a new directory under this folder and removes it afterwards, so the
     * .mgc files written by one test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private void command(ToolAction c) throws Exception {
        // The action runs on the event thread with a null event; the clicks that follow then go to
        // whatever it set up.
        onEdt(() -> c.actionPerformed(null));
    }

    /** Waits for the file dialog that shows and approves the file in it. */
    private void chooseFile(File f) throws Exception {
        // The loop polls up to 100 times, 50 ms apart, about five seconds in all, before the test
        // fails.
        for (int i = 0; i < 100; i++) {
            // The file dialog is opened by code posted with invokeLater, so it is searched for
            // among all open windows: a showing JDialog whose content holds a JFileChooser.
            for (java.awt.Window w : java.awt.Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && find(((JDialog) w).getContentPane(), JFileChooser.class) != null) {
                    JFileChooser c = find(((JDialog) w).getContentPane(), JFileChooser.class);
                    // Selecting the file and approving it on the event thread stands for the user
                    // picking it and pressing the approve button.
                    onEdt(() -> {
                        c.setSelectedFile(f);
                        c.approveSelection();
                    });
                    // An empty task on the event thread lets events queued by the approval run
                    // before the caller goes on to check results.
                    onEdt(() -> { });
                    return;
                }
            Thread.sleep(50);
        }
        fail("no file dialog showed");
    }

    /** A figure with A, B, the midpoint M of AB and the circle of centre M through A, the construction defined on them. */
    private DocumentView defined() throws Exception {
        // The midpoint tool's two clicks make A(100,100), B(300,100) and M(200,100).
        DocumentView view = newFigure();
        command(new CreateMidpointAction(frame));
        click(view, 100, 100);
        click(view, 300, 100);
        // The centre is clicked on M and the circle passes through A, so its radius is 100 and
        // (200,200) lies on it.
        command(new CreateCircleOAAction(frame));
        click(view, 200, 100);
        click(view, 100, 100);
        // A and B become the two initial points.
        command(new GraphicSourcesAction(frame));
        click(view, 100, 100);
        click(view, 300, 100);
        // The clicks pick M and then the circle at (200,200), giving one final point and one final
        // object.
        command(new ConstructionToolAction(frame));
        click(view, 200, 100);
        click(view, 200, 200);
        return view;
    }

    /** Creates the construction defined in the figure, saved as the file. */
    private void create(String name, File f) throws Exception {
        // A one-element array lets the callback hand the dialog back, since a lambda can only
        // capture effectively final locals.
        PrototypeEditDialog[] shown = new PrototypeEditDialog[1];
        answer(() -> new CreatePrototypeAction(frame).actionPerformed(null), PrototypeEditDialog.class, d -> {
            d.nameField.setText(name);
            shown[0] = d;
        });
        // Save is clicked later because it opens a file dialog; posting the click keeps this
        // thread free for chooseFile to find and answer it.
        SwingUtilities.invokeLater(shown[0].saveButton::doClick);
        chooseFile(f);
    }

    @Test
    public void constructionMadeSavedAndImplementedOnNewPoints() throws Exception {
        DocumentView first = defined();
        assertEquals(2, first.initialPoints.size());
        assertEquals(1, first.finalPoints.size());
        assertEquals(1, first.finalObjects.size());
        File f = new File(folder.getRoot(), "mid.mgc");
        create("mid", f);
        assertEquals(1, first.document.prototypeList.size());
        // Creating the construction empties the final points of the defining figure, while the
        // prototype stays in the document.
        assertEquals(0, first.finalPoints.size());
        assertTrue(f.length() > 0);

        DocumentView view = newFigure();
        // The segment's ends become objects 0 and 1 and the segment object 2, so the
        // construction's objects start at index 3.
        segment(view, 50, 300, 250, 300);
        // The menu item is found by its action's class rather than by a fixed position in the
        // construction menu.
        answer(() -> frame.constructionMenu.getItem(indexOf(ConstructionFromFileAction.class)).doClick(),
                PrototypeChooserDialog.class, d -> {
                    d.fileChooser.setSelectedFile(f);
                    d.fileChooser.approveSelection();
                });
        click(view, 50, 300);
        // A click on empty space at (400,400) is rejected, and the status bar shows the refusal
        // text.
        click(view, 400, 400);
        assertEquals(MainFrame.translate("objetNonAccepte"), view.statusBar.getText());
        click(view, 250, 300);
        // Objects are appended in this order: the implementation mark, then the midpoint, then the
        // circle.
        CImplementationProto mark = (CImplementationProto) view.objects.get(3);
        assertEquals("mid", mark.prototypeName);
        CMilieu m = (CMilieu) view.objects.get(4);
        CCercleOA c = (CCercleOA) view.objects.get(5);
        // The midpoint of x = 50 and x = 250 is 150.
        assertEquals(150, m.pointX, 1e-9);
        assertSame(m, c.center);
        // Moving the second end to x = 450 should move the built midpoint to (50 + 450) / 2 = 250,
        // which shows it stays linked to its sources.
        onEdt(() -> {
            ((CPointBase) view.objects.get(1)).setPosition(450, 300);
            view.refreshFigure();
        });
        assertEquals(250, m.pointX, 1e-9);
        // Reading the saved figure back keeps all six objects and the mark's prototype name.
        CListeObjets back = readBack(view);
        assertEquals(6, back.size());
        assertEquals("mid", ((CImplementationProto) back.get(3)).prototypeName);

        // incorporated, then deleted with the objects it built
        answer(() -> new IncorporateConstructionAction(frame).actionPerformed(null), PrototypeChooserDialog.class, d -> {
            d.fileChooser.setSelectedFile(f);
            d.fileChooser.approveSelection();
        });
        // The dialog's default button is clicked later, so the confirmation it raises can be
        // answered on the next line.
        answer(() -> new DeleteConstructionAction(frame).actionPerformed(null), MacroChoiceDialog.class,
                d -> SwingUtilities.invokeLater(d.getRootPane().getDefaultButton()::doClick));
        answerOptionPane(JOptionPane.YES_OPTION);
        assertEquals(0, view.document.prototypeList.size());
        // Only the segment and its two ends remain: the mark, the midpoint and the circle are
        // removed with the construction.
        assertEquals(3, view.objects.size());
    }

    @Test
    public void constructionOnNonGraphicSourcesChosenInDialogs() throws Exception {
        DocumentView view = newFigure();
        // Three clicks set the axes: origin (100,300), x unit point (150,300) and y unit point
        // (100,250), giving 50 pixels per unit.
        command(new CreateAxesAction(frame));
        click(view, 100, 300);
        click(view, 150, 300);
        click(view, 100, 250);
        // The computation named a holds 2.
        form(() -> new CreateComputationAction(frame).actionPerformed(null), "a", "2");
        command(new CreatePointByCoordinatesAction(frame));
        // The point's abscissa is the expression a and its ordinate is 0, so it is drawn at x =
        // 100 + 2·50 = 200.
        form(clickAt(view, 100, 200), "a", "0");
        answer(() -> new NonGraphicSourcesAction(frame).actionPerformed(null), app.dialogs.MacroCreationDialog.class,
                d -> {
                    // Items 0 and 1 of the list become the non-graphic sources.
                    d.list.setSelectionInterval(0, 1);
                    d.getRootPane().getDefaultButton().doClick();
                });
        command(new ConstructionToolAction(frame));
        // The click at (200,300) picks the point built from a as the final object.
        click(view, 200, 300);
        File f = new File(folder.getRoot(), "abscissa.mgc");
        create("abscissa", f);
        assertEquals(CPrototype.KIND_FINAL, view.document.prototypeList.get(0).kind);

        form(() -> new CreateComputationAction(frame).actionPerformed(null), "b", "3");
        // The action is posted because it first opens a file dialog and then a dialog that matches
        // sources to figure variables.
        SwingUtilities.invokeLater(() -> new ConstructionFromFileAction(frame).actionPerformed(null));
        chooseFile(f);
        answer(() -> { }, app.dialogs.FigureVariableDialog.class, d -> {
            // The second source is set to the second entry offered; the new point then takes the
            // value 3, giving x = 100 + 3·50 = 250.
            d.choices.get(1).setSelectedIndex(1);
            d.getRootPane().getDefaultButton().doClick();
        });
        CPointParAffixe p = (CPointParAffixe) view.objects.get(view.objects.size() - 1);
        assertEquals(100 + 3 * 50, p.pointX, 1e-9);
        // The original computation keeps its name a after the construction is implemented on b.
        assertEquals("a", view.objects.get(4).getName());
    }

    @Test
    public void iteratedConstructionTurnsAPointSixTimesAboutAFixedOne() throws Exception {
        DocumentView view = newFigure();
        // A is object 0 at (200,200), B is object 1 at (300,200) and the segment is object 2.
        segment(view, 200, 200, 300, 200);
        view.document.prototypeList.add(frame.loadPrototype("TriangleEquilateral.mgc"));
        answer(() -> new ImplementIterativeConstructionAction(frame).actionPerformed(null),
                app.dialogs.PrototypeChoiceDialog.class, d -> {
                    // The construction is repeated six times with one fixed point, and shape entry
                    // 1 joins the built points.
                    d.count.setValue(6);
                    d.fixed.setValue(1);
                    d.shape.setSelectedIndex(1);
                    d.getRootPane().getDefaultButton().doClick();
                });
        click(view, 200, 200);
        click(view, 300, 200);
        // the mark, then a rotation and a point six times, then the hexagon
        assertEquals(3 + 1 + 12 + 1, view.objects.size());
        CPolygone hexagon = (CPolygone) view.objects.get(16);
        assertEquals(8, hexagon.nodes.size());
        CPointAncetre last = hexagon.nodes.get(6).point;
        // After six equal turns, the seventh node is back on B at (300,200).
        assertEquals(300, last.pointX, 1e-9);
        assertEquals(200, last.pointY, 1e-9);
    }

    @Test
    public void recursiveConstructionAppliedTwoLevelsDeep() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 300, 500, 300);
        view.document.prototypeList.add(frame.loadPrototype("SegmentEtMilieu.mgc"));
        answer(() -> new RecursiveAction(frame).actionPerformed(null), app.dialogs.PrototypeChoiceDialog.class, d -> {
            // The construction is applied recursively two levels deep, and shape entry 2 joins the
            // built points into a broken line.
            d.count.setValue(2);
            d.shape.setSelectedIndex(2);
            d.getRootPane().getDefaultButton().doClick();
        });
        click(view, 100, 300);
        click(view, 500, 300);
        // the mark, a midpoint and a segment on AB, then on each half
        assertEquals(3 + 1 + 2 + 4 + 1, view.objects.size());
        CLigneBrisee line = (CLigneBrisee) view.objects.get(10);
        // The five nodes run along x = 100, 200, 300, 400, 500: the ends, the first midpoint at
        // 300, and the midpoints of each half.
        assertEquals(5, line.nodes.size());
        assertEquals(200, line.nodes.get(1).point.pointX, 1e-9);
        assertEquals(400, line.nodes.get(3).point.pointX, 1e-9);
    }

    @Test
    public void predefinedConstructionImplementedThenModified() throws Exception {
        DocumentView view = newFigure();
        segment(view, 50, 300, 250, 300);
        answer(() -> new PredefinedConstructionAction(frame).actionPerformed(null), PrototypeChooserDialog.class, d -> {
            // The predefined file is taken from the directory the chooser opens in.
            d.fileChooser.setSelectedFile(new File(d.fileChooser.getCurrentDirectory(), "CercleDeDiametre.mgc"));
            d.fileChooser.approveSelection();
        });
        click(view, 50, 300);
        // The second click is posted because it raises a question, which is answered with NO on
        // the next line.
        SwingUtilities.invokeLater(clickAt(view, 250, 300));
        // the midpoint is hidden: no information asked on it
        answerOptionPane(JOptionPane.NO_OPTION);
        CCercleOA c = (CCercleOA) view.objects.get(5);
        // The circle on the diameter from (50,300) to (250,300) is centred at 150.
        assertEquals(150, c.center.pointX, 1e-9);
        assertFalse(view.objects.get(4).isVisible());

        view.document.prototypeList.add(frame.loadPrototype("SegmentEtMilieu.mgc"));
        // The default button picks the construction; the edit dialog that follows is answered
        // separately.
        answer(() -> new ModifyConstructionAction(frame).actionPerformed(null), MacroChoiceDialog.class,
                d -> SwingUtilities.invokeLater(d.getRootPane().getDefaultButton()::doClick));
        answer(() -> { }, PrototypeEditDialog.class, d -> {
            d.nameField.setText("segment");
            d.infoText.setText("help");
            d.getRootPane().getDefaultButton().doClick();
        });
        assertEquals("segment", view.document.prototypeList.get(0).name);
        assertEquals("help", view.document.prototypeList.get(0).info);
    }

    @Test
    public void iterationRefusedWhenNoConstructionHasAFinalPoint() throws Exception {
        DocumentView view = newFigure();
        // Only the circle's centre and the point it passes through are created, so the
        // construction has no final point.
        command(new CreateCircleOAAction(frame));
        click(view, 200, 100);
        click(view, 100, 100);
        command(new GraphicSourcesAction(frame));
        click(view, 200, 100);
        click(view, 100, 100);
        command(new ConstructionToolAction(frame));
        click(view, 200, 200);
        // The default button creates the prototype, without going through the save file dialog.
        answer(() -> new CreatePrototypeAction(frame).actionPerformed(null), PrototypeEditDialog.class, d -> {
            d.nameField.setText("circle");
            d.getRootPane().getDefaultButton().doClick();
        });
        assertFalse(frame.iterativeTool.hasFigure());
        // the two messages are told apart by a space
        assertEquals(MainFrame.translate("messagePasDeConstruction") + " (none with a final point)",
                frame.iterativeTool.getStatusText());
    }

    /**
     * Returns -1 when no item of the construction menu has an action of the given class.
     */
    private int indexOf(Class<?> action) {
        for (int i = 0; i < frame.constructionMenu.getItemCount(); i++)
            if (action.isInstance(frame.constructionMenu.getItem(i).getAction()))
                return i;
        return -1;
    }

    @Test
    public void incorporatedConstructionIsKeptInTheFigureFileAndResetForgetsTheDefinition() throws Exception {
        DocumentView first = defined();
        File f = new File(folder.getRoot(), "mid.mgc");
        create("mid", f);
        DocumentView view = newFigure();
        answer(() -> new IncorporateConstructionAction(frame).actionPerformed(null), PrototypeChooserDialog.class, d -> {
            // The name is given without its .mgc extension and still loads the file saved by
            // create.
            d.fileChooser.setSelectedFile(new File(folder.getRoot(), "mid"));
            d.fileChooser.approveSelection();
        });
        assertEquals("mid", view.document.prototypeList.get(0).name);
        // The figure's code text is Base64; decoding it and reading it into a new document checks
        // that the incorporated construction is saved with the figure.
        CMathGrafDoc copy = new CMathGrafDoc(frame);
        copy.read(new tasks.DataReader(new java.io.ByteArrayInputStream(
                java.util.Base64.getDecoder().decode(view.getCodeText()))));
        assertEquals(2, copy.prototypeList.get(0).elementCount);
        assertEquals(4, copy.prototypeList.get(0).size());
        // the same name again is refused
        SwingUtilities.invokeLater(() -> new IncorporateConstructionAction(frame).actionPerformed(null));
        // Choosing the same file again raises a refusal, answered with the first option, and the
        // list keeps one entry.
        chooseFile(f);
        answerOptionPane(0);
        assertEquals(1, view.document.prototypeList.size());

        onEdt(() -> frame.bringToFront(first));
        command(new GraphicSourcesConstructionAction(frame));
        // Clicking A with the sources tool adds one initial point; the reset then empties that
        // list.
        click(first, 100, 100);
        assertEquals(1, first.initialPoints.size());
        command(new ResetConstructionAction(frame));
        assertEquals(0, first.initialPoints.size());
    }

    @Test
    public void constructionWithNoFinalObjectAndFileThatIsNoConstructionAreRefused() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 100);
        // A is marked as a source, but no final object is chosen.
        command(new GraphicSourcesAction(frame));
        click(view, 100, 100);
        String[] shown = new String[1];
        // The refusal message is read from the option pane inside the dialog, and the dialog is
        // then closed.
        answer(() -> new CreatePrototypeAction(frame).actionPerformed(null), JDialog.class, d -> {
            shown[0] = (String) find(d.getContentPane(), JOptionPane.class).getMessage();
            d.dispose();
        });
        assertEquals(MainFrame.translate("messageAucunObjetFinal"), shown[0]);
        assertEquals(0, view.document.prototypeList.size());
        File bad = folder.newFile("bad.mgc");
        try (FileOutputStream out = new FileOutputStream(bad)) {
            // A five-byte file with the .mgc extension that is not a construction; incorporating
            // it gives an error that is answered and leaves the list empty.
            out.write(new byte[] {0, 3, 'M', 'G', 'J'});
        }
        SwingUtilities.invokeLater(() -> new IncorporateConstructionAction(frame).actionPerformed(null));
        chooseFile(bad);
        answerOptionPane(0);
        assertEquals(0, view.document.prototypeList.size());
    }
}
