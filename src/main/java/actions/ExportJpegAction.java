/*
 * Exports the selected figure as a JPEG at twice its on-screen size. The image is filled with the
 * background colour, then receives the cached figure image or the background image, both stretched
 * by 2, and the objects are drawn on top from a scaled copy. A JFileChooser filtered by
 * JpegFileFilter picks the target and ImageIO writes it, warning on failure.
 */
package actions;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CListeObjets;
import tasks.DataReader;
import tasks.DataWriter;
import tasks.FileLockChecker;
import drawing.DrawContext;

public class ExportJpegAction extends ToolAction {

  public ExportJpegAction(MainFrame owner) {
    super(owner, null,
        translate("menuFichierExporterJPEG"), null, null, null, false);
  }

  @Override
  public int getCommandId() {
    return 33016;
  }

  @Override
  public void actionPerformed(ActionEvent e) {

    DocumentView view = owner.getSelectedFrame();
    // With no selected view the action does nothing.
    if (view != null) {
      // Every dimension is doubled: a 400 by 300 view gives an 800 by 600 image.
      int width = 2 * view.dimensions.width;
      int height = 2 * view.dimensions.height;
      BufferedImage image = new BufferedImage(width, height,
          BufferedImage.TYPE_INT_RGB);
      Graphics2D g = (Graphics2D) image.getGraphics();
      g.setColor(view.backgroundColor);
      g.fillRect(0, 0, width, height);
      // The background image is drawn only when no cached image is used, the image exists and
      // showBackgroundImage is set, and its own width and height are doubled.
      Image backgroundImage = view.document.backgroundImage;
      
      // La figure est déjà dans le buffer et il suffit de la recopier
      if (view.document.useCachedImage) g.drawImage(view.cachedImage, 0, 0, 2*view.dimensions.width, 2*view.dimensions.height,view.backgroundColor, null);
      
      else if ((backgroundImage != null) && view.document.showBackgroundImage)
        g.drawImage(backgroundImage, 0, 0, 2 * backgroundImage.getWidth(null),
            2 * backgroundImage.getHeight(null), view.backgroundColor, null);
      
      try {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataWriter out = new DataWriter(buf);
        // Writing the objects to a byte buffer and reading them back into the new list l lets the
        // scaling below act on l instead of on view.objects.
        view.objects.saveTo(out);
        out.close();
        CListeObjets l = new CListeObjets(view.objects);
        ByteArrayInputStream bufIn = new ByteArrayInputStream(buf.toByteArray());
        DataReader in = new DataReader(bufIn);
        l.readFrom(in);
        in.close();
        // The context gets the doubled size so positions are computed for the 800 by 600 image,
        // not the view.
        DrawContext context = new DrawContext(width, height);
        // Scaling must come before updatePositions and drawAll so that coordinates match the
        // doubled image.
        l.scale(2.0);
        l.updatePositions(true, context);
        l.drawAll(g, true);
      } catch (IOException ex) {
      }

      JFileChooser dialog = new JFileChooser(owner.currentDirectory);
      dialog.setFileFilter(new JpegFileFilter());
      int result = dialog.showSaveDialog(owner);
      if (result == JFileChooser.APPROVE_OPTION) {
        File theFile = dialog.getSelectedFile();
        String absPath = theFile.getAbsolutePath();
        String minPath = absPath.toLowerCase();
        // The test is case-insensitive: figure becomes figure.jpg, while Photo.JPEG is kept as is.
        if (!minPath.endsWith(".jpg") && !minPath.endsWith(".jpeg")) {
          absPath += ".jpg";
          theFile = new File(absPath);
        }

        if (!(FileLockChecker.isFileLocked(owner, absPath))) return;
        try {
          // Both exception branches show the same ch45 warning.
          ImageIO.write(image, "jpg", theFile);
        }

        catch (FileNotFoundException ex) {
          owner.showWarning(translate("ch45"));
        } catch (IOException ex) {
          owner.showWarning(translate("ch45"));
        }

      }
    }

  }

	class JpegFileFilter extends FileFilter {
		 @Override
		 public boolean accept(File f) {
	 		 // Directories are accepted so the user can browse into them; other files pass only
	 		 // when their lower-cased name ends in .jpg or .jpeg.
	 		 if ( f.isDirectory() ) return true;
	 		 String filename = f.getName().toLowerCase();
	 		 if (!filename.endsWith(".jpg")&&!filename.endsWith(".jpeg")) return false;
	 		 return true;
		}
	
		@Override
		public String getDescription() {
			return "*.jpg; *.jpeg";
		}

	}
}
