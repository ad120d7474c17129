package com.zoho.notebook.nb_data.analytics;

/**
 * Action names recorded through Analytics.logAction. As in Action, only the string value is
 * recorded.
 */
public class AnalyticsActions {

    // Note card screen, overflow menu
    public static final String NOTE_OVERFLOW_MENU_SYNC = "NOTE_OVERFLOW_MENU_SYNC";
}
