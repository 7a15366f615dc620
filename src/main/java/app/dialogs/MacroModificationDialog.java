/*
 * Edits a CMacroModificationVariable: a bounded variable chosen from the document, minimum,
 * maximum, step and count expressions, and a name, comment, font style, color, alignment and frame
 * style. The four expressions live in separate value objects built from the macro's current
 * values; initComponents binds each text field and index spinner to one of them. validateAndSave
 * checks the name, runs checkValue on each field, refuses any bound that depends on the chosen
 * variable, asks the user to accept an inconsistent range, and only then writes everything into
 * the macro. The macro's fields are assigned nowhere else, so cancelling leaves them pointing at
 * their former values.
 */
package app.dialogs;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CListeObjets;
import objets.CMacroModificationVariable;
import objets.CValeurAssocieeAVariable;
import objets.CVariableBornee;

/**
 * Used for editing a modification macro and its specific properties.
 */
public class MacroModificationDialog extends BaseDialog {

    /**
     * True when the macro already exists; then the fields are filled from it and the spinners'
     * index limit stops just before the macro.
     */
    private boolean editing;
    private CMacroModificationVariable macro;
    
    private InfoLabel appearFromLabel;
    private InfoLabel appearToLabel;
    private InfoLabel variableLabel;
    private InfoLabel minLabel;
    private InfoLabel maxLabel;
    private InfoLabel stepLabel;
    private InfoLabel countLabel;
    
    private LimitedTextField nameField;
    private CommentArea commentArea;
    private ValueField minField;
    private VariableList valueList;
    private IndexSpinner minSpinner;
    private ValueField maxField;
    private IndexSpinner maxSpinner;
    private ValueField countField;
    private IndexSpinner countSpinner;
    private ValueField stepField;
    private IndexSpinner stepSpinner;
    private ChoiceBox styleChooser;
    private AlignmentPanel alignmentPanel;
    private DialogButton okButton;    
    private DialogButton cancelButton;
    private DialogFocusPolicy focusPolicy;
    
    /**
     * Value objects edited by the fields and spinners; they replace the macro's own values only
     * when validation succeeds.
     */
    private CValeurAssocieeAVariable minValue;
    private CValeurAssocieeAVariable maxValue;
    private CValeurAssocieeAVariable stepValue;
    private CValeurAssocieeAVariable countValue;
    
    /** 
     * Creates a new dialog to edit the specified modification macro.
     * @param frame the main window.
     * @param macro the modification macro to edit.
     * @param editing whether the parameters already exist.
     */
    public MacroModificationDialog(MainFrame frame, CMacroModificationVariable macro, boolean editing) {
        super(translate("macroModificationVariableDlg1"), true, frame);
        this.macro = macro;
        this.editing = editing;
        initComponents();
        getRootPane().setDefaultButton(okButton);
    }
    
    /**
     * Initializes the components for this dialog box.
     */
    private void initComponents() {

        // Must be built before the ValueFields below, which are bound to these objects rather than
        // to the macro's.
        minValue = new CValeurAssocieeAVariable(macro.minValue);
        maxValue = new CValeurAssocieeAVariable(macro.maxValue);
        stepValue = new CValeurAssocieeAVariable(macro.stepValue);
        countValue = new CValeurAssocieeAVariable(macro.countValue);

        appearFromLabel = new InfoLabel(frame, translate("macroApparitionDlg2"));
        appearToLabel = new InfoLabel(frame, translate("macroApparitionDlg3"));
        variableLabel = new InfoLabel(frame, translate("macroModificationVariableDlg2"));
        minLabel = new InfoLabel(frame, translate("macroModificationVariableDlg3"));
        maxLabel = new InfoLabel(frame, translate("macroModificationVariableDlg4"));
        stepLabel = new InfoLabel(frame, translate("macroModificationVariableDlg5"));
        countLabel = new InfoLabel(frame, translate("macroModificationVariableDlg6"));

        nameField = new LimitedTextField(this, frame, 7);
        nameField.setColumns(30);
        commentArea = new CommentArea(frame);
        commentArea.setColumns(20);
        commentArea.setLineWrap(false);
        commentArea.setRows(4);

        JScrollPane commentPane = new JScrollPane(commentArea,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Scales the comment pane with MainFrame.scale, e.g. 300 by 90 pixels at scale 1 and 450
        // by 135 at 1.5.
        commentPane.setPreferredSize(new Dimension((int) (MainFrame.scale * 300), (int) (MainFrame.scale * 90)));

        minField = new ValueField(frame, minValue, macro);
        maxField = new ValueField(frame, maxValue, macro);
        stepField = new ValueField(frame, stepValue, macro);
        countField = new ValueField(frame, countValue, macro);
        CListeObjets list = frame.getSelectedFrame().objects;
        // Offers variables from the whole object list, index 0 through size - 1; unlike the
        // spinners' limit, this one does not shrink when editing.
        valueList = new VariableList(frame, list, list.size() - 1, false);
        valueList.setVisibleRowCount(5);
        JScrollPane allPointsScrollPane = new JScrollPane(valueList,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        
        if (editing) {
            nameField.setText(macro.macroName);
            commentArea.setText(macro.comment);
            // Moves the caret to the start so a long comment shows its first lines.
            commentArea.setCaretPosition(0);
            // The fields show the stored expression text rather than its computed value.
            minField.setText(macro.minValue.getExpression());
            maxField.setText(macro.maxValue.getExpression());
            stepField.setText(macro.stepValue.getExpression());
            countField.setText(macro.countValue.getExpression());
            valueList.setSelectedVariable(macro.variable);
        }

        okButton = new DialogButton(frame, translate("btnOK"));
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                validateAndSave();
            }
        });

