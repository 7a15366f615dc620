package objets;

import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * The unit of a frame on its x-axis or on its y-axis: the length of OI or of OJ, over the
 * part of it that stands for 1, in the unit length of the figure.
 */
public class CUniteRepere extends CCalculAncetre {

    public CRepere frame;

    /** True for the y-axis. */
    public boolean yAxis;

    public CUniteRepere() {
    }

    public CUniteRepere(CListeObjets liste, String name1, CRepere frame1, boolean yAxis1) {
        super(liste, null, false, name1);
        frame = frame1;
        yAxis = yAxis1;
    }

    @Override
    public long getType() {
        return 1L << 54;
    }

    @Override
    public void recompute(boolean force, DrawContext d) {
        value = !frame.exists ? Double.NaN : yAxis ? frame.vectorJ.length() / frame.normeY / listeObjets.unitLength()
                : frame.vectorI.length() / frame.normeX / listeObjets.unitLength();
        valid = isDefined();
    }

    @Override
    public boolean dependsOn(CElementBase e) {
        return super.dependsOn(e) || frame.dependsOn(e) || listeObjets.unitLengthDependsOn(e);
    }

    @Override
    public boolean coincidesWith(CElementBase e) {
        return e instanceof CUniteRepere && ((CUniteRepere) e).frame == frame && ((CUniteRepere) e).yAxis == yAxis;
    }

    @Override
    public void read(DataReader inputStream, CListeObjets liste) throws IOException {
        super.read(inputStream, liste);
        frame = readParent(inputStream, liste, CRepere.class);
        yAxis = inputStream.readBoolean();
    }

    @Override
    public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
        super.write(outputStream, liste);
        outputStream.writeInt(liste.indexOfElement(frame));
        outputStream.writeBoolean(yAxis);
    }
}
