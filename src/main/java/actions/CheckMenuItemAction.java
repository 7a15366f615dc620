package actions;

import javax.swing.KeyStroke;

import app.tool.AbstractTool;
import taldalix.MainFrame;

/**
 * A command that the menus show as an item that can be checked.
 */
public abstract class CheckMenuItemAction extends ToolAction {

    public CheckMenuItemAction(MainFrame owner, AbstractTool tool, String name, String tooltip, String path,
                               KeyStroke accelerator, boolean persistent) {
        super(owner, tool, name, tooltip, path, accelerator, persistent);
    }
}
