/*
 * Connects the main window's regularPolygonTool to a ToolAction with a translated label and
 * tooltip and an icon, and overrides getCommandId with a fixed id.
 */
package actions;

import taldalix.MainFrame;

public class CreateRegularPolygonAction extends ToolAction {
    public CreateRegularPolygonAction(MainFrame owner)
    {
        super(owner, owner.regularPolygonTool,
        // Polygone regulier
        translate("menuPolygoneRegulier"),
        translate("tipPolygoneRegulier"),
        getIconPath(), null, false);
    }
    @Override
    public int getCommandId() {return 32992;}
    public static String getIconPath() {return "images/PolygoneRegulier";}

    /**
     * Fixed serialization version id, used if instances of this action are serialized.
     */
    private static final long serialVersionUID = 1L;
}
