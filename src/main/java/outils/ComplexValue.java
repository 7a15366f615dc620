package outils;

/**
 * A complex number.
 */
public class ComplexValue {

    public double re;

    public double im;

    public ComplexValue() {
    }

    public ComplexValue(double re, double im) {
        this.re = re;
        this.im = im;
    }
}
