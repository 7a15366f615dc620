/*
 * Checks the macro tools through the main window: a test creates a macro by a command, a click
 * where its text goes and the answer to its dialog, then picks its objects by clicks and ends the
 * choice with enter. With the capture tool a click on a macro's text runs it, and readBack checks
 * that macros and the objects they refer to come back from a saved figure. The view field,
 * assigned first in every test, is shared by the helpers that click and fetch the newest object;
 * macros that run over time are awaited by polling with waitUntil.
 */
package taldalix;

import static org.junit.Assert.*;

import org.junit.Test;

import actions.*;
import app.dialogs.FormDialog;
import objets.*;

/** The macros: made from the Macros menu, run by a click with the capture tool, read back. */
public class MacroJobsTest extends WindowTest {

    /**
     * Runs the action with a null event on the event thread, which selects its tool without a
     * menu.
     */
    private void command(ToolAction c) throws Exception {
        onEdt(() -> c.actionPerformed(null));
    }

    /** Runs the macro command, places its message at (x, y) and types it. */
    private void macro(ToolAction c, int x, int y, String message) throws Exception {
        // Reads the view field, so a test must assign it first; the default button confirms once
        // the first field holds the message.
        command(c);
        answer(clickAt(view, x, y), FormDialog.class, d -> {
            d.fields[0].setText(message);
            d.getRootPane().getDefaultButton().doClick();
        });
    }

    /**
     * Figure under test, assigned at the start of each test and read by macro, last and last0.
     */
    private DocumentView view;

    private void enter() throws Exception {
        // Calls validate on whatever tool is current; tests call it after the last object click of
        // tools that take several objects, to end the choice.
        onEdt(() -> frame.currentTool.validate());
    }

    private CMacro last() {
        // Newest object cast to CMacro; right after a macro is made it is that macro, otherwise
        // the cast fails.
        return (CMacro) view.objects.get(view.objects.size() - 1);
    }

    /** Hide and show a segment; an empty message is refused; the macros are read back. */
    @Test
    public void macrosHideAndShowObjects() throws Exception {
        // The segment's points and segment are 0 to 2, the hide macro becomes 3 and the show macro
        // 4.
        view = newFigure();
        segment(view, 100, 100, 300, 100);
        command(new CreateDisappearingMacroAction(frame));
        answer(clickAt(view, 100, 300), app.dialogs.MacroHideDialog.class, d -> {
            // Confirming with an empty message must leave the dialog open with the empty-message
            // error.
            d.getRootPane().getDefaultButton().doClick();
            assertTrue(d.isShowing());
            assertEquals(MainFrame.translate("erreurMessageVide"), d.errorLabel.getText());
            d.fields[0].setText("Hide");
            d.getRootPane().getDefaultButton().doClick();
        });
        // (200, 100) is the middle of the segment, so this click adds the segment to the macro.
        click(view, 200, 100);
        enter();
        CMacroDisparition hide = (CMacroDisparition) last();
        macro(new CreateMacroAppearanceAction(frame), 100, 350, "Show");
        click(view, 200, 100);
        enter();
        command(new CaptureAction(frame));
        CElementGraphique s = (CElementGraphique) view.objects.get(2);
        // (105, 305) falls on the hide macro's text placed at (100, 300), so the click runs it.
        click(view, 105, 305);
        assertTrue(s.masked);
        click(view, 105, 355);
        assertFalse(s.masked);
        CListeObjets back = readBack(view);
        assertEquals("Hide", ((CMacroDisparition) back.get(3)).macroName);
        // The read-back show macro holds the read-back segment, not the live one, so references
        // are remapped on reading.
        assertSame(back.get(2), ((CMacroApparition) back.get(4)).listeObjetsMacro.get(0));
        assertEquals(hide.listeObjetsMacro.size(), 1);
    }

