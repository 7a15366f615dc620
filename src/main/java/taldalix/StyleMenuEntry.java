package taldalix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import actions.ToolAction;

/**
 * An entry of the popup of a palette button: the icon of one style, which it chooses.
 */
public class StyleMenuEntry extends JMenuItem implements ActionListener {
	private ToolAction style;
	private StyleButton owner;

	public StyleMenuEntry(ToolAction style, StyleButton owner) {
		super((style.icon == null) ? null : new IconImage(owner.frame.heightScale(), style.icon));
		this.style = style;
		this.owner = owner;
		setToolTipText(style.tooltip);
		addActionListener(this);
	}

	/** Shows the style on the button and makes it the current one. */
	public void actionPerformed(ActionEvent e) {
		owner.hidePopup();
		owner.setStyle(style);
		style.actionPerformed(null);
	}
}
