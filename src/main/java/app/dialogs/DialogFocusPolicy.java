/*
 * Supplies Swing's focus traversal from a fixed vector of components, ignoring the root container.
 * After and before step one place forward or back in the vector and wrap around at either end. The
 * first and default component is the vector's first element; the last is its final element.
 */
package app.dialogs;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Vector;

/**
 * Tab goes through the components of a dialog in the order given, from the last back to the
 * first.
 */
public class DialogFocusPolicy extends FocusTraversalPolicy {

    private final Vector<?> order;

    public DialogFocusPolicy(Vector<?> order) {
        this.order = order;
    }

    /**
     * A component missing from the vector has index -1, so the step after it gives index 0. The
     * order must hold at least one component, since n is the divisor.
     */
    private Component at(Component c, int shift) {
        int n = order.size();
        return (Component) order.get((order.indexOf(c) + shift + n) % n);
    }

    @Override
    public Component getComponentAfter(Container root, Component c) {
        return at(c, 1);
    }

    @Override
    public Component getComponentBefore(Container root, Component c) {
        return at(c, -1);
    }

    @Override
    public Component getFirstComponent(Container root) {
        return (Component) order.get(0);
    }

    @Override
    public Component getLastComponent(Container root) {
        return (Component) order.get(order.size() - 1);
    }

    @Override
    public Component getDefaultComponent(Container root) {
        return getFirstComponent(root);
    }
}
