/*
 * Copies the selected notes and note groups into a chosen notebook, and optionally a chosen group,
 * off the UI thread, then returns a "copied" result to the calling activity. onPreExecute shows
 * the activity's progress dialog. doInBackground reads the ids, the target group id and the intent
 * extras from the shared NoteCardMoveCopyActivity, copies each item through its data helpers, and
 * queues sync or upload work for every copy. onPostExecute dismisses the dialog, logs an analytics
 * event and finishes the activity with RESULT_OK, so the activity's fields must be set before the
 * task is executed.
 */
package com.zoho.notebook.activities;

import android.content.Intent;
import android.os.AsyncTask;

import com.obvotec.helper.UploadService;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.fragments.NotegroupFragmentExtension;
import com.zoho.notebook.guestversions.GuestVersionUtils;
import com.zoho.notebook.helper.DataHelper;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;

import java.util.ArrayList;

    /**
     * Keeps a reference to the activity for its whole run and reads all of its input from that
     * activity's fields; onPostExecute checks that the activity is still usable before touching
     * it.
     */
    class CopyNotesTask extends AsyncTask<Void, Void, Void> {

        private final NoteCardMoveCopyActivity activity;

        /**
         * Target notebook, passed unchanged to every copyNoteCard and copyNoteGroup call.
         */
        private ZNotebook selectedNoteBook;

        public CopyNotesTask(NoteCardMoveCopyActivity activity, ZNotebook selectedBook){
            this.activity = activity;
            selectedNoteBook = selectedBook;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown only if it exists and is not already visible, so a second show
            // is never stacked.
            if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
                activity.progressDialog.show();
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            // The ids in mZNoteIds are copied only when the isGroupView extra is true; the
            // mZNoteGroupIds pass below runs either way.
            if (activity.getIntent().getBooleanExtra("isGroupView", false)) {
                if (activity.mZNoteIds != null && activity.mZNoteIds.length > 0) {
                    ZNoteGroup selectedNoteGroup = null;
                    // A non-positive selected group id leaves selectedNoteGroup null, so the
                    // copies are passed no target group.
                    if (activity.mSelectedNoteGroupId > 0) {
                        selectedNoteGroup = activity.getZNoteDataHelper().getNoteGroupForId(Long.valueOf(activity.mSelectedNoteGroupId));
                    }
                    for (long zNoteId : activity.mZNoteIds) {
                        ZNote originalNote = activity.getNoteDataHelper().getNoteForId(zNoteId);
                        if (originalNote != null) {
                            // copyNoteCard returns the new note: the guest, upload and sync steps
                            // act on the copy's id, while the flight-reservation test reads the
                            // original's type and smart template.
                            ZNote zNote = activity.getNoteDataHelper().copyNoteCard(originalNote.getId(), selectedNoteBook, selectedNoteGroup, activity.getIntent().getStringExtra("shup"));
                            // For a guest, a guest version of the copy is created only when its
                            // type is in SUPPORTED_GUEST_VERSION_NOTE_TYPES.
                            if (activity.isGuest()) {
                                if (GuestVersionUtils.SUPPORTED_GUEST_VERSION_NOTE_TYPES.contains(zNote.getZNoteTypeTemplate().getType())) {
                                    GuestVersionUtils.INSTANCE.createGuestVersion(zNote.getId());
                                }
                            }
                            // Flight reservation smart notes sync through their own command
                            if (activity.isLoggedIn()
                                    && (originalNote.getZNoteTypeTemplate().getType().equals("note/mixed")
                                    || originalNote.getZNoteTypeTemplate().getType().equals("note/file"))
                                    && originalNote.getSmartTemplateId() == activity.getZNoteDataHelper().getZSmartTypeTemplateBasedOnType("flightreservation".toLowerCase()).getId()) {
                                activity.sendSyncCommand(315, zNote.getId());
                            } else {
                                // File and video copies also start UploadService for the new id;
                                // every other type only queues command 301.
                                String type = zNote.getZNoteTypeTemplate().getType();
                                if ("note/file".equals(type) || "note/video".equals(type)) {
                                    UploadService.Companion.startUploadService(zNote.getId());
                                }
                                activity.sendSyncCommand(301, zNote.getId(), false);
                            }
                        }
                    }
                }
            }

            // Each id in mZNoteGroupIds is handled as a note id when the isAllNotes extra is set,
            // and otherwise as a group id.
            if (activity.mZNoteGroupIds != null && activity.mZNoteGroupIds.length > 0) {
                DataHelper dataHelper = new DataHelper(NoteBookApplication.getContext());
                ZNoteGroup selectedNoteGroup = null;
                if (activity.mSelectedNoteGroupId > 0) {
                    selectedNoteGroup = activity.getZNoteDataHelper().getNoteGroupForId(activity.mSelectedNoteGroupId);
                }
                for (long zNoteGroupId : activity.mZNoteGroupIds) {
                    // The depth check runs only when a group is found for the selected target id
                    // and for the id being copied.
                    ZNoteGroup parentNoteGroup = activity.getZNoteDataHelper().getNoteGroupForId(activity.mSelectedNoteGroupId);
                    if (parentNoteGroup != null) {
                        ZNoteGroup originalNoteGroup = activity.getZNoteDataHelper().getNoteGroupForId(zNoteGroupId);
                        if (originalNoteGroup != null) {
                            int parentDepth = NotegroupFragmentExtension.getParentDepth(parentNoteGroup);
                            int originalGroupDepth = ZNoteDataHelperExtensionKt.findChildDepth(activity.getZNoteDataHelper(),originalNoteGroup);
                            // Stop copying once the nesting limit would be exceeded
                            if ((parentDepth + originalGroupDepth) >= activity.maxDepthForNoteGroup && originalNoteGroup.getCreatedBy() == 1) {
                                // The alert is a UI call, so it is posted to the main thread from
                                // this background thread.
                                activity.runOnUiThread(() -> activity.showMaximumReachedAlert());
                                break;
                            }
                        }
                    }

                    // With isAllNotes the id is looked up as a note and copied the same way as in
                    // the group-view pass above.
                    if (activity.getIntent().getBooleanExtra("isAllNotes", false)) {
                        ZNote originalNote = activity.getNoteDataHelper().getNoteForId(zNoteGroupId);
                        if (originalNote != null) {
                            ZNote zNote = activity.getNoteDataHelper().copyNoteCard(originalNote.getId(), selectedNoteBook, selectedNoteGroup, activity.getIntent().getStringExtra("shup"));
                            if (activity.isGuest()) {
                                if (GuestVersionUtils.SUPPORTED_GUEST_VERSION_NOTE_TYPES.contains(zNote.getZNoteTypeTemplate().getType())) {
                                    GuestVersionUtils.INSTANCE.createGuestVersion(zNote.getId());
                                }
                            }
                            if (activity.isLoggedIn()
                                    && (originalNote.getZNoteTypeTemplate().getType().equals("note/mixed")
                                    || originalNote.getZNoteTypeTemplate().getType().equals("note/file"))
                                    && originalNote.getSmartTemplateId() == activity.getZNoteDataHelper().getZSmartTypeTemplateBasedOnType("flightreservation".toLowerCase()).getId()) {
                                activity.sendSyncCommand(315, zNote.getId());
                            } else {
                                String type = zNote.getZNoteTypeTemplate().getType();
                                if ("note/file".equals(type) || "note/video".equals(type)) {
                                    UploadService.Companion.startUploadService(zNote.getId());
                                }
                                activity.sendSyncCommand(301, zNote.getId(), false);
                            }
                        }
                    } else {
                        ZNoteGroup originalZNoteGroup = activity.getNoteDataHelper().getNoteGroupForId(zNoteGroupId);
                        if (originalZNoteGroup != null) {
                            // Only groups with createdBy 1 are copied whole, through
                            // copyNoteGroup.
                            if (originalZNoteGroup.getCreatedBy() == 1) {
                                // Filled by copyNoteGroup with the ids of the copied notes and groups
                                ArrayList<Long> groupNoteIds = new ArrayList<>();
                                ArrayList<Long> groupIds = new ArrayList<>();
                                // The copied notes get command 315 or 301 by the same
                                // flight-reservation test as single cards, but here without the
                                // login check and without starting uploads.
                                dataHelper.copyNoteGroup(originalZNoteGroup, selectedNoteGroup, selectedNoteBook, activity.getIntent().getStringExtra("shup"), groupNoteIds, groupIds);
                                for (int i = 0; i < groupNoteIds.size(); i++) {
                                    ZNote zNote = activity.getNoteDataHelper().getNoteForId(groupNoteIds.get(i));
                                    if ((zNote.getZNoteTypeTemplate().getType().equals("note/mixed")
                                            || zNote.getZNoteTypeTemplate().getType().equals("note/file"))
                                            && zNote.getSmartTemplateId() == activity.getZNoteDataHelper().getZSmartTypeTemplateBasedOnType("flightreservation".toLowerCase()).getId()) {
                                        activity.sendSyncCommand(315, groupNoteIds.get(i), false);
                                    } else {
                                        activity.sendSyncCommand(301, groupNoteIds.get(i), false);
                                    }
                                }
                                for (int i = 0; i < groupIds.size(); i++) {
                                        activity.isLoggedIn();
                                        // Each copied group is queued with command 700 at normal
                                        // priority. Its notes are then refreshed through
                                        // updateGroupNotes if the group still loads.
                                        activity.sendSyncCommandInNormalPriority(700, groupIds.get(i), true);
                                    ZNoteGroup localNoteGroup = activity.getNoteDataHelper().getNoteGroupForId(groupIds.get(i));
                                    if (localNoteGroup != null) {
                                        NoteCardMoveCopyActivity.updateGroupNotes(localNoteGroup, activity);
                                    }
                                }
                            } else if (originalZNoteGroup.getNotes() != null && originalZNoteGroup.getNotes().size() == 1) {
                                ZNote originalNote = originalZNoteGroup.getNotes().get(0);
                                if (originalNote != null) {
                                    ZNote zNote = activity.getNoteDataHelper().copyNoteCard(originalNote.getId(), selectedNoteBook, selectedNoteGroup, activity.getIntent().getStringExtra("shup"));
                                    if (activity.isGuest()) {
                                        if (GuestVersionUtils.SUPPORTED_GUEST_VERSION_NOTE_TYPES.contains(zNote.getZNoteTypeTemplate().getType())) {
                                            GuestVersionUtils.INSTANCE.createGuestVersion(zNote.getId());
                                        }
                                    }
                                    if (activity.isLoggedIn()
                                            && (originalNote.getZNoteTypeTemplate().getType().equals("note/mixed")
                                            || originalNote.getZNoteTypeTemplate().getType().equals("note/file"))
                                            && originalNote.getSmartTemplateId() == activity.getZNoteDataHelper().getZSmartTypeTemplateBasedOnType("flightreservation".toLowerCase()).getId()) {
                                        activity.sendSyncCommand(315, zNote.getId());
                                    } else {
                                        String type = zNote.getZNoteTypeTemplate().getType();
                                        if ("note/file".equals(type) || "note/video".equals(type)) {
                                            UploadService.Companion.startUploadService(zNote.getId());
                                        }
                                        activity.sendSyncCommand(301, zNote.getId(), false);
                                    }
                                }
                            }
                        }
                    }
                }
                // The target group's notes are refreshed once, after all items have been copied.
                if (selectedNoteGroup != null) {
                    NoteCardMoveCopyActivity.updateGroupNotes(selectedNoteGroup, activity);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // The background work can outlast the activity, so a destroyed or finishing activity
            // gets no dialog dismissal, result or finish call.
            if (activity.isDestroyed()) {
                return;
            }

            if (activity.isFinishing()) {
                return;
            }
            activity.dismissProgressDialog();
            Analytics.INSTANCE.logEvent("NOTECARD_COPY_MOVE", "NOTE_GROUP", "COPY_CONFIRM");
            Intent intent = new Intent();
            // noteMoved false together with noteCopied true lets the caller tell this copy result
            // apart from a move.
            intent.putExtra("noteMoved", false);
            intent.putExtra("noteCopied", true);
            activity.setResult(NoteCardMoveCopyActivity.RESULT_OK, intent);
            activity.finish();
        }
    }
