/*
 * Lets the user create or edit a partial derivative of a multi-variable function from the current
 * document. Choosing a function in the function list triggers refreshVariables, which rebuilds the
 * variable list and the read-only info text. OK runs confirm, which either updates the edited
 * CDeriveePartielle in place, or builds a new one, adds it to the frame and computes it. The
 * editing flag is fixed at construction and picks between these two paths throughout.
 */
package app.dialogs;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CDeriveePartielle;
import objets.CFoncNVar;
import objets.CListeObjets;

public class DerivativeDialog extends BaseDialog {

    /**
     * True when partial already belongs to the document; the name is then frozen and confirm
     * changes partial instead of creating a new object.
     */
    private boolean editing;
    /**
     * Read only when editing is true; the create path builds its own object in confirm.
     */
    private CDeriveePartielle partial;  
    private MultiVariableFunctionList functionList;
    /**
     * Backing model of orderList, with one padded entry per variable in variable-index order, so a
     * selected row index is exactly the value stored in CDeriveePartielle.variableIndex.
     */
    private DefaultListModel listModel;
    private InfoLabel derivativeLabel;
    private InfoLabel orderLabel;
    private InfoLabel infoLabel;
    private InfoLabel selectionLabel;
    private NameTextField nameField;
    private NameTextField descriptionArea;
    private JList orderList;
    private DialogButton okButton;    
    private DialogButton cancelButton;
    
    /**
     * Creates a new DerivativeDialog.
     * @param frame the main application window.
     * @param partial the partial derivative to edit.
     * @param editing true if editing an existing 
     * partial derivative, false otherwise.
     */
    public DerivativeDialog(MainFrame frame, CDeriveePartielle partial, boolean editing) {
        super(translate("deriveePartielleDlg1"), true, frame);
        this.editing = editing;
        this.partial = partial;
        // The model and orderList exist before buildComponents because the function-list listener
        // installed there calls refreshVariables, which fills them.
        listModel = new DefaultListModel();
        orderList = new JList();
        orderList.setModel(listModel);
        buildComponents();
        // Brings the variable list in line with the function list's current selection; it also
        // resets the variable choice to row 0, which is why the edited variable is restored only
        // afterwards.
        refreshVariables();
        if (this.editing) {
            // Restores the stored variable, e.g. variableIndex 1 on a function of x and y selects
            // the y row.
            orderList.setSelectedIndex(this.partial.variableIndex);
        } else {
            orderList.setSelectedIndex(0);
        }
        getRootPane().setDefaultButton(okButton);
    }
    
