/*
 * Makes an ImageIcon from an image or URL, resized smoothly by a factor; each side is rounded and
 * kept at 1 pixel or more, so a 16×16 icon at scale 2 becomes 32×32.
 */
package taldalix;

import java.awt.Image;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * An icon drawn at a given scale of its image.
 */
public class IconImage extends ImageIcon {

    public IconImage(double scale, URL image) {
        this(scale, new ImageIcon(image));
    }

    public IconImage(double scale, ImageIcon icon) {
        super(icon.getImage().getScaledInstance(Math.max(1, (int) Math.round(icon.getIconWidth() * scale)),
                Math.max(1, (int) Math.round(icon.getIconHeight() * scale)), Image.SCALE_SMOOTH));
    }
}
