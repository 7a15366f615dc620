package taldalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

/**
 * A button of the angle mark panel: chooses the style bit of new angle marks.
 */
public class AngleStyleToggle extends JToggleButton implements ActionListener {
	private MainFrame frame;
	private int styleBit;

	public AngleStyleToggle(MainFrame parent, int bit) {
		super(MainFrame.translate("styleMarque" + bit));
		frame = parent;
		styleBit = bit;
		addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		frame.markStyle = styleBit;
	}
}
