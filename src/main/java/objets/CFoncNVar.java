/*
 * Keeps a real function together with the names of all its variables; the parent gets only the
 * first name, and variableCount always tracks the length of the names array.
 */
package objets;

import java.io.IOException;

import tasks.DataReader;

/**
 * A real function of several variables, which formulas call with as many arguments.
 */
public class CFoncNVar extends CFonc {

    public int variableCount;

    public CFoncNVar() {
    }

    public CFoncNVar(CListeObjets liste, CImplementationProto proto, boolean intermediate1, String name1,
                     String[] variables1) {
        super(liste, proto, intermediate1, name1, variables1[0]);
        // The array is kept as passed, not copied, so later changes to variables1 show through
        // here and through getVariableNames.
        variables = variables1;
        variableCount = variables1.length;
    }

    public String[] getVariableNames() {
        return variables;
    }

    public String getInfo() {
        return getDescription();
    }

    @Override
    public void read(DataReader inputStream, CListeObjets liste) throws IOException {
        super.read(inputStream, liste);
        // The count is not read from the stream but taken from the names after the parent's read
        // has run, so the two cannot disagree.
        variableCount = variables.length;
    }
}
