/*
 * Receives sync events for the note open in a SketchNoteFragment and applies them to that
 * fragment. Most handlers first check that the event's note id matches mZNote. They then refresh
 * the note, show alerts or a snack bar, update share state, forward reminder changes, fill the
 * version list, or report errors. Handlers return true except in three cases: onNoteUpdate on a
 * detached fragment, a share update or delete for another note, and the reminder handlers, which
 * return the base class result.
 */
package com.zoho.notebook.fragments;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zoho.notebook.R;
import com.zoho.notebook.helper.ErrorHandleViewHelper;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.ResourceDetail;
import com.zoho.notebook.nb_core.models.TempNote;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.utils.NBUtil;

import java.util.Collections;

import kotlin.Unit;

class SketchNoteFragment$4 extends CloudAdapter {
    final SketchNoteFragment fragment;

    public static Unit $r8$lambda$SSjcy1Ghmw4gUr9z3vDlH7fjeoE(SketchNoteFragment$4 callback) {
        return callback.saveSketchNoteOnShareUpdate();
    }

    public static boolean $r8$lambda$TO0IfrGGDbDlon2_t2Q3jhUtyUc(SketchNoteFragment$4 callback, Message message) {
        return callback.refreshNoteAndRender(message);
    }

    public static Unit $r8$lambda$rDWExf2PDd_FkNmooU47MkUr8i8(SketchNoteFragment$4 callback) {
        return callback.saveSketchNoteOnShareDelete();
    }

    public SketchNoteFragment$4(SketchNoteFragment sketchNoteFragment) {
        this.fragment = sketchNoteFragment;
    }

    @Override
    public boolean onVersionDownload(TempNote tempNote, long offset) {
        this.fragment.onVersionContentDownloaded(tempNote, offset);
        return true;
    }

    @Override
    public boolean onTempResourceDownload(int action, ResourceDetail resourceDetail, int errorCode) {
        // Acts only on a preview that belongs to this note; previews of other notes are ignored
        // but still reported as handled. mZNote must be non-null here.
        if (resourceDetail != null && resourceDetail.getPreviewPath() != null && resourceDetail.getNoteId().equals(this.fragment.mZNote.getRemoteId())) {
            // decodeFile returns null for a file it cannot decode, so the null and width check
            // below guards the preview display.
            this.fragment.revertBitmap = BitmapFactory.decodeFile(resourceDetail.getPreviewPath());
            if (this.fragment.revertBitmap != null && this.fragment.revertBitmap.getWidth() > 0) {
                this.fragment.temp_revert_sketch.setVisibility(View.VISIBLE);
                this.fragment.revert_sketch_imgview.setImageBitmap(this.fragment.paintView.getScaledBmpBasedOnDeviceWidAndHgt(this.fragment.revertBitmap));
            }
            // Mode 16777216 is kept and 256 becomes 16777216; every other mode becomes 1. The
            // progress dialog is dismissed only when the preview matched this note.
            if (this.fragment.currentMode == 16777216 || this.fragment.currentMode == 256) {
                this.fragment.setCurrentMode(16777216, true);
            } else {
                this.fragment.setCurrentMode(1, true);
            }
            this.fragment.dismissProgressDialog();
        }
        return true;
    }

    @Override
    public boolean onNoteDownload(int action, ZNote zNote) {
        this.fragment.handleDownloadNote(action, zNote);
        return true;
    }

    @Override
    public boolean onResourceDownload(int action, ZResource zResource, int errorCode) {
        this.fragment.processDownloadedResource(action, zResource);
        return true;
    }

