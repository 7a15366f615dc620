package tasks;

import app.tool.AbstractTool;
import taldalix.DocumentView;
import taldalix.MainFrame;

import java.util.TimerTask;

/**
 * Tâche faisant clignoter le curseur de l'outil courant.
 */
public class BlinkTask extends TimerTask {

    /**
     * La fenêtre parent.
     */
    private MainFrame window;

    /**
     * Initialise la tâche.
     * @param parent    La fenêtre parent.
     */
    public BlinkTask(MainFrame parent) {
        super();
        window = parent;
    }

    @Override
    public void run() {
        // This runs on the java.util.Timer thread. It only flips a flag and calls repaint, which
        // Swing queues for the event thread.
        DocumentView currentView=window.getSelectedFrame();
        if (currentView != null) {
            // currentTool is read on every run, so the task toggles whichever tool is current at
            // that moment.
            AbstractTool t = window.currentTool;
            window.cursorState.repaintNeeded = true;
            t.cursorVisible = !t.cursorVisible;
            currentView.panel.repaint();
        }
    }
}
