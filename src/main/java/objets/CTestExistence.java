/*
 * Produces 1 or 0 according to whether another object of the figure currently exists. The test it
 * uses depends on the kind of object: the existence flag for a graphic element, the valid flag for
 * a complex calculation, and whether the value is defined for a dynamic value that is not a
 * function. The result is always defined.
 */
package objets;

import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * The test of the existence of an object of the figure: 1 when the object, as the figure
 * stands, exists (a value: is defined), else 0.
 */
public class CTestExistence extends CCalculAncetre {

    public CElementBase tested;

    public CTestExistence() {
    }

    public CTestExistence(CListeObjets liste, String name1, CElementBase tested1) {
        super(liste, null, false, name1);
        tested = tested1;
    }

    @Override
    public long getType() {
        return 1L << 54;
    }

    @Override
    public void recompute(boolean force, DrawContext d) {
        // Any object that matches none of the cases, functions included, counts as existing.
        boolean exists = true;
        if (tested instanceof CElementGraphique)
            exists = ((CElementGraphique) tested).exists;
        else if (tested instanceof CCalculComplexe)
            exists = ((CCalculComplexe) tested).valid;
        else if (tested instanceof CValeurDynamique && !(tested instanceof CFonc))
            exists = ((CValeurDynamique) tested).isDefined();
        value = exists ? 1 : 0;
        // valid is always true, so value is always 0 or 1, never NaN.
        valid = true;
    }

    @Override
    public boolean dependsOn(CElementBase e) {
        // The test depends on the tested object, so it is recomputed when that object changes.
        return super.dependsOn(e) || tested.dependsOn(e);
    }

    @Override
    public void read(DataReader inputStream, CListeObjets liste) throws IOException {
        super.read(inputStream, liste);
        tested = readParent(inputStream, liste, CElementBase.class);
    }

    @Override
    public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
        super.write(outputStream, liste);
        outputStream.writeInt(liste.indexOfElement(tested));
    }
}
