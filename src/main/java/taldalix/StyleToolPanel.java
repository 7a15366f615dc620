/*
 * Builds the angle-mark style chooser. It holds ten AngleStyleToggle buttons, each created with a
 * distinct power-of-two code, laid out three, three, three and one across four non-floating
 * toolbars stacked vertically. One ButtonGroup makes the buttons mutually exclusive, and the
 * thin-line button (code 1) is selected at start. The panel registers itself as its own mouse
 * listener, so the pointer entering it sets the frame's hover cursor. getBarSize derives a size
 * from the first toolbar alone.
 */
package taldalix;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * Panneau d'outils contenant les boutons de choix du style de marque d'angle.
 */
public class StyleToolPanel extends JPanel implements MouseListener {
	private MainFrame frame;
	private AngleStyleToggle thinLineButton;
	private AngleStyleToggle thickLineButton;
	private AngleStyleToggle dashLineButton;
	private AngleStyleToggle dotLineButton;
	private AngleStyleToggle dashDotButton;
	private AngleStyleToggle arrowButton;
	private AngleStyleToggle fillButton;
	private AngleStyleToggle hatchButton;
	private AngleStyleToggle gradientButton;
	private AngleStyleToggle noneButton;
	private ButtonGroup buttonGroup = new ButtonGroup();
	/**
	 * This toolbar is public while the other three are private; getBarSize reads its preferred
	 * size.
	 */
	public JToolBar firstToolBar = new JToolBar(SwingConstants.HORIZONTAL);
	private JToolBar secondToolBar = new JToolBar(SwingConstants.HORIZONTAL);
	private JToolBar thirdToolBar = new JToolBar(SwingConstants.HORIZONTAL);
	private JToolBar fourthToolBar = new JToolBar(SwingConstants.HORIZONTAL);

	/** Construit un panneau contenant la liste des styles possibles pour la marque d'angle */
	public StyleToolPanel(MainFrame parent) {
		super();
		frame = parent;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		// Création des toggle buttons correspondant aux styles possibles, chacun identifié par un bit
		thinLineButton = new AngleStyleToggle(frame, 1);
		// The codes run 1, 2, 4 … 512, which is 2^0 to 2^9, so no two buttons share a bit.
		thickLineButton = new AngleStyleToggle(frame, 2);
		dashLineButton = new AngleStyleToggle(frame, 4);
		dotLineButton = new AngleStyleToggle(frame, 8);
		dashDotButton = new AngleStyleToggle(frame, 16);
		arrowButton = new AngleStyleToggle(frame, 32);
		fillButton = new AngleStyleToggle(frame, 64);
		hatchButton = new AngleStyleToggle(frame, 128);
		gradientButton = new AngleStyleToggle(frame, 256);
		noneButton = new AngleStyleToggle(frame, 512);
		// A single zero-inset Insets object is passed to all four toolbars.
		Insets margin = new Insets(0, 0, 0, 0);
		firstToolBar.setMargin(margin);
		secondToolBar.setMargin(margin);
		thirdToolBar.setMargin(margin);
		fourthToolBar.setMargin(margin);
		buttonGroup.add(thinLineButton);
		buttonGroup.add(thickLineButton);
		buttonGroup.add(dashLineButton);
		buttonGroup.add(dotLineButton);
		buttonGroup.add(dashDotButton);
		buttonGroup.add(arrowButton);
		buttonGroup.add(fillButton);
		buttonGroup.add(hatchButton);
		buttonGroup.add(gradientButton);
		buttonGroup.add(noneButton);
		// Thin line is the initial choice; because it is a group member, every other toggle stays
		// cleared.
		thinLineButton.setSelected(true);
		firstToolBar.add(thinLineButton);
		firstToolBar.add(thickLineButton);
		firstToolBar.add(dashLineButton);
		secondToolBar.add(dotLineButton);
		secondToolBar.add(dashDotButton);
		secondToolBar.add(arrowButton);
		thirdToolBar.add(fillButton);
		thirdToolBar.add(hatchButton);
		thirdToolBar.add(gradientButton);
		fourthToolBar.add(noneButton);
		// Each row gets an empty border of 2 pixels above and below and 1 pixel on each side.
		firstToolBar.setBorder(BorderFactory.createEmptyBorder(2, 1, 2, 1));
		secondToolBar.setBorder(BorderFactory.createEmptyBorder(2, 1, 2, 1));
		thirdToolBar.setBorder(BorderFactory.createEmptyBorder(2, 1, 2, 1));
		fourthToolBar.setBorder(BorderFactory.createEmptyBorder(2, 1, 2, 1));
		firstToolBar.setFloatable(false);
		secondToolBar.setFloatable(false);
		thirdToolBar.setFloatable(false);
		fourthToolBar.setFloatable(false);
		add(firstToolBar);
		add(secondToolBar);
		add(thirdToolBar);
		add(fourthToolBar);
		setToolTipText(MainFrame.translate("tipChoixStyleMarqueAngle"));
		// This registration is what makes mouseEntered below run when the pointer enters the
		// panel.
		addMouseListener(this);
	}

	/** Renvoie une taille de la largeur de la première barre d'outils et de trois fois sa hauteur */
	public Dimension getBarSize() {
		// Example: if the first toolbar prefers 90x28, the result is 90x84, because the height is
		// multiplied by 3.
		Dimension d = firstToolBar.getPreferredSize();
		return new Dimension(d.width, 3 * d.height);
	}
	public void mouseClicked(MouseEvent arg0) {}

	/**
	 * Compares by reference with the shared hover cursor before setting it on the frame.
	 */
	public void mouseEntered(MouseEvent arg0) {
		if (getCursor() != MainFrame.hoverCursor) frame.setCursor(MainFrame.hoverCursor);
	}

	public void mouseExited(MouseEvent arg0) {}

	public void mousePressed(MouseEvent arg0) {}

	public void mouseReleased(MouseEvent arg0) {}
}
