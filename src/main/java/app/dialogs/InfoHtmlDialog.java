/*
 * Shows one object of the figure as an HTML page in a read-only editor pane. html scans the whole
 * object list once and sorts the objects the element depends on, and those that depend on it, into
 * two bulleted lists under its title and detailed description.
 */
package app.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import objets.CElementBase;
import objets.CElementGraphique;
import objets.CListeObjets;
import taldalix.MainFrame;

/**
 * Shows, as HTML, what an object of the figure is: its kind, its name, what it is built on and
 * what is built on it.
 */
public class InfoHtmlDialog extends BaseDialog {

    public JEditorPane pane = new JEditorPane();

    public InfoHtmlDialog(MainFrame frame, CElementGraphique element) {
        super(translate("titreInfoHTML"), true, frame);
        pane.setContentType("text/html");
        pane.setEditable(false);
        pane.setText(html(element, frame.getSelectedFrame().objects));
        JButton ok = new JButton(translate("btnOK"));
        ok.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        JScrollPane scroll = new JScrollPane(pane);
        scroll.setPreferredSize(new java.awt.Dimension(420, 260));
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
    }

    /**
     * The HTML page of the object in the list.
     */
    public static String html(CElementGraphique element, CListeObjets objects) {
        StringBuilder parents = new StringBuilder(), children = new StringBuilder();
        // The element's own place splits the scan: only objects before it are checked as parents,
        // only objects after it as children, and the element itself, at index, falls in neither
        // branch.
        int index = objects.indexOfElement(element);
        for (int i = 0; i < objects.size(); i++) {
            CElementBase o = objects.get(i);
            if (i < index && element.dependsOn(o))
                parents.append("<li>").append(line(o)).append("</li>");
            else if (i > index && o.dependsOn(element))
                children.append("<li>").append(line(o)).append("</li>");
        }
        return "<html><body><h3>" + escape(line(element)) + "</h3><p>"
                + escape(element.getDetailedDescription()) + "</p><p>" + translate("infoConstruitSur") + "</p><ul>"
                + parents + "</ul><p>" + translate("infoUtilisePar") + "</p><ul>" + children
                + "</ul></body></html>";
    }

    private static String line(CElementBase o) {
        // Objects that are not graphic get an empty kind, and trim drops the leading space this
        // leaves, so for them " A" becomes "A".
        String kind = (o instanceof CElementGraphique) ? ((CElementGraphique) o).getDesignation() : "";
        return escape((kind + " " + o.getName()).trim());
    }

    private static String escape(String s) {
        // The ampersand is replaced first; replacing it after the angle brackets would turn "&lt;"
        // into "&amp;lt;".
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
