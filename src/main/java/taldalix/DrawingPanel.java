/*
 * Paints a figure window's objects and turns mouse input and the Enter key into actions of the
 * frame's current tool. A left press first checks cursor knobs: dragging a knob moves that cursor,
 * and the release records one history step. Otherwise the capture tool runs a clicked macro, a
 * MouseToolBase tool gets the raw event, and any other tool gets the object found under the mouse.
 * Mouse moves keep the shared point under the mouse and recompute the previews before repainting.
 * Painting draws, in layers, the background image, the traces and the figure, then the previews,
 * the picked points and the designation label, but those last three only in the selected window.
 */
package taldalix;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import app.tool.AbstractTool;
import app.tool.CurtainTool;
import app.tool.MouseToolBase;
import objets.CCurseur;
import objets.CElementBase;
import objets.CElementGraphique;
import objets.CMacro;
import objets.CPointAncetre;
import objets.CPointBase;

/**
 * Draws a figure, with the objects that the current tool shows before they are made, and turns
 * the mouse into the current tool's clicks and moves.
 */
public class DrawingPanel extends JPanel implements Printable {

    /**
     * The panel keeps no tool state of its own; the tool, the selection and the previews are read
     * from view.frame on each event.
     */
    private final DocumentView view;

    /** A point that follows the mouse, for the tools' previews. */
    public CPointBase point;

    /** The cursor whose knob the mouse drags, or null. */
    private CCurseur dragged;

    public DrawingPanel(DocumentView view) {
        this.view = view;
        // The point is made once and moved by follow, so the same object serves the previews for
        // the panel's whole life.
        point = new CPointBase(view.objects, null, false);
        setBackground(view.backgroundColor);
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // Only the left button acts, so other buttons change neither the focus nor the
                // tool.
                if (!SwingUtilities.isLeftMouseButton(e))
                    return;
                requestFocusInWindow();
                // A knob under the mouse takes priority over every tool: the press only starts the
                // drag, and no tool sees it.
                dragged = cursorAt(e.getX(), e.getY());
                if (dragged != null)
                    return;
                // the capture tool runs the macro clicked
                CElementGraphique macro = view.objects.findObjectAt(null, CMacro.TYPE, e.getPoint());
                // The macro search runs on every press, but its result counts only while the
                // capture tool is current.
                if (view.frame.currentTool == view.frame.captureTool && macro != null) {
                    view.runMacro((CMacro) macro);
                    return;
                }
                // MouseToolBase tools handle raw events themselves; other tools only receive an
                // object of the types the cursor state accepts.
                AbstractTool tool = view.frame.currentTool;
                if (tool instanceof MouseToolBase)
                    ((MouseToolBase) tool).mousePressed(e, view);
                else {
                    CElementGraphique found = view.objects.findObjectAt(null, view.frame.cursorState.acceptedTypes,
                            e.getPoint());
                    // A press on empty space reaches the tool only when it takes empty clicks, and
                    // it then gets null as the object.
                    if (found != null || tool.takesEmptyClicks())
                        tool.onClick(found, e.getPoint());
                }
                repaint();
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                // Ending a knob drag records the whole move as one history step, and the tool
                // never sees that release.
                if (dragged != null) {
                    view.history.record(null);
                    dragged = null;
                } else if (view.frame.currentTool instanceof MouseToolBase)
                    ((MouseToolBase) view.frame.currentTool).mouseReleased(e, view);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                if (view.frame.currentTool instanceof MouseToolBase)
                    ((MouseToolBase) view.frame.currentTool).mouseExited(e, view);
            }

