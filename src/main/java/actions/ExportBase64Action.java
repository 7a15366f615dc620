/*
 * Posts the selected document's code text to the frame's export URL as a JSON body and reports the
 * HTTP outcome in a message. The document is marked unmodified only on a 200 response.
 */
package actions;

import app.dialogs.BaseDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;

import java.awt.event.ActionEvent;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ExportBase64Action extends ToolAction {

    public ExportBase64Action(MainFrame parent) {
        // The label appends the export URL with its http or https scheme removed, so a URL made of
        // scheme, host and path shows as host and path.
        super(parent, null, translate("postHtml") + " " + parent.exportUrl.replaceAll("^https?:\\/\\/([^\\/]+)", "$1"), translate("postHtml"), null, null, false);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DocumentView currentView = owner.getSelectedFrame();

        if (currentView == null) {
            return;
        }

        java.net.URL url;
          try {
              // A malformed URL ends the action with an error message before any connection is
              // opened.
              url = new URL(owner.exportUrl);
          } catch (MalformedURLException ex) {
              BaseDialog.showMessage(translate("erreurExport"));
              ex.printStackTrace();
              return;
          }

          try {
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            // Enabling output lets the connection send a request body, which makes the request a
            // POST.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Accept", "application/json");

            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

            String base64 = currentView.getCodeText();
            // The body is a one-field JSON object whose base64 member holds the view's code text.
            final String json = "{\"base64\":\"" + base64 + "\"}";

            dos.write(json.getBytes());

            dos.flush();
            dos.close();

            // Reading the response code sends the request and waits for the server's reply.
            int responseCode = conn.getResponseCode();
            String responseMessage = conn.getResponseMessage();

            // Any status other than 200 leaves the modified flag set and shows the server's reason
            // phrase.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BaseDialog.showMessage(translate("enregistre"));
                currentView.document.setModified(false);
            } else {
                BaseDialog.showMessage(translate("erreurExport") + " : " + responseMessage);
            }
          } catch (IOException e2) {
              // Connection or stream failures show the generic export error, and the document
              // stays marked modified.
              BaseDialog.showMessage(translate("erreurExport"));
              e2.printStackTrace();
          }
    }
}
