package objets;

import dialogs.AffixePointDialog;
import app.dialogs.BaseDialog;
import outils.ComplexValue;
import drawing.DrawContext;
import outils.Vector2;
import taldalix.MainFrame;
import tasks.DataReader;
import tasks.DataWriter;

import java.awt.Color;
import java.io.IOException;

/**
 * Classe décrivant un point par affixe complexe.
 */
public class CPointParAffixe extends CPointAncetre {
  /**
   * La CValeurAssocieeComp complexe donnant l'affixe du point par rapport au
   * repère.
   */
  public CValeurAssocieeComp complexValue;
  /**
   * Le repère ayant servi.
   */
  public CRepere repere;
  /*
   * Complexe de travail utilisé dans recompute.
   */
  private ComplexValue workVector = new ComplexValue();

  /**
   * Constructeur par défaut.
   */
  public CPointParAffixe() {
    super();
    // The value is allocated here so that read can fill it in place.
    complexValue = new CValeurAssocieeComp();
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
   * @param rep
   *          Le système d'axes par rapport auquel est donné l'affixe.
   * @param vc
   *          Le complexe donnant l'affixe.
   */
  public CPointParAffixe(CListeObjets listeProprietaire, CImplementationProto impProto, boolean pointMasque,
      Color couleur, boolean nomMasque, double decNomX, double decNomY, boolean cacheNom, String nomPoint,
      int taillePolice, int epaisseur, CRepere rep, CValeurAssocieeComp vc, boolean pointMotif) {
    super(listeProprietaire, impProto, pointMasque, couleur, nomMasque, decNomX, decNomY, cacheNom, nomPoint,
        taillePolice, epaisseur, pointMotif);
    repere = rep;
    complexValue = vc;
  }

  @Override
  public CElementBase copyTo(CListeObjets listeSource, CListeObjets listeDest) {
    int indexRep = listeSource.indexOfElement(repere);
    int indexImp = listeSource.indexOfElement(implementationProto);
    // The complex value is copied against the destination list, so any variable it uses resolves
    // there.
    CValeurAssocieeComp vc = complexValue.getCopy(listeSource, listeDest);
    return new CPointParAffixe(listeDest, (CImplementationProto) listeDest.getElement(indexImp,
        CImplementationProto.class), intermediate, color, labelHidden, labelOffsetX, labelOffsetY, masked, name,
        fontSize, shape, (CRepere) listeDest.getElement(indexRep, CRepere.class), vc, fixed);
  }

  @Override
  public void resetValue() {
    super.resetValue();
    complexValue.resetValue();
  }

  @Override
  public boolean dependsOn(CElementBase e) {
    if (lastDependencyQuery == e)
      return lastDependencyResult;
    // Memoised for the last element queried; covers both the frame and the complex value.
    return cacheDependencyResult(super.dependsOn(e) || repere.dependsOn(e) || complexValue.dependsOn(e));
  }

  @Override
  public boolean containsElement(CElementBase e) {
    if (lastContainsQuery == e)
      return lastContainsResult;
    return cacheContainsResult(super.containsElement(e) || repere.containsElement(e) || complexValue.dependsOn(e));
  }

  /**
   * Teste si l'objet est lié à un autre par une chaine de construction.
   * @param e
   *          L'objet avec lequel ont veut savoir si il y a lien.
   * @return true si la chaine de construction contient cet objet.
   */
  @Override
  public boolean isLinkedTo(CElementBase e) {
    if ((e == this) || repere.isLinkedTo(e) || complexValue.dependsOn(e))
      return true;
    return false;
  }

  @Override
  public void recompute(boolean chaineLiaisonTerminee, DrawContext context) {
    // The value is refreshed first so that its existence and result below are current.
    complexValue.update(chaineLiaisonTerminee, context);
    exists = complexValue.isDefined() && repere.exists;
    if (!exists)
      return;
    // The result goes into a reused work complex, so no new value is allocated on each update.
    complexValue.computeValue(workVector);
    Vector2 v = new Vector2();
    double normeX = repere.normeX, normeY = repere.normeY;
    // The real part runs along vectorI divided by normeX and the imaginary part along vectorJ
    // divided by normeY. For vectorI (2,0), vectorJ (0,3), both norms 1 and z = 1 + 2i, v is
    // (2,6). A zero norm yields infinite or NaN coordinates.
    v.x = workVector.re * repere.vectorI.x / normeX + workVector.im
        * repere.vectorJ.x / normeY;
    v.y = workVector.re * repere.vectorI.y / normeX + workVector.im
        * repere.vectorJ.y / normeY;
    pointX = repere.origin.x + v.x;
    pointY = repere.origin.y + v.y;
    super.recompute(chaineLiaisonTerminee, context);
  }

  @Override
  public long getType() {
    return 64L;
  }

  @Override
  public boolean coincidesWith(CElementBase aut) {
    if (aut.getClass() == this.getClass()) {
      CPointParAffixe p = (CPointParAffixe) aut;
      // Equivalence needs the very same frame object and an equivalent complex value.
      if ((repere == p.repere) && complexValue.isEquivalent(p.complexValue))
        return true;
      return false;
    }
    return false;
  }

  @Override
  public String getDescription() {
    String retour = getName() + " : ";
    retour += translate("chinfo164") + " " + complexValue.getExpression() + " ";
    retour += translate("chinfo32") + " " + repere.getName();
    return retour;
  }

  @Override
  public boolean isMovable() {
    return !masked;
  }

  @Override
  public BaseDialog createDialog(MainFrame frame) {
    return new AffixePointDialog(frame, this, true);
  }

  @Override
  public boolean isValidIn(CListeObjets temp) {
    // The frame must be in temp or satisfied recursively, and the complex value must also pass its
    // own check.
    if (temp.contains(repere) || repere.isValidIn(temp)) {
      if (complexValue.isValidInList(temp))
        return true;
      return false;
    }
    return false;
  }

  @Override
  public void read(DataReader dataInput, CListeObjets listeSource) throws IOException {
    super.read(dataInput, listeSource);
    repere = (CRepere) listeSource.getElement(dataInput.readInt(), CRepere.class);
    complexValue.readValue(dataInput, listeSource);
  }

  @Override
  public void readLegacy(DataReader dataInput, CListeObjets listeSource) throws IOException {
    super.readLegacy(dataInput, listeSource);
    repere = (CRepere) listeSource.getElement(dataInput.readInt(), CRepere.class);
    // The older format gets a freshly allocated value, whereas read fills the existing
    // one.
    complexValue = new CValeurAssocieeComp();
    complexValue.readValue(dataInput, listeSource);
  }

  @Override
  public void write(DataWriter dataOutput, CListeObjets listeDest) throws IOException {
    super.write(dataOutput, listeDest);
    // The frame index is written before the complex value, matching the read order in both
    // loaders.
    dataOutput.writeInt(listeDest.indexOfElement(repere));
    complexValue.writeValue(dataOutput, listeDest);
  }
}
