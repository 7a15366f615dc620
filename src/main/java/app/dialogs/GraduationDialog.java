/*
 * Collects graduation steps and counts for the two axes of a chosen frame, turns each entered
 * value into a document object, and wires those objects and the frame into a loaded prototype that
 * is then implemented in the current document. The constructor calls buildUi, which binds four
 * CValeurAssocieeAVariable holders to FormulaField and CountField inputs and lays them out in a
 * grid. The OK button runs applyGraduation, which validates the fields, reads the holders and
 * fills the prototype's generic elements by position. In simple mode the x step row is not shown,
 * and a different prototype with four slots instead of five is used.
 */
package app.dialogs;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CCalcul;
import objets.CElementGenerique;
import objets.CImplementationProto;
import objets.CListeObjets;
import objets.CPrototype;
import objets.CResultatValeur;
import objets.CValeurAssocieeAVariable;
import objets.CValeurDynamique;

/**
 * Dialog for graduating axes in mathGraph.
 */
public class GraduationDialog extends BaseDialog {

   /**
    * Set once in the constructor. It decides both which rows buildUi lays out and which branch
    * applyGraduation takes, so the two must stay in step.
    */
   private boolean simpleMode;

   private InfoLabel labelGraduation2;
   private InfoLabel labelGraduation3;
   private InfoLabel labelGraduation4;
   private InfoLabel labelGraduation5;
   private InfoLabel labelRepereChoice;
   private FormulaField fieldGradX;
   private FormulaField fieldGradY;
   private CountField fieldNbGradX;
   private CountField fieldNbGradY;
   /**
    * Holders written by the bound fields; applyGraduation reads their value only after checkValue
    * succeeds. Their defaults are 1.0 for steps and 20.0 for counts, matching the text buildUi
    * puts in the fields.
    */
   private CValeurAssocieeAVariable valueGradX;
   private CValeurAssocieeAVariable valueGradY;
   private CValeurAssocieeAVariable valueNbGradX;
   private CValeurAssocieeAVariable valueNbGradY;
   /**
    * Each spinner is attached to one field and bounded by the index of the last object in the
    * document list.
    */
   private IndexSpinner spinnerGradX;
   private IndexSpinner spinnerNbGradX;
   private IndexSpinner spinnerGradY;
   private IndexSpinner spinnerNbGradY;
   /**
    * Supplies the frame placed in slot 0 of the prototype in both modes.
    */
   private RepereList repereList;
   private DialogButton okButton;
   private DialogButton cancelButton;

   public GraduationDialog(MainFrame parent, boolean simple) {
      super(translate("graduationDlg1"), true, parent);
      simpleMode = simple;
      buildUi();
      // Focus goes to the first visible input, because fieldGradX is never added to the dialog in
      // simple mode.
      if (simpleMode) fieldNbGradX.requestFocus();
      else fieldGradX.requestFocus();
      // Enter triggers OK, and so applyGraduation.
      getRootPane().setDefaultButton(okButton);
   }

