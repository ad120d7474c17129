package com.zoho.notebook.activities;

/** Request codes of screens started for a result by the note screens. */
public final class RequestIds {

    /**
     * A screen that makes a new note card (from the camera, a video, the gallery or a handed
     * file) and returns its "noteId": the same code as the sketch and widget cards' 1033, whose
     * result the note group screen adds as a card.
     */
    public static final int REQUEST_ADD_NOTE_CARD_CAMERA_VIDEO_GALLERY = 1033;

    private RequestIds() {
    }
}
