/*
 * Handles the confirm button of the title alert on the move/copy screen by creating a note group
 * or a notebook with the entered title. While the group list is visible, the group is created
 * inside the current notebook or inside the last group in mPreviousNoteGroupIds; its callback
 * lowers mRefreshValue and queues command 700. Otherwise a notebook is created, put at the top of
 * the notebook list and queued with command 104. Dismiss and No do nothing.
 */
package com.zoho.notebook.activities;

import android.view.View;

import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.models.zn.MixedModel;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.widgets.CreateAlert;

import kotlin.Unit;

    class MoveCopyAlertListener implements CreateAlert.CustomAlertListener {

        private final NoteCardMoveCopyActivity activity;

        public MoveCopyAlertListener(NoteCardMoveCopyActivity activity){
            this.activity = activity;
        }

        @Override
        public void onDismiss() {

        }

        @Override
        public void onYes(String title) {
            // The name used is the result of parseTitle, not the raw text from the alert.
            title = activity.parseTitle(title);
            // The group list is shown: create a note group, otherwise a notebook
            if (activity.zNoteGroupComposeListView.getVisibility() == View.VISIBLE){
                // An empty mPreviousNoteGroupIds means the notebook's top level is open; otherwise
                // its last entry is the open group and becomes the parent.
                if (activity.mPreviousNoteGroupIds.size() == 0) {
                    if (activity.noteBook != null) {
                        ZNoteDataHelperExtensionKt.createGroupInsideBook(activity.noteBook.getId(), title, group -> {
                            // Lowering mRefreshValue by one gives it a new value, so anything
                            // observing it sees a change once the group exists.
                            activity.mRefreshValue.setValue(activity.mRefreshValue.getValue() -1);
                            activity.sendSyncCommand(700, group.getId(), false);
                            return Unit.INSTANCE;
                        });
                    }
                } else {
                    Long previousGroupId = activity.mPreviousNoteGroupIds.get(activity.mPreviousNoteGroupIds.size() -1);
                    ZNoteGroup parentGroup = activity.getNoteDataHelper().getNoteGroupForId(previousGroupId);
                    if (parentGroup != null) {
                            ZNoteDataHelperExtensionKt.createGroupInsideGroup(parentGroup, title, group -> {
                                activity.mRefreshValue.setValue(activity.mRefreshValue.getValue() -1);
                                activity.sendSyncCommand(700, group.getId(), false);
                                return Unit.INSTANCE;
                            });
                    }
                }
            } else {
                ZNotebook notebook = activity.getNoteDataHelper().createNotebookWithTitle(title);
                if (notebook != null) {
                    // The notebook is inserted at index 0 so it is listed first, but only when
                    // both the model list and the adapter exist.
                    if (activity.mMixedModels != null && activity.noteBookListAdapter != null) {
                        MixedModel mixedModel = new MixedModel();
                        mixedModel.setModelObj(notebook);
                        activity.mMixedModels.add(0, mixedModel);
                        activity.noteBookListAdapter.notifyDataSetChanged();
                    }
                    activity.sendSyncCommand(104, notebook.getId(), false);
                    // Records in user preferences that a notebook was created from this screen.
                    NoteBookBaseApplication.getInstance().getUserPreferences().setNBCreateFromMoveCopy(true);
                    Analytics.INSTANCE.logEvent("MOVE_COPY", "NOTEBOOK", "NOTEBOOK_ADD");
                }
            }
        }

        @Override
        public void onNo() {

        }

    }
