package objets;

/**
 * The mark, in the list, of a construction that was applied to the figure; the objects it built
 * point to it.
 */
public class CImplementationProto extends CElementBase {

	public CImplementationProto() {
	}

	@Override
	public long getType() {
		return 0L;
	}
}
