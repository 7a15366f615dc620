/*
 * Combo box listing four translated font style names, whose indexes match the AWT style constants
 * kept in STYLES.
 */
package app.dialogs;

import java.awt.Font;

import javax.swing.JComboBox;

import taldalix.MainFrame;

/**
 * The choice of a font style: plain, bold, italic, or bold and italic.
 */
public class ChoiceBox extends JComboBox<String> {

    private static final int[] STYLES = {Font.PLAIN, Font.BOLD, Font.ITALIC, Font.BOLD | Font.ITALIC};

    public ChoiceBox(int style) {
        super(new String[] {MainFrame.translate("stylePolice0"), MainFrame.translate("stylePolice1"),
                MainFrame.translate("stylePolice2"), MainFrame.translate("stylePolice3")});
        // A style matching none of the four leaves the first item, plain, selected.
        for (int i = 0; i < STYLES.length; i++)
            if (STYLES[i] == style)
                setSelectedIndex(i);
    }

    public int getFontStyle() {
        // Math.max turns the index -1 given when nothing is selected into 0, so plain is returned.
        return STYLES[Math.max(0, getSelectedIndex())];
    }
}
