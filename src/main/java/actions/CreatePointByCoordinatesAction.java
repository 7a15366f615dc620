package actions;

import javax.swing.KeyStroke;

import taldalix.MainFrame;

/**
 * Action de création d'un point à partir de ses coordonnées.
 */
public class CreatePointByCoordinatesAction extends ToolAction {

	public CreatePointByCoordinatesAction(MainFrame parent) {
		// This action is bound to coordinatePointTool and to Ctrl+Insert. getIconPath is static,
		// so the icon path can be read without an instance.
		super(parent, parent.coordinatePointTool, translate("menuCreerPointParCoordonnees"),
                translate("tipCreerPointParCoordonnees"), getIconPath(), KeyStroke.getKeyStroke("control INSERT"), false);
	}

	@Override
	public int getCommandId() {
		return 32782;
	}

	/**
	 * Renvoie le chemin de l'icône pour l'action.
	 * @return  Le chemin d'accès aux ressources associées.
	 */
	static public String getIconPath() {
		return "images/PointParCoordonnees";
	}

}
