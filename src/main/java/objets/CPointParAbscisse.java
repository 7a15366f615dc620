package objets;

import app.dialogs.AbscissaPointDialog;
import app.dialogs.BaseDialog;
import drawing.DrawContext;
import outils.Vector2;
import taldalix.MainFrame;
import tasks.DataReader;
import tasks.DataWriter;

import java.awt.Color;
import java.io.IOException;

/**
 * Classe décrivant un point par abscisse : Défini par son abscisse à partir
 * d'un point origine selon un autre point de référence.
 */
public class CPointParAbscisse extends CPointAncetre {
  /**
   * Les points origine et direction du vecteur servant de base.
   */
  CPointAncetre firstPoint, secondPoint;
  /**
   * Le réel k donnant l'abscisse du nouveau point : OM = k OO'.
   */
  public CValeurAssocieeAVariable abscissaValue;

  /**
   * Constructeur par défaut.
   */
  public CPointParAbscisse() {
    super();
    // The value is allocated here so that read can fill it in place.
    abscissaValue = new CValeurAssocieeAVariable();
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
   * @param originePoint
   *          Le point origine de la base.
   * @param directionPoint
   *          Le point direction de la base.
   * @param raisonVal
   *          La CValeur donnant le rapport entre OM et OO'.
   */
  public CPointParAbscisse(CListeObjets listeProprietaire, CImplementationProto impProto, boolean pointMasque,
      Color couleur, boolean nomMasque, double decNomX, double decNomY, boolean cacheNom, String nomPoint,
      int taillePolice, int epaisseur, CPointAncetre originePoint, CPointAncetre directionPoint,
      CValeurAssocieeAVariable raisonVal, boolean pointMotif) {
    super(listeProprietaire, impProto, pointMasque, couleur, nomMasque, decNomX, decNomY, cacheNom, nomPoint,
        taillePolice, epaisseur, pointMotif);
    firstPoint = originePoint;
    secondPoint = directionPoint;
    abscissaValue = raisonVal;
  }

  @Override
  public CElementBase copyTo(CListeObjets listeSource, CListeObjets listeDest) {
    int indexFirst = listeSource.indexOfElement(firstPoint);
    int indexSecond = listeSource.indexOfElement(secondPoint);
    int indexImp = listeSource.indexOfElement(implementationProto);
    // The value is copied against the destination list, so any variable it uses resolves there.
    CValeurAssocieeAVariable raison = abscissaValue.getCopy(listeSource, listeDest);
    return new CPointParAbscisse(listeDest, (CImplementationProto) listeDest.getElement(indexImp,
        CImplementationProto.class), intermediate, color, labelHidden, labelOffsetX, labelOffsetY, masked, name,
        fontSize, shape, (CPointAncetre) listeDest.getElement(indexFirst, CPointAncetre.class),
        (CPointAncetre) listeDest.getElement(indexSecond, CPointAncetre.class), raison, fixed);
  }

  @Override
  public boolean intersectsLine(CDroiteAncetre h) {
    // When both base points lie on h, the whole line OO' does, and so does M.
    if (super.intersectsLine(h) || (firstPoint.intersectsLine(h) && secondPoint.intersectsLine(h)))
      return true;
    return false;
  }

  @Override
  public boolean isOwnPoint(CElementGraphique g) {
    // The two base points count as points belonging to this object.
    if ((g == firstPoint) || (g == secondPoint))
      return true;
    return false;
  }

  @Override
  public String getDescription() {
    String retour = getName() + " : ";
    retour += translate("chinfo16") + " " + abscissaValue.getDisplayText() + " ";
    retour += translate("chinfo32") + " " + "(" + firstPoint.getName() + "," + secondPoint.getName() + ")";
    return retour;
  }

  @Override
  public void addDependencies(MainFrame frame, CListeObjets temp) {
    temp.addObject(firstPoint);
    temp.addObject(secondPoint);
  }

  @Override
  public void resetValue() {
    super.resetValue();
    abscissaValue.resetValue();
  }

  @Override
  public boolean dependsOn(CElementBase e) {
    if (lastDependencyQuery == e)
      return lastDependencyResult;
    // Memoised for the last element queried; covers both base points and the abscissa value.
    return cacheDependencyResult(super.dependsOn(e) || firstPoint.dependsOn(e) || secondPoint.dependsOn(e)
        || abscissaValue.dependsOn(e));
  }

  @Override
  public boolean containsElement(CElementBase e) {
    if (lastContainsQuery == e)
      return lastContainsResult;
    return cacheContainsResult(super.containsElement(e) || firstPoint.containsElement(e) || secondPoint.containsElement(e)
        || abscissaValue.dependsOn(e));
  }

  /**
   * Teste si l'objet est lié à un autre par une chaine de construction.
   * @param e
   *          L'objet avec lequel ont veut savoir si il y a lien.
   * @return true si la chaine de construction contient cet objet.
   */
  @Override
  public boolean isLinkedTo(CElementBase e) {
    if ((e == this) || firstPoint.isLinkedTo(e) || secondPoint.isLinkedTo(e) || abscissaValue.dependsOn(e))
      return true;
    return false;
  }

  @Override
  public void recompute(boolean chaineLiaisonTerminee, DrawContext context) {
    // The value is refreshed first so that its existence and getValue below reflect the current
    // state.
    abscissaValue.update(chaineLiaisonTerminee, context);
    exists = abscissaValue.isDefined() && firstPoint.exists && secondPoint.exists;
    if (!exists)
      return;
    // M = O + k·OO'. For O(1,2), O'(3,6) and k = 0.5, M is (2,4); k = 0 gives O and k = 1 gives
    // O'. If O and O' coincide, M is O for any k.
    Vector2 vBaseDebut = new Vector2(firstPoint, secondPoint);
    double dAscisse = abscissaValue.getValue();
    Vector2 projeteScl = new Vector2();
    projeteScl.x = dAscisse * vBaseDebut.x;
    projeteScl.y = dAscisse * vBaseDebut.y;
    pointX = firstPoint.pointX + projeteScl.x;
    pointY = firstPoint.pointY + projeteScl.y;
    super.recompute(chaineLiaisonTerminee, context);
  }

  @Override
  public boolean coincidesWith(CElementBase aut) {
    if (aut.getClass() == this.getClass()) {
      CPointParAbscisse p = (CPointParAbscisse) aut;
      // Equivalence needs the same two base points, in the same order, and an equivalent value.
      if ((firstPoint == p.firstPoint) && (secondPoint == p.secondPoint)
          && abscissaValue.isEquivalent(p.abscissaValue))
        return true;
      return false;
    }
    return false;
  }

  @Override
  public void replaceParent(CPointAncetre source, CPointAncetre rempl) {
    if (firstPoint == source)
      firstPoint = rempl;
    if (secondPoint == source)
      secondPoint = rempl;
  }

  @Override
  public boolean isValidIn(CListeObjets temp) {
    // Each base point must be in temp or have its own dependencies satisfied, and the value must
    // pass its own check; all three are required.
    if (!temp.contains(firstPoint) && !firstPoint.isValidIn(temp))
      return false;
    if (!temp.contains(secondPoint) && !secondPoint.isValidIn(temp))
      return false;
    if (!abscissaValue.isValidInList(temp))
      return false;
    return true;
  }

  @Override
  public boolean isMovable() {
    // Only visible instances are reported movable; createDialog supplies the dialog that edits the
    // abscissa.
    return !masked;
  }

  @Override
  public BaseDialog createDialog(MainFrame frame) {
    return new AbscissaPointDialog(frame, this, true);
  }

  @Override
  public String getToolTip() {
    return translate("chaineOutil52");
  }

  @Override
  public void read(DataReader dataInput, CListeObjets listeSource) throws IOException {
    super.read(dataInput, listeSource);
    firstPoint = (CPointAncetre) listeSource.getElement(dataInput.readInt(), CPointAncetre.class);
    secondPoint = (CPointAncetre) listeSource.getElement(dataInput.readInt(), CPointAncetre.class);
    // The value is read after the two indices, in the same order write writes them.
    abscissaValue.readValue(dataInput, listeSource);
  }

  @Override
  public void readLegacy(DataReader dataInput, CListeObjets listeSource) throws IOException {
    super.readLegacy(dataInput, listeSource);
    firstPoint = (CPointAncetre) listeSource.getElement(dataInput.readInt(), CPointAncetre.class);
    secondPoint = (CPointAncetre) listeSource.getElement(dataInput.readInt(), CPointAncetre.class);
    abscissaValue.readValue(dataInput, listeSource);
  }

  @Override
  public void write(DataWriter dataOutput, CListeObjets listeDest) throws IOException {
    super.write(dataOutput, listeDest);
    dataOutput.writeInt(listeDest.indexOfElement(firstPoint));
    dataOutput.writeInt(listeDest.indexOfElement(secondPoint));
    abscissaValue.writeValue(dataOutput, listeDest);
  }
}
