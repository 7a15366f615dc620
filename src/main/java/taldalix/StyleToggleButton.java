package taldalix;

import javax.swing.JToggleButton;

import actions.ToolAction;

/**
 * A toggle button of a style option, whose text, state and icon a menu item may show.
 */
public class StyleToggleButton extends JToggleButton {
	public ToolAction option;
}
