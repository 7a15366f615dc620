package objets;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import tasks.DataReader;
import tasks.DataWriter;

/**
 * A picture of the figure, at a place of the view or hanging from a point. The bytes of its PNG
 * or JPEG file are kept in the figure.
 */
public class CImage extends CCommentaire {

    /** 0 for a PNG file, 1 for a JPEG file. */
    public byte format;
    public byte[] data;
    /** The size it is drawn at; 0 for the picture's own size. */
    public int width;
    public int height;

    private transient BufferedImage picture;

    public CImage() {
    }

    public CImage(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1, int x, int y,
                  double offsetX, double offsetY, boolean masked1, CPointAncetre point, int fontSize1,
                  int frameStyle1, boolean opaque1, Color background1, byte format1, byte[] data1, int width1,
                  int height1) {
        super(liste, proto, intermediate1, color1, x, y, offsetX, offsetY, masked1, point, fontSize1, frameStyle1,
                opaque1, background1, "", 0, 0);
        format = format1;
        data = data1;
        width = width1;
        height = height1;
    }

    /**
     * Takes the bytes of a PNG or JPEG file; false, and nothing changed, when they are no
     * picture.
     */
    public boolean setData(byte[] bytes, byte format1) {
        BufferedImage read;
        try {
            read = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            read = null;
        }
        if (read == null)
            return false;
        data = bytes;
        format = format1;
        picture = read;
        return true;
    }

    private BufferedImage picture() {
        if (picture == null && data != null)
            setData(data, format);
        return picture;
    }

    @Override
    public long getType() {
        return 4194304L;
    }

    @Override
    public void drawShape(Graphics2D g, Color highlight, float opacity) {
        BufferedImage im = picture();
        if (im == null)
            return;
        int w = width > 0 ? width : im.getWidth(), h = height > 0 ? height : im.getHeight();
        bounds = new Rectangle2D.Double(anchorX, anchorY, w, h);
        g.drawImage(im, (int) anchorX, (int) anchorY, w, h, null);
        if (frameStyle == 1) {
            g.setColor(color);
            g.draw(bounds);
        }
    }

    @Override
    public String getDesignation() {
        return translate("designationImage");
    }

    @Override
    public void read(DataReader inputStream, CListeObjets liste) throws IOException {
        super.read(inputStream, liste);
        format = (byte) inputStream.readByte();
        data = new byte[inputStream.readInt()];
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) inputStream.readByte();
        width = inputStream.readInt();
        height = inputStream.readInt();
        picture = null;
    }

    @Override
    public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
        super.write(outputStream, liste);
        outputStream.writeByte(format);
        outputStream.writeInt(data.length);
        for (byte b : data)
            outputStream.writeByte(b);
        outputStream.writeInt(width);
        outputStream.writeInt(height);
    }
}
