package app.selection;

import outils.AbscissaSink;

/**
 * Where a point that the mouse drags can go: its abscissa on the object it is linked to.
 */
public class PointPosition extends AbscissaSink {

    public double getAbscissa() {
        return abscissa;
    }
}
