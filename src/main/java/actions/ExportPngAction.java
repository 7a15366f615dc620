package actions;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.FileImageOutputStream;
import javax.swing.filechooser.FileFilter;

import app.dialogs.ExportImageDialog;
import drawing.DrawContext;
import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CListeObjets;
import tasks.DataReader;
import tasks.DataWriter;
import tasks.FileLockChecker;

import org.w3c.dom.NodeList;

/**
 * Cette action permet de sauvegarder la figure en cours sous forme d'image PNG
 */
public class ExportPngAction extends ToolAction
{	
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public ExportPngAction(MainFrame w)
	{	super(w,null,translate("menuFichierExporterPNG"),null,null,null,false);
	}
	
	@Override public int getCommandId()
	{	return 33017;
	}

	/**
	 * Renders the current figure into a new image of the size chosen in the dialog, then writes it
	 * as a PNG file with pixel size metadata.
	 */
	@Override public void actionPerformed(ActionEvent evt)
	{   DocumentView g = owner.getSelectedFrame();  
		// Without a selected figure there is nothing to export.
		if (g==null) return;
		ExportImageDialog e = new ExportImageDialog(owner,false);
		e.setLocationRelativeTo(owner);
        // The file, size, resolution and transparency choices are read from the dialog right after
        // this call.
        e.setVisible(true);                                        
		if (e.isConfirmed())
		{   
			// On demande de sauvegarder l'image sous forme de fichier PNG 
	        File selFile = e.fileChooser.getSelectedFile();    
	        String fileName = selFile.getAbsolutePath();    
	        // The test looks for ".png" anywhere in the path, in any case. When it is absent, the
	        // extension is appended and the file is rebuilt from the new name.
	        if (fileName.toLowerCase().indexOf(".png")==-1) 	                     	    	
	        {   fileName += ".png";
	        	selFile = new File(fileName);
	        }		        	       
    	    // Export stops when the lock check returns false; it goes on only when the check
    	    // returns true.
    	    if (!FileLockChecker.isFileLocked(owner,fileName))
    	    {	e.dispose();
    	    	return;
    	    }
			float resolution = e.resolutionField.getValue();
			int width, height;
			Image backgroundImage;
        	BufferedImage im;
        	try
        	{   width = e.imageWidth;
        		height = e.imageHeight;
        		// A zero or negative width or height makes this constructor throw. The user is
        		// then warned and no file is written.
        		im = new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR);
        	}
        	catch (Exception ex)
        	{	owner.showWarning(translate("ch193"));
        		e.dispose();
        		return;
        	}
		    // Drawing order matters: the background colour first, then the cached or background
		    // image, then the figure on top.
		    Graphics2D imGraphics = (Graphics2D) im.getGraphics(); 
		    // On d?finit la couleur du fond
	        imGraphics.setColor(g.backgroundColor);
	        // On remplit le fond de l'image
	     	imGraphics.fillRect(0, 0,width, height);
	        backgroundImage = g.document.backgroundImage;
	 		// On calcule le facteur d'agrandissement
	 		double wf = (double) e.imageWidth/g.dimensions.width;
	        // wf is the ratio of the chosen width to the page width. For example, exporting an 800
	        // wide page at 1600 gives wf = 2.0. Only the width ratio is used, so heights are
	        // scaled by the same factor.
	        if (g.document.useCachedImage)
	   			imGraphics.drawImage(g.cachedImage, 0, 0, e.imageWidth, e.imageHeight, g.backgroundColor, null);
	        else
	        	// On n'affiche l'image de fond que si elle existe, si on n'utilise pas le cache-image et si l'utilisateur a choisi de
	        	// l'afficher.
	 			if ((backgroundImage!=null) && (g.document.showBackgroundImage))
	 				imGraphics.drawImage(backgroundImage, 0, 0, (int)(wf*backgroundImage.getWidth(null)), (int)(wf*backgroundImage.getHeight(null)), g.backgroundColor,null);
       	    // On a pu provoquer une exception d'entr?e sortie
	        try
	        {  	// On fait une sauvegarde de la structure dans un flux
	        	// The objects are saved to a byte buffer and read back into a separate list, so
	        	// the list that gets scaled is not g.objects.
	    		ByteArrayOutputStream oStream = new ByteArrayOutputStream();
		        DataWriter dataWriter = new DataWriter(oStream);
	        	g.objects.saveTo(dataWriter);
	        	dataWriter.close();
	        	// On recopie cette structure dans une nouvelle dont on redimensionne les objets
			    CListeObjets liste = new CListeObjets(g.objects);
			    ByteArrayInputStream iStream = new ByteArrayInputStream(oStream.toByteArray());        	        		
			    DataReader dataReader = new DataReader(iStream);
			    liste.readFrom(dataReader);
			    dataReader.close();
			    // Scaling is applied only to the copied list.
			    liste.scale(wf);
			    // For example, an 800 by 600 page with wf = 2.0 gives a 1600 by 1200 drawing
			    // context.
			    DrawContext yc = new DrawContext((int) (wf*g.dimensions.width),(int)(wf*g.dimensions.height));
			  	liste.updatePositions(true,yc);
			  	// The figure is drawn over the background already painted on imGraphics.
			  	liste.drawAll(imGraphics,true);
	    	}
	        catch (IOException e1)
	        {}
        	// flush releases cached resources only; the pixels stay available for the writer.
        	im.flush();
        	// On cr?e un writer associ? au format "png".
        	ImageWriter writer = ImageIO.getImageWritersByFormatName("png").next();
        	// On cr?e les param?tres d'?criture.
        	ImageWriteParam param = writer.getDefaultWriteParam();        	
        	// The stream is closed, and the writer disposed in the finally block, whether or not
        	// the write succeeds.
        	// try ouverture flux sur le fichier final  
        	try (FileImageOutputStream outputStream = new FileImageOutputStream(selFile))
         	{
	        	// On associe ce flux au writer       	
	        	writer.setOutput(outputStream);
	            // The metadata is built for this image's type so that it matches the ABGR pixels
	            // that will be written.
	            IIOMetadata metadata = writer.getDefaultImageMetadata(new ImageTypeSpecifier(im), param);
	            IIOMetadataNode tree = (IIOMetadataNode) metadata.getAsTree("javax_imageio_1.0");
	            IIOMetadataNode node = null;
	            NodeList children = tree.getElementsByTagName("Dimension");
	            // An existing Dimension node is reused; otherwise a new one is added to the tree.
	            if (children!=null && children.getLength()>0)
	            	node = (IIOMetadataNode)children.item(0);
	            else
	            {	node = new IIOMetadataNode("Dimension");
	            	tree.appendChild(node);
	            }
	            // The same string is used for both axes, so the horizontal and vertical values are
	            // always equal. For example, 254 gives "10.0".
	            String resString = Float.toString(resolution/25.4f);
	            children = tree.getElementsByTagName("HorizontalPixelSize");
	            // A pixel size node is added only when none exists, so existing values are left
	            // unchanged.
	            if (children==null || children.getLength()==0)
	            {	IIOMetadataNode sizeNode = new IIOMetadataNode("HorizontalPixelSize");
                	sizeNode.setAttribute("value",resString);
                    node.appendChild(sizeNode);
	            }
	            children = tree.getElementsByTagName("VerticalPixelSize");
	            if (children==null || children.getLength()==0)
	            {	IIOMetadataNode sizeNode = new IIOMetadataNode("VerticalPixelSize");
                	sizeNode.setAttribute("value",resString);
                    node.appendChild(sizeNode);
	            }
	            // The edited tree is merged back into the metadata before the write.
	            metadata.setFromTree("javax_imageio_1.0", tree);	        
	        	writer.write(null,new IIOImage(im, null, metadata), param);
          	}
            catch (IOException e1)
            {	owner.showWarning(translate("ch45"));
            }
        	finally 
            {
            	//On lib?re les ressources syst?me
                writer.dispose();              	          
            }   
		}
		// Both of these steps run whether or not the dialog was confirmed; the refusals above
		// dispose the dialog themselves.
		e.fileChooser.setVisible(false);
		e.dispose();
	}

	/**
	 * Classe définissant un filtre de fichier acceptant uniquement les fichiers PNG
	 */
	class PngFileFilter extends FileFilter 
    {
	    @Override public boolean accept(File f)
	    {	if (f.isDirectory()) return true;
	        return f.getName().toLowerCase().endsWith(".png");
	    }
	    @Override public String getDescription()
	    {	return ".png";
	    }
	}
	


}
