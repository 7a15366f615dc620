/*
 * Lets the user browse the active document's macros in a MacroList and delete, reorder, edit, hide
 * or show the selected one, with its name and detailed description shown in two text areas. Every
 * action works directly on the document's object list and reports through its history,
 * markModified and refreshFigure. The list's selection listener drives updateSelection, which also
 * swaps the Hide and Show buttons. Both ways of closing end in cancelAndRestore, and onClose first
 * overwrites savedObjects with the current list so that the restore keeps the edits.
 */
package app.dialogs;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CListeObjets;
import objets.CMacro;

/**
 * Modal editor for the document's macros. Changes are made on the live object list; closing the
 * window restores the copy taken at opening, the close button keeps the changes.
 */
public class MacroEditDialog extends BaseDialog
	
{	private InfoLabel titleLabel;
	
	private InfoLabel infoLabel;
	
	private InfoLabel commentLabel;
	
	// Liste des macros disponibles
	private MacroList macroList;
	private JScrollPane macroScroll;		
	
	private DialogButton deleteButton;	
	private DialogButton closeButton;		
	private DialogButton moveStartButton;
	private DialogButton moveEndButton;
	private DialogButton modifyButton;
	private DialogButton hideButton;
	private DialogButton showButton;
	
	// Info sur la macro sélectionnée
	private CommentArea nameField;
	private CommentArea commentField;
	private JScrollPane nameScroll;
	private JScrollPane commentScroll;

	// Copie de la liste d'objets faite à l'ouverture de la boîte de
	// dialogue, restaurée à sa fermeture
	private CListeObjets savedObjects;		
	
	public MacroEditDialog(MainFrame f)
	{	super(translate("modificationMacroDlg1"), true, f);
		// The copy is taken before any component exists, so it holds the document exactly as it
		// was when the dialog opened.
		savedObjects = new CListeObjets();
		// This local DocumentView named frame shadows the inherited MainFrame field for the rest
		// of the constructor; this.frame still reaches the main window.
		DocumentView frame = this.frame.getSelectedFrame();
		savedObjects.addObjects(frame.objects);
		initComponents();
		// Enter triggers Close, the path that keeps the changes.
		getRootPane().setDefaultButton(closeButton);
		frame.clearSelection();
		// Closing from the window's title bar goes straight to cancelAndRestore, so the opening
		// copy comes back and every edit is discarded.
		addWindowListener(new WindowAdapter()
		{	public void windowClosing(WindowEvent e)
			{	cancelAndRestore();
			}
		});
	}		
	
