package taldalix;

import actions.ToolAction;

import javax.swing.BoxLayout;
import javax.swing.JPopupMenu;

import objets.CMathGrafDoc;

/**
 * Menu popup fournissant la liste des styles disponibles.
 */
public class StylePopupMenu extends JPopupMenu {
	private MainFrame frame;
	private ToolAction[] styles;
	private StyleButton owner;

	/** Construit un menu contenant la liste des styles disponibles parmi ceux passés en paramètre */
	public StylePopupMenu(MainFrame parent, ToolAction[] stylesArray, StyleButton caller) {
		super();
		frame = parent;
		styles = stylesArray; owner = caller;
		// Entries are laid out side by side horizontally, and the menu is opened to the right of
		// its button.
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS)); 
		DocumentView document = frame.getSelectedFrame();
		CMathGrafDoc doc = (document != null)? document.document : null;
		for (int i = 0; i < styles.length; i++) {
			ToolAction style = styles[i]; 
			// With no open document, every style is listed. Otherwise a style needs permission
			// from both the document and the active level, and an available tool. This is the same
			// test as in StyleButton.
			if ((doc == null) || (doc.isToolAllowed(style.getCommandId()) && frame.activeLevelDocs[frame.level].isToolAllowed(style.getCommandId())
					&& (style.tool == null || style.tool.hasFigure())))
				add(new StyleMenuEntry(style,owner));
		}
	}
}
