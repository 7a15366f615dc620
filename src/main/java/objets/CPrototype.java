package objets;

/**
 * A construction: the list of the objects that it builds from its sources.
 */
public class CPrototype extends CListeObjets {
}
