/*
 * Builds the palette column: three StyleButtons (colours, line styles, point shapes), the hatch
 * buttons and the style tool panel. Each palette choice is a Choice action with a 24×24 icon.
 * Running a Choice writes its value back into the MainFrame. The three StyleButtons are stored in
 * frame.toolGroups before select() runs, because select searches them for the Choice that matches
 * a current colour, line style or shape.
 */
package taldalix;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.function.Consumer;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import actions.ToolAction;
import drawing.StrokeFactory;
import objets.CListeObjets;
import objets.CPointBase;
import util.DefaultStyle;
import util.GeometryFactory;

/**
 * The palette, beside the figures in the main window: the colour, the line style and the point
 * shape of new objects (buttons whose popup offers the choices), the fill of new surfaces and
 * the style of new angle marks.
 */
public class PalettePanel extends JPanel {

    /**
     * One choice of a palette button: a colour, a line style or a point shape, which it makes
     * the current one.
     */
    private static class Choice extends ToolAction {
        /**
         * A Color, a DefaultStyle or a boxed point shape; matches and actionPerformed both branch
         * on its runtime type.
         */
        private final Object value;

        Choice(MainFrame owner, String tipKey, ImageIcon icon, Object value) {
            super(owner, null, translate(tipKey), translate(tipKey), null, null, false);
            // StyleMenuEntry reads this icon field to picture the choice in the button's popup.
            this.icon = icon;
            this.value = value;
        }

        boolean matches(Object v) {
            // DefaultStyle has no equals of its own, so two distinct instances with equal fields,
            // such as the frame's current (0, 1) and the Choice built for pattern 0 and thickness
            // 1, are compared field by field.
            if (value instanceof DefaultStyle && v instanceof DefaultStyle)
                return ((DefaultStyle) value).pattern == ((DefaultStyle) v).pattern
                        && ((DefaultStyle) value).thickness == ((DefaultStyle) v).thickness;
            // Colors compare by their RGBA value; an int given to select arrives boxed as an
            // Integer, so a shape compares by number.
            return value.equals(v);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Anything that is neither a Color nor a DefaultStyle is cast to Integer; only these
            // three kinds are built below.
            if (value instanceof Color)
                owner.setDefaultStyle((Color) value);
            else if (value instanceof DefaultStyle)
                owner.setDefaultStyle((DefaultStyle) value);
            else
                owner.pointShape = (Integer) value;
        }
    }

    private MainFrame frame;

    public PalettePanel(MainFrame parent) {
        frame = parent;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        ArrayList<ToolAction> colours = new ArrayList<>();
        // The loop stops when the palette wraps back to its first colour; getColor takes the index
        // modulo the array length, so i runs 0 to 8 and yields nine colours.
        for (int i = 0; i == 0 || !GeometryFactory.getColor(i).equals(GeometryFactory.getColor(0)); i++) {
            Color c = GeometryFactory.getColor(i);
            colours.add(new Choice(frame, "tipCouleur", icon(g -> {
                g.setColor(c);
                g.fillRect(3, 3, 18, 18);
                g.setColor(Color.darkGray);
                g.drawRect(3, 3, 18, 18);
            }), c));
        }
        ArrayList<ToolAction> lineStyles = new ArrayList<>();
        // Two thicknesses times four patterns gives eight styles, the thin ones first.
        for (int thickness = 1; thickness <= 2; thickness++)
            for (int pattern = 0; pattern < 4; pattern++) {
                DefaultStyle s = new DefaultStyle(pattern, thickness);
                lineStyles.add(new Choice(frame, "tipStyleTrait", icon(g -> {
                    g.setColor(Color.black);
                    g.setStroke(StrokeFactory.createStroke(s, null));
                    g.drawLine(1, 12, 23, 12);
                }), s));
            }
        ArrayList<ToolAction> shapes = new ArrayList<>();
        for (int shape : new int[] {0, 1, 2, 3, 5, 6, 7, 8, 9}) {
            // A point in a fresh, empty object list, never added to the figure, whose only use is
            // to paint its shape into the icon.
            CPointBase p = new CPointBase(new CListeObjets(), null, false, Color.black, false, 0, 0, false, "", 13,
                    shape, true, 12, 12, false);
            shapes.add(new Choice(frame, "tipFormePoint", icon(g -> p.drawShape(g, null, 1f)), shape));
        }
        JToolBar groups = new JToolBar(SwingConstants.VERTICAL);
        groups.setFloatable(false);
        // The order colours, line styles, shapes is the order in which select visits the buttons.
        frame.toolGroups = new StyleButton[] {new StyleButton(frame, colours.toArray(new ToolAction[0])),
                new StyleButton(frame, lineStyles.toArray(new ToolAction[0])),
                new StyleButton(frame, shapes.toArray(new ToolAction[0]))};
        for (StyleButton b : frame.toolGroups)
            groups.add(b);
        add(groups);
        // the four hatches, then the full and the see-through fills, one of the six chosen
        HatchPanel hatches = new HatchPanel(frame);
        add(hatches);
        JToolBar firstHatches = (JToolBar) hatches.getComponent(0);
        // The extra fill buttons join the button group of the first hatch button. This makes all
        // six buttons mutually exclusive, and it relies on the HatchPanel's first child being a
        // JToolBar that starts with a HatchButton.
        ButtonGroup fills = ((DefaultButtonModel) ((HatchButton) firstHatches.getComponent(0)).getModel()).getGroup();
        JToolBar bar = new JToolBar(SwingConstants.HORIZONTAL);
        bar.setFloatable(false);
        for (int i = 4; i <= 5; i++) {
            HatchButton b = new HatchButton(frame, i);
            fills.add(b);
            // Of the two extra buttons, only the one whose index equals the frame's selected hatch
            // starts pressed.
            b.setSelected(i == frame.selectedHatch);
            bar.add(b);
        }
        add(bar);
        add(new StyleToolPanel(frame));
        // These run only after toolGroups is filled, and deselectAllToolGroups follows all three.
        select(frame.currentColor());
        select(frame.currentLineStyle());
        select(frame.pointShape);
        frame.deselectAllToolGroups();
    }

    /**
     * Shows the colour, line style or point shape given on the palette button that offers it.
     */
    public void select(Object value) {
        // A value is checked against every Choice of all three buttons. If none matches, a button
        // keeps its style; if several match, the last selectStyle call wins.
        for (StyleButton b : frame.toolGroups)
            for (ToolAction style : b.styles)
                if (((Choice) style).matches(value))
                    b.selectStyle(style);
    }

    private static ImageIcon icon(Consumer<Graphics2D> painter) {
        // A transparent ARGB image, so whatever the painter leaves untouched stays see-through.
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        painter.accept(g);
        g.dispose();
        return new ImageIcon(image);
    }
}
