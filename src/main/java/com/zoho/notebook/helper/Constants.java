package com.zoho.notebook.helper;

/**
 * Codes used by FunctionalHelper.createDynamicShortcuts as the ids of its two fixed launcher
 * shortcuts. They sit above NoteConstants' request codes (1000 to 1056) so they never match one.
 */
public final class Constants {
    public static final int NOTE_KEEP_INSTALLED_REQUEST_CODE = 1057;
    public static final int ACTION_FEEDBACK_REQUEST_CODE = 1058;

    private Constants() {
    }
}
