package objets;

/**
 * Base of the objects that give two points, as the intersection of a line and a circle: each
 * point is a CPointLieBipoint that names it.
 */
public abstract class CBipoint extends CElementBase {

	protected CBipoint() {
	}

	protected CBipoint(CListeObjets liste, CImplementationProto proto, boolean intermediate1) {
		super(liste, proto, intermediate1);
	}

	@Override
	public long getType() {
		return 4294967296L;
	}

	/**
	 * The point of the given index (1 or 2) that the list holds for this object, or null.
	 */
	public CPointLieBipoint getPointAt(int index) {
		for (int i = 0; i < listeObjets.size(); i++)
			if (listeObjets.get(i) instanceof CPointLieBipoint && ((CPointLieBipoint) listeObjets.get(i)).bipoint == this
					&& ((CPointLieBipoint) listeObjets.get(i)).index == index)
				return (CPointLieBipoint) listeObjets.get(i);
		return null;
	}
}
