/*
 * Formatted text field, with or without a NumberFormat, whose font uses the field size with a
 * factor equal to the system font delta divided by that size, plus the global scale. With a delta
 * of 2, a size of 12 and a scale of 1, the factor is about 1.17.
 */
package app.dialogs;

import java.awt.Font;
import java.text.NumberFormat;

import javax.swing.JFormattedTextField;

import taldalix.MainFrame;
import util.FontFactory;

public class NumberField extends JFormattedTextField

{	public NumberField(MainFrame f)
	{	super();
        setFont (FontFactory.createFont(MainFrame.fieldFontSize, Font.PLAIN, (double) f.systemFontSizeDelta/MainFrame.fieldFontSize+MainFrame.scale));
	}

	public NumberField(MainFrame f, NumberFormat nf)
	{	super(nf);
        setFont (FontFactory.createFont(MainFrame.fieldFontSize, Font.PLAIN, (double) f.systemFontSizeDelta/MainFrame.fieldFontSize+MainFrame.scale));
	}
}
