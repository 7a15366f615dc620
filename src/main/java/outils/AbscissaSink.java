package outils;

/**
 * Receives the abscissa of a position on the object a point is linked to.
 */
public class AbscissaSink {

    public double abscissa;

    public void setAbscissa(double a) {
        abscissa = a;
    }
}
