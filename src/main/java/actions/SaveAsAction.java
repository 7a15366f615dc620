package actions;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.filechooser.FileFilter;

import app.dialogs.FileChooserView;
import taldalix.DocumentView;
import taldalix.FigureFrameEntry;
import taldalix.MainFrame;
import tasks.DataWriter;
import tasks.FileLockChecker;

/**
 * Action correspondant à la fonction Sauvegarder sous...
 */
public class SaveAsAction extends ToolAction
{	
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public SaveAsAction(MainFrame w)
	{   super(w,null,translate("menuFichierEnregistrerSous"),null,null,null,false);
	}
	
	/**
	 * Saving is skipped when no figure is selected, so saveFile can rely on a selected frame.
	 */
	@Override public void actionPerformed(ActionEvent evt)
	{	// Si aucune figure n'est sélectionnée, on ne fait rien
		if (this.owner.getSelectedFrame()==null) return;
		saveFile();
	}

	/**
	 * Asks for a target file and writes the figure there. Returns true only when the file was
	 * written; it returns false on cancel, on a lock refusal or on a write error.
	 */
	public boolean saveFile()
	{	DocumentView g = owner.getSelectedFrame();		
		JFileChooser fileChooser = new JFileChooser(owner.lastDirectory);
		  // On high resolution screens the chooser opens at 1200 by 800 instead of 800 by 600.
		  boolean isHighRes = MainFrame.isHighRes;
	    fileChooser.setPreferredSize(new Dimension(isHighRes?1200:800,isHighRes?800:600));
		// On modifie l'extension du nom de fichier s'il y a lieu
		if (g.filePath!=null)
		{	if (g.filePath.toLowerCase().endsWith(".mgf"))
				g.filePath = g.filePath.substring(0, g.filePath.length()-3) + "mgj";
			fileChooser.setSelectedFile(new File(g.filePath));
		}
		else fileChooser.setSelectedFile(new File(owner.lastDirectory+File.separator+g.getDefaultName()+".mgj"));
	    fileChooser.setFileView(new FileChooserView());
	    // Both .mgj and .mgf files are listed, but the save always uses .mgj.
	    class MgjFileFilter extends FileFilter
		{
		    @Override public boolean accept(File f)
		    {	if (f.isDirectory()) return true;
		        String nomf = f.getName();
		        nomf = nomf.toLowerCase();
		        if (!nomf.endsWith(".mgj") && !nomf.endsWith(".mgf")) 
		        	return false;
		        return true;
		    }
		    @Override public String getDescription()
		    {	return "*.mgj";
		    }
		}	    
	    fileChooser.setFileFilter(new MgjFileFilter());
	    if (fileChooser.showSaveDialog(owner)==JFileChooser.APPROVE_OPTION)
	    {   File selFile = fileChooser.getSelectedFile();    
    		String fileName = selFile.getAbsolutePath();    
    	    // The extension test ignores case, so "FIG.MGJ" is kept as is.
    	    if (!fileName.toLowerCase().endsWith(".mgj"))
    	    {     	    	
    	    	fileName += ".mgj";
    	    	selFile = new File(fileName);
    	    }
    	    // An absolute path holds a separator, so i is not -1.
    	    int i = fileName.lastIndexOf(File.separatorChar);
    	    owner.lastDirectory = fileName.substring(0,i);
    	    // Saving stops when the lock check returns false.
    	    if (!FileLockChecker.isFileLocked(owner,fileName)) return false;
	        try
	        {   FileOutputStream oStream = new FileOutputStream(selFile);
	        	DataWriter dataWriter = new DataWriter(oStream);
	        	// The modified flag is cleared only after the data has been written and the writer
	        	// closed. The file is closed on an error too.
	        	try (oStream)
	        	{	g.document.write(dataWriter);
	        		dataWriter.close();
	        		g.document.setModified(false);
	        	}
	        	catch (IOException ex)
	        	{	owner.showWarning(translate("ch45"));
	        		return false;
	        	}
	        }
	        catch (FileNotFoundException ex)
	        {	owner.showWarning(translate("ch45"));
        		return false;
	        }
	    	// The path and title are updated only once the write has succeeded.
	    	g.filePath = fileName;
	    	// On modifie le titre de la page en cours
	    	g.setTitle(g.getDefaultName());
	    	g.document.modified = false;
	    	g.document.fileName = fileName;
			// On modifie le titre correspondant dans le menu fenêtre
			for (i=0;i<owner.windowMenu.getMenuComponentCount();i++)
			{	JMenuItem mnu0 = (JMenuItem) owner.windowMenu.getMenuComponent(i);
				// Only items of exactly this class are renamed; the getClass() test does not match
				// subclasses.
				if (mnu0.getClass() == FigureFrameEntry.class)
				{	FigureFrameEntry mnu = (FigureFrameEntry) mnu0;
					if (mnu.documentView==g) mnu.setText(g.getTitle());
				}
			}
			return true;
	    }
	    else return false;
	}
	
}
