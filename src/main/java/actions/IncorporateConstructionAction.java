package actions;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.dialogs.PrototypeChooserDialog;
import objets.CMathGrafDoc;
import objets.CPrototype;
import taldalix.MainFrame;
import tasks.DataReader;

/**
 * Cette action provoque l'ouverture d'une boite de dialogue permettant de choisir un fichier de type
 * .mgc correspondant à un prototype. Ce prototype sera incorporé à la liste des prototypes de la figure
 * en cours.
 *
 */
public class IncorporateConstructionAction extends ToolAction
{
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public IncorporateConstructionAction(MainFrame w)
	{  	super(w,null,translate("menuIncorporerConstruction"),null,null,null,false);
	}

	/**
	 * Reads a prototype file chosen by the user and adds it to the current figure's prototypes.
	 */
	@Override public void actionPerformed(ActionEvent e)
	{	// On commence par v?rifier qu'un document est actuellement s?lectionn?
		// Without a selected figure, the user is warned and the palette is restored before
		// returning.
		if (owner.getSelectedFrame()==null)
		{	owner.showWarning(translate("messageOutilPasDisponible"));
			owner.restoreToolPalette();
			return;
		}
		// currentCommand is set before the dialog opens.
		owner.currentCommand = this;
		PrototypeChooserDialog dlg = new PrototypeChooserDialog(owner);
		dlg.setLocationRelativeTo(owner);
        dlg.setVisible(true); 
        if (dlg.isConfirmed())
		{	String fileName;	   
	        File selFile = dlg.fileChooser.getSelectedFile();    
	        fileName = selFile.getAbsolutePath();    
		    // The extension is appended when missing. The test ignores case.
		    if (!fileName.toLowerCase().endsWith(".mgc"))
		    {     	    	
		    	fileName += ".mgc";
		    	selFile = new File(fileName);
		    }		        	       
		    if (selFile!=null)
		    try
		    {	// Flux d'entr?e
		    	FileInputStream iStream = new FileInputStream(selFile);
		    	DataReader dataReader = new DataReader(iStream);
		    	CMathGrafDoc doc = owner.getSelectedFrame().document;
		    	CPrototype prototype = new CPrototype();
		    	// Lecture du prototype
		    	try (iStream)
		     	{	prototype.readFrom(dataReader);
		    		dataReader.close();
		    		// A prototype whose name is already taken in the document is refused with a
		    		// warning and not added.
		    		if (doc.isNameTaken(prototype.name,null))
		    			owner.showWarning(translate("ch147"));
		    		else
		    			doc.prototypeList.add(prototype);
		    	}
		    	catch (IOException ex)
		    	{	owner.showWarning(translate("ch35"));
		    	}
		    }
		    catch (FileNotFoundException ex)
		    {	owner.showWarning(translate("ch35"));
		    }
		}
		// The palette is restored on every path once the dialog has closed, whether or not a
		// prototype was added.
		owner.restoreToolPalette();
	}

	@Override public int getCommandId()
	{	return 33162;
	}	

}
