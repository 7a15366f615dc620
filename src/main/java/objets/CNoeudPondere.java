package objets;

/**
 * A point with its weight, in a barycentre.
 */
public class CNoeudPondere {

	public CListeObjets listeObjets;
	public CPointAncetre point;
	public CValeurAssocieeAVariable weight;

	public CNoeudPondere(CListeObjets liste, CPointAncetre p, CValeurAssocieeAVariable w) {
		listeObjets = liste;
		point = p;
		weight = w;
	}
}