    /** A series runs trace mode on, a pause, then hides the first macro. */
    @Test
    public void seriesRunsItsMacrosInOrder() throws Exception {
        // Macros land at 0 to 3 in creation order: On, the pause Wait of 0.2 s, Hide On, then the
        // series.
        view = newFigure();
        macro(new ToolActionFor(frame, frame.traceOnMacroTool), 50, 50, "On");
        CMacro on = last();
        command(new CreateMacroPauseAction(frame));
        answer(clickAt(view, 50, 100), FormDialog.class, d -> {
            d.fields[0].setText("Wait");
            d.fields[1].setText("0.2");
            d.getRootPane().getDefaultButton().doClick();
        });
        macro(new HideMacroByMacroAction(frame), 50, 150, "Hide On");
        // The hide-macro command takes its target by a click on the On macro's text.
        click(view, 55, 55);
        CMacro hideOn = last();
        macro(new CreateMacroSeriesAction(frame), 50, 200, "All");
        // The series takes the three macros in click order, the order in which it runs them.
        click(view, 55, 55);
        click(view, 55, 105);
        click(view, 55, 155);
        enter();
        assertEquals(3, ((CMacroSuiteMacros) last()).listeObjetsMacro.size());
        command(new CaptureAction(frame));
        click(view, 55, 205);
        // Trace mode turns on first while On is still shown; the 0.2 s pause holds back the hide
        // step, so On is hidden only once the series is done.
        assertTrue(waitUntil(() -> view.document.traceMode));
        assertFalse(on.masked);
        assertTrue(waitUntil(() -> !last().pending));
        assertTrue(on.masked);
        CListeObjets back = readBack(view);
        // Read back, the hide macro's target is the read-back On macro at index 0.
        assertSame(back.get(0), ((CMacroMasqueMacro) back.get(2)).target);
        assertSame(on, ((CMacroMasqueMacro) hideOn).target);
    }

    /** The commands that no command class offers, as MainFrame offers them. */
    static class ToolActionFor extends ToolAction {
        ToolActionFor(MainFrame frame, app.tool.AbstractTool tool) {
            // Passes the tool with an empty label and null or false for the rest, so any tool of
            // MainFrame can go through command.
            super(frame, tool, "", null, null, null, false);
        }
    }

    /** M runs round the circle once, [M, A] leaving its trace; M is put back. */
    @Test
    public void autoTraceMacroByALinkedPoint() throws Exception {
        // circleAndSegment fills 0 to 5: M is 3 at 90 degrees, at (200, 100), A at (400, 400), and
        // (300, 250) is the middle of [M, A]; the macro becomes 6.
        view = circleAndSegment();
        macro(new CreateAutoTraceMacroByLinkedPointAction(frame), 20, 20, "Trace");
        click(view, 300, 250);
        click(view, 200, 100);
        click(view, 300, 250);
        enter();
        CMacroAnimationPointLie m = (CMacroAnimationPointLie) last();
        assertEquals(1, m.listeObjetsMacro.size());
        // Set on the live macro only; the read-back copy is checked just for its animated point.
        m.stepCount = 4;
        command(new CaptureAction(frame));
        click(view, 25, 25);
        assertTrue(waitUntil(() -> !m.pending));
        // After the round M is back at 90 degrees, a trace image exists and trace mode is left
        // off.
        assertEquals(90, m.animatedPoint.alpha, 1e-9);
        assertNotNull(view.traceImage);
        assertFalse(view.document.traceMode);
        CListeObjets back = readBack(view);
        assertSame(back.get(3), ((CMacroAnimationPointLie) back.get(6)).animatedPoint);
    }

