package com.zoho.notebook.nb_core.utils;

import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.PemosApplication;

/**
 * Application-wide look-ups of the core module.
 */
public final class AppConstants {

    private AppConstants() {
    }

    /**
     * The running application as a PemosApplication, or null when there is none yet or the
     * application does not take the assistant's note context.
     */
    public static PemosApplication getPemosApplicationInstance() {
        NoteBookBaseApplication application = NoteBookBaseApplication.getInstance();
        return application instanceof PemosApplication ? (PemosApplication) application : null;
    }
}
