package objets;

import outils.AbscissaSink;
import drawing.DrawContext;
import outils.Vector2;
import util.CodeDecoder;
import taldalix.MainFrame;
import tasks.DataReader;
import tasks.DataWriter;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.io.IOException;

/**
 * Classe décrivant un point lié à une ligne polygonale.
 */
public class CPointLieLigne extends CPointLie {
  /**
   * La ligne polygonale sur laquelle est lié le point.
   */
  CLignePolygonaleAncetre polyline;
  /**
   * Segment de travail reliant deux sommets consécutifs de la ligne.
   */
  private CSegment segment;
  /**
   * Les points de départ et d'arrivée de segment.
   */
  private CPointBase startPoint, endPoint;
  /**
   * Tableau des longueurs des segments constituant la ligne.
   */
  private double[] segmentLengths;
  /**
   * La longueur totale de la ligne.
   */
  private double totalLength;
  /**
   * Le point projeté sur le segment courant.
   */
  private Point2D.Double intersectionPoint = new Point2D.Double();

  /**
   * Constructeur par défaut.
   */
  public CPointLieLigne() {
    super();
  }

  /**
   * Constructeur.
   * @param listeProprietaire : La liste propriétaire de l'objet.
   * @param impProto : L'implémentation prototype.
   * @param pointMasque : Le masque du point.
   * @param couleur : La couleur de dessin.
   * @param nomMasque : Le masque d'affichage du nom.
   * @param decNomX : Le décalage horizontal du nom du point par rapport au point.
   * @param decNomY : Le décalage vertical du nom du point par rapport au point.
   * @param nomPoint : Le nom du point.
   * @param taillePolice : La taille de la police de caractère.
   * @param epaisseur : L'épaisseur du point.
   * @param valCachee : Indique si la valeur est cachée.
   * @param alphaLie : L'abscisse sur la ligne en proportion.
   * @param ligne : La ligne sur laquelle est lié le point.
   */
  public CPointLieLigne(CListeObjets listeProprietaire,
      CImplementationProto impProto, boolean pointMasque, Color couleur,
      boolean nomMasque, double decNomX, double decNomY, boolean cacheNom, String nomPoint,
      int taillePolice, int epaisseur, boolean valCachee, double alphaLie,
      CLignePolygonaleAncetre ligne, boolean pointMotif) {
    super(listeProprietaire, impProto, pointMasque, couleur, nomMasque, decNomX, decNomY,
        cacheNom, nomPoint, taillePolice, epaisseur, valCachee, alphaLie, pointMotif);
    // Private work points, reused by containsPoint to hold the ends of the edge being tested.
    startPoint = new CPointBase();
    endPoint = new CPointBase();
    // The work segment joins the two work points and is rebuilt edge by edge in containsPoint.
    segment = new CSegment(listeProprietaire, startPoint, endPoint);
    polyline = ligne;
    // Inside a list whose exact class is CPrototype the length array stays null; elsewhere it
    // holds one entry per segment, so node count minus one.
    if (listeObjets.getClass() != CPrototype.class)
      segmentLengths = new double[polyline.nodes.size() - 1];
  }

  @Override
  public CElementBase copyTo(CListeObjets listeSource, CListeObjets listeDest) {
    // The copy finds the polyline and implementation by their index in the source list and takes
    // the objects at the same index in the destination list.
    int indexLigne = listeSource.indexOfElement(polyline);
    int indexImp = listeSource.indexOfElement(implementationProto);
    return new CPointLieLigne(listeDest, (CImplementationProto) listeDest
        .getElement(indexImp, CImplementationProto.class), intermediate, color, labelHidden,
        labelOffsetX, labelOffsetY, masked, name, fontSize, shape,
        valueHidden, alpha, (CLignePolygonaleAncetre) listeDest.getElement(indexLigne,
            CLignePolygonaleAncetre.class), fixed);
  }

  @Override
  public void copyFrom(CElementBase source) {
    super.copyFrom(source);
    // A free point linked to the polyline gives only what every point has.
    if (!(source instanceof CPointLieLigne))
      return;
    totalLength = ((CPointLieLigne) source).totalLength;
    for (int i = 0; i < segmentLengths.length; i++)
      segmentLengths[i] = ((CPointLieLigne) source).segmentLengths[i];
  }

  @Override
  public void addDependencies(MainFrame frame, CListeObjets temp) {
    temp.addObject(polyline);
  }

  @Override
  public String getDescription() {
    String retour = getName() + " : ";
    retour += translate("chinfo2") + " " + polyline.getName();
    return retour;
  }

  @Override
  public boolean coincidesWith(CElementBase aut) {
    if (!super.coincidesWith(aut))
      return false;
    CPointLieLigne p = (CPointLieLigne) aut;
    // On top of the parent's checks, two such points are equivalent only if they lie on the very
    // same polyline object.
    if (polyline == p.polyline)
      return true;
    return false;
  }

