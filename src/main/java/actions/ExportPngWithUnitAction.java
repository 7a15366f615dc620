/*
 * Exports the selected document view's figure to a PNG file at the pixel size chosen in
 * ExportImageDialog, and writes a pixel size derived from the dialog's resolution field into the
 * file's metadata. actionPerformed first requires objects.pendingLength to be set, then shows the
 * dialog and, on confirmation, settles the file name and allocates the image. It paints the image
 * in layers: background colour, then the cached image or the scaled background image, then a
 * scaled copy of the object list. The result goes to the first PNG writer ImageIO returns.
 */
package actions;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.FileImageOutputStream;

import app.dialogs.ExportImageDialog;
import drawing.DrawContext;
import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CListeObjets;
import objets.CMathGrafDoc;
import tasks.DataReader;
import tasks.DataWriter;
import tasks.FileLockChecker;

import org.w3c.dom.NodeList;

public class ExportPngWithUnitAction extends ToolAction {
    public ExportPngWithUnitAction(MainFrame owner) {
        super(owner, null, translate("menuFichierExporterPNGAvecUnite"), translate("tipExporterUnite"), getIconPath(), null, true);

    }

    @Override
    public int getCommandId() {
        return 33022;
    }

    /////////////////////////////////////////////////////////////////////////////////
    //--------------------Callback---------------------------------
    /////////////////////////////////////////////////////////////////////////////////

