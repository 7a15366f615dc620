/*
 * Implements a macro that plays a sound clip loaded from a file named relative to the document's
 * directory. read and readLegacy take the file name after the base fields and then call loadClip,
 * so a clip exists only after a read or when a copy inherits one. canExecute refuses the macro
 * while the clip is null. performAction replays the clip from its start, and write stores the name
 * where read expects it.
 */
package objets;

import app.dialogs.BaseDialog;
import app.dialogs.MacroSoundDialog;

import tasks.DataReader;
import tasks.DataWriter;

import java.awt.Color;
import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

import taldalix.DocumentView;
import taldalix.MainFrame;

public class CMacroJouantSon extends CMacro {
	/// Extrait source du son
	public Clip clip;
	/// Fichier source
	public String sourceFile;
	public CMacroJouantSon(){
		clip = null;
	}
	   public CMacroJouantSon(CListeObjets listeProprietaire,
				CImplementationProto impProto, boolean isHidden, Color color,
				double absEcran, double ordEcran, double angleEcran,
				double distance, boolean affectedByCalculation,
				CPointAncetre pointAttache, int epaisseur,
				boolean masque, Color couleurMasque,
				String message, String nomMacro, String sourceFile,int nItemId,int dimension)
		{
			super(listeProprietaire,
					impProto, isHidden, color,
					absEcran, ordEcran, angleEcran,
					distance, affectedByCalculation,
					pointAttache,
					epaisseur, masque, couleurMasque,
					message, nomMacro,nItemId,dimension);
			this.sourceFile = sourceFile;
		}
	    
	    ///Doit redéfinir la version de la classe de base pour pouvoir appeler le constructeur
	    @Override
	    public CElementBase copyTo(CListeObjets listeSource,CListeObjets listeTarget)
	    {
			int pointAttacheNumber = listeSource.indexOfElement(linkedPoint);
			int implementationProtoNumber = listeSource.indexOfElement(implementationProto);
	       	CMacroJouantSon copy = new CMacroJouantSon(listeTarget,
					(CImplementationProto) listeTarget.getElement(implementationProtoNumber, CImplementationProto.class),
					masked,color, positionX, positionY, labelOffsetX, labelOffsetY,affectedByCalculation,
					 (CPointAncetre) listeTarget.getElement(pointAttacheNumber, CPointAncetre.class),
					fontSize,showMark, couleurMasque,macroName, nomMacro,sourceFile,nItemId,macroDimension);
			//copie de l'extrait audio s'il est déjà chargé
			copy.clip = this.clip;
			return copy;
	}
	@Override
	public void performAction(DocumentView mtgApp)
	{
		super.performAction(mtgApp);
		 pending = false;
		// Stopping first and rewinding to frame 0 makes each run restart the sound from the
		// beginning, even while it is still playing. clip must be non-null here, which is what
		// canExecute checks.
		if (clip.isRunning())
			clip.stop();
		clip.setFramePosition(0);
		clip.start();
	}
	@Override
	public boolean canExecute(){
		if (clip != null) {
			return true;
		}
		return false;
	}
	/**
	 * Gives the same answer as canExecute: true once loadClip has opened a clip.
	 */
	boolean hasClip()
	{
		if (clip != null) {
			return true;
		}else {
			return false;
		}
	}
	@Override
	public String getDetailedDescription()
     {
        String st = getName()+" : "+ translate("chinfo123")+" "+sourceFile;
		st += "\n"+ translate("macroApparitionDlg2")+" "+macroName;
		if (linkedPoint != null)
			st += "\n"+ translate("chinfo200")+" "+linkedPoint.getName();
		if (showMark == true) 
     		st += "\n"+ translate("paneAffichage1");
       return st;
     }
	@Override
	public String getDescription()
     {
        return getName()+" : "+ translate("chinfo123")+" "+sourceFile;
     }
	  @Override
	  public boolean isValidIn(CListeObjets listeObjets)
      {
 		 // Returns false for any list passed.
 		 return false;
      }
	  public void loadClip(CListeObjets liste)
	  {
		try
		{
		// With no file information the clip is left as it was, which is null for a newly built
		// macro.
		if ( liste.fileInfo!= null )
       	{
			String masterPath = liste.fileInfo.getDirectoryPath();
			// The file name is appended to the directory path as is, with no separator added.
			String relativePath = masterPath+sourceFile;
			// try-with-resources closes the stream after open has loaded the audio data into the
			// Clip.
			try (AudioInputStream ais = AudioSystem.getAudioInputStream( new File(relativePath))) {
			clip = AudioSystem.getClip();
			clip.open(ais);
			}
		}     	
		}catch ( LineUnavailableException | UnsupportedAudioFileException | IOException | IllegalArgumentException exc )
		   	{clip = null;}
	  }
	  @Override
	  public boolean isNotHidden()
      {
  		if (masked)
  		   return false;
        else
          return true;
      }
	  @Override
	  public BaseDialog createDialog(MainFrame mtgApp)
	    {
		  return new MacroSoundDialog(mtgApp,this,true);
  }
	  @Override
	  public void read(DataReader in, CListeObjets liste)
		throws IOException
		{
		super.read(in, liste);
		// The clip is loaded once the name is known.
		sourceFile = in.readUTF();
		loadClip(liste);
		}
	  @Override
	  public void readLegacy(DataReader in, CListeObjets liste)
		throws IOException
		{
		super.readLegacy(in, liste);
		sourceFile = in.readUTF();
		loadClip(liste);
		}
	  
	    /**
	     * Écriture de l'objet sous forme binaire
	     */
	    @Override
	    public void write(DataWriter out, CListeObjets liste)
		throws IOException
	    {
		super.write(out, liste);
		// Only the file name is written, never the audio, so the sound file must still be found in
		// the document's directory when the document is read again.
		out.writeUTF(sourceFile);
	    }
}
