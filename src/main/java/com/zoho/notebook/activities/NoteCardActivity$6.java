/*
 * Reacts to cloud sync events while the note card screen is open, by checking each event against
 * the activity's open group (noteGroup) and then updating that screen. A match is decided by the
 * note's collection, by local id, or by comparing the remote id of the note group's parent with
 * the open group's remote id. A matched event leads to one of four things: a snap is updated in
 * place through NotegroupFragmentExtension.updateSnap, the grid or cards are refreshed, a snackbar
 * appears whose Handler callback reloads or finishes the activity, or the event is only logged.
 * The class reads and changes activity state such as noteCardList, gridView, noteCardGridAdapter
 * and isFetching. The delayed refreshes use a no-argument Handler, which binds to the calling
 * thread's Looper, so these callbacks must arrive on a thread that has one.
 */
package com.zoho.notebook.activities;

import android.os.Handler;
import android.os.Message;

import com.obvotec.helper.ContentUtil$$ExternalSyntheticOutline0;
import com.zoho.notebook.R;
import com.zoho.notebook.fragments.NotegroupFragmentExtension;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.utils.NBUtil;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

class NoteCardActivity$6 extends CloudAdapter {
    final NoteCardActivity this$0;

    public NoteCardActivity$6(NoteCardActivity activity) {
        this.this$0 = activity;
    }

    /**
     * Nothing happens while the activity is finishing, but true is still returned. Status 8014
     * defers the sync status refresh by one second; any other code refreshes at once if the grid
     * adapter exists.
     */
    public boolean onNoteSync(ZNote note, int statusCode) {
        if (!this.this$0.isFinishing()) {
            ContentUtil$$ExternalSyntheticOutline0.m(statusCode, "Note Sync: ", "Notes");
            if (statusCode == 8014) {
                new Handler().postDelayed(this::refreshGridSyncStatus, 1000);
            } else if (this.this$0.noteCardGridAdapter != null) {
                this.this$0.noteCardGridAdapter.refreshSyncStatus();
            }
        }
        return true;
    }

    /**
     * Checks the adapter again because this runs a second after it was posted, and the adapter may
     * have been cleared in between.
     */
    private void refreshGridSyncStatus() {
        if (this.this$0.noteCardGridAdapter != null) {
            this.this$0.noteCardGridAdapter.refreshSyncStatus();
        }
    }

    /**
     * A null note, missing group context, or a note outside the open collection returns false with
     * no refresh. A match refreshes all cards after 300 ms.
     */
    public boolean onNoteCreate(ZNote note) {
        if (this.this$0.noteGroup != null && note != null && note.getZNoteGroup() != null && this.this$0.doesNoteBelongToOpenCollection(note)) {
            new Handler().postDelayed(this::refreshNoteCards, 300);
            return true;
        }
        return false;
    }

    private void refreshNoteCards() {
        this.this$0.refreshAllNoteCards();
    }

    /**
     * For example, if the note's group has a parent with remote id R1 and the open group's remote
     * id is also R1, the snap is updated in place with a no-op completion. If the parent is null,
     * or either id is null, or they differ, the user gets a reload snackbar instead.
     */
    public boolean onNoteUpdate(final ZNote note, VersionNote versionNote) {
        if (note == null) {
            return true;
        }
        if (this.this$0.noteGroup == null || note.getZNoteGroup() == null) {
            return false;
        }
        if (!this.this$0.doesNoteBelongToOpenCollection(note)) {
            return false;
        }
        ZNoteGroup currentZNoteGroup = note.getZNoteGroup();
        if (currentZNoteGroup.getParentGroup() != null) {
            String parentRemoteId = currentZNoteGroup.getParentGroup().getRemoteId();
            String openedSubGroupRemoteId = this.this$0.noteGroup.getRemoteId();
            // True only when both remote ids are non-null and equal.
            if (!(parentRemoteId == null || openedSubGroupRemoteId == null || !parentRemoteId.equals(openedSubGroupRemoteId))) {
                NotegroupFragmentExtension.updateSnap(this.this$0, note, false, false, this.this$0.mNoteBookId, () -> Unit.INSTANCE);
                return true;
            }
        }
        // The Handler wrapping refreshOnNoteUpdate is the snackbar action's callback, so cards are
        // reloaded only when the user picks reload.
        this.this$0.showStaticSnackBar(new Handler(this::refreshOnNoteUpdate), R.string.note_modified, R.string.reload);
        return true;
    }

    /**
     * A group with createdBy 1 whose parent id is the open group's id shows a snackbar handled by
     * NoteCardActivity$6$1. A group whose own id is the open group's id refreshes the notes.
     * getCreatedBy is unboxed, so it must be non-null for a non-null group. Every path returns
     * true.
     */
    public boolean onGroupCreate(ZNoteGroup group) {
        if (group != null && group.getCreatedBy().intValue() == 1 && this.this$0.noteGroup != null && Objects.equals(this.this$0.noteGroup.getId(), group.getParentId())) {
            this.this$0.showStaticSnackBar(new Handler(new NoteCardActivity$6$1(this)), R.string.note_modified, R.string.exit_caption);
            return true;
        } else if (!(this.this$0.noteGroup == null || group == null || !Objects.equals(this.this$0.noteGroup.getId(), group.getId()))) {
            this.this$0.refreshNotes();
        }
        return true;
    }

