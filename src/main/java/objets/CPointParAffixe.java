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
   * Complexe de travail utilisé dans updatePosition.
   */
  private ComplexValue workVector = new ComplexValue();

  /**
   * Constructeur par défaut.
   */
  public CPointParAffixe() {
    super();
    // The value is allocated here so that loadFromStream can fill it in place.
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
  public CElementBase copy(CListeObjets listeSource, CListeObjets listeDest) {
    int indexRep = listeSource.indexOf(repere);
    int indexImp = listeSource.indexOf(implementation);
    // The complex value is copied against the destination list, so any variable it uses resolves
    // there.
    CValeurAssocieeComp vc = complexValue.copy(listeSource, listeDest);
    return new CPointParAffixe(listeDest, (CImplementationProto) listeDest.get(indexImp,
        CImplementationProto.class), masked, color, filled, nameOffX, nameOffY, nameMasked, name,
        nameFontSize, pointSize, (CRepere) listeDest.get(indexRep, CRepere.class), vc, motif);
  }

  @Override
  public void resetValue() {
    super.resetValue();
    complexValue.reset();
  }

  @Override
  public boolean dependsOn(CElementBase e) {
    if (dependancesFaites == e)
      return dependsOfResult;
    // Memoised for the last element queried; covers both the frame and the complex value.
    return memoriseDependsOf(super.dependsOn(e) || repere.dependsOn(e) || complexValue.dependsOn(e));
  }

  @Override
  public boolean usesElement(CElementBase e) {
    if (usesFaites == e)
      return usesResult;
    return memorisesUses(super.usesElement(e) || repere.usesElement(e) || complexValue.usesElement(e));
  }

  /**
   * Teste si l'objet est lié à un autre par une chaine de construction.
   * @param e
   *          L'objet avec lequel ont veut savoir si il y a lien.
   * @return true si la chaine de construction contient cet objet.
   */
  @Override
  public boolean isLinkedTo(CElementBase e) {
    if ((e == this) || repere.isLinkedTo(e) || complexValue.isLinkedTo(e))
      return true;
    return false;
  }

  @Override
  public void updatePosition(boolean chaineLiaisonTerminee, DrawContext context) {
    // The value is refreshed first so that its existence and result below are current.
    complexValue.updatePosition(chaineLiaisonTerminee, context);
    exists = complexValue.exists() && repere.exists;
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
    x = repere.origine.x + v.x;
    y = repere.origine.y + v.y;
    super.updatePosition(chaineLiaisonTerminee, context);
  }

  @Override
  public long getKind() {
    return 64L;
  }

  @Override
  public boolean isEquivalent(CElementBase aut) {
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
  public String describe() {
    String retour = getName() + " : ";
    retour += translate("chinfo164") + " " + complexValue.describeValue() + " ";
    retour += translate("chinfo32") + " " + repere.getName();
    return retour;
  }

  @Override
  public boolean isMovable() {
    return !masked;
  }

  @Override
  public BaseDialog createHandle(MainFrame frame) {
    return new AffixePointDialog(frame, this, true);
  }

  @Override
  public boolean checkDependencies(CListeObjets temp) {
    // The frame must be in temp or satisfied recursively, and the complex value must also pass its
    // own check.
    if (temp.contains(repere) || repere.checkDependencies(temp)) {
      if (complexValue.checkDependencies(temp))
        return true;
      return false;
    }
    return false;
  }

  @Override
  public void loadFromStream(DataReader dataInput, CListeObjets listeSource) throws IOException {
    super.loadFromStream(dataInput, listeSource);
    repere = (CRepere) listeSource.get(dataInput.readIndex(), CRepere.class);
    complexValue.loadFromStream(dataInput, listeSource);
  }

  @Override
  public void readLegacyFromStream(DataReader dataInput, CListeObjets listeSource) throws IOException {
    super.readLegacyFromStream(dataInput, listeSource);
    repere = (CRepere) listeSource.get(dataInput.readInt(), CRepere.class);
    // The older format gets a freshly allocated value, whereas loadFromStream fills the existing
    // one.
    complexValue = new CValeurAssocieeComp();
    complexValue.readLegacyFromStream(dataInput, listeSource);
  }

  @Override
  public void saveToStream(DataWriter dataOutput, CListeObjets listeDest) throws IOException {
    super.saveToStream(dataOutput, listeDest);
    // The frame index is written before the complex value, matching the read order in both
    // loaders.
    dataOutput.writeInt(listeDest.indexOf(repere));
    complexValue.saveToStream(dataOutput, listeDest);
  }
}
