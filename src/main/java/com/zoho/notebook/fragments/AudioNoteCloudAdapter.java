/*
 * Relays cloud sync callbacks into the AudioNoteFragment it was built with, applying server
 * changes to the note that fragment has open. Note events are matched against the fragment's
 * mZNote by id; other callbacks update the versions list, share state, reminders or downloaded
 * resources. The adapter keeps no state of its own: it reads and writes the fragment's fields,
 * such as mZNote, mVersions and the colorChooser flag. Most callbacks return true; the reminder
 * callbacks return whatever the superclass returns.
 */
package com.zoho.notebook.fragments;

import android.view.View;
import android.widget.Toast;

import com.zoho.notebook.R;
import com.zoho.notebook.helper.ErrorHandleViewHelper;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

import java.util.Collections;

import kotlin.Unit;

class AudioNoteCloudAdapter extends CloudAdapter {
    final AudioNoteFragment fragment;

    AudioNoteCloudAdapter(AudioNoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onNoteUpdate(ZNote note, VersionNote conflicVersionNote) {
        // Only events for the open note are applied; when no note is loaded (mZNote null) the
        // event is ignored.
        if (fragment.mZNote != null && note.getId().equals(fragment.mZNote.getId())) {

            // The server color is copied only when it differs and colorChooser is false, so a
            // pending local color choice is not overwritten; the snapshot is flagged because the
            // note's look changed.
            if (!fragment.mZNote.getActualColor().equals(note.getActualColor()) && !fragment.colorChooser) {
                fragment.mZNote.setColor(note.getActualColor());
                fragment.applyColor(note.getColor(), false);
                fragment.mZNote.setShouldGenerateSnapshot(true);
            }

            fragment.refreshTitle(note);
        }
        return true;
    }

    @Override
    public boolean onError(int requestCode, int errorCode, Object message) {
        // Any error code other than 309 hides the progress dialog and goes to
        // ErrorHandleViewHelper; code 309 is surfaced only for request codes 9997 and 9998 and is
        // otherwise dropped.
        if (errorCode != 309) {
            fragment.hideProgressDialog();
            new ErrorHandleViewHelper(fragment.mActivity).handle(requestCode, (String) message, errorCode);
        } else {
            if (requestCode == 9997 || requestCode == 9998) {
                Log.d("Server Error ", String.valueOf(requestCode));
                // The toast is skipped when the activity is gone or finishing, but the listener is
                // still asked to finish.
                if (fragment.mActivity != null && !fragment.mActivity.isFinishing()) {
                    Toast.makeText(fragment.mActivity, com.zoho.notebook.R.string.something_wrong, Toast.LENGTH_SHORT).show();
                }
                if (fragment.audioRecordListener != null)
                    fragment.audioRecordListener.onFinishActivity();
            }
        }

        return true;
    }

    @Override
    public boolean onNoteTrash(ZNote note) {
        if (fragment.mZNote != null && note.getId().equals(fragment.mZNote.getId())) {
            fragment.mZNote.setTrashed(note.getTrashed());
        }
        return true;
    }

    @Override
    public boolean onVersionFetch(APIVersionResponse response) {
        // The spinner is hidden on every call, including a null response.
        fragment.mVersionProgressBar.setVisibility(View.GONE);
        if (response!=null && response.getApiVersions()!=null) {
            // Offset 0 is a first page: the list is replaced and the view is set up again; a later
            // offset appends and refreshes the adapter, e.g. 10 versions at offset 0 then 5 more
            // gives 15 entries.
            if (response.getOffset() == 0) {
                fragment.mVersions.clear();
                Collections.addAll(fragment.mVersions, response.getApiVersions());
                fragment.setVersionsViewAction();
            } else {
                Collections.addAll(fragment.mVersions, response.getApiVersions());
                fragment.mVersionsAdapter.notifyDataSetChanged();
            }

            // An empty page records that the server has no further versions.
            if (response.getApiVersions().length == 0) {
                fragment.isVersionsAvailableInRemote = false;
            }
        }

        return true;
    }

    @Override
    public boolean onNoteShareCreate(int requestCode, ZNote note) {
        // The dialog is hidden only for a downloaded note, but the bottom sheet is refreshed in
        // both cases.
        if (note.isDownloaded()) {
            fragment.hideProgressDialog();
        }
        fragment.updateBottomSheetWithShareData();
        return true;
    }

    @Override
    public boolean onNoteShareDelete(ZNote note) {
        // The fragment decides whether to run the callback, which leaves the screen via
        // backPressed.
        fragment.handleShareNoteDelete(note, () -> backPressAfterDelete());
        return true;
    }

    @Override
    public boolean onNoteShareUpdate(int requestCode, ZNote note) {
        fragment.getProgressDialog().hide();
        Toast.makeText(fragment.mActivity, R.string.shared_link_update, Toast.LENGTH_SHORT).show();
        return true;
    }

    @Override
    public boolean onReminderDetailFetch(ZReminder zreminder) {
        // Reminder events reach the fragment only while colorChooser is set; the superclass runs
        // either way and its result is returned.
        if (fragment.colorChooser) {
            fragment.onUpdateReminderFromSync(zreminder);
        }
        return super.onReminderDetailFetch(zreminder);
    }

    @Override
    public boolean onReminderCreate(ZReminder zreminder) {
        if (fragment.colorChooser) {
            fragment.onCreateReminderFromSync(zreminder);
        }
        return super.onReminderCreate(zreminder);
    }

    @Override
    public boolean onReminderUpdate(ZReminder zreminder) {
        if (fragment.colorChooser) {
            fragment.onUpdateReminderFromSync(zreminder);
        }
        return super.onReminderUpdate(zreminder);
    }

    @Override
    public boolean onReminderDelete(ZReminder zreminder) {
        if (fragment.colorChooser) {
            fragment.onDeleteReminderFromSync(zreminder);
        }
        return super.onReminderDelete(zreminder);
    }

    @Override
    public boolean onResourceDownload(int requestCode, ZResource resource, int progress) {
        // A null resource is ignored so the fragment never receives one.
        if (resource == null) {
            return true;
        }
        fragment.processDownloadedResource(requestCode, resource, progress);
        return true;
    }

    /**
     * Wraps backPressed(false) as the Kotlin function the share-delete handler expects.
     */
    private Unit backPressAfterDelete() {
        fragment.backPressed(false);
        return null;
    }
}