    /**
     * Only the title changes, and only when the event's group has the same local id as the open
     * group.
     */
    public boolean onGroupUpdate(ZNoteGroup group) {
        if (!(this.this$0.noteGroup == null || group == null || !Objects.equals(this.this$0.noteGroup.getId(), group.getId()))) {
            this.this$0.updateTitle();
        }
        return true;
    }

    /**
     * Not filtered to the open group: a reorder of any note that has a notebook id shows the
     * reload snackbar.
     */
    public boolean onNoteReorder(ZNote note) {
        if (note != null && note.getNotebookId() != null) {
            this.this$0.showStaticSnackBar(new Handler(this::refreshOnNoteReorder), R.string.note_modified, R.string.reload);
        }
        return true;
    }

    /**
     * Delete and trash follow the same checks. Null returns true; missing context, a note shared
     * with the user, or a parent other than the open group returns false. getRemoteId on the
     * parent may be null, in which case false is returned.
     */
    public boolean onNoteDelete(ZNote note, String noteId) {
        if (note == null) {
            return true;
        }
        if (this.this$0.noteGroup == null) {
            return false;
        }
        if (note.getZNoteGroup() == null) {
            return false;
        }
        if (note.getZNoteGroup().getParentGroup() == null) {
            return false;
        }
        // The shared-with-me check uses the note's id and runs before the remote id comparison, so
        // shared notes are rejected even when their parent matches.
        if (NotegroupFragmentExtension.isNoteOrParentSharedWithMe(note.getId())) {
            return false;
        }
        if (note.getZNoteGroup().getParentGroup().getRemoteId() == null || !note.getZNoteGroup().getParentGroup().getRemoteId().equals(this.this$0.noteGroup.getRemoteId())) {
            return false;
        }
        // The completion given to updateSnap is markNoteDeletedOnDelete, which runs on the
        // activity through NoteCardActivity._$$Nest$fputisNoteDeleted.
        NotegroupFragmentExtension.updateSnap(this.this$0, note, false, false, this.this$0.mNoteBookId, this::markNoteDeletedOnDelete);
        return true;
    }

    private Unit markNoteDeletedOnDelete() {
        NoteCardActivity._$$Nest$fputisNoteDeleted(this.this$0);
        return Unit.INSTANCE;
    }

    /**
     * Runs the same checks, in the same order, as onNoteDelete. Only its completion method
     * differs.
     */
    public boolean onNoteTrash(ZNote note) {
        if (note == null) {
            return true;
        }
        if (this.this$0.noteGroup == null) {
            return false;
        }
        if (note.getZNoteGroup() == null) {
            return false;
        }
        if (note.getZNoteGroup().getParentGroup() == null) {
            return false;
        }
        if (NotegroupFragmentExtension.isNoteOrParentSharedWithMe(note.getId())) {
            return false;
        }
        if (note.getZNoteGroup().getParentGroup().getRemoteId() == null || !note.getZNoteGroup().getParentGroup().getRemoteId().equals(this.this$0.noteGroup.getRemoteId())) {
            return false;
        }
        NotegroupFragmentExtension.updateSnap(this.this$0, note, false, false, this.this$0.mNoteBookId, this::markNoteDeletedOnTrash);
        return true;
    }

    private Unit markNoteDeletedOnTrash() {
        NoteCardActivity._$$Nest$fputisNoteDeleted(this.this$0);
        return Unit.INSTANCE;
    }

    /**
     * The match uses the groupId string, not the group object, so groupId must be non-null. The
     * activity is flagged before the snackbar appears, and the snackbar's handler finishes the
     * activity.
     */
    public boolean onGroupDelete(ZNoteGroup group, String groupId) {
        if (this.this$0.noteGroup == null) {
            return false;
        }
        if (!groupId.equals(this.this$0.noteGroup.getRemoteId())) {
            return false;
        }
        NoteCardActivity._$$Nest$fputisGroupDeleteFromSync(this.this$0);
        this.this$0.showStaticSnackBar(new Handler(this::finishOnGroupDelete), R.string.group_deleted, R.string.exit_caption);
        return true;
    }

    /**
     * Same as onGroupDelete, but it matches on group.getRemoteId(), so both the group and its
     * remote id must be non-null.
     */
    public boolean onGroupTrash(ZNoteGroup group) {
        if (this.this$0.noteGroup == null) {
            return false;
        }
        if (!group.getRemoteId().equals(this.this$0.noteGroup.getRemoteId())) {
            return false;
        }
        NoteCardActivity._$$Nest$fputisGroupDeleteFromSync(this.this$0);
        this.this$0.showStaticSnackBar(new Handler(this::finishOnGroupTrash), R.string.group_trashed, R.string.exit_caption);
        return true;
    }

