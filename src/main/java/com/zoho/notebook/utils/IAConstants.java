package com.zoho.notebook.utils;

/**
 * Why the note is being left for the assistant (Notebook IA), as handed to
 * AddNoteFragment.openNotebookIA: for an action-mode link the url is opened in a viewer; when
 * leaving for the notebook or by a back click the card is closed.
 */
public final class IAConstants {

    public static final int ACTION_TYPE_LEAVE_FOR_ACTION_MODE = 1;
    public static final int ACTION_TYPE_LEAVE_FOR_NOTEBOOK = 2;
    public static final int ACTION_TYPE_LEAVE_FOR_BACK_CLICK = 3;

    private IAConstants() {
    }
}
