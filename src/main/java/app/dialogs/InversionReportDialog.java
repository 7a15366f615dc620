/*
 * Modal dialog for the ratio expression of an inversion. An InversionSelector holds the text, and
 * an IndexSpinner bound to that selector works from a position in the document's object list. OK
 * and Cancel close the window. OK marks the dialog confirmed and closes it only once the selector
 * accepts its input, so the caller can read isConfirmed after the modal show returns.
 */
package app.dialogs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import taldalix.MainFrame;
import objets.CInversion;

public class InversionReportDialog extends BaseDialog
{		
	private InversionSelector inversionSelector;
	
	private DialogButton okButton;
	
	private DialogButton cancelButton;
	
	private IndexSpinner indexSpinner;
	
	private CInversion inversion;
	
	// true if the dialog edits an existing inversion
	private boolean useExistingText;
	
	public InversionReportDialog(MainFrame f, CInversion i, boolean useExistingText)
	{
		super(translate("rapportInversionDlg1"), true, f);
		this.useExistingText = useExistingText;
		this.setResizable(false);
		inversion = i;
		InfoLabel messageLabel = new InfoLabel(
				frame, translate("rapportHomothetieDlg2"), SwingConstants.LEFT);
		
		// Eventuel texte de la transformation
		inversionSelector = new InversionSelector(frame, inversion.ratioValue, inversion);		
		
		// When an existing inversion is edited, the selector starts from its stored ratio
		// expression.
		if (useExistingText)
			inversionSelector.setText(inversion.ratioValue.getExpression());

		// Les boutons
		okButton = new DialogButton (frame, translate("btnOK"));
		okButton.addActionListener (new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{ 	onOk(e); }
		});
		cancelButton = new DialogButton (frame, translate("btnCancel"));
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{ 	onCancel(e); }
		});
		
		// Gives OK the same preferred size as Cancel so the two buttons sit at equal width.
		okButton.setPreferredSize(cancelButton.getPreferredSize());
		int index;
		// Starting index for the spinner. For an existing inversion it is the object just before
		// it, so an inversion at position 7 gives 6. For a new one it is the last object of the
		// document's list.
		if (useExistingText)
			index = frame.getSelectedFrame().objects.indexOfElement(inversion)-1;
		else index = frame.getSelectedFrame().objects.size()-1; // Dernier objet de la liste
		indexSpinner = new IndexSpinner(frame, inversionSelector, true, index, false);
		JPanel p = new JPanel();
		p.setLayout(new GridBagLayout());
		JPanel p1 = new JPanel();
		p1.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets.bottom = 5;
		gbc.insets.top = 5;
		gbc.insets.left = 5;
		gbc.insets.right = 5;
		setConstraints(gbc, 0, 0, 1, 1, 40, 40, GridBagConstraints.NONE, 
				GridBagConstraints.WEST);
		p.add(messageLabel, gbc);
		setConstraints(gbc, 1, 0, 1, 1, 60, 0, GridBagConstraints.NONE, 
				GridBagConstraints.WEST);	
		// The bottom inset is dropped to 0 for the selector's cell only and set back to 5 before
		// the next component is added.
		gbc.insets.bottom = 0;
		p.add(inversionSelector, gbc);	
		gbc.insets.bottom = 5;
		setConstraints(gbc, 0, 1, 2, 1, 0, 30, GridBagConstraints.NONE, 
				GridBagConstraints.EAST);	
		p.add(indexSpinner, gbc);	
		setConstraints(gbc, 0, 0, 1, 1, 50, 0, GridBagConstraints.NONE, 
				GridBagConstraints.EAST);	
		p1.add(okButton, gbc);		
		setConstraints(gbc, 1, 0, 1, 1, 50, 0, GridBagConstraints.NONE, 
				GridBagConstraints.CENTER);
		p1.add(cancelButton, gbc);
		setConstraints(gbc, 0, 2, 2, 1, 0, 20, GridBagConstraints.NONE, 
				GridBagConstraints.CENTER);
		p.add(p1, gbc);					
		setContentPane(p);
		// Pressing Enter in the dialog runs onOk through the default button.
		getRootPane().setDefaultButton(okButton);
		pack();
	}
	
    private void onOk(ActionEvent evt)
    {
    	// Invalid input leaves the dialog open and unconfirmed, so the expression can be
    	// corrected.
    	if (inversionSelector.isValidInput())
    	{
        	setConfirmed(true);
        	dispose();
    	}
    }
    
    private void onCancel(ActionEvent evt)
    {
    	// Closes without setting the confirmed flag.
    	dispose();
    }	

}
