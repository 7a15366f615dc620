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
    // The value is allocated here so that loadFromStream can fill it in place.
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
  public CElementBase copy(CListeObjets listeSource, CListeObjets listeDest) {
    int indexFirst = listeSource.indexOf(firstPoint);
    int indexSecond = listeSource.indexOf(secondPoint);
    int indexImp = listeSource.indexOf(implementation);
    // The value is copied against the destination list, so any variable it uses resolves there.
    CValeurAssocieeAVariable raison = abscissaValue.copy(listeSource, listeDest);
    return new CPointParAbscisse(listeDest, (CImplementationProto) listeDest.get(indexImp,
        CImplementationProto.class), masked, color, filled, nameOffX, nameOffY, nameMasked, name,
        nameFontSize, pointSize, (CPointAncetre) listeDest.get(indexFirst, CPointAncetre.class),
        (CPointAncetre) listeDest.get(indexSecond, CPointAncetre.class), raison, motif);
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
  public String describe() {
    String retour = getName() + " : ";
    retour += translate("chinfo16") + " " + abscissaValue.valueText() + " ";
    retour += translate("chinfo32") + " " + "(" + firstPoint.getName() + "," + secondPoint.getName() + ")";
    return retour;
  }

  @Override
  public void registerLinkedObjects(MainFrame frame, CListeObjets temp) {
    temp.register(firstPoint);
    temp.register(secondPoint);
  }

  @Override
  public void resetValue() {
    super.resetValue();
    abscissaValue.reset();
  }

  @Override
  public boolean dependsOn(CElementBase e) {
    if (dependancesFaites == e)
      return dependsOfResult;
    // Memoised for the last element queried; covers both base points and the abscissa value.
    return memoriseDependsOf(super.dependsOn(e) || firstPoint.dependsOn(e) || secondPoint.dependsOn(e)
        || abscissaValue.dependsOn(e));
  }

  @Override
  public boolean usesElement(CElementBase e) {
    if (usesFaites == e)
      return usesResult;
    return memorisesUses(super.usesElement(e) || firstPoint.usesElement(e) || secondPoint.usesElement(e)
        || abscissaValue.usesElement(e));
  }

  /**
   * Teste si l'objet est lié à un autre par une chaine de construction.
   * @param e
   *          L'objet avec lequel ont veut savoir si il y a lien.
   * @return true si la chaine de construction contient cet objet.
   */
  @Override
  public boolean isLinkedTo(CElementBase e) {
    if ((e == this) || firstPoint.isLinkedTo(e) || secondPoint.isLinkedTo(e) || abscissaValue.isLinkedTo(e))
      return true;
    return false;
  }

  @Override
  public void updatePosition(boolean chaineLiaisonTerminee, DrawContext context) {
    // The value is refreshed first so that its existence and getValue below reflect the current
    // state.
    abscissaValue.updatePosition(chaineLiaisonTerminee, context);
    exists = abscissaValue.exists() && firstPoint.exists && secondPoint.exists;
    if (!exists)
      return;
    // M = O + k·OO'. For O(1,2), O'(3,6) and k = 0.5, M is (2,4); k = 0 gives O and k = 1 gives
    // O'. If O and O' coincide, M is O for any k.
    Vector2 vBaseDebut = new Vector2(firstPoint, secondPoint);
    double dAscisse = abscissaValue.getValue();
    Vector2 projeteScl = new Vector2();
    projeteScl.x = dAscisse * vBaseDebut.x;
    projeteScl.y = dAscisse * vBaseDebut.y;
    x = firstPoint.x + projeteScl.x;
    y = firstPoint.y + projeteScl.y;
    super.updatePosition(chaineLiaisonTerminee, context);
  }

  @Override
  public boolean isEquivalent(CElementBase aut) {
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
  public void replaceDependency(CPointAncetre source, CPointAncetre rempl) {
    if (firstPoint == source)
      firstPoint = rempl;
    if (secondPoint == source)
      secondPoint = rempl;
  }

  @Override
  public boolean checkDependencies(CListeObjets temp) {
    // Each base point must be in temp or have its own dependencies satisfied, and the value must
    // pass its own check; all three are required.
    if (!temp.contains(firstPoint) && !firstPoint.checkDependencies(temp))
      return false;
    if (!temp.contains(secondPoint) && !secondPoint.checkDependencies(temp))
      return false;
    if (!abscissaValue.checkDependencies(temp))
      return false;
    return true;
  }

  @Override
  public boolean isMovable() {
    // Only visible instances are reported movable; createHandle supplies the dialog that edits the
    // abscissa.
    return !masked;
  }

  @Override
  public BaseDialog createHandle(MainFrame frame) {
    return new AbscissaPointDialog(frame, this, true);
  }

  @Override
  public String getToolTip() {
    return translate("chaineOutil52");
  }

  @Override
  public void loadFromStream(DataReader dataInput, CListeObjets listeSource) throws IOException {
    super.loadFromStream(dataInput, listeSource);
    firstPoint = (CPointAncetre) listeSource.get(dataInput.readIndex(), CPointAncetre.class);
    secondPoint = (CPointAncetre) listeSource.get(dataInput.readIndex(), CPointAncetre.class);
    // The value is read after the two indices, in the same order saveToStream writes them.
    abscissaValue.loadFromStream(dataInput, listeSource);
  }

  @Override
  public void readLegacyFromStream(DataReader dataInput, CListeObjets listeSource) throws IOException {
    super.readLegacyFromStream(dataInput, listeSource);
    firstPoint = (CPointAncetre) listeSource.get(dataInput.readInt(), CPointAncetre.class);
    secondPoint = (CPointAncetre) listeSource.get(dataInput.readInt(), CPointAncetre.class);
    abscissaValue.readLegacyFromStream(dataInput, listeSource);
  }

  @Override
  public void saveToStream(DataWriter dataOutput, CListeObjets listeDest) throws IOException {
    super.saveToStream(dataOutput, listeDest);
    dataOutput.writeInt(listeDest.indexOf(firstPoint));
    dataOutput.writeInt(listeDest.indexOf(secondPoint));
    abscissaValue.saveToStream(dataOutput, listeDest);
  }
}
