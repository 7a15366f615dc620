package objets;

/**
 * A vertex of a polygon or a polyline: the point it stands on.
 */
public class CNoeudPointeurSurPoint {

	public CListeObjets listeObjets;
	public CPointAncetre point;

	public CNoeudPointeurSurPoint(CListeObjets liste, CPointAncetre p) {
		listeObjets = liste;
		point = p;
	}
}
