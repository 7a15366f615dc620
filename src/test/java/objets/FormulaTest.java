/*
 * Tests how CNoeudCalcul reads and computes formulas: operator precedence, the text written back,
 * undefined values, the angle unit, refused text, which names a formula may use, complex
 * arithmetic and functions the user defines. The helpers value and written parse with no owner
 * object and no variables. A formula they read can therefore use only constants and the objects
 * already in list.
 */
package objets;

import static org.junit.Assert.*;

import org.junit.Test;

import core.EvaluationException;
import outils.ComplexValue;

public class FormulaTest {

    private final CListeObjets list = new CListeObjets();

    private double value(String text) throws EvaluationException {
        return CNoeudCalcul.parse(text, list, null, null, false).computeValue(null);
    }

    private String written(String text) throws EvaluationException {
        return CNoeudCalcul.parse(text, list, null, null, false).toString();
    }

    @Test
    public void operatorsTakeTheirUsualPrecedence() throws EvaluationException {
        // Multiplication is done first: 1+2*3 = 1+6 = 7.
        assertEquals(7, value("1+2*3"), 0);
        // -2^2 = -(2^2) = -4, so the power binds tighter than the unary minus.
        assertEquals(-4, value("-2^2"), 0);
        // 2^3^2 = 2^9 = 512, so powers group from the right, while / and - group from the left:
        // 8/2/2 = 4/2 = 2 and 5-3-1 = 2-1 = 1.
        assertEquals(512, value("2^3^2"), 0);
        assertEquals(2, value("8/2/2"), 0);
        assertEquals(1, value("5-3-1"), 0);
        // An exponent may carry its own sign: 2^-2 = 1/4.
        assertEquals(0.25, value("2^-2"), 0);
        // the text written back keeps the meaning, with only the parentheses it needs
        assertEquals("5-(3-1)", written("5-(3-1)"));
        assertEquals("(2^3)^2", written("(2^3)^2"));
        // The parentheses round a single number are dropped, and those round 1+3 are kept.
        assertEquals("2*(1+3)/-4", written("2*(1+3)/-(4)"));
        assertEquals("-(1+2)", written("-(1+2)"));
    }

    @Test
    public void undefinedValuesAreNotNumbers() throws EvaluationException {
        assertTrue(Double.isNaN(value("1/(2-2)")));
        assertTrue(Double.isNaN(value("sqrt(-1)")));
        assertTrue(Double.isNaN(value("ln(0)")));
    }

    @Test
    public void anglesFollowTheUnitOfTheFigure() throws EvaluationException {
        // Unit 1 reads angles in degrees, so sin(30) = 0.5 and atan(1) = 45; unit 0 uses radians.
        list.angleUnit = 1;
        assertEquals(0.5, value("sin(30)"), 1e-12);
        assertEquals(45, value("atan(1)"), 1e-12);
        list.angleUnit = 0;
        assertEquals(1, value("sin(pi/2)"), 1e-12);
    }

    @Test
    public void wrongFormulasAreRefusedWithTheirReason() {
        // The formulas are, in order: empty, ending on an operator, an unclosed and a stray
        // parenthesis, too many arguments, an unknown function, a name the empty list does not
        // hold, and two numbers with no operator between them.
        for (String wrong : new String[] {"", "2+", "(1+2", "2*)", "sin(1,2)", "foo(2)", "b+1", "3 4"})
            try {
                value(wrong);
                fail(wrong + " was accepted");
            } catch (EvaluationException expected) {
                assertNotNull(expected.getMessage());
            }
    }

    /** A formula names only the values before the object it is for, so no value can use itself. */
    @Test
    public void aFormulaSeesOnlyTheValuesBeforeItsObject() throws EvaluationException {
        // t starts at 3; setting it to 42 leaves it at 10, the upper bound.
        CVariableBornee t = new CVariableBornee(list, null, false, "t", 3, 0, 10, 1);
        list.addObject(t);
        CCalcul a = new CCalcul(list, null, false, "a", 0, CNoeudCalcul.parse("t+1", list, null, null, false));
        list.addObject(a);
        assertEquals(4, a.getValue(), 0);
        try {
            // Parsed with a as its owner, the formula may not name a itself.
            CNoeudCalcul.parse("a+1", list, a, null, false);
            fail("a calculation used itself");
        } catch (EvaluationException expected) {
        }
        t.setValue(42);
        assertEquals(10, t.getValue(), 0);
        // After the decrement t is 9, so a = t+1 becomes 10 once positions are updated.
        t.decrement();
        list.updatePositions(true, list.context);
        assertEquals(10, a.getValue(), 0);
        assertTrue(a.dependsOn(t));
        assertFalse(t.dependsOn(a));
    }

    @Test
    public void complexArithmetic() throws EvaluationException {
        ComplexValue z = new ComplexValue();
        // With complex parsing on, (2+i)^-1 = (2-i)/5 = 0.4 - 0.2i.
        CNoeudCalcul.parse("(2+i)^-1", list, null, null, true).computeComplex(z);
        assertEquals(0.4, z.re, 1e-12);
        assertEquals(-0.2, z.im, 1e-12);
        // abs(3+4i) = 5, arg(i)*0 = 0 and conj(2i) = -2i, so the sum is 5 - 2i.
        CNoeudCalcul.parse("abs(3+4*i)+arg(i)*0+conj(2*i)", list, null, null, true).computeComplex(z);
        assertEquals(5, z.re, 1e-12);
        assertEquals(-2, z.im, 1e-12);
        // A complex division by zero gives NaN in the real part.
        CNoeudCalcul.parse("1/(i-i)", list, null, null, true).computeComplex(z);
        assertTrue(Double.isNaN(z.re));
    }

    @Test
    public void functionsTakeTheirVariables() throws EvaluationException {
        // The function is added before its formula is set; f(3) = 9-1 = 8.
        CFonc f = new CFonc(list, null, false, "f", "u");
        list.addObject(f);
        f.setFormula("u^2-1");
        assertEquals(8, f.evaluate(true, 3), 0);
        // f(2) = 3, so f(3+1) = 16-1 = 15.
        assertEquals(15, value("f(f(2)+1)"), 0);
        try {
            // evaluate throws on a NaN argument instead of returning NaN.
            f.evaluate(true, Double.NaN);
            fail("an undefined value was given");
        } catch (EvaluationException expected) {
        }
    }
}
