package actions;

import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.KeyStroke;

import taldalix.MainFrame;

// Pattern de Command associé à l'impression directe du contenu d'un drawingPanel
// Il retourne l'imprimable (drawingPanel) et sa page associée
public class PrintAction extends ToolAction implements Pageable {
    /**
     * Created on first use and then kept, so the same job and page format serve every later print.
     */
    PrinterJob printerJob = null;
    PageFormat pageFormat;

    public PrintAction(MainFrame owner) {
        super(owner, null, translate("menuFichierImprimer"), translate("tipFichierImprimer"), getIconPath(), KeyStroke.getKeyStroke("control P"), true);

    }


    /**
     * Gives the path for the Command icon.
     *
     * @return A String containing the icon file path.
     */
    static public String getIconPath() {
        return "images/Print24";
    }

    /**
     * Executed if the command is selected by the user.
     *
     * @param e the ActionEvent.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (printerJob == null) {
            printerJob = PrinterJob.getPrinterJob();
            pageFormat = printerJob.defaultPage();
        }
        if (owner.getSelectedFrame() != null) {
            // A fresh default Paper is used each time, with the imageable area set to the whole
            // sheet, so there are no margins.
            Paper p = new Paper();
            p.setImageableArea(0, 0, p.getWidth(), p.getHeight());
            pageFormat.setPaper(p);
            // This object supplies the pages: always one page, drawn by the selected frame's
            // drawingPanel.
            printerJob.setPageable(this);
            // Printing starts only if the user confirms the dialog; a PrinterException becomes a
            // warning.
            if (printerJob.printDialog())
                try {
                    printerJob.print();
                } catch (PrinterException ex) {
                    owner.showWarning(translate("ch120"));
                }
        }
    }

    @Override
    public int getCommandId() {
        return 57607;
    }

    // Implémentation de Pageable

    @Override
    public int getNumberOfPages() {
        return 1;
    }

    @Override
    public PageFormat getPageFormat(int pageIndex)
            throws IndexOutOfBoundsException {
        // The same format is returned for any page index.
        return pageFormat;
    }

    @Override
    public Printable getPrintable(int pageIndex)
            throws IndexOutOfBoundsException {
        // The frame is looked up when printing runs, not when the command was chosen.
        return owner.getSelectedFrame().panel;
    }


}