	private void initComponents() 
	{	titleLabel = new InfoLabel(frame, translate("modificationMacroDlg2"));
		
		infoLabel = new InfoLabel(frame, translate("InformationSurMacro"), SwingConstants.LEFT);
		commentLabel = new InfoLabel(frame, translate("CommentaireMacro"), SwingConstants.LEFT);
		closeButton = new DialogButton(frame, translate("btnFermer"));
		closeButton.addActionListener(new ActionListener()
		{	public void actionPerformed(ActionEvent e)
			{	onClose();
			}
		});
		deleteButton = new DialogButton(frame, translate("btnSupprimer"));
		deleteButton.addActionListener(new ActionListener()
		{	public void actionPerformed(ActionEvent e)
			{	deleteMacro(); 
			}
		});
		moveStartButton = new DialogButton(frame, translate("btnReclasserDebut"));
		moveStartButton.addActionListener(new ActionListener()
		{	public void actionPerformed(ActionEvent e)
			{	moveToStart();	
			}
		});
		moveEndButton = new DialogButton(frame, translate("btnReclasserFin"));
		moveEndButton.addActionListener(new ActionListener()
		{	public void actionPerformed(ActionEvent e)
			{	moveToEnd();
			}
		});
		modifyButton = new DialogButton(frame, translate("btnModifier"));
		modifyButton.addActionListener(new ActionListener()
		{	public void actionPerformed(ActionEvent e)
			{	modifyMacro(); 
			}
		});
		hideButton = new DialogButton(frame, translate("btnMasquer"));
		hideButton.addActionListener(new ActionListener()
		{	public void actionPerformed(ActionEvent e)
			{	hideMacro();
			}
		});
		showButton = new DialogButton(frame, translate("btnRendreVisible"));
		showButton.addActionListener(new ActionListener()
		{	public void actionPerformed(ActionEvent e)
			{	showMacro();
			}
		});
		
		// Caps each button at the move-to-start button's preferred size so the vertical BoxLayout
		// column does not stretch them past it.
		closeButton.setMaximumSize(moveStartButton.getPreferredSize());
		deleteButton.setMaximumSize(moveStartButton.getPreferredSize());
		modifyButton.setMaximumSize(moveStartButton.getPreferredSize());
		moveEndButton.setMaximumSize(moveStartButton.getPreferredSize());
		hideButton.setMaximumSize(moveStartButton.getPreferredSize());
		showButton.setMaximumSize(moveStartButton.getPreferredSize());
		// La liste
		CListeObjets liste = frame.getSelectedFrame().objects;
		// The second argument is the index of the last object in the document list; deleteMacro
		// resets it through setLastIndex once the list has shrunk.
		macroList = new MacroList(liste, liste.size() - 1);
		// Each selection change refills the name and description areas and picks which of Hide or
		// Show is visible.
		macroList.addListSelectionListener(new ListSelectionListener()
		{	public void valueChanged(ListSelectionEvent e) 
			{	updateSelection();
			}			
		});
		// Only mouseClicked does any work; the other four methods exist because MouseListener
		// requires them.
		macroList.addMouseListener(new MouseListener() 
		{
			@Override
			public void mouseClicked(MouseEvent e) 
			{	onMouseClicked(e);	
			}
			@Override
			public void mouseEntered(MouseEvent event) 
			{					
			}
			@Override
			public void mouseExited(MouseEvent event) 
			{				
			}
			@Override
			public void mousePressed(MouseEvent event) 
			{			
			}
			@Override
			public void mouseReleased(MouseEvent event) 
			{		
			}			
		});
		
		macroScroll = new JScrollPane(macroList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		//Info sur la macro sélectionnée
		nameField = new CommentArea (frame);
		nameField.setColumns(20);
		nameField.setLineWrap(false);
		nameField.setRows(4);
		nameField.setEditable(false);

		nameScroll = new JScrollPane(nameField, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		// The description area wraps its lines, which is why its scroll pane never shows a
		// horizontal bar.
		commentField = new CommentArea(frame);
		commentField.setColumns(40);
		commentField.setLineWrap(true);
		commentField.setRows(2);
		commentScroll = new JScrollPane(commentField,  JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);		
		
		// Zone d'affichage
		JPanel p = new JPanel();		
		
		// Zone de boutons
		JPanel buttonPanel = new JPanel();
		p.setLayout(new GridBagLayout());
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets.bottom = 5;
		gbc.insets.top = 5;
		gbc.insets.left = 5;
		gbc.insets.right = 5;
		setConstraints(gbc, 0, 0, 1, 1, 80, 10, GridBagConstraints.NONE,
				GridBagConstraints.WEST);
		p.add(titleLabel, gbc);	
		// Rows 1, 3 and 5 get weighty 30 with BOTH fill, while the label rows 0, 2 and 4 get 10
		// with no fill, so extra height goes mostly to the list and the two text areas.
		setConstraints(gbc, 0, 1, 1, 1, 0, 30, GridBagConstraints.BOTH,
				GridBagConstraints.WEST);
		p.add(macroScroll, gbc);
		setConstraints(gbc, 0, 2, 1, 1, 0, 10, GridBagConstraints.NONE,
				GridBagConstraints.WEST);
		p.add(infoLabel, gbc);	
		setConstraints(gbc, 0, 3, 1, 1, 0, 30, GridBagConstraints.BOTH,
				GridBagConstraints.WEST);
		p.add(commentScroll, gbc);
		setConstraints(gbc, 0, 4, 1, 1, 0, 10, GridBagConstraints.NONE,
				GridBagConstraints.WEST);
		p.add(commentLabel, gbc);	
		setConstraints(gbc, 0, 5, 1, 1, 0, 30, GridBagConstraints.BOTH,
				GridBagConstraints.WEST);
		p.add(nameScroll, gbc);
		
		buttonPanel.add(closeButton);
		buttonPanel.add (Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(deleteButton);	
		buttonPanel.add (Box.createRigidArea(new Dimension(0, 5)));		
		buttonPanel.add(moveStartButton);	
		buttonPanel.add (Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(moveEndButton);
		buttonPanel.add (Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(modifyButton);			
		buttonPanel.add (Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(hideButton);	
		buttonPanel.add (Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(showButton);
		buttonPanel.add (Box.createRigidArea(new Dimension(0, 5)));
		// The button column sits in grid column 2, spans rows 0 to 3 and is anchored to the top.
		setConstraints(gbc, 2, 0, 1, 4, 20, 0, GridBagConstraints.NONE,
				GridBagConstraints.NORTH);
		p.add(buttonPanel, gbc);
		
		setContentPane(p);
		pack();
		// Called once after pack so the text areas and the Hide/Show pair match the initial
		// selection; when nothing is selected they are left untouched.
		updateSelection();
	}
		
	// Fermeture de la boîte de dialogue
	private void onClose()
	{	savedObjects.clearObjects();
		// Replaces the opening copy with the current list, so the restore that follows puts back
		// the edited state and the changes survive.
		savedObjects.addObjects(this.frame.getSelectedFrame().objects);
		cancelAndRestore();
		this.dispose();
	}
	
	// Restauration de la liste d'objets sauvegardée à l'ouverture
	private final void cancelAndRestore()
	{	final DocumentView frame = this.frame.getSelectedFrame();
		// Empties the live list, refills it from savedObjects and then empties the copy itself.
		frame.objects.clearObjects();
		frame.objects.addObjects(savedObjects);	
		savedObjects.clearObjects();

		// Positions are recomputed from the restored objects before the tool bar and figure are
		// redrawn and the selected tool's palette is put back.
		this.frame.getSelectedFrame().objects.updatePositions(true, frame.objects.context);
		this.dispose();
		this.frame.toolBar.repaint();
		frame.refreshFigure();
		this.frame.getSelectedFrame().refreshFigure(); 
		// On remet le panneau de l'outil sélectionné
		this.frame.restoreToolPalette();	
	}
	
	// Suppression de la macro
	private void deleteMacro()
	{	CMacro target = macroList.getSelectedMacro();
		DocumentView frame = this.frame.getSelectedFrame();
		CListeObjets lo = frame.objects;
    	// index is the macro's place in the macro list, taken before deletion.
    	int index = macroList.getSelectedIndex();
    	boolean deleted = false;
		// When countDirectUses returns 2 or more, other objects may vanish with the macro, so the
		// user must confirm. A refusal leaves deleted false and returns without touching the list
		// or the display.
		if (lo.countDirectUses(target) >= 2)
		{	// Il y a des objets graphiques susceptibles
			// de disparaître : l'utilisateur doit valider
    		if (this.frame.confirm(translate("ch37")))
        	{	this.frame.deleteWithDependents(target);
        		// On configure la fenêtre Document
        		frame.history.record(translate("chaineOutil119"));
        		deleted = true;
        	}
		}
		else
    	{	// Aucun objet ne va disparaître
    		this.frame.deleteWithDependents(target);
			// On configure la fenêtre Document
    		frame.history.record(translate("chaineOutil119"));
    		frame.refreshFigure();
    		frame.refreshFigure();
    		deleted = true;
    	}
		if (deleted)
		{	int nbre = lo.countWithFlag(CMacro.TYPE);
			if (nbre == 0)
			{   // Il n'y a plus de macro
				frame.refreshFigure();
        		frame.refreshFigure();
        		onClose();
        		return;    			
			}
			else
			{	// On réactualise l'affichage
				// The last index is lowered to match the shorter list before the MacroList is
				// refreshed.
				macroList.setLastIndex(lo.size()-1);
		    	macroList.refresh();
        		// Keeps the selection in range. With three macros and the last one (index 2)
        		// deleted, two remain and 2 >= 2, so index becomes 1, the new last macro. Deleting
        		// a middle macro keeps the same index, which now points to the one that followed
        		// it.
        		if (index >= nbre)
        			index--;
        		frame.refreshFigure();
        		frame.refreshFigure(); 
        		macroList.setSelectedIndex(index);
        		updateSelection();
			}
		}
	}
	
	// Replacement de la macro en début de liste
	private void moveToStart()
	{	DocumentView frame = this.frame.getSelectedFrame();
		CListeObjets lo = frame.objects;
		// Remembers the position before the move, because moveAsFarAsAllowed may leave the macro
		// where it is. Comparing the index afterwards picks between the success message and the
		// cannot-move message.
		int before = lo.indexOfElement(macroList.getSelectedMacro());
		// The boolean sets the direction: true moves toward the start of the list, and moveToEnd
		// passes false to move toward the end.
		lo.moveAsFarAsAllowed(macroList.getSelectedMacro(), true);
		if (lo.indexOfElement(macroList.getSelectedMacro()) != before)
		{	showWarning(translate("reclassementDebutObjetGraphique2")); 
			// History, the modified flag and the list refresh are applied only when the position
			// actually changed.
			frame.history.record(translate("chaineOutil98"));
			frame.markModified();
			frame.refreshFigure();

			macroList.refresh();					
		}
		else
			showWarning(translate("reclassementDebutObjetGraphique3")); 
	}
	
	// Replacement de la macro en fin de liste
	private void moveToEnd()
	{	DocumentView frame = this.frame.getSelectedFrame();
		CListeObjets lo = frame.objects;
		int before = lo.indexOfElement(macroList.getSelectedMacro());
		// Same flow as moveToStart in the other direction, with its own pair of messages.
		lo.moveAsFarAsAllowed(macroList.getSelectedMacro(), false);
		if (lo.indexOfElement(macroList.getSelectedMacro()) != before)
		{	showWarning(translate("reclassementFinObjetGraphique2")); 
			frame.history.record(translate("chaineOutil98"));
			frame.refreshFigure();

			frame.markModified();
			macroList.refresh();					
		}
		else
			showWarning(translate("reclassementFinObjetGraphique3")); 		
	}
	
	// Modification de la macro
	private void modifyMacro()
	{	DocumentView frame = this.frame.getSelectedFrame();
		CMacro target = macroList.getSelectedMacro();
		// createDialog may return null, in which case nothing happens. Otherwise isConfirmed is
		// read as soon as setVisible returns, and only a confirmed edit marks the document
		// modified and reloads the list.
		BaseDialog dialog = target.createDialog(this.frame);
		if (dialog != null)
		{
			dialog.setLocationRelativeTo(this);
			dialog.setVisible(true);
			if (dialog.isConfirmed())
			{	// L'utilisateur a validé
				// On met à jour la fenêtre
				frame.markModified();
				macroList.refresh();	
				frame.refreshFigure();


			}
		}		
	}
	
	// Masquage de la macro 
	private void hideMacro()
	{	DocumentView frame = this.frame.getSelectedFrame();
		// Only the masked flag changes; the order and content of the object list stay as they are.
		macroList.getSelectedMacro().masked = true;
		frame.history.record(translate("chaineOutil120"));
		frame.markModified();
		// Swaps to the Show button and repacks so the layout follows the change in visibility.
		hideButton.setVisible(false);
		showButton.setVisible(true);
		pack();
	}
	
	// Rendu visible de la macro
	private void showMacro()
	{	DocumentView frame = this.frame.getSelectedFrame();
		// Mirror of hideMacro: clears the flag, records under the same history label and swaps
		// back to the Hide button.
		macroList.getSelectedMacro().masked = false;
		frame.history.record(translate("chaineOutil120"));
		frame.markModified();
		hideButton.setVisible(true);
		showButton.setVisible(false);	
		pack();
	}
	
    // Un double-clic sur une macro ouvre sa modification
    public void onMouseClicked(MouseEvent e) 
    {
    	// A double click opens the same editor as the Modify button, but only while a macro is
    	// selected.
    	if (e.getClickCount() == 2)
    	{	if (macroList.getSelectedIndex() != -1)
    			modifyMacro();
    	}
    }
	
    // Met à jour l'affichage des infos si nécessaire
	private void updateSelection()
	{	if (macroList.getSelectedIndex() != -1)
		{	CMacro target = macroList.getSelectedMacro();
			// nameField receives nomMacro and commentField the detailed description. Both carets
			// move to 0 so that long text is shown from its beginning.
			nameField.setText(target.nomMacro);
			nameField.setCaretPosition(0);
			commentField.setText(target.getDetailedDescription());
			commentField.setCaretPosition(0);
			// The button pair mirrors the masked flag: a masked macro offers Show and an unmasked
			// one offers Hide, and each case repacks.
			if (target.masked)
			{	// La macro est masquée
				// => proposition de la rendre visible
				showButton.setVisible(true);
				hideButton.setVisible(false);
				pack();
			}
			else
			{	showButton.setVisible(false);
				hideButton.setVisible(true);
				pack();
			}
		}
	}
	
}
