package taldalix;

import actions.ToolAction;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.Timer;

import objets.CMathGrafDoc;

/**
 * Bouton icône de choix d'un style qui possède un menu popup de choix.
 */
public class StyleButton extends JToggleButton implements MouseListener {
	public MainFrame frame;
	public StylePopupMenu popup;
	public ToolAction[] styles;
    public ToolAction currentStyle;
    /**
     * Set by the second press of a double click and read by the 300 ms timer started by the first
     * press. It is cleared by hidePopup or when the popup closes.
     */
    private boolean clickPending = false;
    ImageIcon icon = null;

    /** Construit le bouton avec la liste des styles passés en paramètre */
	public StyleButton(MainFrame parent, ToolAction[] stylesArray) {
		super();
		styles = stylesArray;
		frame = parent;
		//Chercher le premier style disponible dans la liste
		currentStyle = findAvailableStyle();
		icon = scaleIcon(currentStyle.icon);
		setStyle(currentStyle);
		setBorder(BorderFactory.createLineBorder(Color.white,2));
		setText("");
		setToolTipText(currentStyle.tooltip);
		addMouseListener(this);
	}

	/**
	 * Overridden so the button always draws the scaled icon field, whatever icon Swing holds.
	 */
	public Icon getIcon() {
	    	return icon;	    
    }
	
	/** Sélectionne le style passé en paramètre, place son icône dans le bouton et change son infobulle */
	public void setStyle(ToolAction a) {
		currentStyle = a;
		icon = scaleIcon(currentStyle.icon);
		// Selecting the button makes paint draw its blue overlay.
		setSelected(true);
		setToolTipText(currentStyle.tooltip);
		currentStyle.setEnabled(true);
		repaint();
	}
	
	/** Teste s'il y a au moins un style disponible */
	public boolean hasAvailableStyle() {
		DocumentView document = frame.getSelectedFrame();
		CMathGrafDoc doc = (document != null)? document.document : null;
		for (int i = 0; i < styles.length; i++) {
			ToolAction style = styles[i]; 
			if ((doc == null) || (doc.isToolAllowed(style.getCommandId()) && frame.activeLevelDocs[frame.level].isToolAllowed(style.getCommandId())
					&& (style.tool == null || style.tool.hasFigure())))
				return true;
		}
		return false;
	}

    public void paint(Graphics g) {
    	super.paint(g);
		Graphics2D g2d = (Graphics2D) g;
		if (isSelected()) {
			g2d.setColor(Color.blue);
			Composite comp = g2d.getComposite();
			g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, .2f));
			// The 2-pixel inset matches the 2-pixel white border set in the constructor.
			g2d.fillRect(2,2,getWidth()-4,getHeight()-4);
			g2d.setComposite(comp);
		}
    }
	
	/** Retourne le premier style disponible */
	private ToolAction findAvailableStyle() {
		DocumentView document = frame.getSelectedFrame();
		CMathGrafDoc doc = (document != null)? document.document : null;
		for (int i = 0; i < styles.length; i++) {
			ToolAction style = styles[i]; 
			// Keep this test identical to the ones in hasAvailableStyle and StylePopupMenu, or the
			// menu and the button will disagree.
			if ((doc == null) || (doc.isToolAllowed(style.getCommandId()) && frame.activeLevelDocs[frame.level].isToolAllowed(style.getCommandId())
					&& (style.tool == null || style.tool.hasFigure())))
				return style;
		}
		// When nothing is allowed, the first style is still returned, so the button always has a
		// style.
		return styles[0];
	}
	
	public boolean hidePopup() {
		clickPending = false;
		if ((popup != null) && popup.isVisible()) {
			popup.setVisible(false);
			return true;
		}
		return false;
	}
	
	/** Si le style passé en paramètre fait partie de la liste du bouton, le sélectionne via setStyle */
	public void selectStyle(ToolAction a) {
		// Matches by identity, not equals. There is no break, so a style listed twice is applied
		// twice.
		for (int i = 0; i < styles.length; i++) {
			ToolAction style = styles[i];
			if (style == a) {
				setStyle(style);
			}
		}
	}
	public void mouseClicked(MouseEvent arg0) {}
	/** Si la souris est déplacée sur un autre bouton de style alors désélectionne les autres popups et active ce menu */
	public void mouseEntered(MouseEvent arg0) {
		// Switches popups on hover only while some other group's popup is already open. Merely
		// hovering never opens a first popup.
		int i = frame.findVisibleToolGroup();
		if ((i != -1) && (frame.toolGroups[i] != this)) {
			frame.deselectAllToolGroups();
			popup = new StylePopupMenu(frame, styles, this);
			popup.setLocation(getLocationOnScreen().x + getWidth(), getLocationOnScreen().y);
			popup.setVisible(true);
		}
	}

	public void mouseExited(MouseEvent arg0) {}
	
	public void mousePressed(MouseEvent arg0) {
    	frame.deselectToolGroupsExcept(this);
    	// A second press within 300 ms turns the pending single click into "open the menu" instead
    	// of "run the current style".
    	if (arg0.getClickCount() == 2) {
    		clickPending = true;
    	}
    	else {
    		//Activer le timer associé au clic facilitant la sélection d'un outil
	    	Timer timer = new Timer(300, new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					if (clickPending) {
						if ((popup == null) || !popup.isVisible()) {
							popup = new StylePopupMenu(frame, styles, StyleButton.this);
							popup.setLocation(getLocationOnScreen().x + getWidth(), getLocationOnScreen().y);
							popup.setVisible(true);
						}
						else {
							clickPending = false;
							popup.setVisible(false);
							// The emptied menu is dropped, so the next opening builds a fresh one
							// from the current permissions.
							popup.removeAll();
							popup = null;
							// Called with a null event, so the action must not rely on its
							// argument.
							currentStyle.actionPerformed(null);
						}
					}
					else {
						if ((popup != null) && popup.isVisible()) {
							popup.setVisible(false);
							popup.removeAll();
							popup = null;
						}
						currentStyle.actionPerformed(null);				
					}
				}
			});
			timer.setRepeats(false);
			timer.start();
    	}
	}

	public void mouseReleased(MouseEvent arg0) {}
	
    /** Renvoie une copie de l'icône mise à l'échelle de la fenêtre, ou null si l'icône est null */
	private final ImageIcon scaleIcon(ImageIcon im) {
		if (im == null) return null;
		return new IconImage(frame.heightScale(),im);
	}		
}
