package actions;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.io.ByteArrayInputStream;

import app.dialogs.CodeInputDialog;
import util.CodeDecoder;
import taldalix.DocumentView;
import taldalix.FigureFrameEntry;
import taldalix.MainFrame;
import objets.CMathGrafDoc;
import tasks.DataReader;

public class NewFigureFromCodeAction extends ToolAction {

  public NewFigureFromCodeAction(MainFrame owner) {
    super(owner, null,
        translate("menuNouvelleFigureParCode"),
        translate("menuNouvelleFigureParCode"), null, null, false);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Boite de dialogue pour entrée du code
    CodeInputDialog dlg = new CodeInputDialog(owner);
    dlg.setLocationRelativeTo(owner);
    dlg.setVisible(true);
    // A cancelled dialog leaves everything unchanged.
    if (!dlg.isConfirmed()) return;
    String code = dlg.code;

    // Any exception from decoding through window setup ends in the single ch35 warning.
    try {
      byte[] data = CodeDecoder.decode(code);
      ByteArrayInputStream buf = new ByteArrayInputStream(data);
      DataReader in = new DataReader(buf);

      // Création de la nouvelle fenêtre et ajout au bureau
      CMathGrafDoc doc = new CMathGrafDoc(owner);
      // The document is read fully before its view is created from it.
      doc.read(in);
      DocumentView view = new DocumentView(
          owner,
          "MathGraph" + Integer.toString(owner.nextFrameNumber()),
          doc, DocumentView.defaultWidth, DocumentView.defaultHeight);
      view.history.initialize();
      owner.desktop.add(view);
      in.close();

      owner.desktop.getDesktopManager().activateFrame(view);

      try {
        view.setSelected(true);
      } catch (PropertyVetoException exc) {
      }

      // Redefinition de la taille de la fenetre interne selon
      // la taille du document
      Dimension size = new Dimension(doc.width, doc.height);
      // pack sizes the frame around the document's size; the document then takes the panel's
      // actual size.
      view.panel.setPreferredSize(size);
      view.pack();
      doc.width = view.panel.getWidth();
      doc.height = view.panel.getHeight();
      int contentWidth = view.getWidth();
      int contentHeight = view.getHeight();

      // La fenetre est maximisee si elle ne tient pas dans le bureau
      Dimension d = new Dimension(contentWidth, contentHeight);
      // A frame that fits goes to the cascade position; otherwise it is maximized, through the
      // desktop manager if that is vetoed.
      if (owner.fitsInWindow(d)) {
        view.reshape(owner.cascadeX, owner.cascadeY, contentWidth,
            contentHeight);
      } else {
        try {
          view.setMaximum(true);
        } catch (PropertyVetoException ex) {
          owner.desktop.getDesktopManager().maximizeFrame(view);
        }
      }
      owner.rebuildMacroPanels(doc);
      // Only the first ten frames get a Window menu entry; the eleventh adds the more-windows item
      // once, and later ones add nothing.
      int nFrames = owner.frameCount();

      // Ajout de la nouvelle fenêtre à la liste des fenêtres
      if (nFrames <= 10) {
        FigureFrameEntry f = new FigureFrameEntry(view);
        owner.windowMenu.add(f);
      } else if (nFrames == 11) owner.windowMenu.add(owner.moreWindowsItem);

      // Exécution de la macro automatique si la figure en contient une
      boolean isThereAutoMacro = view.objects.getOptions(256L) != 0;
      // With that option set, macro execution starts instead of restoring the tool palette.
      if (isThereAutoMacro) owner.startMacroExecution();
      else owner.restoreToolPalette();
    } catch (Exception ex) {
      owner.showWarning(translate("ch35"));
      return;
    }

  }
}