        cancelButton = new DialogButton(frame, translate("btnCancel"));
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onCancel();
            }
        });

        // Gives OK the same maximum size as Cancel so the vertical box sizes them alike.
        okButton.setMaximumSize(cancelButton.getMaximumSize());
        
        int maxIndex;
        if (editing) {
            // Spinners are limited to objects before the macro, e.g. 7 for a macro at index 8; a
            // new macro gets the list's last index.
            maxIndex = frame.getSelectedFrame().objects.indexOfElement(macro) - 1;       
        }
        else {
            maxIndex = frame.getSelectedFrame().objects.size() - 1;
        }
        minSpinner = new IndexSpinner(frame, minField, true, maxIndex, false);
        maxSpinner = new IndexSpinner(frame, maxField, true, maxIndex, false);
        stepSpinner = new IndexSpinner(frame, stepField, true, maxIndex, false);
        countSpinner = new IndexSpinner(frame, countField, true, maxIndex, false);
        styleChooser = new ChoiceBox(macro.fontStyle);
        alignmentPanel = new AlignmentPanel(frame, macro);
        JPanel mainPanel = new JPanel();
        JPanel buttonPanel = new JPanel();
        JPanel valuePanel = new JPanel();
        JPanel otherPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        otherPanel.setLayout(new GridBagLayout());
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        buttonPanel.add(cancelButton);

        GridBagConstraints constraints = new GridBagConstraints();
        // Tight vertical insets, 2 above and 0 below, keep each field close to its spinner; since
        // one constraints object is reused for all three panels, these insets apply to every add
        // below.
        constraints.insets.bottom = 0;
        constraints.insets.top = 2;
        constraints.insets.left = 5;
        constraints.insets.right = 5;
        
        // build value panel     
        valuePanel.setLayout(new GridBagLayout());
        setConstraints(constraints, 0, 0, 1, 1, 40, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
        valuePanel.add(variableLabel, constraints);
        setConstraints(constraints, 1, 0, 1, 1, 60, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
        valuePanel.add(minField, constraints);
        // Each spinner sits in column 1 on the row under its field, leaving column 0 empty there.
        setConstraints(constraints, 1, 1, 1, 1, 0, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
        valuePanel.add(minSpinner, constraints);
        setConstraints(constraints, 0, 2, 1, 1, 0, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
        valuePanel.add(minLabel, constraints);
        setConstraints(constraints, 1, 2, 1, 1, 0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
        valuePanel.add(maxField, constraints);
        setConstraints(constraints, 1, 3, 1, 1, 0, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
        valuePanel.add(maxSpinner, constraints);
        setConstraints(constraints, 0, 4, 1, 1, 0, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
        valuePanel.add(maxLabel, constraints);
        setConstraints(constraints, 1, 4, 1, 1, 60, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
        valuePanel.add(stepField, constraints);
        setConstraints(constraints, 1, 5, 1, 1, 0, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
        valuePanel.add(stepSpinner, constraints);
        setConstraints(constraints, 0, 6, 1, 1, 40, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
        valuePanel.add(stepLabel, constraints);
        setConstraints(constraints, 1, 6, 1, 1, 60, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
        valuePanel.add(countField, constraints);
        setConstraints(constraints, 1, 7, 1, 1, 0, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
        valuePanel.add(countSpinner, constraints);
        
        // build other panel
        setConstraints(constraints, 0, 0, 1, 2, 25, 0, GridBagConstraints.NONE, GridBagConstraints.WEST);
        otherPanel.add(styleChooser, constraints);
        setConstraints(constraints, 1, 0, 1, 2, 25, 0, GridBagConstraints.NONE, GridBagConstraints.WEST);
        otherPanel.add(alignmentPanel, constraints);
        setConstraints(constraints, 2, 0, 1, 1, 25, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
        otherPanel.add(countLabel, constraints);
        setConstraints(constraints, 2, 1, 1, 1, 0, 30, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
        otherPanel.add(allPointsScrollPane, constraints);
        
        // build main panel
        setConstraints(constraints, 0, 0, 1, 1, 20, 10,  GridBagConstraints.NONE, GridBagConstraints.WEST);
        mainPanel.add(appearFromLabel, constraints);
        setConstraints(constraints, 1, 0, 1, 1, 60, 0,  GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
        mainPanel.add(nameField, constraints);
        setConstraints(constraints, 0, 1, 1, 1, 0, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
        mainPanel.add(appearToLabel, constraints);
        setConstraints(constraints, 1, 1, 1, 1, 0, 30, GridBagConstraints.BOTH, GridBagConstraints.WEST);
        mainPanel.add(commentPane, constraints);  
        setConstraints(constraints, 0, 2, 2, 1, 0, 50, GridBagConstraints.BOTH, GridBagConstraints.WEST);
        mainPanel.add(valuePanel, constraints); 
        setConstraints(constraints, 0, 3, 2, 1, 0, 20, GridBagConstraints.BOTH, GridBagConstraints.WEST);
        mainPanel.add(otherPanel, constraints);    
        setConstraints(constraints, 2, 0, 1, 5, 40, 0,  GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHEAST);
        mainPanel.add(buttonPanel, constraints);               
        setContentPane(mainPanel);
        
        // Focus management
        Vector focusOrder = new Vector(9);
        // Tab order runs through the text inputs top to bottom, then the variable list and the two
        // buttons; the spinners, style chooser and alignment panel are not listed.
        focusOrder.add(nameField);
        focusOrder.add(commentArea);
        focusOrder.add(minField);
        focusOrder.add(maxField);
        focusOrder.add(stepField);
        focusOrder.add(countField);
        focusOrder.add(valueList);
        focusOrder.add(okButton);
        focusOrder.add(cancelButton);
        focusPolicy = new DialogFocusPolicy(focusOrder);
        setFocusTraversalPolicy(focusPolicy);
        // Packing comes last, after the content pane and focus policy are set, so the size covers
        // every component.
        pack();
    }
    
    /**
     * Validates the parameter values and saves them in the edited modification macro.
     */
    private void validateAndSave() {
        String s = nameField.getText();
        // An empty name warns and keeps the dialog open with focus on the name field.
        if (s.length() == 0) {
            showWarning(translate("ch115"));
            nameField.requestFocus();  
            return;
        }
        if (frame.getSelectedFrame().objects.isNameTaken(macro, s)) {
            showWarning(translate("ch116"));
            nameField.requestFocus();  
            return;
        }
        CVariableBornee variable = valueList.getSelectedVariable();
        // A failing field returns silently here with no warning of its own, and the short-circuit
        // or stops checking at the first field that fails.
        if (!minField.checkValue() || !maxField.checkValue()  
                || !stepField.checkValue() || !countField.checkValue())            
                        return;  
        // A bound that depends on the selected variable is refused; the checks run min, max, step,
        // count, and each focuses its own field.
        if (minValue.dependsOn(variable)) {
            showWarning(translate("ch126"));
            minField.requestFocus();
            return;
        }
        if (maxValue.dependsOn(variable)) {
            showWarning(translate("ch126"));
            maxField.requestFocus();
            return;
        }
        if (stepValue.dependsOn(variable)) {
            showWarning(translate("ch126"));
            stepField.requestFocus();
            return;
        }
        if (countValue.dependsOn(variable)) {
            showWarning(translate("ch126"));
            countField.requestFocus();
            return;
        }
        DocumentView ind = frame.getSelectedFrame();
        // Values are recomputed from the accepted expressions before the range test reads
        // getValue.
        minValue.update(false, null);
        maxValue.update(false, null);
        stepValue.update(false, null);
        countValue.update(false, null);
        // Traced: min 0, max 10, step 2, count 5 passes; step 12 exceeds 10 - 0, count 11 exceeds
        // max, and min 10 with max 10 fails. A failing range only asks for confirmation: if the
        // user agrees, saving goes on, otherwise focus moves to the minimum field.
        if (minValue.getValue() >= maxValue.getValue() 
                || stepValue.getValue() > maxValue.getValue() - minValue.getValue()
                || countValue.getValue() < minValue.getValue()
                || countValue.getValue() > maxValue.getValue())
            if (!frame.confirm(translate("ch127")))  {
                minField.requestFocus();
                return;
            }
        // From here on the macro is changed; every earlier return leaves it as it was.
        macro.macroName = s;
        macro.comment = commentArea.getText();
        macro.fontStyle = styleChooser.getFontStyle();
        macro.color = alignmentPanel.getColor();
        macro.horizontalAlign = alignmentPanel.getHorizontalAlignment();
        macro.verticalAlign = alignmentPanel.getVerticalAlignment();
        macro.frameStyle = alignmentPanel.getFrameStyle();
        macro.variable = valueList.getSelectedVariable();
        // The working value objects themselves become the macro's values.
        macro.minValue = minValue;
        macro.maxValue = maxValue;
        macro.stepValue = stepValue;
        macro.countValue = countValue;
        // The chosen font style also becomes the frame's current style.
        frame.fontStyle = macro.fontStyle;
        // Set only after every field is written; onCancel disposes without it.
        setConfirmed(true);
        dispose();
    }
    
    /**
     * Called when cancel button pushed.
     */
    private void onCancel() {
        dispose();
    }
}