    /** a = 2 in [0, 10] step 1: +1 gives 3, -1 gives 2 again, a := 7; the point (a, 0) follows. */
    @Test
    public void macrosChangeAVariable() throws Exception {
        // The axes put the origin at (100, 300) with 50 pixels per unit along x, so the point (a,
        // 0) sits at x = 100 + 50a: 250 for a = 3, 450 for a = 7.
        view = newFigure();
        command(new CreateAxesAction(frame));
        click(view, 100, 300);
        click(view, 150, 300);
        click(view, 100, 250);
        variableAndPoint(view, new String[] {"a", "0", "10", "1", "2"}, "a", "0");
        CPointAncetre p = (CPointAncetre) view.objects.get(view.objects.size() - 1);
        CVariableBornee a = (CVariableBornee) view.objects.get(4);
        String[] commands = {"+1", "-1", "a:=7"};
        ToolAction[] actions = {new CreateVariableIncrementMacroAction(frame), new CreateMacroDecrementAction(frame),
                new CreateMacroAssignVariableAction(frame)};
        // One macro per command, at (20, 20), (20, 60) and (20, 100); clicks 5 pixels inside each
        // run them later.
        for (int i = 0; i < 3; i++) {
            command(actions[i]);
            // the decrementing macro's own dialog (MacroCreationTool) lists the variables itself
            if (i == 1)
                javax.swing.SwingUtilities.invokeLater(clickAt(view, 20, 20 + 40 * i));
            else
                answer(clickAt(view, 20, 20 + 40 * i), app.dialogs.VariableChoiceDialog.class,
                        d -> d.getRootPane().getDefaultButton().doClick());
            String message = commands[i];
            waitFor(FormDialog.class, d -> {
                d.fields[0].setText(message);
                // Only the assignment's MacroValueDialog has a value field; 11 lies above the
                // bound 10, so the error shows and the dialog stays open until 7 replaces it.
                if (d instanceof dialogs.MacroValueDialog) {
                    // a value outside [0, 10] is refused
                    d.fields[1].setText("11");
                    d.getRootPane().getDefaultButton().doClick();
                    assertEquals(MainFrame.translate("erreurHorsBornes"), d.errorLabel.getText());
                    d.fields[1].setText("7");
                }
                d.getRootPane().getDefaultButton().doClick();
            });
        }
        command(new CaptureAction(frame));
        click(view, 25, 25);
        // Increment from 2 gives 3, which moves the point to x 250.
        assertEquals(3, a.getValue(), 1e-9);
        assertEquals(250, p.pointX, 1e-9);
        click(view, 25, 65);
        assertEquals(2, a.getValue(), 1e-9);
        click(view, 25, 105);
        assertEquals(7, a.getValue(), 1e-9);
        assertEquals(450, p.pointX, 1e-9);
        // a traced by the variable: the point leaves its trace, a is put back
        command(new CreateAutoTraceMacroByVariableAction(frame));
        answer(clickAt(view, 20, 140), app.dialogs.VariableChoiceDialog.class,
                d -> d.getRootPane().getDefaultButton().doClick());
        waitFor(FormDialog.class, d -> {
            d.fields[0].setText("Trace a");
            d.getRootPane().getDefaultButton().doClick();
        });
        // (450, 300) is where the point stands with a = 7, so the click picks it as the traced
        // object.
        click(view, 450, 300);
        enter();
        command(new CaptureAction(frame));
        CMacro trace = last();
        click(view, 25, 145);
        assertTrue(waitUntil(() -> !trace.pending));
        assertNotNull(view.traceImage);
        // The trace run puts a back to the 7 it had before.
        assertEquals(7, a.getValue(), 1e-9);
        // past the upper bound the increment does not run
        onEdt(() -> a.setValue(10));
        click(view, 25, 25);
        assertEquals(10, a.getValue(), 1e-9);
        // The assignment macro is second to last, before the trace macro, and reads back with its
        // value 7.
        assertEquals(7, ((CMacroAffectationValeurVariable) readBack(view).get(view.objects.size() - 2))
                .valeurAssociee.getValue(), 1e-9);
    }

