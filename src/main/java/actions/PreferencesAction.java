/*
 * Connects the main window's preferencesTool to a menu action with only a translated label, and
 * returns a fixed command id.
 */
package actions;

import taldalix.MainFrame;

public class PreferencesAction extends CheckMenuItemAction {
  public PreferencesAction(MainFrame owner) {
    super(owner, owner.preferencesTool,
        // Préférences :
        translate("menuPreferences"), null, null, null, false);
  }

  @Override
  public int getCommandId()
  {
    return 32971;
  }
}
