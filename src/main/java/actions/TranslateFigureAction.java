/*
 * Connects the main window's translateFigureTool to a ToolAction with a translated label and
 * tooltip and an icon, and overrides getCommandId with a fixed id.
 */
package actions;

import taldalix.MainFrame;

public class TranslateFigureAction extends ToolAction {
  public TranslateFigureAction(MainFrame owner) {
    super(owner, owner.translateFigureTool,
        // Translater une figure :
        translate("menuTranslaterFigure"),
        translate("tipTranslaterFigure"), getIconPath(), null, true);
  }

  @Override
  public int getCommandId() {
    return 32020;
  }

  public static String getIconPath() {
    return "images/Translation24";
  }
}
