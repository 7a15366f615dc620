package objets;

import outils.AbscissaSink;
import drawing.DrawContext;
import taldalix.MainFrame;
import tasks.DataReader;
import tasks.DataWriter;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.io.IOException;

/**
 * Classe décrivant un point lié à un autre point.
 */
public class CPointLiePoint extends CPointAncetre {
  /**
   * The point whose position and existence this point mirrors.
   */
  CPointAncetre linkedPoint;

  /**
   * Constructeur par défaut.
   */
  public CPointLiePoint() {
    super();
  }

  // Le point est toujours considéré comme atteint.
  @Override
  public boolean containsPoint(DrawContext context, double xPixel, double yPixel, Point2D.Double pProjection, AbscissaSink aSFP) {
    // The projection point and abscissa sink are left untouched.
    return true;
  }

  /**
   * Constructeur.
   * @param listeProprietaire
   *          La liste propriétaire de l'objet.
   * @param impProto
   *          L'implémentation prototype.
   * @param pointMasque
   *          Le masque du point.
   * @param couleur
   *          La couleur de dessin.
   * @param nomMasque
   *          Le masque d'affichage du nom.
   * @param decNomX
   *          Le décalage horizontal du nom du point par rapport au point.
   * @param decNomY
   *          Le décalage vertical du nom du point par rapport au point.
   * @param nomPoint
   *          Le nom du point.
   * @param taillePolice
   *          La taille de la police de caractère.
   * @param epaisseur
   *          L'épaisseur du point.
   * @param pointLie
   *          Le point auquel on est lié.
   */
  public CPointLiePoint(CListeObjets listeProprietaire, CImplementationProto impProto, boolean pointMasque,
      Color couleur, boolean nomMasque, double decNomX, double decNomY, boolean cacheNom, String nomPoint,
      int taillePolice, int epaisseur, CPointAncetre pointLie, boolean pointMotif) {
    super(listeProprietaire, impProto, pointMasque, couleur, nomMasque, decNomX, decNomY, cacheNom, nomPoint,
        taillePolice, epaisseur, pointMotif);
    linkedPoint = pointLie;
  }

  @Override
  public CElementBase copyTo(CListeObjets listeSource, CListeObjets listeDest) {
    // The linked point and implementation are found by their index in the source list and taken at
    // the same index in the destination list.
    int indexAnc = listeSource.indexOfElement(linkedPoint);
    int indexImp = listeSource.indexOfElement(implementationProto);
    return new CPointLiePoint(listeDest, (CImplementationProto) listeDest.getElement(indexImp, CImplementationProto.class),
        intermediate, color, labelHidden, labelOffsetX, labelOffsetY, masked, name, fontSize, shape,
        (CPointAncetre) listeDest.getElement(indexAnc, CPointAncetre.class), fixed);
  }

  @Override
  public String getDescription() {
    String retour = getName() + " : ";
    retour += translate("chinfo2") + " " + linkedPoint.getName();
    return retour;
  }

  @Override
  public void addDependencies(MainFrame frame, CListeObjets temp) {
    temp.addObject(linkedPoint);
  }

  @Override
  public boolean dependsOn(CElementBase e) {
    if (lastDependencyQuery == e)
      return lastDependencyResult;
    // The result is memoised for the last element queried.
    return cacheDependencyResult(super.dependsOn(e) || linkedPoint.dependsOn(e));
  }

  @Override
  public boolean containsElement(CElementBase e) {
    if (lastContainsQuery == e)
      return lastContainsResult;
    return cacheContainsResult(super.containsElement(e) || linkedPoint.containsElement(e));
  }

  /**
   * Teste si l'objet est lié à un autre par une chaine de construction.
   * @param e : L'objet avec lequel ont veut savoir si il y a lien.
   * @return true si la chaine de construction contient cet objet.
   */
  @Override
  public boolean isLinkedTo(CElementBase e) {
    // True for itself or anything its linked point is linked to. Unlike dependsOn, the parent is
    // not consulted here.
    if ((e == this) || linkedPoint.isLinkedTo(e))
      return true;
    return false;
  }

  @Override
  public void recompute(boolean chaineLiaisonTerminee, DrawContext context) {
    // Existence mirrors the linked point. When it is missing, the coordinates keep their last
    // values and the parent update is skipped.
    exists = linkedPoint.exists;
    if (exists) {
      super.setPosition(linkedPoint.pointX, linkedPoint.pointY);
      super.recompute(chaineLiaisonTerminee, context);
    }
  }

  /**
   * Retourne l'ancetre sur lequel est lié le point.
   * @return L'ancêtre.
   */
  CElementBase getLinkedAncestor() {
    return linkedPoint;
  }

  @Override
  public long getType() {
    return 128L;
  }

  @Override
  public boolean coincidesWith(CElementBase aut) {
    // Only the exact same class with the very same linked point counts as equivalent; display
    // attributes are ignored.
    if (aut.getClass() == this.getClass()) {
      CPointLiePoint p = (CPointLiePoint) aut;
      if (linkedPoint == p.linkedPoint)
        return true;
      return false;
    }
    return false;
  }

  @Override
  public boolean isValidIn(CListeObjets temp) {
    if (temp.contains(linkedPoint) || linkedPoint.isValidIn(temp))
      return true;
    return false;
  }

  @Override
  public void replaceParent(CPointAncetre source, CPointAncetre rempl) {
    // Only the reference is swapped, and only when it is the point being replaced.
    if (linkedPoint == source)
      linkedPoint = rempl;
  }

  @Override
  public void read(DataReader dataInput, CListeObjets listeSource) throws IOException {
    super.read(dataInput, listeSource);
    // Read after the parent data, matching the order in write.
    linkedPoint = (CPointAncetre) listeSource.getElement(dataInput.readInt(), CPointAncetre.class);
  }

  @Override
  public void readLegacy(DataReader dataInput, CListeObjets listeSource) throws IOException {
    super.readLegacy(dataInput, listeSource);
    linkedPoint = (CPointAncetre) listeSource.getElement(dataInput.readInt(), CPointAncetre.class);
  }

  @Override
  public void write(DataWriter dataOutput, CListeObjets listeDest) throws IOException {
    super.write(dataOutput, listeDest);
    dataOutput.writeInt(listeDest.indexOfElement(linkedPoint));
  }
}
