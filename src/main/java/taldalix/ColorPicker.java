package taldalix;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JColorChooser;

/**
 * A button showing a colour; a click opens the colour chooser, and the colour chosen replaces it.
 */
public class ColorPicker extends JButton {

    /** The colour shown. */
    public Color color = Color.black;

    public ColorPicker(MainFrame frame) {
        setPreferredSize(new Dimension(40, 20));
        addActionListener(e -> {
            Color chosen = JColorChooser.showDialog(this, MainFrame.translate("paneAffichage5"), color);
            if (chosen != null)
                color = chosen;
            repaint();
        });
    }

    @Override
    public void paintComponent(java.awt.Graphics g) {
        super.paintComponent(g);
        if (color != null) {
            g.setColor(color);
            g.fillRect(4, 4, getWidth() - 8, getHeight() - 8);
        }
    }
}
