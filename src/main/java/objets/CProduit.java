package objets;

/**
 * The product of the values a term takes as a variable runs over the whole numbers between two
 * bounds: the twin of the sum.
 */
public class CProduit extends CSomme {

    public CProduit() {
    }

    public CProduit(CListeObjets liste, String name1, CValeurAssocieeAVariable from1, CValeurAssocieeAVariable to1) {
        super(liste, null, false, name1, null, null, from1, to1);
    }

    @Override
    protected double first() {
        return 1;
    }

    @Override
    protected double combine(double result, double t) {
        return result * t;
    }
}
