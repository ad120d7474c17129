package com.zoho.notebook.activities;

/** Extra keys of the intents that hand a file to the add-card screen (AddNoteCardActivity). */
public final class IntentConstants {

    /** The MIME type of the handed file (the intent's data URI). */
    public static final String MIME_TYPE = "mimeType";
    /** True when the file came from a drag and drop. */
    public static final String DRAG_DATA = "dragData";

    private IntentConstants() {
    }
}
