/*
 * Turns a list of image paths into a note, with the slow step run off the UI thread.
 * doInBackground attaches the paths to the intent as clip data. onPostExecute then goes on only if
 * the activity finds an image file in that intent. When the template targets a different filter,
 * the image is saved at once. Otherwise a placeholder card is put at the top of the grid and the
 * save runs from that card's callback.
 */
package com.zoho.notebook.activities;

import android.content.Intent;
import android.os.AsyncTask;

import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;

import java.util.ArrayList;

class NoteCardActivity$15 extends AsyncTask<Void, Void, Boolean> {
    final NoteCardActivity activity;
    final Intent data;
    final boolean isDocument;
    final boolean isGalleryImages;
    /**
     * Raw list of image paths; it is read only once, in doInBackground, to build the clip data.
     */
    final ArrayList pathList;
    final String selectNoteTypeTemplate;

    public NoteCardActivity$15(NoteCardActivity noteCardActivity, Intent intent, ArrayList arrayList, String str, boolean z, boolean z2) {
        this.activity = noteCardActivity;
        this.data = intent;
        this.pathList = arrayList;
        this.selectNoteTypeTemplate = str;
        this.isDocument = z;
        this.isGalleryImages = z2;
    }

    @Override
    public Boolean doInBackground(Void... voidArr) {
        // Replaces any clip data already on the intent, so the existence check and the save that
        // follow both read these paths from the same intent object.
        this.data.setClipData(CommonUtils.INSTANCE.createClipDataFromImagePaths(this.pathList));
        // The result is always false, so the first test in onPostExecute always passes and only
        // the file-existence check decides whether anything is saved.
        return Boolean.valueOf(false);
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // The save-to-gallery preference is passed as the second argument to the file-existence
        // check.
        if (!result.booleanValue() && this.activity.getStorageUtils().isImageFileExists(this.data, NoteBookBaseApplication.getInstance().getUserPreferences().isSaveToGallery())) {
            this.activity.setLowRatingScore();
            // In this case no placeholder card is shown and the method returns after the direct
            // save.
            if (this.activity.isDifferentNoteCreateInFilter(this.selectNoteTypeTemplate)) {
                NoteCardActivity._$$Nest$msaveImageToDatabase(this.activity, this.data, this.isDocument, this.isGalleryImages, this.selectNoteTypeTemplate);
                return;
            }
            ZNoteGroup addDummyNote = this.activity.addDummyNote();
            this.activity.gridView.smoothScrollToPositionFromTop(0, 0);
            // The placeholder goes in at grid position 0 after scrolling to the top, and the
            // callback (id 1) saves the image only once the cell has been added.
            this.activity.gridView.addNoteCardGridCell(addDummyNote, new NoteCardActivity$$ExternalSyntheticLambda23(this, this.data, this.selectNoteTypeTemplate, this.isDocument, this.isGalleryImages, 1), 0);
            // Inserting at index 0 keeps noteCardList in the same order as the grid cells.
            this.activity.noteCardList.add(0, addDummyNote);
            // Runs after the insertion so the empty view sees the list with the new placeholder in
            // it.
            this.activity.displayEmptyView(this.activity.noteCardList);
        }
    }

    // Entry point used by the shared lambda class once the dummy grid cell is added.
    public static void $r8$lambda$3nsYI7uVUXr_NcNnB1qiQmc8800(NoteCardActivity$15 task, Intent data, String selectNoteTypeTemplate, boolean isDocument, boolean isGalleryImages) {
        task.saveImage(data, selectNoteTypeTemplate, isDocument, isGalleryImages);
    }

    private void saveImage(Intent data, String selectNoteTypeTemplate, boolean isDocument, boolean isGalleryImages) {
        // The activity method takes the two flags before the template, in a different order from
        // this method's parameters.
        NoteCardActivity._$$Nest$msaveImageToDatabase(this.activity, data, isDocument, isGalleryImages, selectNoteTypeTemplate);
    }
}
