/*
 * Builds a settings panel for one CAffichageLieAPoint with two titled groups: a display group
 * whose check box shows or hides two legend labels and a color picker, and an alignment group
 * holding a horizontal and a vertical row of three radio buttons, each with an icon above it. The
 * constructor copies the point's pointDisplayed, pointColor, horizontalAlign and verticalAlign
 * into the widgets once, and the panel never writes back to the point. Callers read the user's
 * choices through isDisplayed, getFrameStyle, getColor and the two alignment getters, which all
 * read the current widget state.
 */
package app.dialogs;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import taldalix.ColorPicker;
import taldalix.IconImage;
import taldalix.MainFrame;
import objets.CAffichageLieAPoint;

public class AlignmentPanel extends JPanel {

    private MainFrame mainFrame;
    /**
     * Read only in the constructor to seed the widgets, so later changes to the point are not
     * reflected in the panel.
     */
    private CAffichageLieAPoint point;

    /**
     * Its action listener keeps the two legend labels and the color picker visible only while it
     * is ticked.
     */
    public CheckBoxField check_visible;
    private InfoLabel label_legend_a;
    private InfoLabel label_legend_b;

    private JRadioButton radio_align_hz_left;
    private JRadioButton radio_align_hz_center;
    private JRadioButton radio_align_hz_right;
    private JRadioButton radio_align_vt_top;
    private JRadioButton radio_align_vt_center;
    private JRadioButton radio_align_vt_bottom;
    private JLabel icon_align_hz_left;
    private JLabel icon_align_hz_center;
    private JLabel icon_align_hz_right;
    private JLabel icon_align_vt_top;
    private JLabel icon_align_vt_center;
    private JLabel icon_align_vt_bottom;

    /**
     * getColor returns this picker's color field, which the constructor seeds with the point's
     * pointColor.
     */
    public ColorPicker panel_color_point;

