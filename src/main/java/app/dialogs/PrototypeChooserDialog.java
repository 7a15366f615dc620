/*
 * Modal dialog that embeds a JFileChooser for picking a prototype file and previews the chosen
 * file's name and presentation text below it. Each change of the chooser's selected file makes
 * updatePrototypeInfo read the file into a throwaway CPrototype and copy its name and info into
 * the fields. The chooser's own Open and Cancel buttons close the dialog, and only Open marks it
 * confirmed.
 */
package app.dialogs;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;

import taldalix.MainFrame;
import objets.CPrototype;
import tasks.DataReader;

// Boîte de dialogue permettant de choisir un prototype
public class PrototypeChooserDialog extends BaseDialog

{	// Sélecteur de fichier de prototype
	public JFileChooser fileChooser;
	
	// Label pour le nom du prototype
	private InfoLabel prototypeLabel;
	
	// Label pour les informations
	private InfoLabel infoLabel;

	// Zone de saisie pour le nom
	private NameTextField nameField;
	
	// Zone d'affichage de la présentation
	private CommentArea infoText;
	
	// Défilement de la zone de présentation
	private JScrollPane infoScroll;
	
	
	public PrototypeChooserDialog(MainFrame f)
	{	super(translate("choixPrototypeDansRepertoireDlg1"), true, f);
		// initComponents has to run first, because it creates the chooser that the following lines
		// configure.
		initComponents();
		fileChooser.setFileFilter(new PrototypeFileFilter());
		// The embedded chooser reports its approve and cancel buttons as action events. Both close
		// the dialog, and only approval sets the confirmed flag.
		fileChooser.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e)
			{	if (e.getActionCommand().equals(JFileChooser.CANCEL_SELECTION))
					dispose();
				else
				if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION))
				{	setConfirmed(true);
					dispose();
				}
			}
		});
		fileChooser.addPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent e)
			{
				// Only a change of the selected file triggers a reload; the chooser's other
				// property changes are ignored.
				if (e.getPropertyName().equals(
										JFileChooser.SELECTED_FILE_CHANGED_PROPERTY))
					updatePrototypeInfo();
			}
		});
		pack();
	}

	private void initComponents() 
	{	prototypeLabel = new InfoLabel(frame, translate("choixPrototypeDansRepertoireDlg2"));
	
		infoLabel = new InfoLabel (frame, translate("Infos"));
		nameField = new NameTextField(frame, 30);
		infoText = new CommentArea(frame);
		infoScroll = new JScrollPane(infoText, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		infoText.setEditable(false);
		infoText.setColumns(20);
		infoText.setEditable(false);
		infoText.setLineWrap(false);
		infoText.setRows(4);
		// The preview area is fixed at 450 by 90 pixels, multiplied by the global scale.
		infoScroll.setPreferredSize(new Dimension((int) (450*MainFrame.scale), (int) (90*MainFrame.scale)));
		// Sélecteur de fichier
		fileChooser = new JFileChooser(getDefaultDirectory());
		fileChooser.setFileView(new FileChooserView());
		fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
		JPanel p = new JPanel();		
		JPanel p1 = new JPanel();
		p.setLayout(new GridBagLayout());
		p1.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets.bottom = 5;
		gbc.insets.top = 5;
		gbc.insets.left = 5;
		gbc.insets.right = 5;	
		setConstraints(gbc, 0, 0, 1, 1, 100, 60, GridBagConstraints.NONE,
				GridBagConstraints.WEST);
		p.add(fileChooser, gbc);
		setConstraints(gbc, 0, 0, 1, 1, 30, 20, GridBagConstraints.NONE,
				GridBagConstraints.WEST);
		p1.add(prototypeLabel, gbc);
		setConstraints(gbc, 1, 0, 1, 1, 70, 0, GridBagConstraints.HORIZONTAL,
				GridBagConstraints.WEST);
		p1.add(nameField, gbc);
		setConstraints(gbc, 0, 1, 2, 1, 0, 20, GridBagConstraints.NONE,
				GridBagConstraints.WEST);
		p1.add(infoLabel, gbc);
		setConstraints(gbc, 0, 2, 2, 1, 0, 60, GridBagConstraints.BOTH,
				GridBagConstraints.WEST);
		p1.add(infoScroll, gbc);
		// The name and info panel goes in row 1, under the chooser, and stretches only
		// horizontally.
		setConstraints(gbc, 0, 1, 1, 1, 100, 40, GridBagConstraints.HORIZONTAL,
				GridBagConstraints.CENTER);
		p.add(p1, gbc);
		setContentPane(p);
	}

	// Met à jour l'affichage des informations du prototype
	private void updatePrototypeInfo() 
	{	// On charge le prototype dans un objet temporaire
		// pour récupérer les infos à afficher
		File f = fileChooser.getSelectedFile();
		// A null selection clears both fields. A missing file or a read error clears the name and
		// puts the translated error text in place of the description.
		if (f != null)
			try {
				FileInputStream fis = new FileInputStream(f);
				DataReader dis = new DataReader(fis);
				CPrototype cp = new CPrototype();
				try {
					// The reader is closed on success and also in the IOException handler.
					cp.readFrom(dis);
					dis.close();
					nameField.setText(cp.name);
					infoText.setText(cp.info);
					infoText.setCaretPosition(0);
				}
				catch (IOException ex) 
				{	nameField.setText("");
					infoText.setText(translate("ch146"));
					try { dis.close(); } catch (IOException ex1) {}
				}
			}
			catch (FileNotFoundException e1) 
			{	nameField.setText("");
				infoText.setText(translate("ch146"));
			}
		else
		{	nameField.setText("");
			infoText.setText("");
		}
		
	}


	// Filtre d'affichage pour les fichiers
	class PrototypeFileFilter extends FileFilter
	{
		/**
		 * Directories always pass so the user can browse into them. A file passes only when its
		 * lower-cased name ends in .mgc, so an upper-case extension is accepted too.
		 */
		public boolean accept(File f) 
		{	if (f.isDirectory())
				return true;
			String extension = f.getName().toLowerCase();
			return extension.endsWith(".mgc");
		}

		public String getDescription() 
		{	return "*.mgc";
		}
		
	}

	
    // Répertoire initial du sélecteur de fichier
	protected String getDefaultDirectory()
	{	return frame.constDirectory;
		
	}

}