  @Override
  public boolean dependsOn(CElementBase e) {
    // The result is memoised for the last element queried, so repeated calls with the same element
    // skip the recursive walk.
    if (lastDependencyQuery == e)
      return lastDependencyResult;
    return cacheDependencyResult(super.dependsOn(e) || polyline.dependsOn(e));
  }

  @Override
  public boolean containsElement(CElementBase e) {
    if (lastContainsQuery == e)
      return lastContainsResult;
    return cacheContainsResult(super.containsElement(e) || polyline.containsElement(e));
  }

  /**
   * Teste si l'objet est lié à un autre par une chaine de construction.
   * @param e
   *          L'objet avec lequel ont veut savoir si il y a lien.
   * @return true si la chaine de construction contient cet objet.
   */
  @Override
  public boolean isLinkedTo(CElementBase e) {
    if (super.isLinkedTo(e) || polyline.isLinkedTo(e))
      return true;
    return false;
  }

  @Override
  public void recompute(boolean chaineLiaisonTerminee, DrawContext context) {
    // The point exists only while its polyline exists.
    exists = polyline.exists;
    if (!exists)
      return;
    // Lengths are recomputed on every update because the vertices may have moved since the last
    // one.
    updateSegmentLengths();
    // A zero total length occurs when all vertices coincide or there are fewer than two nodes. The
    // point then does not exist, and the division by totalLength below is never reached.
    if (totalLength == 0) {
      exists = false;
      return;
    }
    CPointAncetre pt1, pt2;
    double lambda = 0;
    double minus = 0;
    double temp = 0;
    int sizeNoeudsPoly = polyline.nodes.size();
    int i;
    // Finds the first segment whose cumulative end reaches alpha of the total, with minus holding
    // the length before it. For lengths 3, 1, 4 and alpha 0.5, the target is 4; segment 1 is
    // chosen, minus is 3 and lambda is (4 - 3) / 1 = 1.
    for (i = 0; i < sizeNoeudsPoly - 1; i++) {
      minus = temp;
      temp += segmentLengths[i];
      if ((temp / totalLength >= alpha))
        break;
    }
    // Si aucun segment n'a été retenu, on colle le point au dernier segment.
    if (i == sizeNoeudsPoly - 1)
      i = sizeNoeudsPoly - 2;
    pt1 = polyline.nodes.get(i).point;
    pt2 = polyline.nodes.get(i + 1).point;
    // A zero-length segment puts the point on its first vertex instead of dividing 0 by 0.
    if (segmentLengths[i] == 0)
      lambda = 0;
    else
      lambda = (totalLength * alpha - minus) / segmentLengths[i];
    // Linear interpolation between the two vertices of the chosen segment.
    super.setPosition(pt1.pointX + lambda * (pt2.pointX - pt1.pointX), pt1.pointY + lambda
        * (pt2.pointY - pt1.pointY));
    super.recompute(chaineLiaisonTerminee, context);
  }

  @Override
  public double getMinX() {
    return polyline.getMinX();
  }

  @Override
  public double getMinY() {
    return polyline.getMinY();
  }

  @Override
  public CElementBase getLiaison() {
    return polyline;
  }

  /**
   * Met à jour les données concernant les longueurs des segments
   */
  public void updateSegmentLengths() {
    // Fills segmentLengths[i] with the distance from node i to node i+1 and sums them into
    // totalLength. Every node must be a CNoeudPointeurSurPoint, and the array must already hold
    // nodes minus one entries.
    CNoeudPointeurSurPoint noeud1, noeud2;
    CPointAncetre pt1, pt2;
    totalLength = 0;
    for (int i = 0; i < polyline.nodes.size() - 1; i++) {
      noeud1 = polyline.nodes.get(i);
      noeud2 = polyline.nodes.get(i + 1);
      pt1 = noeud1.point;
      pt2 = noeud2.point;
      double length = new Vector2(pt1, pt2).length();
      segmentLengths[i] = length;
      totalLength += length;
    }
  }

