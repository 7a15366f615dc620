/*
 * Lets the user choose a figure file and shows it in a new internal frame, or brings forward the
 * frame that already shows that path. actionPerformed opens a chooser in the last used directory
 * with a .mgf/.mgj filter, adds .mgj when neither extension was typed, and reads the document
 * through a DataReader. It then sizes and places the frame, registers it with the window menu and
 * macro panels, and finally either starts macro execution or restores the tool palette. Each
 * successful new open also updates owner.lastDirectory, and any read or missing-file error shows
 * the same warning.
 */
package actions;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileFilter;

import app.dialogs.FileChooserView;
import taldalix.DocumentView;
import taldalix.FigureFrameEntry;
import taldalix.MainFrame;
import objets.CMathGrafDoc;
import tasks.DataReader;

public class OpenFileAction extends ToolAction {
  public OpenFileAction(MainFrame owner) {
    super(owner, null,
        // Ouvrir :
        translate("menuFichierOuvrir"), // Ouvrir un document
        translate("tipFichierOuvrir"), getIconPath(), KeyStroke.getKeyStroke("control O"), true);
  }

  public static String getIconPath() {
    return "images/Open24";
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    String path;
    // When lastDirectory is empty, the chooser starts in fileDirectory instead.
    if (owner.lastDirectory.length() == 0)
      path = owner.fileDirectory;
    else
      path = owner.lastDirectory;
    final JFileChooser fd = new JFileChooser(path);
    boolean isHighResolution = MainFrame.isHighRes;
    // The chooser's preferred size is 1200x800 on high-resolution screens and 800x600 otherwise.
    fd.setPreferredSize(isHighResolution ? new Dimension(1200, 800) : new Dimension(800, 600));
    FileChooserView icon = new FileChooserView();
    fd.setFileView(icon);
    // The filter lists directories so the user can navigate, plus files whose names end in
    // lower-case .mgf or .mgj; the test is case-sensitive, so a file named A.MGJ is not listed.
    class MathGraphFilter extends FileFilter {

      @Override
      public boolean accept(File f) {
        if (f.isDirectory())
          return true;
        String extension = f.getName();
        if (!(extension.endsWith(".mgf") || extension.endsWith(".mgj")))
          return false;
        return true;
      }

      @Override
      public String getDescription() {
        return "*.mgf;*.mgj";
      }
    }
    MathGraphFilter filter = new MathGraphFilter();
    fd.setFileFilter(filter);
    if (fd.showOpenDialog(owner) == JFileChooser.APPROVE_OPTION) {
      File selectedFile = fd.getSelectedFile();
      String filePath = selectedFile.getAbsolutePath();
      String lowerPath = filePath.toLowerCase();
      // L'utilisateur aurait-il oublié de mettre l'extension MGJ au fichier ?
      if (!lowerPath.endsWith(".mgj") && !lowerPath.endsWith(".mgf")) {
        // For example, "/data/figs/tri" becomes "/data/figs/tri.mgj"; because the test uses the
        // lower-cased path, "tri.MGJ" already counts as having the extension and is left alone.
        filePath = filePath + ".mgj";
        selectedFile = new File(filePath);
      }
      if (selectedFile != null) {
        // Si le fichier est déjà ouvert, on active la fenêtre
        // correspondante.
        DocumentView existingWindow = owner.findFrameByPath(selectedFile
            .getAbsolutePath());
        // The file is read only when no open frame matches the absolute path; otherwise the else
        // branch brings the existing frame to the front.
        if (existingWindow == null) {
          try {
            // The path splits at its last separator: "/data/figs/tri.mgj" stores "/data/figs" as
            // lastDirectory and later yields "tri.mgj" as the frame title.
            int lastSeparator = filePath.lastIndexOf(File.separatorChar);
            owner.lastDirectory = filePath.substring(0, lastSeparator);
            // The stream is opened outside the inner try, so a missing file skips to the outer
            // catch; try (fis) closes the stream on every exit from the inner block, including a
            // failed read.
            FileInputStream fis = new FileInputStream(selectedFile);
            DataReader reader = new DataReader(fis);
            try (fis) {
              String name = filePath.substring(lastSeparator + 1);
              CMathGrafDoc doc = new CMathGrafDoc(owner);
              // The file name is set on the document before its contents are read.
              doc.fileName = filePath;
              doc.read(reader);
              DocumentView docFrame = new DocumentView(owner, "", //$NON-NLS-1$
                  doc, DocumentView.defaultWidth, DocumentView.defaultHeight);
              docFrame.setTitle(name);
              docFrame.filePath = selectedFile.getAbsolutePath();
              docFrame.refreshFigure();
              // The frame joins the desktop before it is activated and selected; a veto on
              // selection is ignored and the frame remains open.
              owner.desktop.add(docFrame);
              reader.close();
              owner.desktop.getDesktopManager().activateFrame(docFrame);
              try {
                docFrame.setSelected(true);
              } catch (java.beans.PropertyVetoException ex) {
              }
              // On oblige le JScrollPane à se mettre aux bonnes dimensions.
              Dimension size = new Dimension(doc.width,
                  doc.height);
              // A fixed-size document sets the frame's own preferred size, while any other
              // document sizes the scroll pane so that the frame wraps the scrollable area.
              if (doc.fixedSize)
                docFrame.setPreferredSize(size);
              else
                docFrame.scrollPane.setPreferredSize(size);
              docFrame.pack();
              // Il faut redimensionner les paramètres du document
              // car pack a pu le modifier
              doc.width = docFrame.panel.getWidth();
              doc.height = docFrame.panel.getHeight();
              // Puis redimensionner si possible pour ajuster à
              // la zone
              // disponible ou éventuellement maximiser
              final int frameWidth = docFrame.getWidth();
              final int frameHeight = docFrame.getHeight();
              // A frame that fits is placed at the cascade position with its packed size; one that
              // does not fit is maximized instead.
              if (owner.fitsInWindow(new Dimension(frameWidth, frameHeight)))
                docFrame.reshape(owner.cascadeX, owner.cascadeY,
                    frameWidth, frameHeight);
              else {
                try {
                  docFrame.setMaximum(true);
                } catch (java.beans.PropertyVetoException ex) {
                  // Si l'état maximal n'est pas possible,
                  // on le prend malgré tout.
                  owner.desktop.getDesktopManager()
                      .maximizeFrame(docFrame);
                }
              }
              owner.rebuildMacroPanels(doc);
              // Window-menu entries are added while the frame count is at most 10; a count of
              // exactly 11 adds the single moreWindowsItem; higher counts add nothing.
              int count = owner.frameCount();
              if (count <= 10) {
                FigureFrameEntry entry = new FigureFrameEntry(docFrame);
                owner.windowMenu.add(entry);
              } else if (count == 11)
                owner.windowMenu.add(owner.moreWindowsItem);
              // A nonzero result from getOptions(0x0100) starts macro execution; otherwise the
              // tool palette is restored.
              if (docFrame.objects.getOptions(0x0100) != 0)
                owner.startMacroExecution();
              else
                owner.restoreToolPalette();
            } catch (IOException ex) {
              // A failure inside doc.read happens before any frame is created, so the user sees
              // only the warning.
              owner.showWarning(translate("ch35"));
            }
          } catch (FileNotFoundException ex) {
            owner.showWarning(translate("ch35"));
          }
        } else
          owner.bringToFront(existingWindow);
      }
    }
  }
}
