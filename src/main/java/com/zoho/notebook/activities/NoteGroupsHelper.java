package com.zoho.notebook.activities;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.fragments.NotesFragment;
import com.zoho.notebook.helper.DataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;

/**
 * Applies a final change of the note group screen's data set. A group delete (the undo snackbar
 * closed without undo) moves the removed card (the screen's deletedNoteGroup) to the trash, as the
 * notebook's group grid commits its delete: a note of this group is trashed and synced with 303;
 * a nested group is deleted with its notes and synced with 303 for a single note, 704 otherwise.
 * Notes already trashed (a delete done in the editor) are left as they are. The given notebook,
 * when it is a stored one, gets a new last-modified date, and the cards are rebuilt from the
 * stored groups.
 */
public class NoteGroupsHelper {

    private final NoteCardActivity activity;

    public NoteGroupsHelper(NoteCardActivity activity) {
        this.activity = activity;
    }

    public void refresh(NotesFragment.DataSetState state, ZNotebook notebook) {
        if (state == null || !state.isModified()) {
            return;
        }
        if (state.getModifiedType() == NotesFragment.DataSetState.MODIFIED_TYPE_GRP_DELETED) {
            trashDeletedCard(activity.deletedNoteGroup);
            if (notebook != null && notebook.getId() != null) {
                activity.getNoteDataHelper().updateNotebookLastModifiedDate(notebook);
            }
            activity.refreshAllNoteCards();
        }
    }

    private void trashDeletedCard(ZNoteGroup card) {
        if (card == null || card.getId() == null || card.getNotes() == null || card.getNotes().isEmpty()) {
            return;
        }
        DataHelper dataHelper = new DataHelper(NoteBookApplication.getContext());
        ZNoteGroup openGroup = activity.noteGroup;
        boolean isNestedGroup = openGroup == null || !card.getId().equals(openGroup.getId());
        if (isNestedGroup) {
            activity.getNoteDataHelper().deleteNoteGroup(card);
        }
        boolean trashedAny = false;
        for (ZNote note : card.getNotes()) {
            if (note == null || note.getId() == null) {
                continue;
            }
            ZNote stored = activity.getNoteDataHelper().getNoteForId(note.getId());
            if (stored == null || Boolean.TRUE.equals(stored.getTrashed())) {
                continue;
            }
            dataHelper.deleteNote(stored);
            trashedAny = true;
            if (!isNestedGroup) {
                activity.sendSyncCommand(303, stored.getId());
            }
        }
        if (isNestedGroup && trashedAny) {
            if (card.getNotes().size() == 1) {
                activity.sendSyncCommand(303, card.getNotes().get(0).getId());
            } else {
                activity.sendSyncCommand(704, card.getId());
            }
        }
    }
}
