package taldalix;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JToggleButton;

/**
 * Bouton utilisé pour sélectionner une hachure. Un icône permet de visualiser comment sont les hachures.
 */
public class HatchButton extends JToggleButton implements MouseListener, ActionListener {
	private MainFrame frame;
	private int hatchIndex;
	/**
	 * One pixel of space on the left and right, shared by all hatch buttons.
	 */
	private static Insets margin = new Insets(0, 1, 0, 1);
	
	/** Construit un bouton icône servant à sélectionner la hachure passée en paramètre entre 0 et 5 */
	public HatchButton(MainFrame parent, int alt) {
		// The image name is needed before super() returns, which is why getHatchImageName is
		// static.
		super(new IconImage(MainFrame.scale,MainFrame.class.getResource("images/"+getHatchImageName(alt))));
		setMargin(margin);
		frame = parent;
		hatchIndex = alt;
		addMouseListener(this);
		addActionListener(this);
		setToolTipText(MainFrame.translate("tipChoixStyleHachure"));
	}
	
	/** Retourne le nom de l'icône de la hachure dont l'indice est passé en paramètre */
	public static String getHatchImageName(int alt) {
		String name;
		switch (alt) {
			case 0 : name = "StyleHachureVer.png"; break;
			case 1 : name = "StyleHachureHor.png"; break;
			case 2 : name = "StyleHachure45Haut.png"; break;
			case 3 : name = "StyleHachure45Bas.png"; break;
			case 4 : name = "StyleHachurePlein.png"; break;
			case 5 : name = "StyleHachureTransp.png"; break;
			// Any index outside 0 to 5 yields an empty name.
			default : name = ""; break;
		}
		return name;
	}
	public void mouseClicked(MouseEvent arg0) {}

	public void mouseEntered(MouseEvent arg0) {
		if (getCursor() != MainFrame.hoverCursor) frame.setCursor(MainFrame.hoverCursor);
	}

	public void mouseExited(MouseEvent arg0) {}

	public void mousePressed(MouseEvent arg0) {}

	public void mouseReleased(MouseEvent arg0) {}
	
	/** Sélectionne la hachure associée au bouton */
	public void actionPerformed(ActionEvent arg0) {
		// Only records the index in the frame; the button's group, if any, handles the visual
		// exclusivity.
		frame.selectedHatch = hatchIndex;
	}
}
