package com.zoho.notebook.fragments;

/**
 * Holder of the notes screens' data-set change state: what the note group screen
 * (NoteCardActivity) hands to its groups helper when a change becomes final.
 */
public final class NotesFragment {

    private NotesFragment() {
    }

    /** Whether the shown notes changed, and by which kind of change. */
    public static class DataSetState {

        /** A note group was deleted (the undo window closed). */
        public static final int MODIFIED_TYPE_GRP_DELETED = 1;

        private boolean modified;
        private int modifiedType;

        public boolean isModified() {
            return modified;
        }

        public void setModified(boolean modified) {
            this.modified = modified;
        }

        public int getModifiedType() {
            return modifiedType;
        }

        public void setModifiedType(int modifiedType) {
            this.modifiedType = modifiedType;
        }
    }
}
