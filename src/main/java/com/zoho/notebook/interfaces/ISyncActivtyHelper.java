package com.zoho.notebook.interfaces;

/**
 * Sync actions a screen asks for from its menu.
 */
public interface ISyncActivtyHelper {
    /**
     * Starts a full sync of the account.
     *
     * @param isRobot false when the user asked for it (e.g. the refresh menu item), true when the
     *                app started it on its own; passed on as the sync command's isRobot flag.
     */
    void onHostAction(boolean isRobot);
}
