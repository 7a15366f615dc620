package actions;

import javax.swing.KeyStroke;

import app.tool.AbstractTool;
import taldalix.MainFrame;

/**
 * A command of the menus and the tool bar, with a key stroke as its shortcut.
 */
public abstract class ToolAction extends Command {

    public ToolAction(MainFrame owner, AbstractTool tool, String name, String tooltip, String path,
                      KeyStroke accelerator, boolean persistent) {
        super(owner, tool, name, tooltip, path, accelerator, persistent);
    }
}
