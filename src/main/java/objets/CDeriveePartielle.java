package objets;

import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * The partial derivative of a real function of several variables with respect to one of them:
 * a function of the same variables, whose formula follows that of its parent.
 */
public class CDeriveePartielle extends CFoncNVar {

    public CFoncNVar function;

    /** The index of the variable the function is derived in. */
    public int variableIndex;

    public CDeriveePartielle() {
    }

    public CDeriveePartielle(CListeObjets liste, CImplementationProto proto, boolean intermediate1, String name1,
                             CFoncNVar function1, int variableIndex1) {
        super(liste, proto, intermediate1, name1, function1.variables);
        function = function1;
        variableIndex = variableIndex1;
        updateCalculation();
    }

    /**
     * Works out the formula again from that of the function.
     */
    public void updateCalculation() {
        variables = function.variables;
        variableCount = variables.length;
        formula = function.formula.derivative(variableIndex);
    }

    @Override
    public void recompute(boolean force, DrawContext d) {
        updateCalculation();
    }

    @Override
    public boolean dependsOn(CElementBase e) {
        return e == this || function.dependsOn(e);
    }

    @Override
    public boolean coincidesWith(CElementBase e) {
        return e instanceof CDeriveePartielle && ((CDeriveePartielle) e).function == function
                && ((CDeriveePartielle) e).variableIndex == variableIndex;
    }

    @Override
    public void read(DataReader inputStream, CListeObjets liste) throws IOException {
        name = inputStream.readUTF();
        intermediate = inputStream.readBoolean();
        function = readParent(inputStream, liste, CFoncNVar.class);
        variableIndex = inputStream.readInt();
        updateCalculation();
    }

    @Override
    public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
        outputStream.writeUTF(name);
        outputStream.writeBoolean(intermediate);
        outputStream.writeInt(liste.indexOfElement(function));
        outputStream.writeInt(variableIndex);
    }
}
