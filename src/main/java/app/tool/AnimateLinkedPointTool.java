package app.tool;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.KeyEvent;

import javax.swing.Timer;

import objets.CElementGraphique;
import objets.CPointLie;
import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Runs the linked point clicked along its line or circle, step by step, until the user clicks
 * or presses a key again.
 */
public class AnimateLinkedPointTool extends AbstractTool {

    /** How many steps a run over the whole object takes, and the time between two, in ms. */
    public static final int STEPS = 100;
    public static final int DELAY = 40;

    private Timer animation;
    private CPointLie point;
    private DocumentView view;
    private double step;

    private final KeyEventDispatcher keys = e -> {
        if (e.getID() != KeyEvent.KEY_PRESSED || animation == null)
            return false;
        stop();
        return true;
    };

    public AnimateLinkedPointTool(MainFrame frame) {
        super(frame, false);
    }

    @Override
    public void activate() {
        super.activate();
        frame.pointSelectTool.setFilter(4L);
        frame.currentTool = frame.pointSelectTool;
        frame.setMessage(translate("animationPointLie1"));
    }

    @Override
    public void deactivate() {
        stop();
        super.deactivate();
    }

    @Override
    public boolean hasFigure() {
        return super.hasFigure() && frame.getSelectedFrame().objects.countWithFlag(4L) != 0;
    }

    @Override
    public String getStatusText() {
        return translate("messagePasDePointLie");
    }

    /** True while a point runs. */
    public boolean isRunning() {
        return animation != null;
    }

    @Override
    public void onClick(CElementGraphique element, Point where) {
        if (animation != null) {
            stop();
            return;
        }
        if (!(element instanceof CPointLie) || ((CPointLie) element).support == null)
            return;
        point = (CPointLie) element;
        view = frame.getSelectedFrame();
        step = (point.getMaxAbscissa() - point.getMinAbscissa()) / STEPS;
        animation = new Timer(DELAY, e -> advance());
        animation.start();
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keys);
        frame.setMessage(translate("animationPointLie2"));
    }

    /**
     * Moves the point one step: round a circle it starts again, on a line it turns back at
     * the ends.
     */
    public void advance() {
        double min = Math.min(point.getMinAbscissa(), point.getMaxAbscissa());
        double max = Math.max(point.getMinAbscissa(), point.getMaxAbscissa());
        double a = point.alpha + step;
        if (point.isClosedSupport())
            a = min + ((a - min) % (max - min) + (max - min)) % (max - min);
        else if (a > max || a < min) {
            step = -step;
            a = Math.max(min, Math.min(max, a));
        }
        point.setAbscissa(a);
        view.refreshFigure();
    }

    private void stop() {
        if (animation == null)
            return;
        animation.stop();
        animation = null;
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keys);
        view.history.record(null);
        frame.setMessage(translate("animationPointLie1"));
    }
}
