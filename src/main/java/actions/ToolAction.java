package actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

import app.tool.AbstractTool;
import taldalix.IconImage;
import taldalix.MainFrame;

////////////////////////////////////////////////////////////////////////////////////////
// Classe abstraite correspondant à une commande (style Command) du menu ou de la barre d'outils.
////////////////////////////////////////////////////////////////////////////////////////

public abstract class ToolAction extends AbstractAction {

    /**
     * The owner MainFrame of this command.
     */
    public MainFrame owner;

    /**
     * The ImageIcon associated to this command.
     */
    public ImageIcon icon = null;

    /**
     * The scaled ImageIcon associated to this command.
     */
    public ImageIcon scaledIcon = null;

    /**
     * the tooltip associated to this command
     */
    public String tooltip;

    /**
     * The tool associated to this command, or null if nothing.
     */
    public AbstractTool tool;

    /**
     * Indicates if this command is persitant.
     */
    public boolean persistent;

    /**
     * Creates a new ToolAction.
     *
     * @param owner               the owner MainFrame of the command.
     * @param tool                the tool associated to the Command.
     * @param name                the name of the Command.
     * @param tooltip             the tooltip text of the Command, or null.
     * @param path                the file path for the ImageIcon of the Command.
     * @param accelerator         the accelerator key.
     * @param persistent          indicates if the Command is persitant.
     */
    public ToolAction(MainFrame owner, AbstractTool tool, String name, String tooltip, String path, KeyStroke accelerator, boolean persistent) {
        // The name becomes the Action's NAME value, which is shown as the menu text.
        super(name);
        // Icons are built only when a path is given. The PNG must exist as a resource next to
        // MainFrame's class. The scaled copy uses 0.35 times MainFrame.scale.
        if (path != null) {
            icon = new ImageIcon(MainFrame.class.getResource(path + ".png"));
            scaledIcon = new IconImage(0.35 * MainFrame.scale, icon);
        }
        this.tool = tool;
        this.owner = owner;
        // The cast truncates. For example, scale 1.5 and tooltipFontSize 12 give 18, and 1.25 and 10
        // give 12.
        int fontsize = (int) (MainFrame.scale * MainFrame.tooltipFontSize);
        if (tooltip != null) {
            // The text is inserted into HTML, so any markup characters in the tooltip are
            // interpreted by Swing.
            this.tooltip = "<html><p style=\"color: blue; background-color: #FFF9D5; font-family:verdana; font-size:" + fontsize + "\">" + tooltip + "</p></html>";
            putValue(SHORT_DESCRIPTION, this.tooltip);
        } else {
            // No SHORT_DESCRIPTION is set, so Swing shows no tooltip for this command.
            this.tooltip = null;
        }
        // A null key stroke leaves the command without a shortcut.
        putValue(ACCELERATOR_KEY, accelerator);
        this.persistent = persistent;
    }

    /**
     * Return the Action command Id.
     */
    public int getCommandId() {
        // Used by every command that does not override it.
        return 0;
    }


    /**
     * Return the persistent status of the command.
     *
     * @return The persistent value of the command.
     */
    public boolean isPersistent() {
        return persistent;
    }

    /**
     * Executed if the command is selected by the user.
     *
     * @param e the ActionEvent.
     */
    public void actionPerformed(ActionEvent e) {
        // With no open figure, only the warning is shown and no tool is touched.
        if (owner.getSelectedFrame() == null) {
            owner.showWarning(translate("messagePasDeFigureOuverte"));
        } else {
            if (tool != null) {
                // A tool is activated only when hasFigure is true. Tool groups are cleared before
                // this command is marked active and the tool activated.
                if (tool.hasFigure()) {
                    owner.deselectAllToolGroups();
                    owner.setActiveCommand(this);
                    tool.activate();
                    owner.currentCommand = this;
                } else {
                    // The tool's status text, when present, is appended on a new line to explain
                    // the refusal.
                    String message = translate("messageOutilPasDisponible");
                    if (tool.getStatusText() != null) {
                        message += "\n" + tool.getStatusText();
                    }
                    owner.showWarning(message);
                    tool.deactivate();
                    owner.restoreToolPalette();
                }
            }
            // Runs for every command once a figure is open, whether or not it has a tool, and
            // gives keyboard focus back to the figure.
            owner.deselectAllToolGroups();
            owner.getSelectedFrame().requestFocus();
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    //----------------------Utilitaires-------------------------
    /////////////////////////////////////////////////////////////////////////////////

    /**
     * convenience method redirected to the MainFrame method (static)
     *
     * @param key the key resource
     * @return the language-translated String
     */
    static public final String translate(String key) {
        return MainFrame.translate(key);
    }

}
