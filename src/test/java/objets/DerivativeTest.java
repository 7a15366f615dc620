package objets;

import static org.junit.Assert.*;

import org.junit.Test;

import core.EvaluationException;

/** The derivatives worked out from formulas agree with difference quotients. */
public class DerivativeTest {

    private final CListeObjets list = new CListeObjets();

    /** Checks the derivative in x of the formula of x and y at a few points against (f(x+h)-f(x-h))/2h. */
    private void check(String text) throws EvaluationException {
        CNoeudCalcul f = CNoeudCalcul.parse(text, list, null, new String[] {"x", "y"}, false);
        CNoeudCalcul d = f.derivative(0);
        for (double x : new double[] {0.3, 1.7, 2.5}) {
            double h = 1e-6, y = 1.3;
            double expected = (f.computeValue(new double[] {x + h, y}) - f.computeValue(new double[] {x - h, y})) / (2 * h);
            assertEquals(text + " -> " + d, expected, d.computeValue(new double[] {x, y}), 1e-5 * (1 + Math.abs(expected)));
        }
    }

    @Test
    public void rulesOfOperationsAndFunctions() throws EvaluationException {
        for (String text : new String[] {"x*y-x/(1+x^2)", "x^y+y^x", "-(x-y)^3", "sqrt(x)*ln(x)-log(x)",
                "exp(-x)*abs(x-1)", "sin(x)*cos(x*y)+tan(x)", "asin(x/3)+acos(x/4)+atan(x)", "int(x)+y"})
            check(text);
    }

    @Test
    public void aFunctionCalledIsDerivedThroughItsArguments() throws EvaluationException {
        CFonc g = new CFonc(list, null, false, "g", "u");
        g.setFormula("u^2+3*u");
        list.addObject(g);
        check("g(x*y)+g(2)");
        // the result keeps only the terms that are not 0
        assertEquals("3*x^2", CNoeudCalcul.parse("x^3+y", list, null, new String[] {"x", "y"}, false).derivative(0).toString());
    }
}
