/*
 * Opens the help page for the main window's current language in the system browser, building the
 * address from owner.language followed by ".html".
 */
package actions;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import taldalix.MainFrame;

public class HelpOnlineAction extends CheckMenuItemAction {
  public HelpOnlineAction(MainFrame owner) {
    super(owner, null,
        // Aide en ligne :
        translate("menuHelpOnline"), null, null, null, false);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // When the platform cannot browse, the action does nothing and shows no message.
    if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
      try {
        Desktop.getDesktop().browse(new URI("http://help.example/ftp/Help/Help" + owner.language + ".html"));
      } catch (IOException e1) {
        // An I/O failure only prints its stack trace, and a malformed address is dropped without
        // any output.
        e1.printStackTrace();
      } catch (URISyntaxException e1) {
      }
  }

}
