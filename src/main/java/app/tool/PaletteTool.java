package app.tool;

import taldalix.MainFrame;

/**
 * Shows the palette in the main window, where the user chooses the colour and the styles of new
 * objects; the mouse then picks nothing until a command is chosen.
 */
public class PaletteTool extends AbstractTool {

    public PaletteTool(MainFrame frame) {
        super(frame, false);
    }

    @Override
    public void activate() {
        super.activate();
        frame.palette.setVisible(true);
        frame.validate();
        frame.restoreToolPalette();
    }
}
