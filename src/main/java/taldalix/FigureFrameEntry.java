package taldalix;

import java.beans.PropertyVetoException;

import javax.swing.JMenuItem;

/**
 * The entry of a figure window in the Window menu: it brings the window to the front.
 */
public class FigureFrameEntry extends JMenuItem {

    public DocumentView documentView;

    public FigureFrameEntry(DocumentView view) {
        super(view.getTitle());
        documentView = view;
        addActionListener(e -> {
            try {
                documentView.setIcon(false);
                documentView.setSelected(true);
            } catch (PropertyVetoException ignored) {
            }
            documentView.toFront();
        });
    }
}