   public void buildUi() {
      setResizable(false);
      // Objects of the document view selected when the dialog opens. The value holders and the
      // spinner bounds are tied to this list.
      CListeObjets list = frame.getSelectedFrame().objects;
      repereList = new RepereList(frame, list, -1);
      repereList.setBorder(BorderFactory.createEmptyBorder(1, 5, 1, 5));
      JScrollPane listScrollPane = new JScrollPane(repereList, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      valueGradX = new CValeurAssocieeAVariable(list, 1.0);
      valueGradY = new CValeurAssocieeAVariable(list, 1.0);
      valueNbGradX = new CValeurAssocieeAVariable(list, 20.0);
      valueNbGradY = new CValeurAssocieeAVariable(list, 20.0);
      okButton = new DialogButton(frame, translate("btnOK"));
      okButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            applyGraduation();
         }
      });
      cancelButton = new DialogButton(frame, translate("btnCancel"));
      cancelButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            onCancel();
         }
      });
      // Caps OK's size at Cancel's preferred size so both buttons in the vertical box have
      // matching widths.
      okButton.setMaximumSize(cancelButton.getPreferredSize());
      labelGraduation2 = new InfoLabel(frame, translate("graduationDlg2"));
      labelGraduation3 = new InfoLabel(frame, translate("graduationDlg3"));
      labelGraduation4 = new InfoLabel(frame, translate("graduationDlg4"));
      labelGraduation5 = new InfoLabel(frame, translate("graduationDlg5"));
      labelRepereChoice = new InfoLabel(frame, translate("choixRepereDlg2"));

      fieldGradX = new FormulaField(frame, valueGradX, null);
      // Initial text matches the holder defaults, so an untouched form gives steps of 1 and counts
      // of 20.
      fieldGradX.setText("1");
      fieldGradY = new FormulaField(frame, valueGradY, null);
      fieldGradY.setText("1");
      fieldNbGradX = new CountField(frame, valueNbGradX, null);
      fieldNbGradX.setText("20");
      fieldNbGradY = new CountField(frame, valueNbGradY, null);
      fieldNbGradY.setText("20");

      // Shared upper bound for all four spinners. With 12 objects it is 11; with an empty list it
      // is -1.
      int maxIndex = list.size() - 1;
      spinnerGradX = new IndexSpinner(frame, fieldGradX, true, maxIndex, false);
      spinnerNbGradX = new IndexSpinner(frame, fieldNbGradX, true, maxIndex, false);
      spinnerGradY = new IndexSpinner(frame, fieldGradY, true, maxIndex, false);
      spinnerNbGradY = new IndexSpinner(frame, fieldNbGradY, true, maxIndex, false);

      JPanel buttonPanel = new JPanel();
      buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
      buttonPanel.add(okButton);
      buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
      buttonPanel.add(cancelButton);

      getContentPane().setLayout(new GridBagLayout());
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.insets.bottom = 5;
      constraints.insets.top = 5;
      constraints.insets.left = 5;
      constraints.insets.right = 5;
      // Next free grid row for the label, field and spinner blocks in columns 0 and 1.
      int curRow = 0;
      if (!simpleMode) {
         // The x step block takes rows 0 and 1 (label and field on row 0, spinner on row 1), so
         // the remaining blocks start at row 2.
         curRow += 2;
         setConstraints(constraints, 0, 0, 1, 1, 50, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
         getContentPane().add(labelGraduation2, constraints);
         setConstraints(constraints, 1, 0, 1, 1, 30, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
         getContentPane().add(fieldGradX, constraints);
         setConstraints(constraints, 1, 1, 1, 1, 0, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
         getContentPane().add(spinnerGradX, constraints);
      }
      // Each block puts its label and field on curRow and its spinner on the row below; the
      // curRow++ in the field and spinner constraints moves on two rows per block. In full mode
      // the blocks occupy rows 2-3, 4-5 and 6-7; in simple mode they occupy 0-1, 2-3 and 4-5.
      setConstraints(constraints, 0, curRow, 1, 1, 50, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
      getContentPane().add(labelGraduation3, constraints);
      setConstraints(constraints, 1, curRow++, 1, 1, 30, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
      getContentPane().add(fieldNbGradX, constraints);
      setConstraints(constraints, 1, curRow++, 1, 1, 0, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
      getContentPane().add(spinnerNbGradX, constraints);
      setConstraints(constraints, 0, curRow, 1, 1, 50, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
      getContentPane().add(labelGraduation4, constraints);
      setConstraints(constraints, 1, curRow++, 1, 1, 30, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
      getContentPane().add(fieldGradY, constraints);
      setConstraints(constraints, 1, curRow++, 1, 1, 0, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
      getContentPane().add(spinnerGradY, constraints);
      setConstraints(constraints, 0, curRow, 1, 1, 50, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
      getContentPane().add(labelGraduation5, constraints);
      setConstraints(constraints, 1, curRow++, 1, 1, 30, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
      getContentPane().add(fieldNbGradY, constraints);
      setConstraints(constraints, 1, curRow++, 1, 1, 0, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
      getContentPane().add(spinnerNbGradY, constraints);
      // Column 2 does not depend on the mode: the buttons span rows 0-2, the frame label sits on
      // row 3, and the frame list spans rows 4-5.
      setConstraints(constraints, 2, 0, 1, 3, 30, 30, GridBagConstraints.NONE, GridBagConstraints.WEST);
      getContentPane().add(buttonPanel, constraints);
      setConstraints(constraints, 2, 3, 1, 1, 30, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
      getContentPane().add(labelRepereChoice, constraints);
      setConstraints(constraints, 2, 4, 1, 2, 30, 30, GridBagConstraints.NONE, GridBagConstraints.WEST);
      getContentPane().add(listScrollPane, constraints);
      // The dialog is not resizable, so pack fixes its size from the components' preferred sizes.
      pack();
   }

   /**
    * Fields are checked in display order, and the method stops at the first invalid one, focusing
    * it and leaving the dialog open with nothing added. Each valid value that is not exactly a
    * CResultatValeur becomes a new CCalcul added to the figure. A CResultatValeur instead
    * contributes its existing dynamicValue, so no calculation is created for it.
    */
   public void applyGraduation() {
      DocumentView docView = frame.getSelectedFrame();
      CListeObjets list = docView.objects;
      CValeurDynamique nbgradx, grady, nbgrady, gradx;
      if (simpleMode) {
         if (!fieldNbGradX.checkValue()) {
            fieldNbGradX.requestFocus();
            return;
         }
         if (!fieldGradY.checkValue()) {
            fieldGradY.requestFocus();
            return;
         }
         if (!fieldNbGradY.checkValue()) {
            fieldNbGradY.requestFocus();
            return;
         }
         // The exact class comparison means a subclass of CResultatValeur would also take the
         // CCalcul path. Any value on this path gets a calculation whose name list.nextName builds
         // from the base "nbgradx".
         if (valueNbGradX.value.getClass() != CResultatValeur.class) {
            String nomCalcul = list.nextName("nbgradx", false);
            // The calculation receives the value computed now and also keeps the value object it
            // came from.
            CCalcul computation = new CCalcul(list, null, false, nomCalcul, valueNbGradX.value.computeValue(null), valueNbGradX.value);
            frame.addGraphicObject(computation);
            nbgradx = computation;
         } else
            nbgradx = ((CResultatValeur) valueNbGradX.value).dynamicValue;
         if (valueGradY.value.getClass() != CResultatValeur.class) {
            String nomCalcul = list.nextName("grady", false);
            CCalcul computation = new CCalcul(list, null, false, nomCalcul, valueGradY.value.computeValue(null), valueGradY.value);
            frame.addGraphicObject(computation);
            grady = computation;
         } else
            grady = ((CResultatValeur) valueGradY.value).dynamicValue;
         if (valueNbGradY.value.getClass() != CResultatValeur.class) {
            String nomCalcul = list.nextName("nbgrady", false);
            CCalcul computation = new CCalcul(list, null, false, nomCalcul, valueNbGradY.value.computeValue(null), valueNbGradY.value);
            frame.addGraphicObject(computation);
            nbgrady = computation;
         } else
            nbgrady = ((CResultatValeur) valueNbGradY.value).dynamicValue;
         // The prototype resource is chosen by MainFrame.isHighRes. Its generic elements are
         // filled by position, so the order 0 frame, 1 nbgradx, 2 grady, 3 nbgrady must match the
         // resource.
         CPrototype geo = (MainFrame.isHighRes ? frame.loadPrototype("GraduationReperePourTrigoAvecPasHD.mgc") : frame.loadPrototype("GraduationReperePourTrigoAvecPas.mgc"));
         // oRepere
         ((CElementGenerique) geo.get(0)).element = repereList.getSelected();
         // nbgradx
         ((CElementGenerique) geo.get(1)).element = nbgradx;
         // grady
         ((CElementGenerique) geo.get(2)).element = grady;
         // nbgrady
         ((CElementGenerique) geo.get(3)).element = nbgrady;
         // Implemented into the same list and view the values were added to; the figure is redrawn
         // only afterwards.
         CImplementationProto implementation = new CImplementationProto(list, geo);
         implementation.implement(list, geo, docView, 0);
         frame.getSelectedFrame().refreshFigure();
      } else {
         // Unlike simple mode, full mode also validates fieldGradX before the other three fields.
         if (!fieldGradX.checkValue()) {
            fieldGradX.requestFocus();
            return;
         }
         if (!fieldNbGradX.checkValue()) {
            fieldNbGradX.requestFocus();
            return;
         }
         if (!fieldGradY.checkValue()) {
            fieldGradY.requestFocus();
            return;
         }
         if (!fieldNbGradY.checkValue()) {
            fieldNbGradY.requestFocus();
            return;
         }
         if (valueGradX.value.getClass() != CResultatValeur.class) {
            String nomCalcul = list.nextName("gradx", false);
            CCalcul computation = new CCalcul(list, null, false, nomCalcul, valueGradX.value.computeValue(null), valueGradX.value);
            frame.addGraphicObject(computation);
            gradx = computation;
         } else
            gradx = ((CResultatValeur) valueGradX.value).dynamicValue;
         if (valueNbGradX.value.getClass() != CResultatValeur.class) {
            String nomCalcul = list.nextName("nbgradx", false);
            CCalcul computation = new CCalcul(list, null, false, nomCalcul, valueNbGradX.value.computeValue(null), valueNbGradX.value);
            frame.addGraphicObject(computation);
            nbgradx = computation;
         } else
            nbgradx = ((CResultatValeur) valueNbGradX.value).dynamicValue;
         if (valueGradY.value.getClass() != CResultatValeur.class) {
            String nomCalcul = list.nextName("grady", false);
            CCalcul computation = new CCalcul(list, null, false, nomCalcul, valueGradY.value.computeValue(null), valueGradY.value);
            frame.addGraphicObject(computation);
            grady = computation;
         } else
            grady = ((CResultatValeur) valueGradY.value).dynamicValue;
         if (valueNbGradY.value.getClass() != CResultatValeur.class) {
            String nomCalcul = list.nextName("nbgrady", false);
            CCalcul computation = new CCalcul(list, null, false, nomCalcul, valueNbGradY.value.computeValue(null), valueNbGradY.value);
            frame.addGraphicObject(computation);
            nbgrady = computation;
         } else
            nbgrady = ((CResultatValeur) valueNbGradY.value).dynamicValue;
         // Five slots this time, in the order 0 frame, 1 gradx, 2 nbgradx, 3 grady, 4 nbgrady,
         // filled by position as in the simple branch.
         CPrototype geo = (MainFrame.isHighRes ? frame.loadPrototype("GraduationAxesRepereAvecPasHD.mgc") : frame.loadPrototype("GraduationAxesRepereAvecPas.mgc"));
         CImplementationProto implementation;
         // oRepere
         ((CElementGenerique) geo.get(0)).element = repereList.getSelected();
         // gradx
         ((CElementGenerique) geo.get(1)).element = gradx;
         // nbgradx
         ((CElementGenerique) geo.get(2)).element = nbgradx;
         // grady
         ((CElementGenerique) geo.get(3)).element = grady;
         // nbgrady
         ((CElementGenerique) geo.get(4)).element = nbgrady;
         implementation = new CImplementationProto(list, geo);
         implementation.implement(list, geo, docView, 0);
         // Only the full-mode branch shows a status message and restores the tool palette after
         // implementing.
         docView.statusBar.showMessage(translate("chaineOutil154"));
         docView.refreshFigure();
         frame.restoreToolPalette();
      }
      // Reached only after every field has validated. Confirmation is recorded before dispose, so
      // it is already set when control returns to whoever opened the dialog.
      setConfirmed(true);
      dispose();
   }

   /**
    * The dialog is disposed without setConfirmed, and nothing has been added to the document.
    */
   public void onCancel() {
      dispose();
   }
}
