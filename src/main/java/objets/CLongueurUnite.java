/*
 * Turns the distance between two points into the unit length of the figure. Each recompute
 * measures that distance, wraps it in a new value of the CLongueur field and hands that length to
 * the owning list through pendingLength. read restores both points and recomputes at once, so the
 * list gets the unit length as soon as the file is loaded.
 */
package objets;

import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * The unit length of the figure, given by the distance of two points: as it is computed, it
 * becomes the length that the list holds, in which the measures of lengths and areas are given.
 */
public class CLongueurUnite extends CElementBase {

    public CPointAncetre first, second;

    private final CLongueur length = new CLongueur(null);

    public CLongueurUnite() {
    }

    public CLongueurUnite(CListeObjets liste, CPointAncetre first1, CPointAncetre second1) {
        super(liste, null, false);
        first = first1;
        second = second1;
    }

    @Override
    public long getType() {
        return 0L;
    }

    @Override
    public void recompute(boolean force, DrawContext d) {
        double distance = Math.hypot(second.pointX - first.pointX, second.pointY - first.pointY);
        length.value = new CValeurAssocieeAVariable(listeObjets, distance);
        // Two points at the same place give a distance of 0, so the length is marked invalid even
        // when both points exist.
        length.valid = first.exists && second.exists && distance > 0;
        listeObjets.pendingLength = length;
    }

    @Override
    public boolean dependsOn(CElementBase e) {
        return super.dependsOn(e) || first.dependsOn(e) || second.dependsOn(e);
    }

    @Override
    public String getDescription() {
        return translate("menuCreerLongueurUnite") + " : " + first.getName() + second.getName();
    }

    @Override
    public void read(DataReader inputStream, CListeObjets liste) throws IOException {
        super.read(inputStream, liste);
        first = readParent(inputStream, liste, CPointAncetre.class);
        second = readParent(inputStream, liste, CPointAncetre.class);
        // recompute below sets pendingLength on listeObjets, so the list is assigned first.
        listeObjets = liste;
        recompute(true, null);
    }

    @Override
    public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
        super.write(outputStream, liste);
        // The order of the two indexes must match the order in which read takes them back.
        outputStream.writeInt(liste.indexOfElement(first));
        outputStream.writeInt(liste.indexOfElement(second));
    }
}
