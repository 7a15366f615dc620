package taldalix;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;

import util.FontFactory;

/**
 * Élément de menu à cocher associé à un bouton bascule de style.
 */
public class StyleMenuItem extends JCheckBoxMenuItem {
	public StyleToggleButton style;
	/** Icône vide utilisée lorsque le bouton associé n'a pas d'icône */
	public static ImageIcon blankIcon = new ImageIcon(MainFrame.class.getResource("images/BlankIcon24.gif"));
	
	public StyleMenuItem(StyleToggleButton s) {
		// The check state is copied from the button when the item is built; after that,
		// setSelected keeps the button in step.
		super(s.getText(), null, s.isSelected());
		style = s;		
		setBackground(Color.white);
		ImageIcon ic = s.option.icon;
		// Items without an icon get a blank one, so their text lines up with items that have
		// icons.
		if (ic == null)
			setIcon(blankIcon);
		else setIcon(ic);
		setFont(FontFactory.createFont(MainFrame.menuFontSize, Font.PLAIN, MainFrame.scale));
	}
	/** Recopie l'état du menu item dans le bouton associé */
    public void setSelected(boolean b) {
    	super.setSelected(b);
    	// JCheckBoxMenuItem's constructor already calls setSelected before style is assigned, so
    	// without this test that call would throw.
    	if (style != null) style.setSelected(b);
    }
    /** Dessine le menu et le recouvre d'un voile bleu transparent s'il est sélectionné */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (isSelected()) {
			Graphics2D g2d = (Graphics2D) g;
			g2d.setColor(Color.blue);
			Composite comp = g2d.getComposite();
			// Paints a blue layer at 20% opacity. The old composite is put back afterwards so
			// later painting is not tinted.
			g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, .2f));
			g2d.fillRect(2,2,getWidth()-2,getHeight()-2);
			g2d.setComposite(comp);
		}
	}
}
