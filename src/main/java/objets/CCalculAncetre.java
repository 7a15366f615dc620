package objets;

/**
 * Base of the calculations: named values computed from a formula or from other objects.
 */
public abstract class CCalculAncetre extends CValeurDynamique {

	/** False while the calculation cannot be computed. */
	public boolean valid;

	protected CCalculAncetre() {
	}

	protected CCalculAncetre(CListeObjets liste, CImplementationProto proto, boolean intermediate1, String name1) {
		super(liste, proto, intermediate1, name1);
	}
}