    /** The loop with trace runs a from 0 to 10, the point picked tracing, and puts a back; the loop
     * with animation keeps the last value; both are read back; the macro modifying a sets its
     * bounds, step and value. */
    @Test
    public void loopMacros() throws Exception {
        // Same axes and variable as above: a in [0, 10], step 1, starts at 2, and the point (a, 0)
        // is the newest object.
        view = newFigure();
        command(new CreateAxesAction(frame));
        click(view, 100, 300);
        click(view, 150, 300);
        click(view, 100, 250);
        variableAndPoint(view, new String[] {"a", "0", "10", "1", "2"}, "a", "0");
        CVariableBornee a = (CVariableBornee) view.objects.get(4);
        CPointAncetre p = (CPointAncetre) last0();
        command(new CreateMacroLoopTraceAction(frame));
        answer(clickAt(view, 20, 20), app.dialogs.MacroLoopDialog.class, d -> {
            find(d, app.dialogs.LimitedTextField.class).setText("Trace");
            d.getRootPane().getDefaultButton().doClick();
        });
        // Clicking the point where it stands picks it as the object the loop traces.
        click(view, (int) p.pointX, (int) p.pointY);
        enter();
        command(new CreateMacroLoopAnimationAction(frame));
        answer(clickAt(view, 20, 60), app.dialogs.MacroLoopDialog.class, d -> {
            find(d, app.dialogs.LimitedTextField.class).setText("Run");
            ((javax.swing.JRadioButton) find(d, app.dialogs.OptionPanel.class).getComponent(1)).setSelected(true);
            d.getRootPane().getDefaultButton().doClick();
        });
        // The trace loop is second to last and the animation loop last.
        CMacroBoucleAvecTrace trace = (CMacroBoucleAvecTrace) view.objects.get(view.objects.size() - 2);
        CMacroBoucleAvecTrace run = (CMacroBoucleAvecTrace) last();
        assertSame(p, trace.listeObjetsMacro.get(0));
        command(new CaptureAction(frame));
        click(view, 25, 25);
        assertTrue(waitUntil(() -> !trace.pending));
        assertNotNull(view.traceImage);
        // The trace loop puts a back to 2; the animation loop below leaves it at its last value
        // 10.
        assertEquals(2, a.getValue(), 1e-9);
        click(view, 25, 65);
        assertTrue(waitUntil(() -> !run.pending));
        assertEquals(10, a.getValue(), 1e-9);
        CListeObjets back = readBack(view);
        CMacroBoucleAvecTrace read = (CMacroBoucleAvecTrace) back.get(back.size() - 1);
        // Read back, the loop's source is the read-back variable at index 4.
        assertSame(back.get(4), read.sourceList);
        assertEquals(1, read.listOption);
        // the macro modifying a: bounds 0 and 20, step 2, value 12
        command(new ToolActionFor(frame, frame.variableModificationMacroTool));
        answer(clickAt(view, 20, 100), app.dialogs.MacroModificationDialog.class, d -> {
            find(d, app.dialogs.LimitedTextField.class).setText("Change");
            // Texts go to the value fields in the order valueFields finds them: lower bound 0,
            // upper bound 20, step 2, value 12.
            String[] texts = {"0", "20", "2", "12"};
            java.util.List<app.dialogs.ValueField> fields = valueFields(d, new java.util.ArrayList<>());
            for (int i = 0; i < 4; i++)
                fields.get(i).setText(texts[i]);
            d.getRootPane().getDefaultButton().doClick();
        });
        command(new CaptureAction(frame));
        click(view, 25, 105);
        assertEquals(20, a.maxValue, 1e-9);
        assertEquals(2, a.step, 1e-9);
        assertEquals(12, a.getValue(), 1e-9);
        // back was read before this macro existed, so its size is the index the new macro has in a
        // fresh read-back.
        assertEquals("12", ((CMacroModificationVariable) readBack(view).get(back.size())).countValue.getExpression());
    }

    private static java.util.List<app.dialogs.ValueField> valueFields(java.awt.Container c,
            java.util.List<app.dialogs.ValueField> out) {
        // Depth first, in component order; a ValueField is added without searching inside it,
        // other containers are searched recursively.
        for (java.awt.Component x : c.getComponents())
            if (x instanceof app.dialogs.ValueField)
                out.add((app.dialogs.ValueField) x);
            else if (x instanceof java.awt.Container)
                valueFields((java.awt.Container) x, out);
        return out;
    }

    private CElementBase last0() {
        // Newest object without a cast, for when it is not a macro.
        return view.objects.get(view.objects.size() - 1);
    }

