/*
 * Builds the hatch-choice panel. It holds four HatchButton toggles for indices 0 to 3, two per
 * row, in two non-floating toolbars stacked inside an etched border. One ButtonGroup keeps the
 * four toggles exclusive, and a click on a button stores its index in the frame's selectedHatch.
 */
package taldalix;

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
 * Panneau contenant les éléments de choix d'une hachure
 */
public class HatchPanel extends JPanel implements MouseListener {
	private MainFrame frame;
	private static Insets margin = new Insets(0, 0, 0, 0);

	/** Construit le panneau de choix de la hachure */
	public HatchPanel(MainFrame parent) {
		super();
		frame = parent;
		JToolBar firstToolBar = new JToolBar(SwingConstants.HORIZONTAL);
		JToolBar secondToolBar = new JToolBar(SwingConstants.HORIZONTAL);
		HatchButton verticalHatchButton = new HatchButton(frame, 0);
		HatchButton horizontalHatchButton = new HatchButton(frame, 1);
		HatchButton raisedDiagonalHatchButton = new HatchButton(frame, 2);
		HatchButton loweredDiagonalHatchButton = new HatchButton(frame, 3);
		// Grouping means that selecting one toggle clears the other three.
		ButtonGroup group = new ButtonGroup();
		firstToolBar.setMargin(margin);
		secondToolBar.setMargin(margin);
		firstToolBar.setFloatable(false);
		secondToolBar.setFloatable(false);
		group.add(verticalHatchButton);
		group.add(horizontalHatchButton);
		group.add(raisedDiagonalHatchButton);
		group.add(loweredDiagonalHatchButton);
		// Makes index 0 the initial choice. setSelected changes only the button state and fires no
		// ActionEvent, so frame.selectedHatch is not written here.
		verticalHatchButton.setSelected(true);
		firstToolBar.add(verticalHatchButton);
		firstToolBar.add(horizontalHatchButton);
		secondToolBar.add(raisedDiagonalHatchButton);
		secondToolBar.add(loweredDiagonalHatchButton);
		firstToolBar.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
		secondToolBar.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
		setBorder(BorderFactory.createEtchedBorder());
		// Y_AXIS stacks the two toolbars, which gives a two-by-two grid of buttons.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(firstToolBar);
		add(secondToolBar);
	}
	public void mouseClicked(MouseEvent arg0) {}

	/**
	 * Compares the cursors by reference and sets the shared hover cursor on the frame only when
	 * this panel's cursor is not that instance.
	 */
	public void mouseEntered(MouseEvent arg0) {
		if (getCursor() != MainFrame.hoverCursor) frame.setCursor(MainFrame.hoverCursor);
	}

	public void mouseExited(MouseEvent arg0) {}

	public void mousePressed(MouseEvent arg0) {}

	public void mouseReleased(MouseEvent arg0) {}
}
