package actions;

import java.awt.event.ActionEvent;

import app.dialogs.PrototypeEditDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CElementBase;
import objets.CListeObjets;
import objets.CPrototype;

/**
 * Implements the action to create a prototype for the selected objects.
 */
public class CreatePrototypeAction extends ToolAction {

  /**
   * Constructs the action to create a prototype for the selected objects.
   * @param mainFrame The main frame of the program.
   */
  public CreatePrototypeAction(MainFrame mainFrame) {
    super(mainFrame, null, translate("menuConstructionCreer"), null, null, null, false);
  }

  @Override
  public int getCommandId() { return 33153; }

  /**
   * Called to create a prototype for the selected objects.
   * @param event the event received
   */
  @Override
  public void actionPerformed(ActionEvent event) {
    // The palette is restored up front, so every early return below leaves it restored.
    owner.restoreToolPalette();
    DocumentView frame = owner.getSelectedFrame();
    if (frame == null) {
      owner.showWarning(translate("messageOutilPasDisponible"));
      return;
    }
    // With both final lists empty there is nothing for the prototype to build.
    if ((frame.finalObjects.size()==0) && (frame.finalPoints.size()==0)){
      owner.showWarning(translate("messageAucunObjetFinal"));
      return;
    }
    int i;
    // listPutCoord contains the list of the final objects :
    CListeObjets listPutCoord = new CListeObjets();
    listPutCoord.appendList(frame.finalPoints);
    listPutCoord.appendList(frame.finalObjects);
    // listInputs contains the list of initial objects (allowing the calculations of the final objects) :
    CListeObjets listInputs = new CListeObjets();
    listInputs.appendList(frame.initialPoints);
    listInputs.appendList(frame.initialObjects);
    CListeObjets additionalObjects = frame.objects;
    // We add objects defined by expressions of other objects
    listInputs.addDependentObjects(additionalObjects);
    // Now we check that the final objects can be built from the initial objects
    if (!CPrototype.canBeCreated(listPutCoord, listInputs)){
      owner.showWarning(translate("ch151"));
      owner.restoreToolPalette();
      return;
    }
    // We add the existing nested prototypes :
    CListeObjets listeProto = CPrototype.getNestedPrototypes(listPutCoord, listInputs, additionalObjects);
    // Removing an item shifts the later ones down, so i-- re-examines the same index. These
    // removals also alter the frame's own final lists, even if the dialog is later cancelled.
    for (i = 0; i<listPutCoord.size(); i++) {
      CElementBase elb = listPutCoord.get(i);
      // A final object that is also an initial object is dropped from the final objects
      if ((elb.getKind() == 1) && (listInputs.contains(elb))) {
        listPutCoord.remove(elb);
        i--;
        frame.finalObjects.remove(elb);
      }
    }
    boolean bPointLies = false; // true if a point is linked to another one
    // This second pass does the same for final points whose point kind is 1 and that are also
    // inputs. It warns once afterwards.
    for (i = 0; i < listPutCoord.size(); i++) {
      CElementBase elb = listPutCoord.get(i);
      if ((elb.getPointKind() == 1) && (listInputs.contains(elb))) {
        bPointLies = true;
        listPutCoord.remove(elb);
        i--;
        frame.finalPoints.remove(elb);
      }
    }
    if (bPointLies) owner.showWarning(translate("ch171"));
    int type;
    // The type comes from the frame's lists after the removals. With no final points it is
    // OBJECTS_ONLY, even when no final objects remain either.
    if (frame.finalPoints.size() == 0) type = CPrototype.OBJECTS_ONLY;
    else {
      if (frame.finalObjects.size() == 0) type = CPrototype.POINTS_ONLY;
      else type = CPrototype.MIXED;
    }
    /* Objects in final, initial and prototypes must be ordered
       according to indices of the macro procedure */
    // listOfAllObjects = listPutCoord+listeProto+listInputs :
    CListeObjets listOfAllObjects = new CListeObjets();
    listOfAllObjects.appendList(listeProto);
    listOfAllObjects.appendList(listInputs);
    listOfAllObjects.addDependentObjects(additionalObjects);
    // the final objects are inserted at the start, keeping their order :
    for (i = listPutCoord.size()-1; i>=0; i--)
      listOfAllObjects.insert(0, listPutCoord.get(i));
    // The finals were inserted at index 0 from last to first, so [A,B,C] stays A,B,C at the front.
    // Their count is passed with the combined list.
    CPrototype newProto = new CPrototype("", type, listPutCoord.size(),
            additionalObjects, listOfAllObjects, listInputs);
    PrototypeEditDialog epe = new PrototypeEditDialog(owner, newProto, false);
    epe.setLocationRelativeTo(owner);
    epe.setVisible(true);
    // The construction is reset only on validation. A cancelled dialog adds nothing and resets
    // nothing.
    if (epe.isConfirmed()){  // modal dialog
      // If modification is validated, we add newProto to the existing prototypes
      frame.document.prototypeList.add(newProto);
      frame.resetConstruction();
    }
    // This is reached only after the dialog closes; the early returns skip it.
    owner.currentCommand = this;
  }
}
