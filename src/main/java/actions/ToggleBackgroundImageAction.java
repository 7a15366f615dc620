package actions;

import java.awt.event.ActionEvent;

import taldalix.DocumentView;
import taldalix.MainFrame;

public class ToggleBackgroundImageAction extends ToolAction {
    public ToggleBackgroundImageAction(MainFrame owner) {
        // The document flag copies the menu item's checked state, so the menu and the figure never
        // drift apart.
        super(owner, null, translate("menuImageFondVisible"), null, null, null, false);

    }

    @Override
    public int getCommandId() {
        return 32028;
    }

    /**
     * Executed if this command is selected by the user.
     *
     * @param e the ActionEvent.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        DocumentView frame = owner.getSelectedFrame();
        if (frame == null) return;
        frame.document.showBackgroundImage = owner.backgroundImageMenuItem.isSelected();
        frame.refreshFigure();
        // Repaints the whole canvas synchronously, after the figure has been computed again.
        frame.panel.paintImmediately(0, 0, frame.dimensions.width, frame.dimensions.height);

    }

}
