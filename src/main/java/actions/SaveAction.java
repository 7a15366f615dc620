package actions;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.KeyStroke;

import taldalix.DocumentView;
import taldalix.MainFrame;
import tasks.DataWriter;

/**
 * Implements the action : save the current figure.
 */
public class SaveAction extends ToolAction {
  /**
   * Constructs the action : used to save the current figure.
   * @param mainFrame The main frame of the program.
   */
  public SaveAction(MainFrame mainFrame) {
    super(mainFrame, null, translate("menuFichierEnregistrer"),
        translate("tipFichierEnregistrer"), getIconPath(),
        KeyStroke.getKeyStroke("control S"), true);
  }

  /**
   * Executed when the Save menu is clicked.
   *
   * @param event the event received
   */
  @Override
  public void actionPerformed(ActionEvent event) {
    // With no selected figure window there is nothing to save.
    if (owner.getSelectedFrame() == null) return;
    // The figure has first to be saved under another name
    if (owner.getSelectedFrame().document.needsSaveAs){
      // After the warning, save-as alone saves the figure, or nothing when it is cancelled.
      owner.showWarning(translate("ch153"));
      owner.saveAsAction.actionPerformed(event);  // "Save as"
      return;
    }
    saveFigure();
  }

  /**
   * Saves the figure : either a save as command if the figure has not yet be saved on disk, or a save on the
   *  choosed filename.
   *
   * @return <b>true</b> if the saving succeeds,<br> <b>false</b> if the saving fails.
   */
  public boolean saveFigure(){
    DocumentView doc = owner.getSelectedFrame();
    // Having no selected figure counts as success: the palette is restored and true is returned.
    if (doc == null) {
      owner.restoreToolPalette();
      return true;
    }
    // The saveFile result of owner.saveAsAction becomes this method's result.
    if (doc.filePath == null){
      // An action "save as" is executed
      return owner.saveAsAction.saveFile();
    }
    // We save in the already defined file
    File fi = new File(doc.filePath);
    FileOutputStream fo;
    try {
      // Opening the stream truncates an existing file before the figure is written to it.
      fo = new FileOutputStream(fi);
      DataWriter dw = new DataWriter(fo);
      try (fo) {
        doc.document.write(dw);
        doc.document.setModified(false);
        dw.close();
      } catch (IOException e) {
        // Open and write failures show the same warning and return false before the palette is
        // restored.
        owner.showWarning(translate("ch45"));
        return false;
      }
    } catch (FileNotFoundException e) {
      owner.showWarning(translate("ch45"));
      return false;
    }
    owner.restoreToolPalette();
    return true;
  }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return "images/Save24";
  }
}
