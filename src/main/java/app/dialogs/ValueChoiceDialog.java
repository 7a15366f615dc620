/*
 * Modal picker that lists values from the selected frame's objects and shows the description of
 * the highlighted one. It inserts that value's name into an EditableCombo's text editor at the
 * caret. The dialog listens to its own OK and Cancel buttons and to mouse clicks on the list. OK
 * or a double click calls insertValue, which splices in the name, appends empty parentheses for
 * functions of one to three variables, places the caret and closes the dialog. Selection changes
 * call updateDescription, which refills the text area and re-packs, and Cancel closes without
 * touching the combo.
 */
package app.dialogs;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import taldalix.MainFrame;
import objets.CFonc;
import objets.CValeurDynamique;
import util.FontFactory;

@SuppressWarnings("serial")
public class ValueChoiceDialog extends BaseDialog implements ActionListener, MouseListener {

    private EditableCombo combo;
    /**
     * valueIndex and readOnly are only passed on to the ValueList; no other method reads them.
     */
    private int valueIndex;
    private boolean readOnly;
    private ValueList valueList;
    private JButton okButton, cancelButton;
    private CommentArea descriptionArea;

    private InfoLabel label;

    public ValueChoiceDialog(MainFrame frame, EditableCombo combo, int valueIndex,
                             boolean readOnly) {

        super("Choix d'une valeur existante ", true, frame);

        // The third argument is the system size delta relative to the base size, plus the scale.
        // With a delta of 2, a base size of 10 and a scale of 1.0 it is 0.2 + 1.0 = 1.2. The cast
        // to double keeps 2 / 10 from truncating to 0.
        setFont(FontFactory.createFont(MainFrame.baseFontSize,
                Font.PLAIN,
                frame.systemFontSizeDelta / (double) MainFrame.baseFontSize + MainFrame.scale));
        setResizable(false);

        label = new InfoLabel(frame,translate("listeValeursDlg2"));

        this.combo = combo;
        this.valueIndex = valueIndex;
        this.readOnly = readOnly;

        okButton = new JButton(translate("btnOK"));
        cancelButton = new JButton(translate("btnCancel"));

        // Caps OK at Cancel's preferred size, so in the vertical button column OK is no larger
        // than Cancel.
        okButton.setMaximumSize(cancelButton.getPreferredSize());

        descriptionArea = new CommentArea(frame);
        JScrollPane scrollDescription = new JScrollPane(descriptionArea,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        descriptionArea.setEditable(false);
        descriptionArea.setColumns(20);
        descriptionArea.setEditable(false);
        descriptionArea.setLineWrap(false);
        descriptionArea.setRows(4);
        double coef = MainFrame.scale;
        scrollDescription.setPreferredSize(new Dimension((int) (350.0 * coef), (int) (90.0 * coef)));

        valueList = new ValueList(frame, frame.getSelectedFrame().objects,
                valueIndex, this.readOnly);

        JPanel contentPane = new JPanel();
        GridBagLayout gridBagLayout = new GridBagLayout();
        contentPane.setLayout(gridBagLayout);
        // Reused for every cell. GridBagLayout.setConstraints stores a copy, so later edits only
        // affect cells registered afterwards.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        //Position du label
        setConstraints(gridBagConstraints,
                0,
                0,
                1,
                1,
                80,
                10,
                GridBagConstraints.NONE,
                GridBagConstraints.WEST);
        // Insets are set after setConstraints and adjusted row by row; the label gets 4 above
        // and below.
        gridBagConstraints.insets.top = 4;
        gridBagConstraints.insets.bottom = 4;
        gridBagConstraints.insets.left = 5;
        gridBagConstraints.insets.right = 5;

        gridBagLayout.setConstraints(label, gridBagConstraints);

        //Ajout du label au JPanel
        contentPane.add(label);

        // The list row gets no top gap and 5 below, leaving the label's bottom inset of 4 as the
        // only space between them.
        gridBagConstraints.insets.bottom = 5;
        gridBagConstraints.insets.top = 0;

        setConstraints(gridBagConstraints,
                0,
                1,
                1,
                1,
                0,
                70,
                GridBagConstraints.HORIZONTAL,
                GridBagConstraints.WEST);

        JScrollPane valueListScroll = new JScrollPane(valueList,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        gridBagLayout.setConstraints(valueListScroll, gridBagConstraints);
        contentPane.add(valueListScroll);

        //On positionne la zone des commentaires
        setConstraints(gridBagConstraints,
                0,
                2,
                2,
                1,
                100,
                30,
                GridBagConstraints.HORIZONTAL,
                GridBagConstraints.CENTER);
        // The description area spans both columns, under the list and the buttons.
        gridBagLayout.setConstraints(scrollDescription, gridBagConstraints);
        contentPane.add(scrollDescription);
        // The button panel gets a bottom inset of 0. It goes in column 1 of row 1, beside the
        // list, anchored at the top right.
        gridBagConstraints.insets.bottom = 0;

        //On crée un panel pour le bouton
        JPanel panelBouton = new JPanel();
        panelBouton.setLayout(new BoxLayout(panelBouton, BoxLayout.Y_AXIS));
        panelBouton.add(okButton);
        panelBouton.add(Box.createRigidArea(new Dimension(0, 5)));
        panelBouton.add(cancelButton);

        //On positionne le panel des boutons
        setConstraints(gridBagConstraints,
                1,
                1,
                1,
                1,
                20,
                0,
                GridBagConstraints.NONE,
                GridBagConstraints.NORTHEAST);
        gridBagLayout.setConstraints(panelBouton, gridBagConstraints);
        contentPane.add(panelBouton);


        setContentPane(contentPane);

        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        // Only double clicks are acted on, in mouseClicked; the other mouse callbacks are empty.
        valueList.addMouseListener(this);
        valueList.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                updateDescription();
            }
        });
        getRootPane().setDefaultButton(okButton);
        updateDescription();
        pack();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == okButton) {
            insertValue();
        } else if (e.getSource() == cancelButton) {
            dispose();
        }
    }

    public void insertValue() {
        // The combo's editor component must be a JTextField. Text and caret are read before the
        // null check, so with nothing selected nothing changes and the dialog stays open.
        JTextField field =
                (JTextField) combo.getEditor().getEditorComponent();
        int caretPosition = field.getCaretPosition();
        String s = field.getText();

        CValeurDynamique value = valueList.getSelectedValue();
        if (value == null) {
            return;
        }
        String insertString = value.getName();
        int l = insertString.length();
        int caretOffset = 0;

        // Insérer les parenthèses selon la nature de la valeur
        if (value.hasFlag(1L << 57) && ((CFonc) value).variables.length == 1) {
            insertString = insertString + "()";
            caretOffset = 1;
        } else if (value.hasFlag(1L << 57) && ((CFonc) value).variables.length == 2) {
            insertString = insertString + "(,)";
            caretOffset = 1;
        } else if (value.hasFlag(1L << 57) && ((CFonc) value).variables.length == 3) {
            insertString = insertString + "(,,)";
            caretOffset = 1;
        }

        field.setText(s.substring(0, caretPosition) + insertString +
                s.substring(caretPosition));
        // The caret moves to caretPosition plus the name length plus the offset. For text "2*x"
        // with the caret at 2 and a one-variable function f, the text becomes "2*f()x" and the
        // caret lands at 2 + 1 + 1 = 4, between the parentheses.
        field.setCaretPosition(l + caretOffset + caretPosition);
        field.requestFocus();

        dispose();
    }

    public void updateDescription() {
        int index = valueList.getSelectedIndex();
        if (index != -1) {
            // On recherche le calcul qui est affiché dans la ligne selectionnée
            CValeurDynamique value = valueList.values.get(index);
            descriptionArea.setText(value.getDescription());
            descriptionArea.setCaretPosition(0);
            // Re-packs so the dialog, which the user cannot resize, fits the new text.
            pack();
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // A double click inserts the selected value, and insertValue itself closes the dialog when
        // a value is selected.
        if (e.getClickCount() == 2) {
            insertValue();
            dispose();
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }
}