    /** Waits up to 3 s for the condition. */
    private static boolean waitUntil(java.util.function.BooleanSupplier condition) throws Exception {
        // Polls every 50 ms at most 60 times, then checks once more, so a condition that turns
        // true during the last sleep still counts.
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++)
            Thread.sleep(50);
        return condition.getAsBoolean();
    }

    /** Waits for the dialog that a dialog answered before opens, and answers it. */
    private <T extends java.awt.Window> void waitFor(Class<T> type, java.util.function.Consumer<T> a) throws Exception {
        // The no-op command means the dialog must already be on its way from an earlier step;
        // answer only waits for it and answers it.
        answer(() -> { }, type, a);
    }

    /** The show-all macro shows the segment hidden. */
    @Test
    public void macroShowsAllHiddenObjects() throws Exception {
        view = newFigure();
        segment(view, 100, 100, 300, 100);
        // The segment is hidden directly on the event thread, without a macro.
        onEdt(() -> ((CElementGraphique) view.objects.get(2)).masked = true);
        macro(new ToolActionFor(frame, frame.showAllMacroTool), 50, 200, "All");
        command(new CaptureAction(frame));
        click(view, 55, 205);
        assertFalse(((CElementGraphique) view.objects.get(2)).masked);
        // the figure's first macro runs as it opens
        onEdt(() -> ((CElementGraphique) view.objects.get(2)).masked = true);
        onEdt(frame::startMacroExecution);
        assertFalse(((CElementGraphique) view.objects.get(2)).masked);
    }

    /** A sound macro keeps its file; where the machine has no sound, it says so. */
    @Test
    public void soundMacro() throws Exception {
        view = newFigure();
        java.io.File wav = java.io.File.createTempFile("beep", ".wav");
        wav.deleteOnExit();
        // 8000 Hz, 8-bit, mono, signed, little-endian; the 800 zero bytes are 800 frames, 0.1 s of
        // silence.
        javax.sound.sampled.AudioFormat format = new javax.sound.sampled.AudioFormat(8000, 8, 1, true, false);
        javax.sound.sampled.AudioSystem.write(new javax.sound.sampled.AudioInputStream(
                new java.io.ByteArrayInputStream(new byte[800]), format, 800),
                javax.sound.sampled.AudioFileFormat.Type.WAVE, wav);
        command(new CreateSoundMacroAction(frame));
        javax.swing.SwingUtilities.invokeLater(clickAt(view, 50, 50));
        waitFor(app.dialogs.MacroSoundDialog.class, d -> {
            d.fields[0].setText("Beep");
            // The path with an extra x names no file written here, so the dialog must refuse it
            // with the sound-file error.
            d.fields[1].setText(wav.getPath() + "x");
            d.getRootPane().getDefaultButton().doClick();
            assertEquals(MainFrame.translate("erreurFichierSon"), d.errorLabel.getText());
            d.fields[1].setText(wav.getPath());
            // The second confirm is posted rather than run here, so this handler returns before
            // what the confirm opens.
            javax.swing.SwingUtilities.invokeLater(() -> d.getRootPane().getDefaultButton().doClick());
        });
        Thread.sleep(500);
        CMacroJouantSon m = (CMacroJouantSon) (view.objects.size() > 0 ? view.objects.get(0) : null);
        // When the macro is missing or has no clip after half a second, an option pane is answered
        // with OK and the macro fetched again.
        if (m == null || m.clip == null) {
            answerOptionPane(javax.swing.JOptionPane.OK_OPTION);
            Thread.sleep(200);
            m = (CMacroJouantSon) (view.objects.size() > 0 ? view.objects.get(0) : null);
        }
        command(new CaptureAction(frame));
        click(view, 55, 55);
        // Without a clip, running the macro reports macroImpossible in the status bar.
        if (m.clip == null)
            assertEquals(MainFrame.translate("macroImpossible"), view.statusBar.getText());
        // The read-back macro keeps the absolute path of the file.
        assertEquals(wav.getAbsolutePath(), ((CMacroJouantSon) readBack(view).get(0)).sourceFile);
    }

    /** The editor moves a macro to the start, hides it, deletes the other; closing keeps it so. */
    @Test
    public void macrosAreEdited() throws Exception {
        // The segment takes 0 to 2 and the macros On, Off and Third 3 to 5; the editor list holds
        // only the macros.
        view = newFigure();
        segment(view, 200, 200, 300, 300);
        macro(new ToolActionFor(frame, frame.traceOnMacroTool), 50, 50, "On");
        macro(new ToolActionFor(frame, frame.traceOffMacroTool), 50, 100, "Off");
        macro(new ToolActionFor(frame, frame.traceOnMacroTool), 50, 150, "Third");
        app.dialogs.MacroEditDialog[] editor = new app.dialogs.MacroEditDialog[1];
        answer(() -> new ToolActionFor(frame, frame.macroEditTool).actionPerformed(null),
                app.dialogs.MacroEditDialog.class, d -> editor[0] = d);
        app.dialogs.MacroList list = find(editor[0].getContentPane(), app.dialogs.MacroList.class);
        // Index 1 is Off; moving it to the start asks a confirmation, answered OK.
        onEdt(() -> list.setSelectedIndex(1));
        javax.swing.SwingUtilities.invokeLater(button(editor[0], "btnReclasserDebut")::doClick);
        answerOptionPane(javax.swing.JOptionPane.OK_OPTION);
        onEdt(button(editor[0], "btnMasquer")::doClick);
        // After the move the list reads Off, On, Third, so index 1 is On, the macro deleted.
        onEdt(() -> list.setSelectedIndex(1));
        onEdt(button(editor[0], "btnSupprimer")::doClick);
        // the macro after the deleted one is selected
        assertEquals("Third", list.getSelectedMacro().macroName);
        onEdt(button(editor[0], "btnFermer")::doClick);
        // Six objects less the deleted one; Off, moved to the start, is first of all objects and
        // stays hidden.
        assertEquals(5, view.objects.size());
        assertEquals("Off", ((CMacro) view.objects.get(0)).macroName);
        assertTrue(((CMacro) view.objects.get(0)).masked);
    }

    /** M goes to the place of N on the circle; P, alone on a segment, is refused. */
    @Test
    public void macroMovesALinkedPointToAnother() throws Exception {
        // The circle of centre (200, 200) through (300, 200) takes 0 to 2, M at (200, 100) is 3, N
        // at (100, 200) is 4, the segment 5 to 7, P at (200, 350) is 8 and the macro 9.
        view = newFigure();
        command(new CreateCircleOAAction(frame));
        click(view, 200, 200);
        click(view, 300, 200);
        command(new CreateLockedPointAction(frame));
        click(view, 200, 100);
        command(new CreateLockedPointAction(frame));
        click(view, 100, 200);
        segment(view, 100, 350, 300, 350);
        command(new CreateLockedPointAction(frame));
        click(view, 200, 350);
        macro(new ToolActionFor(frame, frame.pointLinkMacroTool), 20, 20, "M to N");
        // P, alone on its segment, is refused with a warning
        javax.swing.SwingUtilities.invokeLater(clickAt(view, 200, 350));
        answerOptionPane(null);
        click(view, 200, 100);
        click(view, 200, 350);
        assertFalse(view.objects.get(view.objects.size() - 1) instanceof CMacroAffectationPointLie);
        click(view, 100, 200);
        CMacroAffectationPointLie m = (CMacroAffectationPointLie) last();
        command(new CaptureAction(frame));
        click(view, 25, 25);
        // N lies at 180 degrees on the circle, so the run leaves M at 180.
        assertEquals(180, m.pointA.alpha, 1e-9);
        CListeObjets back = readBack(view);
        assertSame(back.get(4), ((CMacroAffectationPointLie) back.get(9)).pointB);
    }

    /** Animations (with trace or not) put M back; a blink ends shown; objects join and leave a macro. */
    @Test
    public void animationsBlinkAndObjectsOfAMacro() throws Exception {
        // M is 3, A at (400, 400) is 4 and the segment [M, A] is 5.
        view = circleAndSegment();
        CPointLie m = (CPointLie) view.objects.get(3);
        CElementGraphique s = (CElementGraphique) view.objects.get(5);
        macro(new CreateMacroAnimationWithTraceAction(frame), 20, 20, "With trace");
        click(view, 200, 100);
        click(view, 300, 250);
        enter();
        CMacro withTrace = last();
        ((CMacroAnimationAvecTrace) withTrace).pointCount = 5;
        macro(new CreateMacroAnimationAction(frame), 20, 60, "Run");
        click(view, 600, 500); // nothing there: refused
        click(view, 200, 100);
        CMacro run = last();
        assertSame(m, ((CMacroAnimationPointLie) run).animatedPoint);
        ((CMacroAnimationPointLie) run).stepCount = 4;
        macro(new CreateMacroBlinkAction(frame), 20, 100, "Blink");
        click(view, 300, 250);
        enter();
        CMacroClignotement blink = (CMacroClignotement) last();
        command(new CaptureAction(frame));
        click(view, 25, 25);
        assertTrue(waitUntil(() -> !withTrace.pending));
        // the trace of [M, A] with M at 0 degrees
        assertNotEquals(0, view.traceImage.getRGB(350, 300) >>> 24);
        assertEquals(90, m.alpha, 1e-9);
        click(view, 25, 65);
        assertTrue(waitUntil(() -> !run.pending));
        // Both animations leave M at its starting 90 degrees.
        assertEquals(90, m.alpha, 1e-9);
        click(view, 25, 105);
        // The blink hides the segment while it runs and ends with it shown.
        assertTrue(waitUntil(() -> s.masked));
        assertTrue(waitUntil(() -> !blink.pending));
        assertFalse(s.masked);
        command(new AddMacroObjectsAction(frame));
        // The blink macro's text, then A, adds A; the same with the segment removes it, leaving
        // only A.
        click(view, 25, 105);
        click(view, 400, 400);
        enter();
        command(new RemoveMacroObjectsAction(frame));
        click(view, 25, 105);
        click(view, 300, 250);
        enter();
        assertEquals(1, blink.listeObjetsMacro.size());
        assertSame(view.objects.get(4), blink.listeObjetsMacro.get(0));
    }

    private static javax.swing.JButton button(java.awt.Window w, String key) {
        // Translates the key into the button text and searches the window's content pane.
        return button((java.awt.Container) ((javax.swing.RootPaneContainer) w).getContentPane(), MainFrame.translate(key));
    }

    private static javax.swing.JButton button(java.awt.Container c, String text) {
        // Depth first, returning the first JButton with that text; a child container that holds a
        // match is searched again to return it, and null comes back when none matches.
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof javax.swing.JButton && text.equals(((javax.swing.JButton) k).getText()))
                return (javax.swing.JButton) k;
            if (k instanceof java.awt.Container && button((java.awt.Container) k, text) != null)
                return button((java.awt.Container) k, text);
        }
        return null;
    }

    /** Deleting the last macro closes the editor as its close button does: a drag moves a point again. */
    @Test
    public void deletingTheLastMacroGivesBackTheCaptureTool() throws Exception {
        // The segment takes 0 to 2 and the macro 3; deleting it leaves 3 objects and gives the
        // capture tool back, so dragging point 0 from (100, 100) moves it to x 150.
        view = newFigure();
        segment(view, 100, 100, 300, 100);
        macro(new ToolActionFor(frame, frame.traceOnMacroTool), 50, 50, "On");
        answer(() -> new ToolActionFor(frame, frame.macroEditTool).actionPerformed(null),
                app.dialogs.MacroEditDialog.class, d -> button(d, "btnSupprimer").doClick());
        assertEquals(3, view.objects.size());
        drag(view, 100, 100, 150, 150);
        assertEquals(150, ((CPointBase) view.objects.get(0)).pointX, 1e-9);
    }

    /** Played once backwards, the animation with trace starts at the end: M at 270 degrees leaves [M, A]. */
    @Test
    public void animationWithTracePlayedBackwards() throws Exception {
        view = circleAndSegment();
        macro(new CreateMacroAnimationWithTraceAction(frame), 20, 20, "Back");
        click(view, 200, 100);
        click(view, 300, 250);
        enter();
        CMacroAnimationAvecTrace back = (CMacroAnimationAvecTrace) last();
        back.pointCount = 4;
        back.reversed = true;
        command(new CaptureAction(frame));
        click(view, 25, 25);
        assertTrue(waitUntil(() -> !back.pending));
        // M at 270 degrees sits at (200, 300), so [M, A] with A at (400, 400) has its middle at
        // (300, 350).
        assertNotEquals(0, view.traceImage.getRGB(300, 350) >>> 24);
    }
}
