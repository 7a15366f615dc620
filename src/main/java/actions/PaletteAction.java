/*
 * Connects the main window's paletteTool to a ToolAction with a translated label and tooltip and
 * an icon, and overrides getCommandId with a fixed id.
 */
package actions;

import taldalix.MainFrame;

public class PaletteAction extends ToolAction {
  public PaletteAction(MainFrame owner) {
    super(owner, owner.paletteTool,
        // Palette :
        translate("menuPalette"),
        translate("tipPalette"), getIconPath(), null, true);
  }

  @Override
  public int getCommandId() {
    return 32810;
  }

  public static String getIconPath() {
    return "images/Palette";
  }
}
