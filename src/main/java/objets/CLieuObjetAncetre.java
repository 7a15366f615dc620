package objets;

/**
 * Base of the loci of objects: the traces of an object as a point or a variable runs; the
 * mouse moves their label.
 */
public abstract class CLieuObjetAncetre extends CElementGraphique {

	/** The label of the locus. */
	public CAffichageLieAPoint label;

	@Override
	public long getType() {
		return 2097152L;
	}
}
