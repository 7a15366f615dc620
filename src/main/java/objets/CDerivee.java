/*
 * A function derived from a parent function with respect to its first variable. Its formula is not
 * stored: it is rebuilt from the parent's formula when the object is built, on each recompute and
 * after each read. Only the name, the intermediate flag and the parent's list index are written,
 * in that order, and read takes them back in the same order.
 */
package objets;

import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * The derivative of a real function of one variable: a function whose formula is worked out
 * from that of its parent, and follows it.
 */
public class CDerivee extends CFonc {

    public CFonc function;

    public CDerivee() {
    }

    public CDerivee(CListeObjets liste, String name1, CFonc function1) {
        // The first variable of the parent is passed on as this function's variable.
        super(liste, null, false, name1, function1.variables[0]);
        function = function1;
        recompute(true, null);
    }

    @Override
    public void recompute(boolean force, DrawContext d) {
        // The same array object as the parent's, so a change to the parent's variables shows here
        // too.
        variables = function.variables;
        // Derivative with respect to the variable at index 0.
        formula = function.formula.derivative(0);
    }

    @Override
    public boolean dependsOn(CElementBase e) {
        // Depends only on itself and what the parent depends on; super.dependsOn is not consulted.
        return e == this || function.dependsOn(e);
    }

    @Override
    public boolean coincidesWith(CElementBase e) {
        return e instanceof CDerivee && ((CDerivee) e).function == function;
    }

    @Override
    public void read(DataReader inputStream, CListeObjets liste) throws IOException {
        name = inputStream.readUTF();
        intermediate = inputStream.readBoolean();
        function = readParent(inputStream, liste, CFonc.class);
        // The formula is rebuilt from the parent, which must already have been read.
        recompute(true, null);
    }

    @Override
    public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
        outputStream.writeUTF(name);
        outputStream.writeBoolean(intermediate);
        outputStream.writeInt(liste.indexOfElement(function));
    }
}