            @Override
            public void mouseMoved(MouseEvent e) {
                // follow runs before the tool's handler, so the tool sees the point already at the
                // mouse position.
                follow(e);
                if (view.frame.currentTool instanceof MouseToolBase)
                    ((MouseToolBase) view.frame.currentTool).mouseMoved(e, view);
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                // During a knob drag only the x coordinate moves the cursor, and the figure is
                // recomputed on each event; the following point and the tool are left as they
                // were.
                if (dragged != null) {
                    dragged.dragTo(e.getX());
                    view.refreshFigure();
                    return;
                }
                follow(e);
                if (view.frame.currentTool instanceof MouseToolBase)
                    ((MouseToolBase) view.frame.currentTool).mouseDragged(e, view);
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
        // Enter ends the work of the tools that take any number of objects.
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "validate");
        getActionMap().put("validate", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                view.frame.currentTool.validate();
                repaint();
            }
        });
    }

    /**
     * The cursor of the figure whose knob is under the mouse, or null.
     */
    private CCurseur cursorAt(int x, int y) {
        // Scans in list order and returns the first cursor hit, so where knobs overlap the earlier
        // object wins.
        for (int i = 0; i < view.objects.size(); i++)
            if (view.objects.get(i) instanceof CCurseur && ((CCurseur) view.objects.get(i)).hitsKnob(x, y))
                return (CCurseur) view.objects.get(i);
        return null;
    }

    /**
     * Puts the following point under the mouse and computes the preview again.
     */
    private void follow(MouseEvent e) {
        setCursor(view.frame.currentTool.getCursor());
        point.setPosition(e.getX(), e.getY());
        point.recompute(true, view.objects.context);
        // The previews are updated after the point, so previews built on it follow the mouse in
        // the same repaint.
        view.frame.clipboardObjects.updatePositions(true, view.objects.context);
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Changes to this copy, such as antialiasing and colours, do not reach Swing's Graphics;
        // the copy is disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        objets.CMathGrafDoc doc = view.document;
        if (doc.backgroundImage != null && doc.showBackgroundImage) {
            Graphics2D gi = (Graphics2D) g2.create();
            // A negative alpha draws the image opaque; otherwise the value is out of 255, so 128
            // gives about 0.5 opacity.
            if (doc.backgroundAlpha >= 0)
                gi.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER,
                        doc.backgroundAlpha / 255f));
            gi.drawImage(doc.backgroundImage, 0, 0, null);
            gi.dispose();
        }
        // The traces are brought up to date before traceImage is drawn, so it matches the current
        // positions.
        view.updateTraces();
        if (view.traceImage != null)
            g2.drawImage(view.traceImage, 0, 0, null);
        // the curtain shows the hidden objects while it is in hand
        if (view.frame.currentTool == view.frame.placementTool)
            // the protocol shows the figure up to the object chosen
            view.objects.drawAll(g2, view.frame.settings.showUpToChosen ? view.frame.settings.currentNumber
                    : view.objects.size() - 1, !view.frame.settings.drawHiddenObjects);
        else
            view.objects.drawAll(g2, !(view.frame.currentTool instanceof CurtainTool));
        // The overlays are drawn only in the front window, because the selection and preview lists
        // belong to the frame, which all windows share.
        if (view.frame.getSelectedFrame() == view) {
            view.frame.clipboardObjects.drawAll(g2, true);
            // what the tool shows of its work that is not in the figure (the weights of a barycentre)
            for (int i = 0; i < view.frame.objectList.size(); i++)
                if (view.frame.objectList.get(i) instanceof CElementGraphique
                        && !view.objects.contains(view.frame.objectList.get(i)))
                    ((CElementGraphique) view.frame.objectList.get(i)).drawShape(g2, null, 1f);
            AbstractTool tool = view.frame.currentTool;
            if (tool != null && tool.cursorVisible) {
                // The picked points blink in a ring.
                g2.setColor(Color.red);
                for (int i = 0; i < view.frame.selectionList.size(); i++) {
                    CElementBase e = view.frame.selectionList.get(i);
                    if (e instanceof CPointAncetre) {
                        CPointAncetre p = (CPointAncetre) e;
                        // A ring of radius 7 centred on the point: the box starts 7 pixels up and
                        // left, and it is 14 pixels wide.
                        g2.draw(new Ellipse2D.Double(p.pointX - 7, p.pointY - 7, 14, 14));
                    }
                }
            }
            g2.setColor(Color.black);
            g2.drawString(view.getDesignationLabel().text, view.getDesignationLabel().x + 10,
                    view.getDesignationLabel().y);
        }
        g2.dispose();
        view.frame.cursorState.repaintNeeded = false;
    }

    /**
     * Prints the figure on one page, scaled down to fit the page when it is larger.
     */
    @Override
    public int print(Graphics g, PageFormat format, int page) {
        // The figure prints on one page; any index from 1 on is NO_SUCH_PAGE.
        if (page > 0)
            return NO_SUCH_PAGE;
        Graphics2D g2 = (Graphics2D) g;
        g2.translate(format.getImageableX(), format.getImageableY());
        // The ratio is capped at 1 so a small figure prints at its own size; an imageable area of
        // 500×700 and a figure of 1000×600 give min(1, min(0.5, 1.17)) = 0.5.
        double ratio = Math.min(1, Math.min(format.getImageableWidth() / view.dimensions.width,
                format.getImageableHeight() / view.dimensions.height));
        g2.scale(ratio, ratio);
        // Printing draws only the figure's objects, with no background image, traces or previews.
        view.objects.drawAll(g2, true);
        return PAGE_EXISTS;
    }
}