    public AlignmentPanel(MainFrame frame, CAffichageLieAPoint point) {
        JPanel panel_display, panel_layout_display;

        this.mainFrame = frame;
        this.point = point;

        // Every icon image is built with this shared scale factor.
        double coef = MainFrame.scale;
        URL iconURL;

        //Préparation des icônes
        iconURL = MainFrame.class.getResource("images/AlignementHorGauche.gif");
        icon_align_hz_left = new JLabel(new IconImage(coef, iconURL));
        iconURL = MainFrame.class.getResource("images/AlignementHorCentre.gif");
        icon_align_hz_center = new JLabel(new IconImage(coef, iconURL));
        iconURL = MainFrame.class.getResource("images/AlignementHorDroit.gif");
        icon_align_hz_right = new JLabel(new IconImage(coef, iconURL));
        iconURL = MainFrame.class.getResource("images/AlignementVertHaut.gif");
        icon_align_vt_top = new JLabel(new IconImage(coef, iconURL));
        iconURL = MainFrame.class.getResource("images/AlignementVertCentre.gif");
        icon_align_vt_center = new JLabel(new IconImage(coef, iconURL));
        iconURL = MainFrame.class.getResource("images/AlignementVertBas.gif");
        icon_align_vt_bottom = new JLabel(new IconImage(coef, iconURL));

        //Préparation des radiobutton
        radio_align_hz_left = new JRadioButton();
        radio_align_hz_center = new JRadioButton();
        radio_align_hz_right = new JRadioButton();
        radio_align_vt_top = new JRadioButton();
        radio_align_vt_center = new JRadioButton();
        radio_align_vt_bottom = new JRadioButton();

        //Préparation des groupes de complément radio
        ButtonGroup align_hz = new ButtonGroup();
        ButtonGroup align_vt = new ButtonGroup();
        align_hz.add(radio_align_hz_left);
        align_hz.add(radio_align_hz_center);
        align_hz.add(radio_align_hz_right);
        align_vt.add(radio_align_vt_top);
        align_vt.add(radio_align_vt_center);
        align_vt.add(radio_align_vt_bottom);

        //Sélection du radiobutton par défaut
        switch (point.horizontalAlign) {
            case 0:
                radio_align_hz_left.setSelected(true);
                break;
            case 1:
                radio_align_hz_center.setSelected(true);
                break;
            case 2:
                radio_align_hz_right.setSelected(true);
                break;
        }
        // The vertical axis uses the same mapping: 0 top, 1 center, 2 bottom. An unknown value
        // leaves the group empty, which getVerticalAlignment reads as 2.
        switch (point.verticalAlign) {
            case 0:
                radio_align_vt_top.setSelected(true);
                break;
            case 1:
                radio_align_vt_center.setSelected(true);
                break;
            case 2:
                radio_align_vt_bottom.setSelected(true);
                break;
        }


        check_visible = new CheckBoxField(this.mainFrame, MainFrame.translate("paneAffichage1"));
        check_visible.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                onDisplayToggled();
            }
        });
        // Seeded before the visibility check below, which reads this state.
        check_visible.setSelected(this.point.pointDisplayed);
        label_legend_a = new InfoLabel(this.mainFrame, MainFrame.translate("paneAffichage5"));
        label_legend_b = new InfoLabel(this.mainFrame, MainFrame.translate("paneAffichage6"));

        panel_color_point = new ColorPicker(this.mainFrame);
        // The color field is set directly, and getColor later returns whatever the picker holds at
        // that time.
        panel_color_point.color = this.point.pointColor;

        // Applies the hide branch of onDisplayToggled to the initial state, so a point that is not
        // displayed starts with its legend labels and color picker hidden.
        if (!check_visible.isSelected()) {
            label_legend_a.setVisible(false);
            label_legend_b.setVisible(false);
            panel_color_point.setVisible(false);
        }

        //Composition du layout
        panel_display = new JPanel();
        panel_layout_display = new JPanel();
        panel_display.setLayout(new BoxLayout(panel_display, BoxLayout.Y_AXIS));
        panel_layout_display.setLayout(new BoxLayout(panel_layout_display, BoxLayout.Y_AXIS));
        panel_display.add(check_visible);
        panel_layout_display.add(label_legend_a);
        panel_layout_display.add(label_legend_b);
        panel_layout_display.add(panel_color_point);

        // The check box column and the legend and color column sit side by side under one titled
        // border.
        JPanel panel_display_legend = new JPanel();
        panel_display_legend.setLayout(new FlowLayout());
        panel_display_legend.add(panel_display);
        panel_display_legend.add(panel_layout_display);

        panel_display_legend.setBorder(BorderFactory.createTitledBorder(MainFrame.translate("paneAffichage7")));


        //Layout final
        setLayout(new FlowLayout());
        JPanel layout_align_point = new JPanel();
        layout_align_point.setLayout(new GridBagLayout());

        //Définition du layout
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.insets.bottom = 5;
        gridBagConstraints.insets.top = 5;
        //Espace de toutes les marges
        gridBagConstraints.insets.left = 5;
        gridBagConstraints.insets.right = 5;

        // The grid has three columns. Row 0 holds the horizontal icons, row 1 their radio buttons,
        // row 2 the vertical icons and row 3 their radio buttons. Each icon therefore sits
        // directly above its button in column 0 (left or top), 1 (center) or 2 (right or bottom).
        BaseDialog.setConstraints(gridBagConstraints, 0, 0, 1, 1, 30, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
        layout_align_point.add(icon_align_hz_left, gridBagConstraints);

        BaseDialog.setConstraints(gridBagConstraints, 1, 0, 1, 1, 30, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
        layout_align_point.add(icon_align_hz_center, gridBagConstraints);

        BaseDialog.setConstraints(gridBagConstraints, 2, 0, 1, 1, 30, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
        layout_align_point.add(icon_align_hz_right, gridBagConstraints);

        BaseDialog.setConstraints(gridBagConstraints, 0, 1, 1, 1, 30, 10, 10, GridBagConstraints.WEST);
        layout_align_point.add(radio_align_hz_left, gridBagConstraints);

        BaseDialog.setConstraints(gridBagConstraints, 1, 1, 1, 1, 30, 10, 10, GridBagConstraints.WEST);
        layout_align_point.add(radio_align_hz_center, gridBagConstraints);

        BaseDialog.setConstraints(gridBagConstraints, 2, 1, 1, 1, 30, 10, 10, GridBagConstraints.WEST);
        layout_align_point.add(radio_align_hz_right, gridBagConstraints);

        BaseDialog.setConstraints(gridBagConstraints, 0, 2, 1, 1, 30, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
        layout_align_point.add(icon_align_vt_top, gridBagConstraints);

        BaseDialog.setConstraints(gridBagConstraints, 1, 2, 1, 1, 30, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
        layout_align_point.add(icon_align_vt_center, gridBagConstraints);

        BaseDialog.setConstraints(gridBagConstraints, 2, 2, 1, 1, 30, 10, GridBagConstraints.NONE, GridBagConstraints.WEST);
        layout_align_point.add(icon_align_vt_bottom, gridBagConstraints);

        BaseDialog.setConstraints(gridBagConstraints, 0, 3, 1, 1, 30, 10, 10, GridBagConstraints.WEST);
        layout_align_point.add(radio_align_vt_top, gridBagConstraints);

        BaseDialog.setConstraints(gridBagConstraints, 1, 3, 1, 1, 30, 10, 10, GridBagConstraints.WEST);
        layout_align_point.add(radio_align_vt_center, gridBagConstraints);

        BaseDialog.setConstraints(gridBagConstraints, 2, 3, 1, 1, 30, 10, 10, GridBagConstraints.WEST);
        layout_align_point.add(radio_align_vt_bottom, gridBagConstraints);

        layout_align_point.setBorder(BorderFactory.createTitledBorder(MainFrame.translate("paneAffichage8")));

        add(panel_display_legend);
        add(layout_align_point);
    }

    /**
     * When the controls are shown, the containing window is re-packed so it grows to fit them,
     * which requires the top-level ancestor to be a BaseDialog at that moment. When they are
     * hidden nothing is packed, so the window keeps its size.
     */
    private void onDisplayToggled() {
        if (check_visible.isSelected()) {
            label_legend_a.setVisible(true);
            label_legend_b.setVisible(true);
            panel_color_point.setVisible(true);
            ((BaseDialog) getTopLevelAncestor()).pack();
        } else {
            label_legend_a.setVisible(false);
            label_legend_b.setVisible(false);
            panel_color_point.setVisible(false);
        }
    }

    /**
     * Reads the check box directly, so the result reflects the user's latest click rather than the
     * point's pointDisplayed.
     */
    public boolean isDisplayed() {
        return check_visible.isSelected();
    }

    /**
     * 1 when the check box is ticked: the message is framed.
     */
    public int getFrameStyle() {
        return isDisplayed() ? 1 : 0;
    }

    public Color getColor() {
        return panel_color_point.color;
    }

    public int getHorizontalAlignment() {
        // Left gives 0, center 1 and anything else 2, including the case where no button in the
        // group is selected.
        return radio_align_hz_left.isSelected() ? 0 :
                radio_align_hz_center.isSelected() ? 1 :
                        2;
    }

    public int getVerticalAlignment() {
        // The vertical axis follows the same scheme: top gives 0, center 1, otherwise 2.
        return radio_align_vt_top.isSelected() ? 0 :
                radio_align_vt_center.isSelected() ? 1 :
                        2;
    }
}