    /**
     * Cards are merged only when the open group or its parent is shared with the user and the
     * batch has at least one group. Whether or not anything was merged, the loading view is
     * hidden, the empty view is re-evaluated and isFetching is reset at the end.
     */
    public boolean onShareBatchFetch(List<ZNote> list, List<ZNoteGroup> listZNoteGroup) {
        if (!(this.this$0.noteGroup == null || !this.this$0.getPrivateShareDataHelper().isNoteGroupOrParentSharedWithMe(this.this$0.noteGroup.getId()) || listZNoteGroup == null || listZNoteGroup.size() <= 0)) {
            Collection<ZNoteGroup> modifiedCollections = NBUtil.removeDuplicateElements(this.this$0.noteCardList, listZNoteGroup);
            if (modifiedCollections.size() > 0) {
                if (this.this$0.gridView != null) {
                    // setPreLast gets the size before addAll. For example, with 5 cards and 2 new
                    // collections, it receives 5 and the list grows to 7.
                    this.this$0.gridView.setPreLast(this.this$0.noteCardList.size());
                }
                this.this$0.noteCardList.addAll(modifiedCollections);
                this.this$0.refreshSharedCollectionAdapters();
                // An exception partway through is logged and stops the remaining sync commands,
                // but the cards already added stay in the list.
                try {
                    // Sync the first resource of each added note that has attachments
                    for (ZNoteGroup noteGroup : modifiedCollections) {
                        List<ZNote> collectionNotes = noteGroup.getNotes();
                        if (collectionNotes != null && collectionNotes.size() > 0) {
                            for (ZNote note : collectionNotes) {
                                // Only these four template types qualify, and only the first
                                // resource of each such note is sent with command 411.
                                if ((note.getZNoteTypeTemplate().getType().equals("note/mixed") || note.getZNoteTypeTemplate().getType().equals("note/image") || note.getZNoteTypeTemplate().getType().equals("note/contact") || note.getZNoteTypeTemplate().getType().equals("note/sketch")) && note.getResources() != null && note.getResources().size() > 0) {
                                    ZResource resource = (ZResource) note.getResources().get(0);
                                    this.this$0.sendSyncCommand(411, resource.getId());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.logException(e);
                }
            }
        }
        // Runs on every path through this method. setVisibility(8) hides the loading view and
        // frees its space (View.GONE).
        this.this$0.findViewById(R.id.loadingView).setVisibility(8);
        this.this$0.displayEmptyView(this.this$0.noteCardList);
        this.this$0.isFetching = false;
        return true;
    }

    public boolean onUserStorageFetch() {
        return super.onUserStorageFetch();
    }

    /**
     * HTML downloads cause no UI change here.
     */
    public boolean onDownloadHtmlFromUrl(String noteRemoteId) {
        return true;
    }

    /**
     * Only command code 8002 is handled, and every other code returns true. A resource whose note
     * lies outside the open collection returns false. Otherwise the snap is updated when the
     * parent's remote id matches the open group, or else when the note's own group is the open
     * group.
     */
    public boolean onResourceDownload(int commandCode, ZResource resource, int action) {
        if (this.this$0.noteGroup != null && resource != null) {
            switch (commandCode) {
                case 8002:
                    ZNote resourceNote = resource.getZNote();
                    if (resourceNote == null) {
                        return true;
                    }
                    if (!this.this$0.doesNoteBelongToOpenCollection(resourceNote)) {
                        return false;
                    }
                    ZNoteGroup currentZNoteGroup = resourceNote.getZNoteGroup();
                    if (!(currentZNoteGroup == null || currentZNoteGroup.getParentGroup() == null)) {
                        String parentRemoteId = currentZNoteGroup.getParentGroup().getRemoteId();
                        String openedSubGroupRemoteId = this.this$0.noteGroup.getRemoteId();
                        if (!(parentRemoteId == null || openedSubGroupRemoteId == null || !parentRemoteId.equals(openedSubGroupRemoteId))) {
                            NotegroupFragmentExtension.updateSnap(this.this$0, resourceNote, false, false, this.this$0.mNoteBookId, () -> Unit.INSTANCE);
                            return true;
                        }
                    }
                    // currentZNoteGroup can be null here. Null is then compared with the open
                    // group's id, which matches only if that id is also null.
                    if (Objects.equals(currentZNoteGroup != null ? currentZNoteGroup.getId() : null, this.this$0.noteGroup.getId())) {
                        NotegroupFragmentExtension.updateSnap(this.this$0, resourceNote, false, false, this.this$0.mNoteBookId, () -> Unit.INSTANCE);
                    }
                    return true;
                default:
                    return true;
            }
        }
        return true;
    }

    /**
     * Returning false from a Handler.Callback lets the Handler carry on with its own handleMessage
     * after the activity finishes.
     */
    private boolean finishOnGroupDelete(Message msg) {
        this.this$0.finish();
        return false;
    }

    private boolean finishOnGroupTrash(Message msg) {
        this.this$0.finish();
        return false;
    }

    private boolean refreshOnNoteReorder(Message msg) {
        this.this$0.refreshAllNoteCards();
        return false;
    }

    private boolean refreshOnNoteUpdate(Message msg) {
        this.this$0.refreshAllNoteCards();
        return false;
    }
}