    @Override
    public boolean onNoteUpdate(ZNote note, VersionNote versionNote) {
        // A detached fragment returns false, the only case where this handler reports the update
        // as not handled.
        if (!this.fragment.isAdded()) {
            return false;
        }
        // Updates for another note, or arriving while no note is loaded, are acknowledged without
        // any action.
        if (note == null || this.fragment.mZNote == null || !note.getId().equals(this.fragment.mZNote.getId())) {
            return true;
        }
        // The version is recorded before the versions check, so it is kept even when nothing else
        // happens.
        this.fragment.mVersionNote = versionNote;
        // Built ahead of the branches, but used only on the snack bar path.
        Handler responseHandler = new Handler(this::refreshNoteAndRender);
        if (this.fragment.isVersions()) {
            return true;
        }
        // With the drawing controls hidden, a conflicted note is reloaded and redrawn at once,
        // while a clean one offers the refresh through a snack bar. With the controls visible, the
        // update alert shows at once when isSaveNewSketchNote is false; otherwise only a flag is
        // set for a later conflict alert.
        if (this.fragment.handDrawControlsLayout == null || this.fragment.handDrawControlsLayout.getVisibility() != View.VISIBLE) {
            if (note.getConflicted()) {
                this.fragment.getZNoteDataHelper().refreshNote(this.fragment.mZNote);
                this.fragment.renderData();
            } else {
                this.fragment.showSyncSnackBar(responseHandler);
            }
        } else if (!this.fragment.isSaveNewSketchNote()) {
            this.fragment.showUpdateAlert(versionNote);
        } else {
            this.fragment.setNeedToShowConflictAlert(true);
        }
        return true;
    }

    /**
     * Reloads mZNote through the data helper and redraws. Returning false lets the Handler's own
     * handleMessage run too, which does nothing for a plain Handler.
     */
    private boolean refreshNoteAndRender(Message msg) {
        this.fragment.getZNoteDataHelper().refreshNote(this.fragment.mZNote);
        this.fragment.renderData();
        return false;
    }

    @Override
    public boolean onNoteTrash(ZNote note) {
        // Only the trashed flag is copied. mZNote must be non-null, or this dereference throws.
        if (!note.getId().equals(this.fragment.mZNote.getId())) {
            return true;
        }
        this.fragment.mZNote.setTrashed(note.getTrashed());
        return true;
    }

    @Override
    public boolean onNoteShareCreate(int action, ZNote zNote) {
        // The progress dialog closes only once the note is downloaded; the share sheet is
        // refreshed either way.
        if (zNote.isDownloaded()) {
            this.fragment.hideProgressDialog();
        }
        this.fragment.updateBottomSheetWithShareData();
        return true;
    }

    @Override
    public boolean onNoteShareUpdate(int action, ZNote zNote) {
        // A share update for another note returns false and skips the dialog, the toast and the
        // save.
        if (!zNote.getId().equals(this.fragment.mZNote.getId())) {
            return false;
        }
        this.fragment.getProgressDialog().hide();
        Toast.makeText(this.fragment.mActivity, R.string.shared_link_update, Toast.LENGTH_SHORT).show();
        BaseCardFragmentKotlin baseCardFragmentKotlin = this.fragment;
        // Id 1 makes the callback save the sketch once the permission change has been handled.
        baseCardFragmentKotlin.handleSharePermissionUpdate(baseCardFragmentKotlin.mZNote, new SketchNoteFragment$4$$ExternalSyntheticLambda0(this, 1));
        return true;
    }

    private Unit saveSketchNoteOnShareUpdate() {
        this.fragment.saveSketchNote(true);
        return null;
    }

    @Override
    public boolean onNoteShareDelete(ZNote zNote) {
        Log.d("Notes", "onNoteShareDelete on sketch note");
        if (!zNote.getId().equals(this.fragment.mZNote.getId())) {
            return false;
        }
        // Id 0 makes the callback save the sketch once the share removal has been handled.
        this.fragment.handleShareNoteDelete(zNote, new SketchNoteFragment$4$$ExternalSyntheticLambda0(this, 0));
        return true;
    }

    private Unit saveSketchNoteOnShareDelete() {
        this.fragment.saveSketchNote(true);
        return null;
    }

    @Override
    public boolean onReminderUpdate(ZReminder reminder) {
        // Reminder changes reach the fragment only in mode 1 outside the versions view, and the
        // same check guards the three reminder handlers below. The base class result is returned
        // in every case.
        if (this.fragment.currentMode == 1 && !this.fragment.isVersions()) {
            this.fragment.onUpdateReminderFromSync(reminder);
        }
        return super.onReminderUpdate(reminder);
    }

