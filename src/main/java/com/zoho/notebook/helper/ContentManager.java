package com.zoho.notebook.helper;

import android.content.Context;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Keeps one snapshot per note of its saved title and contents, taken when an undo cycle begins
 * (the note editor's title gaining focus), so the title edit can be compared with and restored to it.
 */
public class ContentManager {

    private final ZNoteDataHelper mZNoteDataHelper;

    /** Note id to {title, content}, as saved when the snapshot was taken. */
    private final Map<Long, String[]> mSnapshots = new ConcurrentHashMap<>();

    public ContentManager(Context context) {
        mZNoteDataHelper = ((NoteBookApplication) context.getApplicationContext()).getzNoteDataHelper();
    }

    /**
     * Reads the note on the executor and keeps its title and contents as the note's snapshot,
     * replacing an earlier one. A note that is no longer stored leaves the snapshot as it was.
     */
    public void createNoteSnapshot(long noteId, Executor executor) {
        executor.execute(() -> {
            ZNote note = mZNoteDataHelper.getNoteForId(noteId);
            if (note != null) {
                mSnapshots.put(noteId, new String[]{note.getTitle() != null ? note.getTitle() : "",
                        note.getContent() != null ? note.getContent() : ""});
            }
        });
    }

    /** The title in the note's snapshot, or null while none has been taken. */
    public String getSnapshotTitle(long noteId) {
        String[] snapshot = mSnapshots.get(noteId);
        return snapshot != null ? snapshot[0] : null;
    }
}