  /**
   * Indique si le point est sur la frontière de la ligne 
   * brisée utilisée, avec indication de l'abscisse correspondante 
   * @param context : Le contexte graphique
   * @param xPixel : L'abscisse du point à l'écran dont on teste l'appartenance
   * @param yPixel : L'ordonnée du point à l'écran dont on teste l'appartenance
   * @param pProjection : Le point dont les coordonnées sont modifiées
   * pour que ce point appartienne effectivement à la frontière
   * @param aSFP : Reçoit l'abscisse du point sur la ligne
   * @return true si le point testé appartient à la frontière
   */
  @Override
  public boolean containsPoint(DrawContext context, double xPixel,
      double yPixel, Point2D.Double pProjection, AbscissaSink aSFP) {
    // Each edge offers one candidate: the projection of the tested pixel if it falls on the edge,
    // otherwise the edge's first vertex. The closest candidate is kept and its abscissa is
    // reported as a fraction of the total length.
    boolean stored = false;
    CPointAncetre firstPoint, secondPoint, pointPlusProche = null;
    double minimalDistance = Double.MAX_VALUE;
    updateSegmentLengths();
    int numeroSegment = -1;
    for (int i = 0; i < polyline.nodes.size() - 1; i++) {
      CNoeudPointeurSurPoint leNoeud = polyline.nodes
          .get(i);
      CNoeudPointeurSurPoint leNoeudPlusUn = polyline.nodes
          .get(i + 1);
      firstPoint = leNoeud.point;
      secondPoint = leNoeudPlusUn.point;
      // The work points take the current vertex positions before segment.update, so segment.droite
      // is the line of this edge.
      startPoint.setFrom(firstPoint);
      endPoint.setFrom(secondPoint);
      segment.refresh();
      CodeDecoder.projectOnLine(xPixel, yPixel, firstPoint.pointX, firstPoint.pointY, segment.direction,
          intersectionPoint);
      // The projection is onto the infinite line, so it only counts as on the edge when it falls
      // between the two vertices.
      if (segment.containsPoint(intersectionPoint.x, intersectionPoint.y)) {
        // Any projection that falls on an edge marks success, even if it is not closer than the
        // best so far.
        stored = true;
        double dist = new Vector2(intersectionPoint.x, intersectionPoint.y, xPixel,
            yPixel).length();
        if (dist < minimalDistance) {
          minimalDistance = dist;
          pointPlusProche = firstPoint;
          pProjection.x = intersectionPoint.x;
          pProjection.y = intersectionPoint.y;
          numeroSegment = i;
        }
      } else {
        double distance = CodeDecoder.distance(firstPoint.pointX, firstPoint.pointY, xPixel,
            yPixel);
        if (distance < minimalDistance) {
          stored = true;
          pointPlusProche = firstPoint;
          minimalDistance = distance;
          pProjection.x = firstPoint.pointX;
          pProjection.y = firstPoint.pointY;
          numeroSegment = i;
        }
      }
    }
    // Abscissa is the sum of the preceding lengths plus the distance from the edge's first vertex
    // to the projection, over the total. For lengths 3, 1, 4 and a projection 2 units into the
    // third edge, this gives (3 + 1 + 2) / 8 = 0.75.
    if (stored) {
      double distanceEnParcourantLeSegment = 0;
      for (int i = 0; i < numeroSegment; i++) {
        distanceEnParcourantLeSegment += segmentLengths[i];
      }
      distanceEnParcourantLeSegment += (new Vector2(pointPlusProche.pointX,
          pointPlusProche.pointY, pProjection.x, pProjection.y)).length();
      aSFP.setAbscissa(distanceEnParcourantLeSegment / totalLength);
    }
    return stored;
  }

  @Override
  public boolean isValidIn(CListeObjets temp) {
    // Satisfied when the polyline is itself in temp or its own dependencies are satisfied by temp.
    if (temp.contains(polyline) || polyline.isValidIn(temp))
      return true;
    return false;
  }

  @Override
  public void read(DataReader dataInput, CListeObjets listeSource) throws IOException {
    super.read(dataInput, listeSource);
    // Work objects are rebuilt here because the default constructor leaves them null; the segment
    // is attached to the list being loaded.
    startPoint = new CPointBase();
    endPoint = new CPointBase();
    segment = new CSegment(listeSource, startPoint, endPoint);
    // The polyline index is read after the parent data, in the same order write writes it.
    polyline = (CLignePolygonaleAncetre) listeSource.getElement(dataInput.readInt(),
        CLignePolygonaleAncetre.class);
    // Same prototype rule as in the constructor: no length array inside a CPrototype.
    if (listeSource.getClass() != CPrototype.class)
      segmentLengths = new double[polyline.nodes.size() - 1];
  }

  @Override
  public void readLegacy(DataReader dataInput, CListeObjets listeSource)
      throws IOException {
    super.readLegacy(dataInput, listeSource);
    startPoint = new CPointBase();
    endPoint = new CPointBase();
    segment = new CSegment(listeSource, startPoint, endPoint);
    // The older format stores the polyline index as a plain int too.
    polyline = (CLignePolygonaleAncetre) listeSource.getElement(dataInput.readInt(),
        CLignePolygonaleAncetre.class);
    if (listeSource.getClass() != CPrototype.class)
      segmentLengths = new double[polyline.nodes.size() - 1];
  }

  @Override
  public void write(DataWriter dataOutput, CListeObjets listeDest) throws IOException {
    super.write(dataOutput, listeDest);
    // The polyline is saved as its index in the destination list, written after the parent data.
    dataOutput.writeInt(listeDest.indexOfElement(polyline));
  }
}