    @Override
    public boolean onReminderDetailFetch(ZReminder reminder) {
        if (this.fragment.currentMode == 1 && !this.fragment.isVersions()) {
            this.fragment.onUpdateReminderFromSync(reminder);
        }
        return super.onReminderDetailFetch(reminder);
    }

    @Override
    public boolean onReminderDelete(ZReminder reminder) {
        if (this.fragment.currentMode == 1 && !this.fragment.isVersions()) {
            this.fragment.onDeleteReminderFromSync(reminder);
        }
        return super.onReminderDelete(reminder);
    }

    @Override
    public boolean onReminderCreate(ZReminder reminder) {
        if (this.fragment.currentMode == 1 && !this.fragment.isVersions()) {
            this.fragment.onCreateReminderFromSync(reminder);
        }
        return super.onReminderCreate(reminder);
    }

    @Override
    public boolean onVersionFetch(APIVersionResponse response) {
        // The spinner is hidden before any check, so even a null or empty response ends the
        // loading state.
        this.fragment.mVersionProgressBar.setVisibility(View.GONE);
        if (response == null || response.getApiVersions() == null) {
            return true;
        }
        // Offset 0 is a first page: the list is replaced, the versions view is set up and mode 1
        // is entered. Any other offset appends the page and only notifies the adapter.
        if (response.getOffset() == 0) {
            this.fragment.mVersions.clear();
            Collections.addAll(this.fragment.mVersions, response.getApiVersions());
            this.fragment.setVersionsViewAction();
            this.fragment.setCurrentMode(1, true);
        } else {
            Collections.addAll(this.fragment.mVersions, response.getApiVersions());
            this.fragment.mVersionsAdapter.notifyDataSetChanged();
        }
        // The oldest entry is dropped when it is version 1.0
        if (this.fragment.mVersions.size() > 0 && Float.parseFloat(this.fragment.mVersions.get(this.fragment.mVersions.size() - 1).getVersion()) == 1.0f) {
            // At most one entry is removed per response. Float.parseFloat throws
            // NumberFormatException if the version string is not numeric.
            this.fragment.mVersions.remove(this.fragment.mVersions.get(this.fragment.mVersions.size() - 1));
        }
        // An empty page clears isVersionsAvailableInRemote; a non-empty page leaves it unchanged.
        if (response.getApiVersions().length != 0) {
            return true;
        }
        this.fragment.isVersionsAvailableInRemote = false;
        return true;
    }

    @Override
    public boolean onError(int action, int errorCode, Object extras) {
        // Error 310 shows a toast, then hides the dialog like 308 and 312. Error 309 raises an
        // alert only for actions 9997 and 9998 and otherwise leaves the progress dialog up. Every
        // other code hides the dialog and passes the action, extras and code to
        // ErrorHandleViewHelper.
        switch (errorCode) {
            case 310:
                Toast.makeText(this.fragment.mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                // falls through to hide the progress dialog
            case 308:
            case 312:
                this.fragment.hideProgressDialog();
                break;
            case 309:
                // The alert cannot be cancelled, so its OK button, which finishes the activity, is
                // the only way to dismiss it.
                if (action == 9997 || action == 9998) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(this.fragment.mActivity));
                    alertDialog.setCancelable(false);
                    alertDialog.setTitle(this.fragment.mActivity.getString(R.string.error) + ": " + action);
                    alertDialog.setMessage(this.fragment.mActivity.getString(R.string.server_down));
                    alertDialog.setPositiveButton(R.string.COM_NOTEBOOK_OK, new SketchNoteFragment$4$1(this));
                    alertDialog.show();
                }
                break;
            default:
                this.fragment.hideProgressDialog();
                ErrorHandleViewHelper errorHandler = new ErrorHandleViewHelper(this.fragment.mActivity);
                // extras is cast to String, so for these codes callers must pass a String or null.
                errorHandler.handle(action, (String) extras, errorCode);
                break;
        }
        return true;
    }
}
