package com.zoho.notebook.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.helper.DataHelper;
import com.zoho.notebook.helper.FunctionalHelper;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.KtExtensions;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.utils.filecard.FileCardSupportUtils;
import com.zoho.notebook.utils.filecard.FileCardUtils;

import java.util.ArrayList;

/**
 * Makes one note card from a file handed over as the intent's data URI (a file dropped onto a
 * note group from another app), in the group of the "noteGroupID" extra. The MIME type
 * ({@link IntentConstants#MIME_TYPE}, else the URI's own) picks the card: an image note for an
 * image, a contact card for a vCard, a file card for anything else (within the plan's file card
 * size limit; past it a toast says so and no card is made). The file is read at once,
 * while the drop's read grant lasts. The screen shows nothing and finishes with the new note's
 * "noteId" (RESULT_OK), which the opener adds as a card; without a file or a group, or when no
 * card could be made, it finishes cancelled.
 */
public class AddNoteCardActivity extends BaseActivity {

    private FunctionalHelper functionalHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        final Uri uri = intent.getData();
        long noteGroupId = intent.getLongExtra("noteGroupID", -1L);
        final ZNoteGroup noteGroup = noteGroupId > 0 ? getZNoteDataHelper().getNoteGroupForId(noteGroupId) : null;
        if (uri == null || noteGroup == null) {
            finishWithNote(null);
            return;
        }
        String extraMimeType = intent.getStringExtra(IntentConstants.MIME_TYPE);
        final String mimeType = !TextUtils.isEmpty(extraMimeType) ? extraMimeType : KtExtensions.INSTANCE.getMimeType(uri, this);
        functionalHelper = new FunctionalHelper(this);
        new Thread(() -> {
            ZNote note = null;
            try {
                note = createNoteCard(uri, mimeType, noteGroup);
            } catch (Exception e) {
                Log.logException(e);
            }
            final ZNote created = note;
            runOnUiThread(() -> finishWithNote(created));
        }).start();
    }

    private ZNote createNoteCard(Uri uri, String mimeType, ZNoteGroup noteGroup) {
        String path = FileCardSupportUtils.getPath(this, uri, mimeType);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        long noteGroupId = noteGroup.getId();
        long notebookId = noteGroup.getNotebookId() != null ? noteGroup.getNotebookId() : -1L;
        DataHelper dataHelper = new DataHelper(this);
        ZNote note;
        if (ZResource.isImage(mimeType)) {
            Intent data = new Intent();
            data.setData(uri);
            ArrayList<String> imagePaths = new ArrayList<>();
            imagePaths.add(path);
            data.putStringArrayListExtra("photoCardImagePaths", imagePaths);
            note = dataHelper.createImageNoteUsingGallery(null, noteGroup.getZNotebook(), noteGroupId, data, false, false);
        } else if (FileCardUtils.isVcfMime(mimeType)) {
            note = functionalHelper.createContactCard(path, notebookId, noteGroupId);
        } else {
            Intent data = new Intent();
            data.setData(uri);
            // The plan's file card size limit holds as for picked files.
            long allowedFileCardSize = NoteBookApplication.getInstance().getPaidFrameworkUtils().getAllowedFileCardSize();
            if (FileCardSupportUtils.getFileSize(this, data) > allowedFileCardSize) {
                runOnUiThread(() -> Toast.makeText(this, R.string.file_size_exceed_text, Toast.LENGTH_LONG).show());
                return null;
            }
            String fileName = FileCardSupportUtils.getFileName(this, uri);
            data.putExtra("filePath", path);
            data.putExtra("fileName", fileName);
            note = dataHelper.createFileNoteCard(fileName, notebookId, noteGroupId, data);
        }
        return note;
    }

    private void finishWithNote(ZNote note) {
        if (note != null && note.getId() != null) {
            // Location, the file upload and the new-note sync, as for any new card.
            functionalHelper.newNoteSyncCmd(note);
            Intent result = new Intent();
            result.putExtra("noteId", note.getId());
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