    /**
     * Creates the component for this dialog.
     */
    private void buildComponents() {
        derivativeLabel = new InfoLabel(frame, translate("deriveeDlg2"), SwingConstants.RIGHT);
        derivativeLabel.setRequestFocusEnabled(false);
        orderLabel = new InfoLabel(frame, translate("deriveeDlg3"), SwingConstants.RIGHT);
        orderLabel.setRequestFocusEnabled(false);
        infoLabel = new InfoLabel(frame, translate("informationFonction"), SwingConstants.RIGHT);
        infoLabel.setRequestFocusEnabled(false);
        selectionLabel = new InfoLabel(frame, translate("deriveePartielleDlg4"), SwingConstants.RIGHT);
        selectionLabel.setRequestFocusEnabled(false);
        nameField = new NameTextField(frame, 8);
        descriptionArea = new NameTextField(frame);
        descriptionArea.setEditable(false);
        descriptionArea.setColumns(40);
        CListeObjets list = frame.getSelectedFrame().objects;
        int maxIndex;
        if (editing) {
            // The limit passed to the function list is one below the edited derivative's position,
            // e.g. 4 when partial sits at index 5; when creating it is the last index, e.g. 6 for
            // seven objects.
            maxIndex = list.indexOfElement(partial) - 1;
        }
        else {
            maxIndex = list.size() - 1;
        }
        functionList = new MultiVariableFunctionList(frame, false, list, maxIndex, false);
        functionList.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                refreshVariables();
            }
        });
        if (editing) {
            // An existing derivative keeps its name, which is why confirm validates the name only
            // when creating.
            nameField.setEditable(false);
            nameField.setText(partial.getName());
            functionList.setSelectedElement(partial.function);
        }
        JScrollPane functionListScrollPane = new JScrollPane(functionList,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        orderList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
       
        okButton = new DialogButton(frame, translate("btnOK"));
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                confirm();
            }
        });
        
        cancelButton = new DialogButton(frame, translate("btnCancel"));
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });
        
        // Caps OK at Cancel's preferred size so the two buttons in the vertical box get matching
        // widths.
        okButton.setMaximumSize(cancelButton.getPreferredSize()); 
        JPanel mainPanel = new JPanel();
        JPanel buttonPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
 
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets.bottom = 5; 
        constraints.insets.top = 5; 
        constraints.insets.left = 5; 
        constraints.insets.right = 5;
        setConstraints(constraints, 0, 0, 1, 1, 40, 20, GridBagConstraints.NONE, GridBagConstraints.WEST);
        mainPanel.add(derivativeLabel, constraints);
        setConstraints(constraints,  1, 0, 1, 1, 40, 0, GridBagConstraints.NONE, GridBagConstraints.WEST);
        mainPanel.add(nameField, constraints);
        setConstraints(constraints, 0, 1, 1, 1, 0, 50, GridBagConstraints.NONE, GridBagConstraints.WEST);
        mainPanel.add(orderLabel, constraints);
        setConstraints(constraints, 1, 1, 1, 1, 0, 0, GridBagConstraints.BOTH, GridBagConstraints.WEST);
        mainPanel.add(functionListScrollPane, constraints);
        setConstraints(constraints, 0, 2, 1, 1, 0, 30, GridBagConstraints.NONE, GridBagConstraints.WEST);
        mainPanel.add(selectionLabel, constraints);
        setConstraints(constraints, 1, 2, 1, 1, 0, 30, GridBagConstraints.NONE, GridBagConstraints.WEST);
        mainPanel.add(orderList, constraints);
        setConstraints(constraints, 0, 3, 2, 1, 0, 30, GridBagConstraints.NONE, GridBagConstraints.WEST);
        mainPanel.add(infoLabel, constraints);
        setConstraints(constraints, 0, 4, 2, 1, 0, 30, GridBagConstraints.NONE, GridBagConstraints.WEST);
        mainPanel.add(descriptionArea, constraints);
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(0,5)));
        buttonPanel.add(cancelButton);
        setConstraints(constraints, 2, 0, 1, 2, 20, 0, GridBagConstraints.NONE, GridBagConstraints.NORTH);
        mainPanel.add(buttonPanel, constraints);
        setContentPane(mainPanel);
        pack();
     }

     /**
      * Refreshes the list of variables.
      */
     private void refreshVariables() {
        // The previous function's variables are cleared first; otherwise rows would pile up on
        // each selection change.
        listModel.removeAllElements();
        CFoncNVar function = functionList.getSelectedElement();
        // Each variable name is padded with a space on both sides, and rows run from index 0 to
        // variableCount - 1.
        for (int i = 0; i < function.variableCount; i++)
            listModel.add(i, " " + function.getVariableNames()[i] + " ");
        // Resets the choice to the first variable; on an empty model the standard JList call
        // selects nothing.
        orderList.setSelectedIndex(0); 
        // The info text is only replaced while a function row is selected.
        if (functionList.getSelectedIndex() != -1) {
            descriptionArea.setText(function.getInfo());
        }
        // Repacks because the number of variable rows changes the dialog's preferred height.
        pack();
    }

    /**
     * Called when ok button pushed.
     */
    private void confirm() {
        DocumentView ind = frame.getSelectedFrame();
        CListeObjets list = ind.objects;
        String name = nameField.getText();
        // On a rejected name, focus returns to the name field and the dialog stays open.
        if (!editing)
            if (!list.validateNewName(frame, name)) {
                nameField.requestFocus();
                return;
            }
        CFoncNVar function = functionList.getSelectedElement();
        // Editing keeps the existing object and its name; updateCalculation runs only when the
        // function or the variable index changes.
        if (editing) {
            CFoncNVar oldFunction = partial.function;
            // The old function and index are kept so the recomputation below is skipped when
            // neither changed.
            partial.function = function;
            int oldOrder = partial.variableIndex;
            int newOrder = orderList.getSelectedIndex();
            if (newOrder != oldOrder || function != oldFunction) {
                partial.variableIndex = newOrder;
                partial.updateCalculation();
            }
        } else {
            // A new derivative is added to the document first, then computed in the area of the
            // figure.
            CDeriveePartielle der = new CDeriveePartielle(list, null,
                    false, name, function, orderList.getSelectedIndex());
            frame.addGraphicObject(der);
            der.recompute(true, list.context);
            ind.statusBar.showMessage(translate("chaineOutil158"));
        }
        // Set only on the OK path; cancel disposes without it.
        setConfirmed(true);
        dispose();
    }

    /**
     * Called when cancel button pushed.
     */
    public void cancel() {
        dispose();
    }
}
