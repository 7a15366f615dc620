/*
 * Builds a modal dialog showing the program title, its version and the running Java version in one
 * centered HTML label, with an OK button that closes it. OK is the default button, so Enter
 * dismisses the dialog.
 */
package app.dialogs;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import taldalix.MainFrame;

/**
 * Tells the name of the program, its version and the Java it runs on.
 */
public class AboutDialog extends BaseDialog {

    public AboutDialog(MainFrame owner) {
        super(translate("menuHelpAbout"), true, owner);
        JPanel p = new JPanel(new BorderLayout(10, 10));
        p.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
        // The version comes from the manifest of the package holding MainFrame; when no such entry
        // is available the call returns null and "1.0" is shown instead.
        String version = MainFrame.class.getPackage().getImplementationVersion();
        p.add(new InfoLabel(owner, "<html><b>" + translate("titreFenetre") + "</b><br>" + translate("version") + " "
                + (version == null ? "1.0" : version) + "<br>Java " + System.getProperty("java.version") + "</html>",
                SwingConstants.CENTER), BorderLayout.CENTER);
        DialogButton ok = new DialogButton(owner, translate("btnOK"));
        ok.addActionListener(e -> dispose());
        JPanel buttons = new JPanel();
        buttons.add(ok);
        p.add(buttons, BorderLayout.SOUTH);
        setContentPane(p);
        getRootPane().setDefaultButton(ok);
        pack();
    }
}
