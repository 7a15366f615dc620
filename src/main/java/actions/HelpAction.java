package actions;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.URI;

import javax.swing.KeyStroke;

import taldalix.MainFrame;

/**
 * Cette action affiche le fichier HTML correspondant à l'aide du logiciel dans la version
 * correspondant à la langue courante.
 *
 */
public class HelpAction extends ToolAction {

	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public HelpAction(MainFrame w) 
	{   
		super(w, null, translate("menuHelpHelp"), null, null, KeyStroke.getKeyStroke("F1"), false);
	}

	@Override public int getCommandId() 
	{   return 32022;
	}

	@Override public void actionPerformed(ActionEvent e) 
	{  
		// Without browse support, nothing happens, not even the attempt to open the local help
		// file.
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) 
            return;
		String classDirectoryPath = owner.getClassDirectory();
        try 
        {
            // The local help file's path is built from the class directory and the current
            // language.
            String pageFile = classDirectoryPath+owner.language+"/CHM/MathGraph32Help.chm";
            File f = new File(pageFile);
            // If the file is missing or cannot be opened, the exception leads to the online help
            // instead.
            Desktop.getDesktop().open(f);
        } 
        catch (Exception ex) 
        {   String pageFile = "http://help.example/ftp/Help/";
            // Only these three languages get a page name. Other languages open the base address
            // alone.
            if (owner.language.equals("fra"))
           	 	pageFile+= "Helpfra/MathGraph32Help.htm";
            else if (owner.language.equals("eng"))
            	pageFile+= "Helpeng/MathGraph32Help.htm";
            else if (owner.language.equals("esp"))
            	pageFile+= "Helpesp/MathGraph32Help.htm";
            // On essaie maintenant d'afficher cette page dans le navigateur par défaut.
            if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) 
            {   try 
                {	Desktop.getDesktop().browse(new URI(pageFile));
                } 
                catch (Exception ex2) 
                {	showHelpError();
                }
            }
        }
	}
	
	/**
	 * The error is shown only when the browser cannot be opened.
	 */
	private void showHelpError() 
	{	owner.showWarning(translate("ch157"));
	}
}
