package com.zoho.notebook.fragments;

/**
 * Versions of a note as the conflict alert of a card leaves for them: the modes only.
 */
public class VersionFragment {

    /**
     * SAVED_VERSION: the user goes to the saved versions of the note. SAVED_VERSION_UPDATE: the
     * user keeps editing over the updated saved version.
     */
    public enum VersionMode {
        SAVED_VERSION,
        SAVED_VERSION_UPDATE
    }
}