    /**
     * Executed if this command is selected by the user.
     *
     * @param e the ActionEvent.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // With no selected document view the command does nothing at all.
        DocumentView fen = owner.getSelectedFrame();
        if (fen != null) {
            // Export needs objects.pendingLength. When it is null, the user is warned and the tool
            // palette restored.
            if (fen.objects.pendingLength == null) {
                // The two translated messages are joined so the warning shows them on separate
                // lines.
                String message = translate("messageOutilPasDisponible") + "\n" + translate("messagePasDeLongueurUnite");
                owner.showWarning(message);
                owner.restoreToolPalette();
            } else {
                ExportImageDialog dialg = new ExportImageDialog(owner, true);
                dialg.setLocationRelativeTo(owner);
                dialg.setVisible(true);

                // isConfirmed is read right after setVisible returns.
                if (dialg.isConfirmed()) {
                    // Only reached on confirmation, so the chooser is expected to hold a selected
                    // file here.
                    File theFile = dialg.fileChooser.getSelectedFile();
                    String theName = theFile.getAbsolutePath();
                    // The check looks for ".png" anywhere in the lower-cased path: "C:/fig"
                    // becomes "C:/fig.png", while "Fig.PNG" and "a.png.bak" are kept unchanged.
                    if (theName.toLowerCase().indexOf(".png") == -1) {
                        theName = theName + ".png";
                        theFile = new File(theName);
                    }

                    // Export goes on only when FileLockChecker.isFileLocked returns true for the
                    // chosen path; otherwise the dialog is closed and nothing is written.
                    if (!FileLockChecker.isFileLocked(owner, theName)) {
                        dialg.dispose();
                        return;
                    }
                    // The resolution is used only for the pixel-size metadata written below.
                    float ratio = dialg.resolutionField.getValue();

                    int w, h;
                    BufferedImage im;
                    // A width or height of zero or less makes the BufferedImage constructor throw,
                    // which is reported with the ch193 warning before the dialog is closed.
                    try {
                        w = dialg.imageWidth;
                        h = dialg.imageHeight;
                        // TYPE_4BYTE_ABGR keeps an alpha channel in the exported image.
                        im = new BufferedImage(w, h, BufferedImage.TYPE_4BYTE_ABGR);
                    } catch (Exception e1) {
                        owner.showWarning(translate("ch193"));
                        dialg.dispose();
                        return;
                    }

                    // Filling the whole image with the view's background colour first covers any
                    // area that the layers drawn next leave empty.
                    Graphics2D g = (Graphics2D) im.getGraphics();
                    g.setColor(fen.backgroundColor);
                    g.fillRect(0, 0, w, h);


                    CMathGrafDoc document = fen.document;
                    Image backgroundImage = document.backgroundImage;

                    // Width ratio between export and view, also used for heights: an
                    // 800-pixel-wide view exported 1600 pixels wide gives 2.0, doubling the
                    // background image and the objects.
                    double rapport = ((double) dialg.imageWidth) / fen.dimensions.width;
                    if (document.useCachedImage) {
                        // The cached image is stretched to the full export size and takes
                        // precedence over the background image.
                        g.drawImage(fen.cachedImage, 0, 0, dialg.imageWidth, dialg.imageHeight, fen.backgroundColor, null);
                    } else if ((backgroundImage != null) && (document.showBackgroundImage)) {
                        // The background image is scaled by rapport and drawn from the origin, so
                        // it need not cover the whole export.
                        int imagewidth = (int) (rapport * backgroundImage.getWidth(null));
                        int imageheight = (int) (rapport * backgroundImage.getHeight(null));
                        g.drawImage(backgroundImage, 0, 0, imagewidth, imageheight, fen.backgroundColor, null);
                    }
                    // Dessin des objets sur un buffer image
                    try {
                        // The objects are written to memory and read back into lo. Scaling and
                        // display flags are then applied to lo, while fen.objects only undergoes
                        // saveTo.
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        // Writing to memory and reading back gives lo its own object data, so the
                        // scale and updatePositions calls below cannot move the figure on screen.
                        DataWriter dw = new DataWriter(out);
                        fen.objects.saveTo(dw);
                        dw.close();
                        CListeObjets lo = new CListeObjets(fen.objects);
                        // Hidden objects are left out of the export.
                        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
                        DataReader dr = new DataReader(in);
                        lo.readFrom(dr);
                        dr.close();
                        // Ajustement de la taille de la figure
                        lo.scale(rapport);
                        // Positions are recomputed for a context sized to the export, not to the
                        // view.
                        DrawContext dc = new DrawContext(dialg.imageWidth, dialg.imageHeight);
                        lo.updatePositions(true, dc);
                        lo.drawAll(g, true);
                    } catch (IOException ignored) {
                    }
                    im.flush();
                    // ImageIO includes a standard PNG writer, so the iterator yields one; the
                    // first is used.
                    Iterator<ImageWriter> it = ImageIO.getImageWritersByFormatName("png");
                    ImageWriter writer = it.next();
                    // The same default parameters serve both for building the metadata and for the
                    // write.
                    ImageWriteParam p = writer.getDefaultWriteParam();
                    // The file is closed after the write as after an error.
                    try (FileImageOutputStream output = new FileImageOutputStream(theFile)) {
                        writer.setOutput(output);
                        // Établissement de la résolution dans les métadonnées
                        IIOMetadata metadata = writer.getDefaultImageMetadata(new ImageTypeSpecifier(im), p);
                        // The standard javax_imageio_1.0 tree is edited so the pixel size can be
                        // set without format-specific nodes.
                        IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree("javax_imageio_1.0");
                        IIOMetadataNode dim = null;
                        NodeList l = root.getElementsByTagName("Dimension");
                        // A Dimension node is created when absent so the pixel-size nodes have a
                        // parent.
                        if (l == null || l.getLength() == 0) {
                            dim = new IIOMetadataNode("Dimension");
                            root.appendChild(dim);
                        } else
                            dim = (IIOMetadataNode) l.item(0);
                        // In the standard metadata format pixel sizes are in millimetres per
                        // pixel, hence the division by 25.4; a ratio of 254 gives a value near 10.
                        String hdpi = Float.toString(ratio / 25.4f);
                        l = root.getElementsByTagName("HorizontalPixelSize");
                        // The horizontal size is only added when absent; an existing node keeps
                        // its value.
                        if (l == null || l.getLength() == 0) {
                            IIOMetadataNode node = new IIOMetadataNode("HorizontalPixelSize");
                            node.setAttribute("value", hdpi);
                            dim.appendChild(node);
                        }
                        // The vertical size gets the same value, so pixels are stored as square.
                        l = root.getElementsByTagName("VerticalPixelSize");
                        if (l == null || l.getLength() == 0) {
                            IIOMetadataNode node = new IIOMetadataNode("VerticalPixelSize");
                            node.setAttribute("value", hdpi);
                            dim.appendChild(node);
                        }
                        // Merging the edited tree back is what makes the write below carry the
                        // pixel size.
                        metadata.setFromTree("javax_imageio_1.0", root);
                        IIOImage myIIOImage = new IIOImage(im, null, metadata);
                        // No stream metadata is passed; only the image metadata built above is
                        // written.
                        writer.write(null, myIIOImage, p);
                    } catch (IOException ex) {
                        // An IOException from opening or writing the file is shown as the ch45
                        // warning.
                        owner.showWarning(translate("ch45"));
                    } finally {
                        // The writer is released after success and after failure alike.
                        writer.dispose();
                    }
                }
                // Runs after an export or a cancelled dialog; the refusals above dispose the dialog
                // themselves.
                dialg.fileChooser.setVisible(false);
                dialg.dispose();
            }
        }
    }

    /**
     * Gives the path for the Command icon.
     *
     * @return A String containing the icon file path.
     */
    static public String getIconPath() {
        // ToolAction appends ".png" to this path.
        return "images/ExportUnite";
    }

}
