/*
 * Lists the frames of the selected document and opens an editing dialog on the chosen one, either
 * from the modify button or from a click in the list. Both paths go through modifyRepere, which
 * shows a RepereDialog for the selected frame. When that dialog is confirmed, it updates the
 * document's objects from the frame's position in the list and redraws the figure. This dialog
 * stays open after each edit until the close button disposes it.
 */
package app.dialogs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CListeObjets;
import objets.CRepere;

/**
 * Dialog for axes modification in mathGraph.
 */
public class RepereModifyDialog extends BaseDialog {

   private DialogButton modifyButton;
   private DialogButton closeButton;
   private RepereList repereList;

   public RepereModifyDialog(MainFrame parent, int no) {
      super(translate("modificationRepereDlg1"), true, parent);
      buildUi();
      // Enter closes the dialog rather than starting an edit.
      getRootPane().setDefaultButton(closeButton);
   }

   private void buildUi() {
      InfoLabel label = new InfoLabel(frame, translate("modificationRepereDlg2"), SwingConstants.RIGHT);
      label.setRequestFocusEnabled(false);
      modifyButton = new DialogButton(frame, translate("btnModifier"));
      closeButton = new DialogButton(frame, translate("btnFermer"));
      // Caps the close button's size at the modify button's preferred size so the two buttons in
      // column 1 look alike.
      closeButton.setMaximumSize(modifyButton.getPreferredSize());
      modifyButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            modifyRepere();
         }
      });
      closeButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            onClose();
         }
      });
      CListeObjets list = frame.getSelectedFrame().objects;
      repereList = new RepereList(frame, list, list.size() - 1);
      JScrollPane listSP = new JScrollPane(repereList, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      JPanel panel = new JPanel();
      panel.setLayout(new GridBagLayout());
      // mouseClicked fires on every click, so a single click on the list already opens the editor.
      // The other four callbacks are empty only because MouseListener requires them.
      repereList.addMouseListener(new MouseListener() {
         public void mouseClicked(MouseEvent e) {
            onListClick();
         }

         public void mousePressed(MouseEvent e) {
         }

         public void mouseReleased(MouseEvent e) {
         }

         public void mouseEntered(MouseEvent e) {
         }

         public void mouseExited(MouseEvent e) {
         }
      });
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.insets.bottom = 5;
      constraints.insets.top = 5;
      constraints.insets.left = 5;
      constraints.insets.right = 5;
      // Column 0 holds the label on row 0 and the list, stretched horizontally, on row 1. Column 1
      // holds the modify and close buttons on rows 0 and 1.
      setConstraints(constraints, 0, 0, 1, 1, 70, 30, GridBagConstraints.NONE, GridBagConstraints.WEST);
      panel.add(label, constraints);
      setConstraints(constraints, 0, 1, 1, 1, 0, 70, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
      panel.add(listSP, constraints);
      setConstraints(constraints, 1, 0, 1, 1, 30, 0, GridBagConstraints.NONE, GridBagConstraints.NORTH);
      panel.add(modifyButton, constraints);
      setConstraints(constraints, 1, 1, 1, 1, 0, 0, GridBagConstraints.NONE, GridBagConstraints.NORTHEAST);
      panel.add(closeButton, constraints);
      setContentPane(panel);
      pack();
   }

   //-----------------------------------------------------------------------
   // modifyRepere
   // used to modify an axes
   //-----------------------------------------------------------------------
   private void modifyRepere() {
      // The view is captured before the editor opens, so any update goes to the document that was
      // selected when the edit began.
      DocumentView docView = frame.getSelectedFrame();
      CRepere repere = repereList.getSelected();
      RepereDialog dlg = new RepereDialog(frame, repere, true);
      dlg.setLocationRelativeTo(this);
      dlg.setVisible(true);
      // Only a confirmed edit touches the document: updateFrom receives the frame's index in the
      // object list together with the frame itself, and then the figure is redrawn.
      if (dlg.isConfirmed()) {
         docView.objects.updateFrom(docView.objects.indexOfElement(repere), repere);
         docView.refreshFigure();
      }
   }

   private void onClose() {
      dispose();
   }

   private void onListClick() {
      // Same path as the modify button, using whatever entry is selected after the click.
      modifyRepere();
   }
}
