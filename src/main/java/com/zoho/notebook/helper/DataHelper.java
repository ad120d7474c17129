/*
 * Turns user input into stored notes and answers search queries over them. Picked, captured or
 * shared files are copied into per-note storage as resource records with preview images, sizes and
 * an order, and image, document, file, contact, password and help notes are built on top of those
 * saves. Search methods build raw SQL strings piece by piece, run them inside synchronized(this),
 * and map cursor rows to note or view-proxy objects. Nearly every path stores data through the
 * ZNoteDataHelper returned by getZNoteDataHelper, so that accessor is the shared state. Editor
 * attachments run on AsyncTask with a blocking progress dialog.
 */
package com.zoho.notebook.helper;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.guestversions.GuestVersionUtils;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.ZCryptex;
import com.zoho.notebook.nb_core.models.zn.contactcard.ZCardImage;
import com.zoho.notebook.nb_core.models.zn.contactcard.ZContact;
import com.zoho.notebook.nb_core.models.zn.passwordcard.ZPassword;
import com.zoho.notebook.nb_core.utils.BitmapUtils;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.ImageUtil;
import com.zoho.notebook.nb_core.utils.KtExtensions;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.OnSavedEditorFileResourceListener;
import com.zoho.notebook.nb_data.OnSavedEditorImageResourceListener;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.nb_data.helper.ZQueryHelper;
import com.zoho.notebook.nb_data.html.HtmlHelper;
import com.zoho.notebook.nb_data.utils.EncryptionUtils;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZNotebookDao;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZReminderDao;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZResourceDao;
import com.zoho.notebook.nb_data.zusermodel.ZSearchProxyPojoDao;
import com.zoho.notebook.nb_data.zusermodel.ZSharedLookUpDao;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_data.zusermodel.ZTagLookupDao;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojoDao;
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils;
import com.zoho.notebook.paid_framework.PaidFrameworkUtils;
import com.zoho.notebook.search.filter.model.SearchFilterModel;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.SnapshotUtil;
import com.zoho.notebook.utils.filecard.FileCardSupportUtils;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import com.zoho.notebook.widgets.CoverIconImageView;
import com.zoho.notebook.widgets.ProgressDialog;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

/**
 * Keeps the Context it was built with for resources, display metrics, content resolvers and
 * progress dialogs. The data and account helpers are fetched or created lazily, so one instance
 * can serve many calls.
 */
public class DataHelper {
    private static final String TAG = DataHelper.class.getSimpleName();
    /**
     * Filled on the first getZNoteDataHelper call. Read it through that accessor, because the
     * field starts out null.
     */
    private ZNoteDataHelper zNoteDataHelper;
    private Context context;
    /**
     * Taken from the application singleton when the object is created. It supplies the lock-mode,
     * lock-session and save-to-gallery flags read below.
     */
    private UserPreferences userPreferences = NoteBookApplication.getInstance().getUserPreferences();

    /**
     * The context is used to build progress dialogs in the AsyncTask paths as well as for
     * resources, so it has to be able to show a dialog.
     */
    public DataHelper(Context context) {
        this.context = context;
    }
    /**
     * Created on demand by getAccountUtil, where it is used to check for guest accounts while note
     * groups are copied.
     */
    private AccountUtil mAccountUtil;
    /**
     * Read only by createContactNoteCard, to mark a contact note offline when its notebook is
     * shared with the user.
     */
    private PrivateShareDataHelper mPrivateShareDataHelper = NoteBookApplication.getInstance().getzPrivateShareDataHelper();

    /**
     * Trash action from the All Notes grid. When the group holds more than one note, only the
     * first note returned (index 0) is removed through deleteNoteFromGroup, and the other notes
     * stay. With exactly one note, that note is deleted and the group record is deleted too. An
     * empty group falls through both branches and changes nothing, not even analytics. Example: a
     * group of three notes loses only noteList.get(0).
     */
    public void deleteNoteInAllNotes(ZNoteGroup noteGroup) {
        List<ZNote> noteList = getZNoteDataHelper().getNotesForNoteGroup(noteGroup.getId());
        if (noteList.size() > 1) {
            Analytics.INSTANCE.logEvent("NOTE_GRID", "ALL_NOTES", "TRASH_CONFIRM", "IS_GROUP");
            deleteNoteFromGroup(noteList.get(0));
        } else if (noteList.size() == 1) {
            Analytics.INSTANCE.logEvent("NOTE_GRID", "ALL_NOTES", "TRASH_CONFIRM", "IS_SINGLE");
            deleteNote(noteList.get(0));
            getZNoteDataHelper().deleteNoteGroup(noteGroup);
        }
    }

    /**
     * The branch depends on the owning group's createdBy value. When it is 1, the group is kept
     * and marked dirty and the note is ungrouped as trashed before it is deleted. In every other
     * case, including a note with no group found, the note is ungrouped and deleted, and then the
     * group is deleted if it exists. In both branches ungrouping comes before deleteNote.
     */
    public void deleteNoteFromGroup(ZNote note) {
        ZNoteGroup group = getZNoteDataHelper().getNoteGroupForId(note.getNotegroupId());
        if (group != null && group.getCreatedBy() == 1) {
            getZNoteDataHelper().markAsDirty(group);
            getZNoteDataHelper().unGroupTrashedNote(note, true);
            deleteNote(note);
        } else {
            getZNoteDataHelper().unGroupNote(note, true);
            deleteNote(note);
            // The group can be null here, because the else branch also runs when getNoteGroupForId
            // found nothing.
            if (group != null && group.getCreatedBy() != 1) {
                getZNoteDataHelper().deleteNoteGroup(group);
            }
        }
    }

    /**
     * An unsaved note (null id) is skipped entirely, because the notification to cancel is keyed
     * by the note id with type 1.
     */
    public void deleteNote(ZNote note) {
        if (note != null && note.getId() != null) {
            getZNoteDataHelper().deleteNote(note);
            ZReminderUtils.INSTANCE.cancelNotification(1, note.getId());
        }
    }

    /**
     * Passes isOriginalResource=true, so the saved resource gets resource type 1. The document
     * flow uses it to store the unprocessed photo that a document page points back to.
     */
    public ZResource saveOriginalResource(ZNote note, int order, File file, Boolean isMultiMode) {
        return saveImageResource(note, order, file, isMultiMode, null, -1, true);
    }

    /**
     * Plain image save: no original-resource link and no resource type change.
     */
    public ZResource saveImageResource(ZNote note, int order, File file, Boolean isMultiMode) {
        return saveImageResource(note, order, file, isMultiMode, null, -1, false);
    }

    /**
     * Saves a document page and links it to originalResourceId. Any value other than -1 also
     * clears the OCR-generated flag, so OCR can run again for the page.
     */
    public ZResource saveDocumentResource(ZNote note, int order, File file, Boolean isMultiMode, long originalResourceId) {
        return saveImageResource(note, order, file, isMultiMode, null, originalResourceId, false);
    }

    /**
     * Reuses the given resource or makes a new one, then copies the source file into the note's
     * storage folder. It generates a preview sized to the display, records the image dimensions
     * and file size, saves the resource, and applies the order. The resource is returned even when
     * no bitmap could be decoded. In that case its width and height are left unset and the preview
     * path falls back to the full file.
     */
    public ZResource saveImageResource(ZNote note, int order, File file, Boolean isMultiMode, ZResource resource, long originalResourceId, boolean isOriginalResource) {
        if (resource == null) {
            resource = new ZResource();
        }

        // Every create path in this class sets constructive sync status 2 and status 8002 before
        // saving.
        resource.setConstructiveSyncStatus(2);
        resource.setZNote(note);
        // The MIME type comes from the file only when the passed resource has none, so a reused
        // resource keeps the type it already had.
        if (TextUtils.isEmpty(resource.getMimeType())) {
            resource.setMimeType(FileCardSupportUtils.getMimeType(file));
        }
        if (isOriginalResource) {
            resource.setResourceType(1);
        }
        // -1 is the "no original" value. The overloads for plain images and original photos both
        // pass it.
        if (originalResourceId != -1) {
            resource.setOriginalResourceId(originalResourceId);
            resource.setOcrGenerated(false);
        }
        resource.setStatus(8002);
        resource.setOrder(order);
        resource.setNoteName(note.getName());
        resource.setName(StorageUtils.getFileName());
        // The display file name is made unique within the note before any path is built from it,
        // because the stored file and its preview are named after it.
        resource.setFileName(checkAndResetFileName(StorageUtils.getFileNameWithExtension(file.getAbsolutePath()), note));
        StorageUtils storageUtils = StorageUtils.getInstance();
        File saveImage = storageUtils.getResourceFile(note.getName(), resource.getName(), resource.getFileName());
        // checkAndResetFileName always leaves an extension, so lastIndexOf(".") finds a dot. For
        // "scan.png" the base is "scan" and the preview becomes "scan_thumb.png" in the same
        // resource folder.
        String fileName = resource.getFileName().substring(0, resource.getFileName().lastIndexOf("."));
        File thumbImage = storageUtils.getResourceFile(note.getName(), resource.getName(), fileName + "_thumb." + FileCardUtils.getExtensionFromPath(resource.getFileName()));
        resource.setPath(saveImage.getAbsolutePath());
        resource.setPreviewPath(thumbImage.getAbsolutePath());

        FunctionalHelper helper = new FunctionalHelper(context);
        // Writes a sampled copy of the source to saveImage before the preview is made. For
        // document notes this file is overwritten below by a byte-for-byte copy. For other notes
        // the same decode runs again below.
        helper.decodeSampledBitmapFromFile(file, saveImage);

        // The preview is bounded by the display size. The width depends on isMultiMode, so
        // split-screen mode gets a narrower preview.
        int width = DisplayUtils.getDisplayWidth(context, isMultiMode);
        int height = DisplayUtils.getDisplayHeight(context);

        // The final flag is true only for the "note/document" template, so document pages get a
        // different preview than photos.
        Bitmap bitmap = getZNoteDataHelper().generateThumbImage(file, thumbImage, width, height, false,
                note.getZNoteTypeTemplate().getType().equals("note/document"));

        // Only the preview's size is needed, so the bitmap is recycled right after its height and
        // width are read, to free its pixels.
        if (bitmap != null) {
            resource.setImageHeight(bitmap.getHeight());
            resource.setImageWidth(bitmap.getWidth());

            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } else {
            // With no preview bitmap, the full saved image becomes the preview, and its decoded
            // size supplies the dimensions instead.
            resource.setPreviewPath(saveImage.getAbsolutePath());
            Bitmap bmp = StorageUtils.getInstance().getImageFromPath(saveImage.getAbsolutePath());
            if (bmp != null) {
                resource.setImageHeight(bmp.getHeight());
                resource.setImageWidth(bmp.getWidth());
                if (!bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
        }

        // Document pages keep the exact bytes of the source, while other notes store a resampled
        // image. A failed copy is only logged, so the saved file and the size read next may come
        // from the earlier decode.
        if (note.getZNoteTypeTemplate().getType().equals("note/document")) {
            try {
                StorageUtils.copyFile(file, saveImage);
            } catch (IOException ioException) {
                NoteBookApplication.logException(ioException);
            }
        } else {
            helper.decodeSampledBitmapFromFile(file, saveImage);
        }
        // The size is read after the last write, so it matches the file finally stored at
        // resource.getPath().
        resource.setFileSize(FileCardUtils.getFileSizeInBytes(saveImage));
        getZNoteDataHelper().saveResource(resource);
        // The order goes to the note's resource ordering only after the resource is saved, and
        // uses the same value set on the resource.
        getZNoteDataHelper().setResourceOrder(note, order);

        return resource;
    }

    /**
     * Normalises a file name against the note's current resources. A name with no extension gets
     * ".jpg" added, for example "photo" becomes "photo.jpg". A name longer than 245 characters has
     * its name part cut to 245 before the extension is added back. A name that already exists in
     * the note, ignoring case, gets a numeric suffix. resetResources runs before the scan, so the
     * list is reloaded, and again afterwards, so the reloaded list is not kept on the note.
     */
    private String checkAndResetFileName(String fileName, ZNote note) {
        String extension = FileCardUtils.getExtensionFromPath(fileName);
        if (TextUtils.isEmpty(extension)) {
            fileName = fileName + ".jpg";
            extension = "jpg";
        }
        // Only names longer than 245 characters are cut. The name part from getFileNameFromPath is
        // trimmed to at most 245 characters and the extension is appended again after a dot.
        if (fileName.length() > 245) {
            String baseName = StorageUtils.getFileNameFromPath(fileName);
            fileName = baseName.substring(0, Math.min(baseName.length(), 245)) + "." + extension;
        }
        note.resetResources();
        if (note.getResources() != null && note.getResources().size() > 0) {
            int suffix = 1;
            String baseName = StorageUtils.getFileNameFromPath(fileName);
            // Restart the scan after each rename so the new name is checked against every resource
            for (int i = 0; i < note.getResources().size(); i++) {
                if (note.getResources().get(i).getFileName().equalsIgnoreCase(fileName)) {
                    // The suffix is always added to the original base, never to the renamed name.
                    // Example: existing "a.jpg" and "A_1.jpg" turn "a.jpg" into "a_1.jpg". The
                    // rescan then matches "A_1.jpg" as well, giving "a_2.jpg" rather than
                    // "a_1_1.jpg".
                    fileName = baseName + "_" + suffix + "." + extension;
                    suffix++;
                    i = -1;
                }
            }
        }
        note.resetResources();
        return fileName;
    }

    /**
     * With a null display name, the other overload takes the last path segment as the file name.
     */
    public ZResource saveFileResource(ZNote note, int order, String filePath) {
        return saveFileResource(note, order, filePath, null);
    }

    /**
     * Copies a file from a path into the note's file-card storage and records it as a resource.
     * The note is saved first when it has no id, because the resource stores that id through
     * setNoteId. Password-protected PDFs and any type that is neither PDF nor video get no
     * preview. A failed copy is only logged, and the resource is still saved with the target path.
     */
    public ZResource saveFileResource(ZNote note, int order, String filePath, String fileName) {
        if (note.getId() == null) {
            getZNoteDataHelper().saveNote(note);
        }
        ZResource resource = new ZResource();
        resource.setName(StorageUtils.getFileName());
        final String mimeType = FileCardSupportUtils.getMimeType(new File(filePath));
        if (TextUtils.isEmpty(fileName)) {
            // Takes the text after the last "/", so "/sdcard/docs/b.pdf" gives "b.pdf". A path
            // with no slash gives lastIndexOf -1 + 1 = 0, so the whole string is used.
            fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        }
        // The stored copy uses the cleaned name from getValidFileName. The resource's file name,
        // set below, keeps the name as given.
        File storagePath = StorageUtils.getInstance().getFileCardPath(note.getName(), CommonUtils.INSTANCE.getValidFileName(fileName));
        File thumbPath = null;
        try {
            FileCardUtils.copyFileStream(new File(filePath), storagePath);
            // Previews are attempted only when the copy produced a file. Without one, thumbPath
            // stays null and no preview path is set.
            if (storagePath.exists()) {
                if (ZResource.isPdf(mimeType) && !FileCardUtils.isPasswordProtectedFile(storagePath.getAbsolutePath())) {
                    thumbPath = ImageUtil.generatePdfPreview(context, note.getName(), resource.getName(), storagePath);
                } else if (ZResource.isVideo(mimeType)) {
                    thumbPath = ImageCacheUtils.generateVideoThumbnail(storagePath.getAbsolutePath(), note.getName(), resource.getName());
                }
            }
        } catch (IOException e) {
            Log.logException(e);
        }
        resource.setPath(storagePath.getAbsolutePath());
        if (thumbPath != null) {
            resource.setPreviewPath(thumbPath.getAbsolutePath());
        }
        resource.setConstructiveSyncStatus(2);
        resource.setZNote(note);
        resource.setNoteId(note.getId());
        resource.setNoteName(note.getName());
        resource.setMimeType(mimeType);
        resource.setFileSize(FileCardUtils.getFileSizeInBytes(storagePath));
        resource.setStatus(8002);
        resource.setOrder(order);
        resource.setFileName(fileName);

        getZNoteDataHelper().saveResource(resource);
        // File-type analytics are logged after the save, keyed on the MIME type the resource ended
        // up with.
        FunctionalHelper.addFileCardTypeAnalytics(resource.getMimeType());
        getZNoteDataHelper().setResourceOrder(note, order);

        return resource;
    }

    /**
     * Content-URI version. The MIME type comes from the content resolver and the bytes are
     * streamed in through openInputStream. Unlike the path version, it neither saves an unsaved
     * note nor calls setNoteId. It relies on setZNote alone. Any exception during copy or save
     * leads to the fallback below.
     */
    public ZResource saveFileResource(ZNote note, int order, Uri uri, String fileName) {
        ZResource fileResource = new ZResource();
        fileResource.setName(StorageUtils.getFileName());
        try {
            final String mimeType = context.getContentResolver().getType(uri);
            final File fileCardPath = StorageUtils.getInstance().getFileCardPath(note.getName(), CommonUtils.INSTANCE.getValidFileName(fileName));
            FileCardUtils.copyFileStream(context.getContentResolver().openInputStream(uri), fileCardPath);
            File thumbPath = null;
            if (fileCardPath.exists()) {
                if (ZResource.isPdf(mimeType) && !FileCardUtils.isPasswordProtectedFile(fileCardPath.getAbsolutePath())) {
                    thumbPath = ImageUtil.generatePdfPreview(context, note.getName(), fileResource.getName(), fileCardPath);
                } else if (ZResource.isVideo(mimeType)) {
                    thumbPath = ImageCacheUtils.generateVideoThumbnail(fileCardPath.getAbsolutePath(), note.getName(), fileResource.getName());
                }
            }
            fileResource.setPath(fileCardPath.getAbsolutePath());
            if (thumbPath != null) {
                fileResource.setPreviewPath(thumbPath.getAbsolutePath());
            }
            fileResource.setConstructiveSyncStatus(2);
            fileResource.setZNote(note);
            fileResource.setMimeType(mimeType);
            fileResource.setFileSize(FileCardUtils.getFileSizeInBytes(fileCardPath));
            fileResource.setStatus(8002);
            fileResource.setOrder(order);
            fileResource.setFileName(fileName);

            getZNoteDataHelper().saveResource(fileResource);
            FunctionalHelper.addFileCardTypeAnalytics(fileResource.getMimeType());
            getZNoteDataHelper().setResourceOrder(note, order);
        } catch (Exception e) {
            Log.logException(e);
            // The fallback tries to resolve the URI to a real file path. If that file exists, the
            // path version of saveFileResource is used. If not, null is returned, which
            // createFileNoteCard checks for.
            String realPath = FileCardSupportUtils.getPath(context, uri, null);
            if (!TextUtils.isEmpty(realPath) && new File(realPath).exists()) {
                return saveFileResource(note, order, realPath, fileName);
            } else {
                return null;
            }
        }
        return fileResource;
    }

    /**
     * Wraps a path in a File and saves it as a plain image resource. isHold is passed on as the
     * multi-mode flag.
     */
    public ZResource addImageResource(String path, ZNote note, int order, Boolean isHold) {
        File file = new File(path);
        return saveImageResource(note, order, file, isHold);
    }

    /**
     * Same save as addImageResource. It goes straight to the full saveImageResource with no
     * original link and no original-resource type.
     */
    public ZResource addPasswordCardProfile(String path, ZNote note, int order, Boolean isHold) {
        File file = new File(path);
        return saveImageResource(note, order, file, isHold, null, -1, false);
    }

    /**
     * The camera writes to a fixed temporary file. That file is offered to the gallery save first,
     * which copies it only when the save-to-gallery preference is on, and is then stored in the
     * note.
     */
    public ZResource addImageResourceForCamera(ZNote note, int order, Boolean isMultiMode) {
        File file = StorageUtils.getInstance().getFileFromTemporaryStoragePath();
        StorageUtils.getInstance().saveImageToGallery(file, userPreferences.isSaveToGallery(), context);
        return saveImageResource(note, order, file, isMultiMode);
    }

    /**
     * The "selectImageFromFile" extra picks the temporary path that has the supplied
     * "fileExtension" appended. Otherwise the plain temporary storage path is used.
     */
    private ZResource addImageResourceForGallery(Intent data, ZNote note, int order, Boolean isMultiMode) {
        File file;
        if (data.getBooleanExtra("selectImageFromFile", false)) {
            file = KtExtensions.INSTANCE.getFile(StorageUtils.getInstance().getTemporaryFileStoragePath() + "." + data.getStringExtra("fileExtension"));
        } else {
            file = KtExtensions.INSTANCE.getFile(StorageUtils.getInstance().getTemporaryStoragePath());
        }
        return saveImageResource(note, order, file, isMultiMode);
    }

    /**
     * Turns each path into a File and saves them all in one background task. A null or empty list
     * does nothing, and the listener is never called.
     */
    public void addImageResourceToTextNote(ArrayList<String> rawImageList, ZNote noteObj, OnSavedEditorImageResourceListener imageResourceListener, Boolean isMultiMode) {
        if (rawImageList != null && rawImageList.size() > 0) {
            File[] files = new File[rawImageList.size()];
            for (int i = 0; i < rawImageList.size(); i++) {
                files[i] = new File(rawImageList.get(i));
            }
            saveEditorImageResource(noteObj, files, imageResourceListener, isMultiMode);
        }
    }

    /**
     * Saves each attachment in the background behind a progress dialog that cannot be cancelled.
     * Files get consecutive orders that start at the note's current resource count. Example: a
     * note with 2 resources and 3 new files gets orders 2, 3 and 4. The listener gets the array on
     * the main thread, and only when it is non-empty.
     */
    public void addFileAttachmentResourcesToTextNote(final ArrayList<String> fileList, final ZNote noteObj, final OnSavedEditorFileResourceListener fileResourceListener) {
        if (fileList == null || fileList.isEmpty()) {
            return;
        }
        AsyncTask<Void, Void, ZResource[]> fileResourceAsyncTask = new AsyncTask<Void, Void, ZResource[]>() {
            ProgressDialog progressDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = new ProgressDialog(context, R.style.AppProgressDialogTheme);
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(true);
                progressDialog.show();
            }

            @Override
            protected ZResource[] doInBackground(Void... voids) {
                // The note is saved first when it has no id, so every file resource below can be
                // linked to a saved note.
                if (noteObj.getId() == null) {
                    getZNoteDataHelper().saveNote(noteObj);
                }
                int fileCount = 0;
                if (noteObj.getResources() != null) {
                    fileCount = noteObj.getResources().size();
                }
                ZResource[] fileResourceList = new ZResource[fileList.size()];
                for (int i = 0; i < fileList.size(); i++) {
                    ZResource zResource = saveFileResource(noteObj, fileCount, fileList.get(i));
                    fileResourceList[i] = zResource;
                    fileCount++;
                }
                return fileResourceList;
            }

            @Override
            protected void onPostExecute(ZResource[] fileResourceList) {
                // The dialog is dismissed before the listener runs, so the listener's UI work is
                // not hidden behind it.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (fileResourceListener != null && fileResourceList != null && fileResourceList.length > 0) {
                    fileResourceListener.onSavedFileResources(fileResourceList);
                }
            }
        };
        fileResourceAsyncTask.execute();
    }

    /**
     * Stores editor images one at a time in the background. Each image gets a resource with a MIME
     * type, a preview sized to 85% of the display, the saved file and its size. Each saved
     * resource is added to the note's resource list, so the order keeps rising. An exception is
     * logged and the loop moves on, so one bad image leaves its slot partly filled and does not
     * stop the rest.
     */
    private void saveEditorImageResource(ZNote noteObj, File[] rawImages, OnSavedEditorImageResourceListener imageResourceListener, Boolean isMultiMode) {
        if (rawImages == null || rawImages.length <= 0) return;
        AsyncTask<Void, Void, Void> imageResourceAsyncTask = new AsyncTask<Void, Void, Void>() {
            ProgressDialog progressDialog;
            // Both arrays have one slot per input image and are filled by index in doInBackground.
            // onPostExecute then reads them on the main thread.
            ZResource[] resourcesList = new ZResource[rawImages.length];
            Bitmap[] bitmaps = new Bitmap[rawImages.length];

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = new ProgressDialog(context, R.style.AppProgressDialogTheme);
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(true);
                progressDialog.show();
            }

            @Override
            protected Void doInBackground(Void... voids) {

                // Orders continue from the note's existing resource count and rise only after an
                // image is saved, so a failed image does not use up an order.
                int resourceCount = 0;
                if (noteObj.getResources() != null) {
                    resourceCount = noteObj.getResources().size();
                }

                for (int i = 0; i < rawImages.length; i++) {
                    try {
                        resourcesList[i] = new ZResource();
                        resourcesList[i].setConstructiveSyncStatus(2);


                        String fullPath = rawImages[i].getAbsolutePath();
                        String extension = fullPath.substring(fullPath.lastIndexOf(".") + 1);

                        // Five common extensions map to fixed types, compared after lower-casing,
                        // so "photo.JPG" gives "image/jpg". Any other extension falls back to
                        // detecting the type from the file itself.
                        switch (extension.toLowerCase()) {
                            case "png":
                                resourcesList[i].setMimeType("image/png");
                                break;
                            case "jpg":
                                resourcesList[i].setMimeType("image/jpg");
                                break;
                            case "jpeg":
                                resourcesList[i].setMimeType("image/jpeg");
                                break;
                            case "gif":
                                resourcesList[i].setMimeType("image/gif");
                                break;
                            case "svg":
                                resourcesList[i].setMimeType("image/svg+xml");
                                break;
                            default:
                                resourcesList[i].setMimeType(FileCardSupportUtils.getMimeType(rawImages[i]));
                        }

                        resourcesList[i].setOrder(resourceCount);
                        // Saving the note here, inside the loop, means the first image gets a
                        // saved note even when the note was new. Later images skip the save
                        // because the id is then set.
                        if (noteObj.getId() == null) {
                            getZNoteDataHelper().saveNote(noteObj);
                        }
                        resourcesList[i].setZNote(noteObj);
                        resourcesList[i].setName(StorageUtils.getFileName());
                        resourcesList[i].setNoteName(noteObj.getName());
                        // The stored file is named after the generated resource name plus the
                        // lower-cased extension, and the preview after the resource name with
                        // "_thump.jpg".
                        File saveImage = StorageUtils.getInstance().getResourceFile(noteObj.getName(), resourcesList[i].getName(), resourcesList[i].getName() + "." + extension.toLowerCase());
                        final String thumbName = resourcesList[i].getName() + "_thump.jpg";
                        File thumbImage = StorageUtils.getInstance().getResourceFile(noteObj.getName(), resourcesList[i].getName(), thumbName);
                        resourcesList[i].setPath(saveImage.getAbsolutePath());
                        resourcesList[i].setPreviewPath(thumbImage.getAbsolutePath());
                        int width;
                        int height;

                        // Portrait uses 85% of the display width. Landscape uses 85% of the
                        // display height as the width and the display width as the height. Both
                        // heights are then cut to 85%. Example in portrait, 1080 wide and 2000
                        // high: width 918, height 1700.
                        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            width = (int) (DisplayUtils.getDisplayWidth(context, isMultiMode) * 0.85);
                            height = DisplayUtils.getDisplayHeight(context);
                        } else {
                            width = (int) (DisplayUtils.getDisplayHeight(context) * 0.85);
                            height = DisplayUtils.getDisplayWidth(context, isMultiMode);
                        }

                        height = (int) (height * 0.85);

                        bitmaps[i] = getZNoteDataHelper().generateThumbImage(rawImages[i], thumbImage, width, height, false);

                        if (bitmaps[i] != null) {
                            // A preview wider than the limit is scaled down with its aspect ratio
                            // kept, and the scaled bitmap replaces the array entry passed to the
                            // listener. Example: 1200x900 with a limit of 918 gives 918 * 900 /
                            // 1200 = 688 after integer division.
                            if (bitmaps[i].getWidth() > width) {
                                int createHeight = (width * bitmaps[i].getHeight()) / bitmaps[i].getWidth();
                                bitmaps[i] = Bitmap.createScaledBitmap(bitmaps[i], width, createHeight, true);
                            }
                            resourcesList[i].setImageHeight(bitmaps[i].getHeight());
                            resourcesList[i].setImageWidth(bitmaps[i].getWidth());
                        } else {
                            // With no preview, the saved image itself is the preview, and its size
                            // comes from decoding the raw input.
                            resourcesList[i].setPreviewPath(saveImage.getAbsolutePath());
                            Bitmap rawImageBitmap = BitmapFactory.decodeFile(rawImages[i].getAbsolutePath());
                            if (rawImageBitmap != null) {
                                resourcesList[i].setImageHeight(rawImageBitmap.getHeight());
                                resourcesList[i].setImageWidth(rawImageBitmap.getWidth());
                                if (!rawImageBitmap.isRecycled()) {
                                    rawImageBitmap.recycle();
                                }
                            }
                        }
                        // The original is written, and then the sampled decode overwrites the same
                        // file. The size set first is replaced below by a second read after the
                        // decode, so the stored size matches the final file.
                        getZNoteDataHelper().saveOriginalImage(rawImages[i], saveImage);
                        resourcesList[i].setFileSize(FileCardUtils.getFileSizeInBytes(saveImage));

                        FunctionalHelper helper = new FunctionalHelper(context);
                        helper.decodeSampledBitmapFromFile(rawImages[i], saveImage);

                        resourcesList[i].setStatus(8002);
                        resourcesList[i].setFileSize(FileCardUtils.getFileSizeInBytes(new File(resourcesList[i].getPath())));
                        getZNoteDataHelper().saveResource(resourcesList[i]);
                        // The note gets a new list with the saved resource appended, so
                        // getResources().size() on later calls includes this image.
                        ArrayList<ZResource> resources = new ArrayList<>();
                        resources.addAll(noteObj.getResources());
                        resources.add(resourcesList[i]);
                        noteObj.setResources(resources);
                        resourceCount++;
                    } catch (Exception e) {
                        Log.logException(e);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Both arrays always have one slot per input, so the listener is called for every
                // non-empty input. Bitmap slots stay null for images that had no preview or
                // failed.
                if (resourcesList != null && bitmaps != null && resourcesList.length > 0 && bitmaps.length > 0) {
                    imageResourceListener.OnSavedImageResource(resourcesList, bitmaps);
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        };
        imageResourceAsyncTask.execute();
    }

    /**
     * Locked notes count only while lock mode is on and the lock session has expired. In any other
     * state the database check is skipped and the method returns false.
     */
    public boolean isAnyNotesAreLockedInNotebook(long notebookId) {
        return (userPreferences.isLockSessionExpired() && userPreferences.isLockModeEnable())
                && getZNoteDataHelper().isAnyNotesAreLockedInNotebook(notebookId);
    }

    /**
     * Turns a picked bitmap into a custom notebook cover and returns the saved cover's id, or -1
     * if any step throws. The image is rotated using the temporary storage path, fitted to the
     * notebook cover size, and given rounded corners. It is then written under the cover's name,
     * with that path used for both the main and preview paths. A smaller icon is rendered from the
     * saved cover and stored separately.
     */
    public long createCoverBitmap(Bitmap imageBitmap, ZCover cover) throws Resources.NotFoundException {
        try {
            imageBitmap = BitmapUtils.rotateImage(imageBitmap, StorageUtils.getInstance().getTemporaryStoragePath());
            imageBitmap = ImageUtil.prepareCustomImageForCover(imageBitmap, context.getResources().getDimension(R.dimen.note_book_width1), context.getResources().getDimension(R.dimen.note_book_height1));
            // The corner radius grows with the width: width / 22 - 2. Example: a 440-pixel-wide
            // cover gives 20 - 2 = 18.
            int round = ((imageBitmap.getWidth() / 22)) - 2;
            imageBitmap = BitmapUtils.getRoundedCornerBitmap(imageBitmap, 0, 0, round, round, round, round, 0, 0);
            // A new name is generated only when the cover has none, so an existing cover keeps its
            // name and its files are written under it.
            if (TextUtils.isEmpty(cover.getName())) {
                cover.setName(StorageUtils.getFileName());
            }
            String path = StorageUtils.getInstance().writeCustomCover(imageBitmap, cover.getName());
            cover.setPath(path);
            cover.setPreviewPath(path);
            StorageUtils storageUtils = StorageUtils.getInstance();
            Bitmap bitmapIcon = getCoverIcon(context, path);
            path = storageUtils.saveCoverIcon(bitmapIcon, cover.getName());
            cover.setIconPath(path);
            cover.setStock(false);
            cover.setStatus(8002);
            cover.setConstructiveSyncStatus(2);
        } catch (Exception ex) {
            Log.logException(ex);
            return -1;
        }
        return getZNoteDataHelper().saveCover(cover);
    }

    /**
     * Renders the saved cover through an off-screen CoverIconImageView with centre crop and corner
     * radii 4, 15, 4, 15, and snapshots it as a 360x480 ARGB_8888 bitmap. The view is never
     * attached to a window.
     */
    private Bitmap getCoverIcon(Context context, String coverPath) {
        CoverIconImageView coverIconImageView = new CoverIconImageView(context);
        coverIconImageView.setImageBitmap(StorageUtils.getInstance().getImageFromPath(coverPath));
        coverIconImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverIconImageView.setCornerRadiiDP(4, 15, 4, 15);
        SnapshotUtil snapshotUtil = new SnapshotUtil(context);
        return snapshotUtil.getSnapshot(coverIconImageView, 360, 480, Bitmap.Config.ARGB_8888);
    }

    /**
     * Creates an empty image note, stores the camera's temporary file as its first resource (order
     * 0), and marks that resource as the note's image.
     */
    public ZNote createImageNoteUsingCamera(String noteName, ZNotebook noteBook, long noteGroupId, Boolean isMultiMode) {
        Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTE_IMAGE", "ADD", "FROM_CAMERA");
        ZNote noteCard = getZNoteDataHelper().createImageNote(noteName, noteBook, noteGroupId);
        ZResource zResourcePath = addImageResourceForCamera(noteCard, 0, isMultiMode);
        getZNoteDataHelper().setImageResource(noteCard, zResourcePath);
        return noteCard;
    }

    /**
     * Builds an image or document note from picker results. When isMultiSelectedImgsFromGallery is
     * true, the multi-select paths are used and the method returns early. Otherwise the intent's
     * extras are read. Document notes store each page twice: the file from the "documentPaths" map
     * as an original resource, and the listed file as a document resource linked to it. OCR is
     * then queued for the document resource. Only the image and document types create a note.
     */
    public ZNote createNoteBasedOnType(String noteName, ZNotebook noteBook, long noteGroupId, Intent data, Boolean isMultiMode, String noteType, boolean isMultiSelectedImgsFromGallery) {
        ZNote noteCard = null;
        HashMap<String, String> docPhotosFilePathMap = null;
        final int DOCUMENT = 1;
        final int IMAGE = 0;
        int type = IMAGE;

        if (isMultiSelectedImgsFromGallery) {
            ArrayList<String> galleryImagePaths = NBUtil.getGalleryImageFilePaths(data, true);

            if (!galleryImagePaths.isEmpty()) {

                noteCard = getZNoteDataHelper().createImageNote(noteName, noteBook, noteGroupId);

                // Paths are walked from last to first, and each keeps its own index as its order.
                // Example: three paths are saved with orders 2, 1 and 0, so the last
                // setImageResource call is for index 0. Paths that no longer exist are skipped,
                // and their order values stay unused.
                for (int index = galleryImagePaths.size() - 1; index >= 0; index--) {
                    String imageFilePath = galleryImagePaths.get(index);
                    File file = new File(imageFilePath);
                    if (file.exists()) {
                        ZResource imageZResource = saveImageResource(noteCard, index, file, isMultiMode);
                        if (imageZResource != null) {
                            getZNoteDataHelper().setImageResource(noteCard, imageZResource);
                        }
                    }
                }

                return noteCard;
            }
            // An empty multi-select result creates no note. This branch also returns before the
            // view and search records are refreshed.
            return null;
        }

        if (data == null || data.getExtras() == null) return null;


        // Captured images come from the "photoCardImagePaths" extra. When it is null or empty, the
        // single temporary-file path further down is used.
        ArrayList<String> galleryImagePaths = data.getExtras().getStringArrayList("photoCardImagePaths");
        if (noteType.equals("note/image")) {
            noteCard = getZNoteDataHelper().createImageNote(noteName, noteBook, noteGroupId);
            type = IMAGE;
        } else if (noteType.equals("note/document")) {
            noteCard = getZNoteDataHelper().createDocumentNote(noteName, noteBook, noteGroupId);
            docPhotosFilePathMap = (HashMap<String, String>) data.getExtras().getSerializable("documentPaths");
            type = DOCUMENT;
        }

        if (noteCard != null) {

            if (galleryImagePaths != null && !galleryImagePaths.isEmpty()) {
                for (int i = galleryImagePaths.size() - 1; i >= 0; i--) {

                    String nextImageFromList = galleryImagePaths.get(i);
                    File file = new File(nextImageFromList);
                    if (file.exists()) {
                        // A document note whose map is missing falls back to plain image saving
                        // for every page.
                        if (type == DOCUMENT && docPhotosFilePathMap != null) {
                            File enhancedPhotoFile = new File(docPhotosFilePathMap.get(nextImageFromList));
                            ZResource originalResource = saveOriginalResource(noteCard, i, enhancedPhotoFile, isMultiMode);
                            // The document page records the original's id, which must already be
                            // saved. That is why the original is stored first.
                            ZResource documentResource = saveDocumentResource(noteCard, i, file, isMultiMode, originalResource.getId());
                            getZNoteDataHelper().setImageResource(noteCard, documentResource);
                            generateOCR(documentResource);
                        } else {
                            ZResource imageZResource = saveImageResource(noteCard, i, file, isMultiMode);
                            getZNoteDataHelper().setImageResource(noteCard, imageZResource);
                        }
                    }
                }
            } else {
                // Used when no image list came with the intent. The single temporary file is
                // stored with order 0.
                ZResource imageZResource = addImageResourceForGallery(data, noteCard, 0, isMultiMode);
                if (imageZResource != null) {
                    getZNoteDataHelper().setImageResource(noteCard, imageZResource);
                }
            }
        }

        // Refreshes the note's view and search records asynchronously, so the new note shows up in
        // lists and search.
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(getZNoteDataHelper(), noteCard);

        return noteCard;
    }

    /**
     * Queues a one-time background job with the resource id as "resourceId" input. The worker
     * class is loaded by name through reflection. When it cannot be loaded, or enqueueing throws,
     * the failure is logged and no OCR runs. The resource must already be saved so that getId
     * returns a value.
     */
    public void generateOCR(ZResource zResource) {
        Data.Builder inputDataBuilder = new Data.Builder();
        inputDataBuilder.putLong("resourceId", zResource.getId());
        try {
            Class<? extends ListenableWorker> ocrClz = (Class<? extends ListenableWorker>) Class.forName("com.zoho.notebook.scanner.documentcard.OCRWorker");
            OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(ocrClz).setInputData(inputDataBuilder.build()).build();
            WorkManager.getInstance(NoteBookBaseApplication.getContext()).enqueue(oneTimeWorkRequest);
        } catch (Exception ex) {
            Log.logException(ex);
        }
    }

    /**
     * Image-only entry point. It is createNoteBasedOnType with the "note/image" type.
     */
    public ZNote createImageNoteUsingGallery(String noteName, ZNotebook noteBook, long noteGroupId, Intent data, Boolean isMultiMode, boolean isMultiSelectedImgsFromGallery) {
        return createNoteBasedOnType(noteName, noteBook, noteGroupId, data, isMultiMode, "note/image", isMultiSelectedImgsFromGallery);
    }

    /**
     * Creates the help note only when no note named "helpcard_text" exists, so calling it again
     * does nothing. The note is saved once to get an id, renamed, and given the help HTML from
     * assets. In that HTML, the first <zimagemarker> becomes an <img> tagged with the help
     * resource's name. The guest account creation time is also set here.
     */
    public void createHelpNote() {
        ZNote note;
        if (getZNoteDataHelper().getNoteForName("helpcard_text") == null) {
            note = getZNoteDataHelper().createEmptyNote(getZNoteDataHelper().getDefaultNotebookId(), 0, "note/mixed");
            // The note needs an id before the help resource is created from the asset, because
            // that resource belongs to this note.
            note.setId(getZNoteDataHelper().saveNote(note));
            note.setName("helpcard_text");
            final String htmlPath = context.getString(R.string.help_path);
            String html = StorageUtils.getInstance().readFileFromAsset(htmlPath);

            ZResource zResource = getZNoteDataHelper().createHelpCardResourceFromAsset(note);
            String resourceId = zResource.getName();

            Document document = null;

            if (!TextUtils.isEmpty(html)) {
                document = Parser.parse(html, "");
                // Pretty printing is turned off so that body().html() keeps the asset's original
                // whitespace and does not re-indent it.
                document.outputSettings().prettyPrint(false);
                Elements elements = document.getElementsByTag("zimagemarker");
                Element element = elements.get(0);

                if (element != null) {
                    // The marker is renamed in place to an <img> element whose id is the resource
                    // name and whose class is "image". It keeps its position in the document.
                    element.attr("id", resourceId);
                    element.attr("class", "image");
                    element.tagName("img");
                }
            }

            note.setHasWebContent(true);
            note.setColor(NoteBookBaseApplication.getInstance().getApplicationContext().getResources().getColor(R.color.help_card_note_color));
            note.setTitle(NoteBookBaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.help_card_note_title));
            note.setConstructiveSyncStatus(2);

            getZNoteDataHelper().saveNote(note);

            if (document != null) {
                // Only the body's inner HTML is stored as content. Nothing is stored when the
                // asset was empty.
                getZNoteDataHelper().saveContent(note, document.body().html());
            }

            ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(getZNoteDataHelper(), note);

            userPreferences.setGuestAccountCreatedTime(new Date().getTime());
        }
    }

    /**
     * Default note search: plain mode and sort order 3, which is last-modified date, descending.
     * Smart contents are included only when the feature flag is on and
     * CommonUtils.isPsVariant("ps") returns true.
     */
    public List<ZViewProxyPojo> getSearchNoteViewPojo(String term, int limit, int offset, SearchFilterModel filterModel) {
        return getSearchNoteViewPojo(term, limit, offset, filterModel, false,
                PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.search.smart_search") && CommonUtils.isPsVariant("ps"), 3);
    }

    /**
     * Makes a term safe to put inside a single-quoted SQL literal by doubling each quote, so
     * "Bob's" becomes "Bob''s". Null or empty input is returned unchanged.
     */
    private String handleSqlQueryString(String query) {
        if (TextUtils.isEmpty(query)) {
            return query;
        }
        return query.replaceAll("'", "''");
    }

    /**
     * Adds a template filter in which the ids are ORed together inside one parenthesis. Example
     * with ids 5 and 7 for a note search: " AND ( T.<template column> = '5' OR T.<template column>
     * = '7')". With isNoteSearch false the leading AND is left out, so the caller must supply the
     * connector. An empty list adds nothing.
     */
    private void appendSearchFilterCondition(StringBuilder sqlQuery, SearchFilterModel filterModel, boolean isNoteSearch) {
        if (!filterModel.getTemplateIdList().isEmpty()) {
            for (int i = 0; i < filterModel.getTemplateIdList().size(); i++) {
                Object templateId = filterModel.getTemplateIdList().get(i);
                if (isNoteSearch) {
                    sqlQuery.append(i == 0 ? " AND ( T." : " OR T.");
                    sqlQuery.append(ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.columnName)
                            .append(" = '").append(templateId).append("'");
                    if (i == filterModel.getTemplateIdList().size() - 1) {
                        sqlQuery.append(")");
                    }
                } else {
                    sqlQuery.append(i == 0 ? " ( T." : " OR T.");
                    sqlQuery.append(ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.columnName)
                            .append(" = '").append(templateId).append("'");
                    if (i == filterModel.getTemplateIdList().size() - 1) {
                        sqlQuery.append(")");
                    }
                }
            }
        }
    }

    /**
     * Locked content is hidden from search only while lock mode is on and the lock session has
     * expired.
     */
    private boolean shouldExcludeLockedContentFromSearch() {
        return userPreferences.isLockModeEnable() && userPreferences.isLockSessionExpired();
    }

    /**
     * Adds three conditions on the given alias: the note itself is not locked (0 or NULL), its
     * notebook is not among locked notebooks, and its group is not among locked groups. It adds
     * nothing when shouldExcludeLockedContentFromSearch is false.
     */
    private void appendLockedNoteSearchExclusion(StringBuilder sqlQuery, String tableAlias) {
        if (!shouldExcludeLockedContentFromSearch()) {
            return;
        }
        sqlQuery.append(" AND (")
                .append(tableAlias).append(".").append(ZNoteDao.Properties.IS_LOCKED.columnName)
                .append(" = 0 OR ")
                .append(tableAlias).append(".").append(ZNoteDao.Properties.IS_LOCKED.columnName)
                .append(" IS NULL)")
                .append(" AND ").append(tableAlias).append(".")
                .append(ZNoteDao.Properties.NOTEBOOK_ID.columnName).append(" NOT IN")
                .append(" (SELECT _id")
                .append(" FROM ").append("ZNOTEBOOK")
                .append(" WHERE ").append(ZNotebookDao.Properties.IS_LOCKED.columnName)
                .append(" = 1)")
                .append(" AND ").append(tableAlias).append(".")
                .append(ZNoteDao.Properties.NOTEGROUP_ID.columnName).append(" NOT IN")
                .append(" (SELECT _id")
                .append(" FROM ").append("ZNOTE_GROUP")
                .append(" WHERE ").append(ZNoteGroupDao.Properties.IS_LOCKED.columnName)
                .append(" = 1)");
    }

    /**
     * Notebook version: keeps rows whose notebook lock flag is 0 or NULL. The same lock-state
     * check decides whether anything is added.
     */
    private void appendLockedNotebookSearchExclusion(StringBuilder sqlQuery, String tableAlias) {
        if (!shouldExcludeLockedContentFromSearch()) {
            return;
        }
        sqlQuery.append(" AND (")
                .append(tableAlias).append(".").append(ZNotebookDao.Properties.IS_LOCKED.columnName)
                .append(" = 0 OR ")
                .append(tableAlias).append(".").append(ZNotebookDao.Properties.IS_LOCKED.columnName)
                .append(" IS NULL)");
    }

    /**
     * Sort codes come in pairs per column: 0/1 title, 2/3 last-modified date, 4/5 created date.
     * Any other value sorts by last-modified date. isSortByAscOrder picks the direction within
     * each pair.
     */
    private String getNoteSortingColumnName(int sortOrder) {
        switch (sortOrder) {
            case 2:
            case 3:
                return ZNoteDao.Properties.LAST_MODIFIED_DATE.columnName;
            case 4:
            case 5:
                return ZNoteDao.Properties.CREATED_DATE.columnName;
            case 0:
            case 1:
                return ZNoteDao.Properties.TITLE.columnName;
            default:
                return ZNoteDao.Properties.LAST_MODIFIED_DATE.columnName;
        }
    }

    /**
     * The even code of each pair is ascending. Example: 4 gives CREATED_DATE ASC and 5 gives
     * CREATED_DATE DESC. Any other value, including the default code, is descending.
     */
    private boolean isSortByAscOrder(int sortOrder) {
        return sortOrder == 0
                || sortOrder == 4
                || sortOrder == 2;
    }

    /**
     * Title-only note search. Its string is a WHERE tail for greenDAO's queryRaw, which puts it
     * after a select from the note table aliased T. The leading ",ZNOTEBOOK ZNB" adds the notebook
     * table as ZNB. Notebooks marked removed are always excluded, and so are removed notes.
     * Trashed notes and notebooks are excluded unless trash search is on. A notebook id above 0
     * limits results to that notebook. An empty list comes back for a null filter, a missing
     * session or DAO, or any exception.
     */
    public List<ZNote> getSearchItemsBasedOnTitle(String term, SearchFilterModel filterModel) {
        try {
            if (filterModel == null) {
                return new ArrayList<>();
            }

            DaoSession daoSession = getZNoteDataHelper().getDaoSession();

            if (daoSession == null) {
                return new ArrayList<>();
            }

            AbstractDao<ZNote, Long> noteCardDao = daoSession.getZNoteDao();
            if (noteCardDao == null) {
                return new ArrayList<>();
            }
            term = handleSqlQueryString(term);

            long noteBookId = filterModel.getNoteBookId();

            StringBuilder sqlQuery = new StringBuilder();

            sqlQuery.append(",ZNOTEBOOK ZNB ")
                    .append(" WHERE")
                    .append(" ( T.").append(ZNoteDao.Properties.TITLE.columnName)
                    .append(" LIKE '%").append(term).append("%'")
                    .append(" )");

            appendSearchFilterCondition(sqlQuery, filterModel, true);

            // The join between note and notebook exists only through this equality. Without it
            // every note would pair with every notebook.
            sqlQuery.append(" AND ( ZNB.").append(ZNotebookDao.Properties.ID.columnName)
                    .append(" = ")
                    .append(" T.").append(ZNoteDao.Properties.NOTEBOOK_ID.columnName)
                    .append(" )")
                    .append(" AND ( ZNB.").append(ZNotebookDao.Properties.REMOVED.columnName)
                    .append(" = '0' )");

            if (!filterModel.isSearchInTrashItem()) {
                sqlQuery.append(" AND ( ZNB.").append(ZNotebookDao.Properties.TRASHED.columnName)
                        .append(" = '0' )")
                        .append(" AND ( T.").append(ZNoteDao.Properties.TRASHED.columnName)
                        .append(" = '0' )");
            }
            sqlQuery.append(" AND ( T.").append(ZNoteDao.Properties.REMOVED.columnName)
                    .append(" = '0' )");

            if (noteBookId > 0) {
                sqlQuery.append(" AND ( T.")
                        .append(ZNoteDao.Properties.NOTEBOOK_ID.columnName)
                        .append(" = '")
                        .append(noteBookId)
                        .append("' )");
            }

            // The query runs inside synchronized(this), like the other searches here, so calls on
            // the same instance do not overlap.
            synchronized (this) {
                return noteCardDao.queryRaw(sqlQuery.toString());
            }
        } catch (Exception e) {
            Log.logException(e);
            return new ArrayList<>();
        }
    }

    /**
     * Same query shape as the title search, but the term may match title or content. It returns an
     * empty list straight away when the filter has no selected note types.
     */
    public List<ZNote> getSearchItemsBasedOnFilter(String term, SearchFilterModel filterModel) {
        try {
            if (filterModel == null) {
                return new ArrayList<>();
            }

            if (filterModel.getSearchNoteType().isEmpty()) {
                return new ArrayList<>();
            }

            DaoSession daoSession = getZNoteDataHelper().getDaoSession();

            if (daoSession == null) {
                return new ArrayList<>();
            }

            AbstractDao<ZNote, Long> noteCardDao = daoSession.getZNoteDao();

            if (noteCardDao == null) {
                return new ArrayList<>();
            }

            term = handleSqlQueryString(term);

            long noteBookId = filterModel.getNoteBookId();

            StringBuilder sqlQuery = new StringBuilder();

            sqlQuery.append(",ZNOTEBOOK ZNB ")
                    .append(" WHERE")
                    .append(" ( T.").append(ZNoteDao.Properties.TITLE.columnName)
                    .append(" LIKE '%").append(term).append("%'")
                    .append(" OR T.").append(ZNoteDao.Properties.CONTENT.columnName)
                    .append(" LIKE '%").append(term).append("%'")
                    .append(" )");

            appendSearchFilterCondition(sqlQuery, filterModel, true);

            sqlQuery.append(" AND ( ZNB.").append(ZNotebookDao.Properties.ID.columnName)
                    .append(" = ")
                    .append(" T.").append(ZNoteDao.Properties.NOTEBOOK_ID.columnName)
                    .append(" )")
                    .append(" AND ( ZNB.").append(ZNotebookDao.Properties.REMOVED.columnName)
                    .append(" = '0' )");

            if (!filterModel.isSearchInTrashItem()) {
                sqlQuery.append(" AND ( ZNB.").append(ZNotebookDao.Properties.TRASHED.columnName)
                        .append(" = '0' )")
                        .append(" AND ( T.").append(ZNoteDao.Properties.TRASHED.columnName)
                        .append(" = '0' )");
            }
            sqlQuery.append(" AND ( T.").append(ZNoteDao.Properties.REMOVED.columnName)
                    .append(" = '0' )");

            if (noteBookId > 0) {
                sqlQuery.append(" AND ( T.")
                        .append(ZNoteDao.Properties.NOTEBOOK_ID.columnName)
                        .append(" = '")
                        .append(noteBookId)
                        .append("' )");
            }

            synchronized (this) {
                return noteCardDao.queryRaw(sqlQuery.toString());
            }
        } catch (Exception e) {
            Log.logException(e);
            return new ArrayList<>();
        }
    }

    /**
     * Favourite-note search over title and content. Trashed and removed notes and notebooks are
     * always excluded, whatever the trash flag. Unlike the other note searches it ignores the
     * notebook id. The whole string is built and run inside the lock.
     */
    public List<ZNote> getFavSearchItemsBasedOnFilter(String term, SearchFilterModel filterModel) {
        try {
            if (filterModel == null) {
                return new ArrayList<>();
            }

            if (filterModel.getSearchNoteType().isEmpty()) {
                return new ArrayList<>();
            }

            DaoSession daoSession = getZNoteDataHelper().getDaoSession();

            if (daoSession == null) {
                return new ArrayList<>();
            }

            AbstractDao<ZNote, Long> noteCardDao = daoSession.getZNoteDao();

            if (noteCardDao == null) {
                return new ArrayList<>();
            }

            synchronized (this) {
                term = handleSqlQueryString(term);

                StringBuilder sqlQuery = new StringBuilder();

                sqlQuery.append(",ZNOTEBOOK ZNB ")
                        .append(" WHERE")
                        .append(" ( T.").append(ZNoteDao.Properties.TITLE.columnName)
                        .append(" LIKE '%").append(term).append("%'")
                        .append(" OR T.").append(ZNoteDao.Properties.CONTENT.columnName)
                        .append(" LIKE '%").append(term).append("%' )");

                appendSearchFilterCondition(sqlQuery, filterModel, true);

                sqlQuery.append(" AND ( T.")
                        .append(ZNoteDao.Properties.TRASHED.columnName)
                        .append(" = '0' )");
                sqlQuery.append(" AND ( T.")
                        .append(ZNoteDao.Properties.REMOVED.columnName)
                        .append(" = '0' )");
                sqlQuery.append(" AND ( T.")
                        .append(ZNoteDao.Properties.IS_FAVORITE.columnName)
                        .append(" = '1' )");

                sqlQuery.append(" AND ( ZNB.").append(ZNotebookDao.Properties.ID.columnName)
                        .append(" = ")
                        .append(" T.").append(ZNoteDao.Properties.NOTEBOOK_ID.columnName)
                        .append(" )")
                        .append(" AND ( ZNB.").append(ZNotebookDao.Properties.REMOVED.columnName)
                        .append(" = '0' )")
                        .append(" AND ( ZNB.").append(ZNotebookDao.Properties.TRASHED.columnName)
                        .append(" = '0' )");

                return noteCardDao.queryRaw(sqlQuery.toString());
            }
        } catch (Exception e) {
            Log.logException(e);
            return new ArrayList<>();
        }
    }

    /**
     * Notebook search over the view, search and notebook records. A favourites filter returns an
     * empty list. Every filter is added to the ON clause of the last INNER JOIN, since the query
     * has no WHERE keyword. Rows are sorted by last-modified date, newest first, and paged with
     * SQLite's "LIMIT offset,count". Example: offset 20 and limit 10 return result rows 21 to 30.
     */
    public List<ZViewProxyPojo> getSearchNoteBookViewPojo(String term, int limit, int offset, ArrayList<Date> dateList, SearchFilterModel filterModel) {
        // Early return if favorites filter is enabled - notebooks don't support favorites
        if (filterModel != null && filterModel.isFavourite()) {
            Log.d(TAG, "Skipping notebook search because favorites filter is active - notebooks don't support favorites");
            return new ArrayList<>();
        }

        AbstractDaoSession daoSession = getZNoteDataHelper().getDaoSession();

        if (daoSession == null) {
            return new ArrayList<>();
        }

        try {
            StringBuilder sqlQuery = new StringBuilder();
            sqlQuery.append("SELECT ZVP.*, ZSP.TITLE, ZN.LAST_MODIFIED_DATE, ZN.IS_LOCKED FROM ")
                    .append("ZVIEWPROXYPOJO")
                    .append(" ZVP ")
                    .append("INNER JOIN ")
                    .append("ZSEARCHPROXYPOJO")
                    .append(" ZSP ON ")
                    .append("ZVP.").append(ZViewProxyPojoDao.Properties.ID.columnName)
                    .append(" = ")
                    .append(" ZSP.").append(ZSearchProxyPojoDao.Properties.VIEWPROXYPOJO_ID.columnName)
                    .append(" INNER JOIN ")
                    .append("ZNOTEBOOK")
                    .append(" ZN ON ")
                    .append("ZN.").append(ZNotebookDao.Properties.ID.columnName)
                    .append(" = ")
                    .append(" ZVP.").append(ZViewProxyPojoDao.Properties.MODEL_ID.columnName);
            // Shared-with-me keeps notebooks that have a shared lookup entry whose sharer is set
            // and is not '-1'.
            if (filterModel.isSharedWithMe()) {
                sqlQuery.append(" AND (ZN._id IN (SELECT MODEL_ID from SHARED_LOOK_UP  WHERE SHARED_BY_USER_ID IS NOT NULL AND SHARED_BY_USER_ID != '-1'))");
                sqlQuery.append(" AND (ZVP.PRETEND_MODEL_TYPE = '3') AND (ZVP.STATUS = '0')");
            }

            // Add notebook ID filter if specified
            if (filterModel.getNoteBookId() > 0) {
                sqlQuery.append(" AND (ZN._id = ")
                        .append(filterModel.getNoteBookId())
                        .append(")");
                Log.d(TAG, "getSearchNoteBookViewPojo: Filtering by notebook ID: " + filterModel.getNoteBookId());
            }

            if (!TextUtils.isEmpty(term)) {
                term = handleSqlQueryString(term);
                sqlQuery.append(" AND ( ZSP.")
                        .append(ZSearchProxyPojoDao.Properties.SEARCH_CONTENT.columnName)
                        .append(" LIKE '%").append(term).append("%'")
                        .append(" OR ZSP.").append(ZSearchProxyPojoDao.Properties.TITLE.columnName)
                        .append(" LIKE '%").append(term).append("%')");
            }

            sqlQuery.append(" AND ( ZVP.").append(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName)
                    .append(" = '").append(3)
                    .append("')");

            sqlQuery.append(" AND ( ZVP.").append(ZViewProxyPojoDao.Properties.STATUS.columnName)
                    .append(" = '").append(0)
                    .append("')");
            appendLockedNotebookSearchExclusion(sqlQuery, "ZN");

            // Each date matches the span from the start to the end of that day, and the days are
            // ORed in one group. Example with two dates: " AND ( (ZN.created >= s1 AND ZN.created
            // < e1) OR (ZN.created >= s2 AND ZN.created < e2))".
            if (dateList != null) {
                for (int i = 0; i < dateList.size(); i++) {
                    Date date = dateList.get(i);
                    sqlQuery.append(i == 0 ? " AND ( (ZN." : " OR (ZN.");
                    sqlQuery.append(ZNotebookDao.Properties.CREATED_DATE.columnName)
                            .append(" >= ")
                            .append(DateUtils.atStartOfDay(date).getTime())
                            .append(" AND ")
                            .append(ZNotebookDao.Properties.CREATED_DATE.columnName)
                            .append(" < ")
                            .append(DateUtils.atEndOfDay(date).getTime())
                            .append(")");
                    if (dateList.size() - 1 == i) {
                        sqlQuery.append(")");
                    }
                }
            }

            sqlQuery.append(" ORDER BY ")
                    .append(ZNotebookDao.Properties.LAST_MODIFIED_DATE.columnName)
                    .append(" DESC ")
                    .append(" LIMIT ")
                    .append(offset).append(",").append(limit);

            Log.d(TAG, "getSearchNoteBookViewPojo: Final SQL query: " + sqlQuery.toString());
            synchronized (this) {
                // Each row is mapped by column name, so the selected column list must keep these
                // names. The notebook title comes from the search record's TITLE column, and
                // locked is true only for an IS_LOCKED of 1.
                Cursor cursor = daoSession.getDatabase().rawQuery(sqlQuery.toString(), null);
                if (cursor != null) {
                    List<ZViewProxyPojo> proxyPojoList = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        ZViewProxyPojo proxyPojo = new ZViewProxyPojo();
                        proxyPojo.setId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.ID.columnName)));
                        proxyPojo.setModelType(cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName)));
                        proxyPojo.setModelId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_ID.columnName)));
                        proxyPojo.setParentModelType(cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_TYPE.columnName)));
                        proxyPojo.setParentModelId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_ID.columnName)));
                        proxyPojo.setPretendModelType(cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_TYPE.columnName)));
                        proxyPojo.setPretendModelId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_ID.columnName)));
                        proxyPojo.setModelName(cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_NAME.columnName)));
                        proxyPojo.setSnapPath(cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SNAP_PATH.columnName)));
                        proxyPojo.setNoteTemplateId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.NOTE_TEMPLATE_ID.columnName)));
                        proxyPojo.setSmartTemplateId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SMART_TEMPLATE_ID.columnName)));
                        proxyPojo.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.STATUS.columnName)));
                        proxyPojo.setNoteBookTitle(cursor.getString(cursor.getColumnIndexOrThrow(ZSearchProxyPojoDao.Properties.TITLE.columnName)));
                        proxyPojo.setLocked(cursor.getInt(cursor.getColumnIndexOrThrow(ZNotebookDao.Properties.IS_LOCKED.columnName)) == 1);
                        proxyPojoList.add(proxyPojo);
                    }
                    cursor.close();
                    return proxyPojoList;
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return new ArrayList<>();
    }

    /**
     * Main note search. It joins each view record to its search record and note and applies the
     * filter flags, the term, templates, a pretend-type choice, the group or notebook scope,
     * created dates and the lock rule. It sorts by sortOrder and pages with LIMIT offset,limit.
     * Favourite mode also selects IS_FAVORITE. A null filter, a missing session or an exception
     * gives an empty list.
     */
    public List<ZViewProxyPojo> getSearchNoteViewPojo(String term, int limit, int offset, SearchFilterModel filterModel, boolean isSmartSearch, boolean isSmartContents, int sortOrder) {
        try {
            if (filterModel == null) {
                return new ArrayList<>();
            }

            AbstractDaoSession daoSession = getZNoteDataHelper().getDaoSession();

            if (daoSession == null) {
                return new ArrayList<>();
            }

            StringBuilder sqlQuery = new StringBuilder();

            //Add condition based on favorite config
            if (filterModel.isFavourite()) {
                sqlQuery.append("SELECT ZVP.*, ZSP.TITLE, ZSP.SEARCH_CONTENT, ZN.DIRTY, ZN.LAST_MODIFIED_DATE, ZN.IS_LOCKED, ZN.IS_FAVORITE FROM ")
                        .append("ZVIEWPROXYPOJO")
                        .append(" ZVP ");
            } else {
                sqlQuery.append("SELECT ZVP.*, ZSP.TITLE, ZSP.SEARCH_CONTENT, ZN.DIRTY, ZN.LAST_MODIFIED_DATE, ZN.IS_LOCKED"
                        + " FROM ")
                        .append("ZVIEWPROXYPOJO")
                        .append(" ZVP ");
            }

            // The WHERE clause is written after the joins below. Every later filter is
            // therefore appended as " AND ...".
            sqlQuery.append("LEFT JOIN ")
                    .append("ZSEARCHPROXYPOJO")
                    .append(" ZSP ON ")
                    .append("ZVP.").append(ZViewProxyPojoDao.Properties.ID.columnName)
                    .append(" = ")
                    .append(" ZSP.").append(ZSearchProxyPojoDao.Properties.VIEWPROXYPOJO_ID.columnName)
                    .append(" LEFT JOIN ")
                    .append("ZNOTE")
                    .append(" ZN ON ")
                    .append("(ZN.").append(ZNotebookDao.Properties.ID.columnName)
                    .append(" = ")
                    .append(" ZVP.").append(ZViewProxyPojoDao.Properties.MODEL_ID.columnName)
                    .append(" OR (ZN._id = ZVP.PRETEND_MODEL_ID AND ZVP.MODEL_TYPE = '")
                    .append(4)
                    .append("'))");

            // This INNER JOIN and the LEFT JOIN on ZRESOURCE below are appended before WHERE.
            if (filterModel.getTagId() > 0) {
                // This inner join drops every row without a tag lookup for the given tag, model
                // type 1, constructive status other than 19 and destructive status equal to 19.
                sqlQuery.append(" INNER JOIN ")
                        .append("ZTAGLOOKUP").append(" ZTL ON ")
                        .append("ZN.").append(ZNoteDao.Properties.ID.columnName).append(" = ZTL.")
                        .append(ZTagLookupDao.Properties.MODEL_ID.columnName).append(" AND ")
                        .append("ZTL.").append(ZTagLookupDao.Properties.TAG_ID.columnName).append(" = ")
                        .append(filterModel.getTagId()).append(" AND ")
                        .append("ZTL.").append(ZTagLookupDao.Properties.MODEL_TYPE.columnName).append(" = ")
                        .append(1).append(" AND ")
                        .append("ZTL.").append(ZTagLookupDao.Properties.CONSTRUCTIVE_SYNC_STATUS.columnName)
                        .append(" != ").append(19).append(" AND ")
                        .append("ZTL.").append(ZTagLookupDao.Properties.DESTRUCTIVE_SYNC_STATUS.columnName)
                        .append(" = ").append(19);
            }

            ArrayList<String> mimeTypeList = filterModel.getSupportedMimeTypes();

            // The resource join is a LEFT JOIN, so it filters nothing. Each matching resource adds
            // one more row for the same view record, and those repeats are removed after reading
            // by removeDuplicateSearchPojo.
            if (!mimeTypeList.isEmpty()) {
                sqlQuery.append(" LEFT JOIN ")
                        .append("ZRESOURCE").append(" ZR ");
                for (int i = 0; i < mimeTypeList.size(); i++) {
                    Object mimeType = mimeTypeList.get(i);
                    sqlQuery.append(i == 0 ? " ON ( ZR." : " OR ZR.");
                    sqlQuery.append(ZResourceDao.Properties.MIME_TYPE.columnName)
                            .append(" = '").append(mimeType.toString()).append("'");
                    if (mimeTypeList.size() - 1 == i) {
                        sqlQuery.append(")");
                    }
                }
                sqlQuery.append(" AND (ZR.NOTE_ID = ZVP.MODEL_ID)");
            }

            sqlQuery.append(" where ZVP.STATUS = '0' ");

            if (filterModel.isFavourite()) {
                sqlQuery.append(" AND ( ZN.").append(ZNoteDao.Properties.IS_FAVORITE.columnName)
                        .append(" = '1' ) ");
            }

            // Keeps notes that have a reminder with model type 1, so reminders on other model
            // types do not count.
            if (filterModel.isReminder()) {
                sqlQuery.append(" AND (ZN.").append(ZNoteDao.Properties.ID.columnName)
                        .append(" IN")
                        .append(" (SELECT ").append(ZReminderDao.Properties.MODEL_ID.columnName)
                        .append(" from ").append("ZREMINDER").append("  WHERE ")
                        .append(ZReminderDao.Properties.MODEL_TYPE.columnName)
                        .append(" = '")
                        .append(1)
                        .append("')")
                        .append(")");
            }

            if (filterModel.isSharedWithMe()) {
                sqlQuery.append(" AND ")
                        .append("(ZN.").append(ZNoteDao.Properties.ID.columnName)
                        .append(" IN")
                        .append(" (SELECT ")
                        .append(ZSharedLookUpDao.Properties.MODEL_ID.columnName)
                        .append(" from ")
                        .append("SHARED_LOOK_UP")
                        .append("  WHERE ")
                        .append(ZSharedLookUpDao.Properties.SHARED_BY_USER_ID.columnName)
                        .append(" IS NOT NULL AND ")
                        .append(ZSharedLookUpDao.Properties.SHARED_BY_USER_ID.columnName).append(" != '-1')")
                        .append(")");
            }

            // Smart-content filtering applies only when there is a term. Smart search keeps smart
            // contents only. Plain search with isSmartContents false drops them. Plain search with
            // isSmartContents true keeps both kinds.
            if (!TextUtils.isEmpty(term)) {
                term = handleSqlQueryString(term);

                if (isSmartSearch) {
                    sqlQuery.append(" AND ( ZSP.").append(ZSearchProxyPojoDao.Properties.IS_SMART_CONTENTS.columnName)
                            .append(" == '1' )");
                } else {
                    if (!isSmartContents) {
                        sqlQuery.append(" AND ( ZSP.").append(ZSearchProxyPojoDao.Properties.IS_SMART_CONTENTS.columnName)
                                .append(" != '1' )");
                    }
                }

                sqlQuery.append(" AND ( ZSP.")
                        .append(ZSearchProxyPojoDao.Properties.SEARCH_CONTENT.columnName)
                        .append(" LIKE '%")
                        .append(term)
                        .append("%')");
            }

            if (!filterModel.getTemplateIdList().isEmpty()) {
                for (int i = 0; i < filterModel.getTemplateIdList().size(); i++) {
                    Object templateId = filterModel.getTemplateIdList().get(i);
                    sqlQuery.append(i == 0 ? " AND ( ZVP." : " OR ZVP.");
                    sqlQuery.append(ZViewProxyPojoDao.Properties.NOTE_TEMPLATE_ID.columnName)
                            .append(" = '").append(templateId).append("'");
                    if (filterModel.getTemplateIdList().size() - 1 == i) {
                        sqlQuery.append(")");
                    }
                }
            }

            // Picks which view rows count as results: pretend type 1 or 2 with groups shown, only
            // 10 for whiteboard lists, and otherwise only 1.
            if (filterModel.isShowGroup()) {
                sqlQuery.append(" AND ( ZVP.")
                        .append(ZViewProxyPojoDao.Properties.PRETEND_MODEL_TYPE.columnName)
                        .append(" = '")
                        .append(1)
                        .append("'")
                        .append(" OR ZVP.")
                        .append(ZViewProxyPojoDao.Properties.PRETEND_MODEL_TYPE.columnName)
                        .append(" = '")
                        .append(2)
                        .append("')");
            } else {
                if (filterModel.isWhiteBoardList()) {
                    sqlQuery.append(" AND ( ZVP.")
                            .append(ZViewProxyPojoDao.Properties.PRETEND_MODEL_TYPE.columnName)
                            .append(" = '")
                            .append(10)
                            .append("')");
                } else {
                    sqlQuery.append(" AND ( ZVP.")
                            .append(ZViewProxyPojoDao.Properties.PRETEND_MODEL_TYPE.columnName)
                            .append(" = '")
                            .append(1)
                            .append("')");
                }
            }
            sqlQuery.append(" AND ( ZVP.").append(ZViewProxyPojoDao.Properties.STATUS.columnName)
                    .append(" = '").append(0)
                    .append("')");

            // A group id takes priority over a notebook id. The scope is the group plus every
            // child group id that getChildGroupIds collects, matched against PARENT_MODEL_ID.
            if (filterModel.getNoteGroupId() > 0) {
                ArrayList<Long> noteGroupIds = new ArrayList<>();
                noteGroupIds.add(filterModel.getNoteGroupId());

                ZNoteGroup parentNoteGroup = getZNoteDataHelper().getNoteGroupForId(filterModel.getNoteGroupId());
                ZNoteDataHelperExtensionKt.getChildGroupIds(getZNoteDataHelper(), parentNoteGroup, noteGroupIds);

                sqlQuery.append(" AND (ZVP.")
                        .append(ZViewProxyPojoDao.Properties.PARENT_MODEL_ID.columnName)
                        .append(" IN")
                        .append(" (")
                        .append(TextUtils.join(",", noteGroupIds))
                        .append("))");
                sqlQuery.append(" AND (ZN.ACTION_CONFLICT = '0' or ZN.ACTION_CONFLICT IS NULL)");
            } else {
                // The notebook id goes into the list next to its child group ids. Example:
                // notebook 7 with groups 31 and 32 gives "PARENT_MODEL_ID IN (7,31,32)".
                // Conflicting notes are also excluded.
                if (filterModel.getNoteBookId() > 0) {
                    ArrayList<Long> noteGroupIds = new ArrayList<>();
                    noteGroupIds.add(filterModel.getNoteBookId());
                    ZNoteDataHelperExtensionKt.getChildGroupForBookIds(getZNoteDataHelper(), filterModel.getNoteBookId(), noteGroupIds);

                    sqlQuery.append(" AND (ZVP.")
                            .append(ZViewProxyPojoDao.Properties.PARENT_MODEL_ID.columnName)
                            .append(" IN")
                            .append(" (")
                            .append(TextUtils.join(",", noteGroupIds))
                            .append("))");
                    sqlQuery.append("AND (ZN.ACTION_CONFLICT = '0' or ZN.ACTION_CONFLICT IS NULL)");
                }
            }

            if (!filterModel.getCreatedDateList().isEmpty()) {
                for (int i = 0; i < filterModel.getCreatedDateList().size(); i++) {
                    Date date = new Date(filterModel.getCreatedDateList().get(i));
                    sqlQuery.append(i == 0 ? " AND ( (ZN." : " OR (ZN.");
                    sqlQuery.append(ZNoteDao.Properties.CREATED_DATE.columnName)
                            .append(" >= ")
                            .append(DateUtils.atStartOfDay(date).getTime())
                            .append(" AND ")
                            .append(ZNoteDao.Properties.CREATED_DATE.columnName)
                            .append(" < ")
                            .append(DateUtils.atEndOfDay(date).getTime())
                            .append(")");
                    if (filterModel.getCreatedDateList().size() - 1 == i) {
                        sqlQuery.append(")");
                    }
                }
            }
            appendLockedNoteSearchExclusion(sqlQuery, "ZN");

            String orderBy = getNoteSortingColumnName(sortOrder);
            boolean ascOrder = isSortByAscOrder(sortOrder);
            sqlQuery.append(" ORDER BY ")
                    .append(orderBy);
            if (ascOrder) {
                sqlQuery.append(" ASC ");
            } else {
                sqlQuery.append(" DESC ");
            }
            sqlQuery.append(" LIMIT ")
                    .append(offset).append(",").append(limit);

            Log.d(TAG, "getSearchNoteViewPojo: Final SQL query: " + sqlQuery.toString());
            Log.d(TAG, "getSearchNoteViewPojo: SearchFilterModel details - " +
                    "isSharedWithMe: " + filterModel.isSharedWithMe() +
                    ", isFavourite: " + filterModel.isFavourite() +
                    ", getNoteBookId: " + filterModel.getNoteBookId());

            synchronized (this) {
                Cursor cursor = daoSession.getDatabase().rawQuery(sqlQuery.toString(), null);
                if (cursor != null) {
                    ArrayList<ZViewProxyPojo> proxyPojoList = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        ZViewProxyPojo proxyPojo = new ZViewProxyPojo();
                        // Model type and model id are filled from the pretend columns, so callers
                        // see the pretend model, and the pretend fields hold the same values.
                        proxyPojo.setId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.ID.columnName)));
                        proxyPojo.setModelType(cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_TYPE.columnName)));
                        proxyPojo.setModelId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_ID.columnName)));
                        proxyPojo.setParentModelType(cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_TYPE.columnName)));
                        proxyPojo.setParentModelId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_ID.columnName)));
                        proxyPojo.setPretendModelType(cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_TYPE.columnName)));
                        proxyPojo.setPretendModelId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_ID.columnName)));
                        proxyPojo.setModelName(cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_NAME.columnName)));
                        proxyPojo.setSnapPath(cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SNAP_PATH.columnName)));
                        proxyPojo.setNoteTemplateId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.NOTE_TEMPLATE_ID.columnName)));
                        proxyPojo.setSmartTemplateId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SMART_TEMPLATE_ID.columnName)));
                        proxyPojo.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.STATUS.columnName)));
                        proxyPojo.setNoteBookTitle(cursor.getString(cursor.getColumnIndexOrThrow(ZSearchProxyPojoDao.Properties.TITLE.columnName)));

                        // For group rows (model type 2) the group title is taken from the search
                        // record's SEARCH_CONTENT column.
                        if (proxyPojo.getModelType() == 2) {
                            proxyPojo.setNotegroupTitle(cursor.getString(cursor.getColumnIndexOrThrow(ZSearchProxyPojoDao.Properties.SEARCH_CONTENT.columnName)));
                        }

                        proxyPojo.setDirty(cursor.getInt(cursor.getColumnIndexOrThrow(ZNoteDao.Properties.DIRTY.columnName)) != 0);
                        proxyPojo.setLocked(cursor.getInt(cursor.getColumnIndexOrThrow(ZNotebookDao.Properties.IS_LOCKED.columnName)) == 1);

                        proxyPojoList.add(proxyPojo);
                    }
                    cursor.close();

                    // Remove duplicate results
                    List<ZViewProxyPojo> uniqueResults = HelperExtensionsKt.removeDuplicateSearchPojo(proxyPojoList);
                    Log.d("SearchModelQuery", "Final result count after duplicate removal: " + uniqueResults.size());
                    Log.d("SearchModelQuery", "=== SEARCH DEBUG END (SUCCESS) ===");
                    return uniqueResults;
                }
            }

        } catch (Exception e) {
            Log.logException(e);
        }
        Log.d("SearchModelQuery", "=== SEARCH DEBUG END (NO RESULTS) ===");
        return new ArrayList<>();
    }

    /**
     * Delegates the SQL to ZQueryHelper and the row mapping to its cursor reader. filterModel must
     * be non-null, because its template ids are read.
     */
    public List<ZViewProxyPojo> getMergeViewPojo(long noteBookId, String term, int offset, int limit, SearchFilterModel filterModel, int[] modelTypes, boolean isSharedWithMe) {
        ZNoteDataHelper dataHelper = getZNoteDataHelper();
        Cursor cursor = dataHelper.executeRawSQL(ZQueryHelper.INSTANCE.getMergeViewPojoQuery(noteBookId, term, offset, limit,
                filterModel.getTemplateIdList(), modelTypes, isSharedWithMe));

        return ZQueryHelper.INSTANCE.getViewPojoFromCursor(cursor);
    }

    /**
     * Counts notes with a view record of model type 1 that match the term and templates, skipping
     * locked content when that rule applies. The filters sit in the ON clause of the INNER JOIN.
     * It has fewer conditions than getSearchNoteViewPojo, with no status, favourite, group,
     * notebook or date filter, so the two counts need not agree. Any failure returns 0.
     */
    public int getSearchNoteCount(String term, SearchFilterModel filterModel) {
        if (filterModel == null) return 0;
        try {
            AbstractDaoSession daoSession = getZNoteDataHelper().getDaoSession();

            if (daoSession == null) {
                return 0;
            }

            StringBuilder sqlQuery = new StringBuilder();

            sqlQuery.append("SELECT COUNT(*) FROM ")
                    .append("ZVIEWPROXYPOJO")
                    .append(" ZVP ")
                    .append("INNER JOIN ")
                    .append("ZSEARCHPROXYPOJO")
                    .append(" ZSP ON ")
                    .append("ZVP.").append(ZViewProxyPojoDao.Properties.ID.columnName)
                    .append(" = ")
                    .append(" ZSP.").append(ZSearchProxyPojoDao.Properties.VIEWPROXYPOJO_ID.columnName)
                    .append(" INNER JOIN ")
                    .append("ZNOTE")
                    .append(" ZN ON ")
                    .append("ZN.").append(ZNoteDao.Properties.ID.columnName)
                    .append(" = ")
                    .append(" ZVP.").append(ZViewProxyPojoDao.Properties.MODEL_ID.columnName);

            if (!TextUtils.isEmpty(term)) {
                term = handleSqlQueryString(term);
                sqlQuery.append(" AND ( ZSP.")
                        .append(ZSearchProxyPojoDao.Properties.SEARCH_CONTENT.columnName)
                        .append(" LIKE '%").append(term).append("%')");
            }

            if (!filterModel.getTemplateIdList().isEmpty()) {
                for (int i = 0; i < filterModel.getTemplateIdList().size(); i++) {
                    Object templateId = filterModel.getTemplateIdList().get(i);
                    sqlQuery.append(i == 0 ? " AND ( ZVP." : " OR ZVP.");
                    sqlQuery.append(ZViewProxyPojoDao.Properties.NOTE_TEMPLATE_ID.columnName)
                            .append(" = '").append(templateId).append("'");
                    if (filterModel.getTemplateIdList().size() - 1 == i) {
                        sqlQuery.append(")");
                    }
                }
            }

            sqlQuery.append(" AND ( ZVP.")
                    .append(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName)
                    .append(" = '").append(1)
                    .append("')");
            appendLockedNoteSearchExclusion(sqlQuery, "ZN");

            synchronized (this) {
                Cursor cursor = daoSession.getDatabase().rawQuery(sqlQuery.toString(), null);
                // COUNT(*) always returns one row, so the first column of the first row is the
                // count. The cursor is closed in both branches.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int count = cursor.getInt(0);
                    cursor.close();
                    return count;
                } else if (cursor != null)
                    cursor.close();
            }

        } catch (Exception e) {
            Log.logException(e);
        }
        return 0;
    }

    /**
     * Builds and saves a time reminder for structured content, with model type 5. The sync state
     * is 2 when the reminder has no remote id and 4 when it has one, the same rule updateReminder
     * uses. A null input saves nothing and returns null.
     */
    public ZReminder createReminder(ZStructuredContent structuredContent, Date reminderTime) {
        if (structuredContent != null) {
            ZReminder reminder = new ZReminder();
            reminder.setCreated_date(new Date());
            reminder.setModified_date(new Date());
            reminder.setRead(false);
            reminder.setRemoved(false);
            reminder.setModelId(structuredContent.getId());
            reminder.setReminder_time(reminderTime);
            reminder.setType("reminder/time");
            reminder.setModelType(5);
            reminder.setStatus(101);
            int syncState;
            if (TextUtils.isEmpty(reminder.getRemoteId())) {
                syncState = 2;
            } else {
                syncState = 4;
            }
            reminder.setConstructiveSyncStatus(syncState);
            getZNoteDataHelper().saveReminder(reminder);
            return reminder;
        }
        return null;
    }

    /**
     * Note version: model type 1, linked to the note object and its id, with no recurrence. A null
     * note returns null.
     */
    public ZReminder createReminder(ZNote note, Date reminderTime) {
        if (note != null) {
            ZReminder reminder = new ZReminder();
            reminder.setCreated_date(new Date());
            reminder.setModified_date(new Date());
            reminder.setRead(false);
            reminder.setZNote(note);
            reminder.setRemoved(false);
            reminder.setModelId(note.getId());
            reminder.setReminder_time(reminderTime);
            reminder.setType("reminder/time");
            reminder.setModelType(1);
            reminder.setStatus(101);
            reminder.setRecurrence_value(null);
            int syncState;
            if (TextUtils.isEmpty(reminder.getRemoteId())) {
                syncState = 2;
            } else {
                syncState = 4;
            }
            reminder.setConstructiveSyncStatus(syncState);
            getZNoteDataHelper().saveReminder(reminder);
            return reminder;
        }
        return null;
    }

    /**
     * Creates a mixed note in the given notebook, or in the default notebook when the id is
     * negative. The content is wrapped in a div and converted to a pair in which index 0 is the
     * stored content and index 1 the editor structure. The note is ordered and saved before its
     * content and an "EDITOR_JSON" structured record are written, since both refer to it.
     */
    public ZNote createNewNote(String title, String content, long noteBookId) {

        if (noteBookId < 0) {
            noteBookId = getZNoteDataHelper().getDefaultNotebookId();
        }

        ZNote note = getZNoteDataHelper().createEmptyNote(noteBookId, 0, "note/mixed");
        note.setTitle(title);
        content = HtmlHelper.encloseWithDiv(content);
        // The note is still unsaved here, so its id is null and -1 is passed to the conversion.
        String[] jsonForHTML = HtmlHelper.getJSONForHTML(context, content, note.getId() == null ? -1 : note.getId(),
                getZNoteDataHelper());
        note.setShortStructure(jsonForHTML[1]);
        note.setShortContent(jsonForHTML[0]);
        note.setConstructiveSyncStatus(2);

        getZNoteDataHelper().setOrderNSaveNote(note);
        getZNoteDataHelper().saveContent(note, jsonForHTML[0]);
        ZStructuredContent structuredContent = new ZStructuredContent();
        structuredContent.setName(StorageUtils.getFileName());
        structuredContent.setParentName(note.getName());
        structuredContent.setStructureType("EDITOR_JSON");
        structuredContent.setStructureObject(jsonForHTML[1], context);
        structuredContent.setZNote(note);
        getZNoteDataHelper().saveZStructureContent(structuredContent);

        return note;
    }

    /**
     * Re-arms an existing reminder: it is marked unread and not removed, the status is set again,
     * and the sync state is chosen by the remote-id rule. A null reminder is returned as null
     * without a save.
     */
    public ZReminder updateReminder(ZReminder zReminder) {
        if (zReminder != null) {
            zReminder.setRead(false);
            zReminder.setRemoved(false);
            zReminder.setStatus(101);
            int syncState;
            if (TextUtils.isEmpty(zReminder.getRemoteId())) {
                syncState = 2;
            } else {
                syncState = 4;
            }
            zReminder.setConstructiveSyncStatus(syncState);
            getZNoteDataHelper().saveReminder(zReminder);
        }

        return zReminder;
    }

    /**
     * Copies a group into another notebook, optionally under a parent group. The source records
     * its current notebook as the previous one. The new group gets a fresh storage name, the same
     * title and createdBy, and dirty set, and is saved and ordered. Its id goes into notegroupList
     * and each copied note's id into noteList, so the caller's lists collect every copy, including
     * those from child groups. Stored resource files are copied under the new group name.
     */
    public void copyNoteGroup(ZNoteGroup noteGroup, ZNoteGroup parentNoteGroup, ZNotebook noteBook, String newName, ArrayList<Long> noteList, ArrayList<Long> notegroupList) {
        noteGroup.setPrevnotebook(noteGroup.getZNotebook());
        getZNoteDataHelper().saveNoteGroup(noteGroup);
        ZNoteGroup newNoteGroup = new ZNoteGroup();
        newNoteGroup.setConstructiveSyncStatus(2);
        newNoteGroup.setName(StorageUtils.getFileName());
        newNoteGroup.setZNotebook(noteBook);

        newNoteGroup.setTitle(noteGroup.getTitle());
        newNoteGroup.setDirty(true);
        newNoteGroup.setCreatedBy(noteGroup.getCreatedBy());
        if (parentNoteGroup != null)
            newNoteGroup.setParentId(parentNoteGroup.getId());
        getZNoteDataHelper().saveNoteGroup(newNoteGroup);
        getZNoteDataHelper().setOrderNoteGroup(newNoteGroup);
        notegroupList.add(newNoteGroup.getId());

        StorageUtils storageUtils = getZNoteDataHelper().getStorageUtils();
        storageUtils.copyResources(noteGroup.getName(), newNoteGroup.getName());

        ZNoteDataHelper noteDataHelper = getZNoteDataHelper();
        for (ZNote note : noteDataHelper.getNotesForNoteGroup(noteGroup.getId())) {
            ZNote copyNote = noteDataHelper.copyNoteCard(note.getId(), noteBook, newNoteGroup, newName);
            // For guest accounts, a guest version is created only for copied notes whose type is
            // in the supported guest set.
            if (getAccountUtil().isGuest() && GuestVersionUtils.SUPPORTED_GUEST_VERSION_NOTE_TYPES.contains(copyNote.getZNoteTypeTemplate().getType())){
                GuestVersionUtils.INSTANCE.createGuestVersion(copyNote.getId());
            }
            noteList.add(copyNote.getId());
        }

        //copy childnotegroups
        ZNoteDataHelperExtensionKt.copyChildNoteGroups(noteDataHelper, noteGroup.getId(), newNoteGroup.getId(), noteBook.getId(), noteList, notegroupList);
    }

    /**
     * Creates or refills a contact note in its own group. A notebook id of -1 uses the default
     * notebook, and a group id of 0 creates a new group. The title falls back from full name to
     * last name to first name. The content is first and last name joined with no separator, so
     * "Ann" and "Lee" give "AnnLee". The group, existing or new, gets a fresh storage name before
     * it is saved.
     */
    public ZNote createContactNoteCard(long noteBookId, long noteGroupId, ZNote contactNote, ZContact zContact) {
        if (contactNote == null) {
            contactNote = new ZNote();
            contactNote.setColor(-1);
        }

        if (noteBookId == -1) {
            noteBookId = getZNoteDataHelper().getDefaultNotebookId();
        }
        ZNoteGroup noteGroup;

        if (noteGroupId != 0) {
            noteGroup = getZNoteDataHelper().getNoteGroupForId(noteGroupId);
        } else {
            noteGroup = new ZNoteGroup();
        }
        ZNotebook noteBook = getZNoteDataHelper().getNoteBookForId(noteBookId);
        String title = zContact.getFullname();
        if (TextUtils.isEmpty(title)) {
            title = zContact.getLastname();
        }
        if (TextUtils.isEmpty(title)) {
            title = zContact.getFirstname();
        }

        if (null == contactNote.getName()) {
            contactNote.setName(StorageUtils.getFileName());
        }
        contactNote.setTitle(title);
        contactNote.setTrashed(false);
        contactNote.setRemoved(false);
        contactNote.setZNotebook(noteBook);
        contactNote.setCreatedDate(new Date());
        contactNote.setLastModifiedDate(new Date());
        contactNote.setZNoteTypeTemplate(getZNoteDataHelper().getZNoteTypeTemplate("note/contact"));
        contactNote.setConstructiveSyncStatus(2);
        // Notes created in a notebook shared with the user are marked offline.
        if (mPrivateShareDataHelper.isNotebookSharedWithMe(noteBookId)) {
            contactNote.setOffline(true);
        }
        StringBuilder content = new StringBuilder();
        if (!TextUtils.isEmpty(zContact.getFirstname())) {
            content.append(zContact.getFirstname());
        }
        if (!TextUtils.isEmpty(zContact.getLastname())) {
            content.append(zContact.getLastname());
        }

        noteGroup.setTrashed(false);
        noteGroup.setRemoved(false);
        noteGroup.setZNotebook(noteBook);
        noteGroup.setName(StorageUtils.getFileName());
        getZNoteDataHelper().saveNoteGroup(noteGroup);

        contactNote.setZNoteGroup(noteGroup);
        getZNoteDataHelper().setOrderNoteGroup(noteGroup);

        getZNoteDataHelper().setOrderNSaveNote(contactNote);

        if (zContact.getCardImageList() != null && zContact.getCardImageList().size() > 0) {
            for (ZCardImage zCardImage : zContact.getCardImageList()) {
                // Each card image's resource id holds a file path on input. The file is saved as a
                // resource, and the id is then replaced with the new resource's id as a string, so
                // the contact structure written below points at stored resources.
                if (zCardImage.getzImage() != null) {
                    String resPath = zCardImage.getzImage().getResource_id();
                    if (!TextUtils.isEmpty(resPath)) {
                        ZResource zResourcePath = saveFileResource(contactNote, 0, resPath);
                        getZNoteDataHelper().setImageResource(contactNote, zResourcePath);
                        getZNoteDataHelper().updateViewPojoAndSearchPojo(zResourcePath);
                        zCardImage.getzImage().setResource_id(zResourcePath.getId().toString());
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(content.toString())) {
            getZNoteDataHelper().saveContent(contactNote, content.toString());
        }
        String structureContact = getZNoteDataHelper().getContactCardStructuredContent(zContact);
        if (!TextUtils.isEmpty(structureContact)) {
            // An existing "CONTACT_XML" record is updated in place. Otherwise a new one is created
            // under a fresh name and linked by note id and note name.
            ZStructuredContent structuredContent = getZNoteDataHelper().getStructuredContentByNoteIdAndType(contactNote, "CONTACT_XML");
            if (structuredContent != null) {
                structuredContent.setStructureObject(structureContact, context);
                getZNoteDataHelper().saveZStructureContent(structuredContent);
            } else {
                structuredContent = new ZStructuredContent();
                structuredContent.setStructureType("CONTACT_XML");
                structuredContent.setNoteId(contactNote.getId());
                structuredContent.setParentName(contactNote.getName());
                structuredContent.setName(StorageUtils.getFileName());
                structuredContent.setStructureObject(structureContact, context);
                getZNoteDataHelper().saveZStructureContent(structuredContent);
            }
        }
        // The cached structured contents are reset so the note reloads the record just saved.
        contactNote.resetStructureContents();
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(getZNoteDataHelper(), contactNote);
        return contactNote;
    }

    /**
     * Password version of the contact flow. The notebook defaults when the id is 0 or less, and an
     * existing group is used only for ids above 0. The content is the username alone. The
     * "PASSWORD_XML" record is looked up on the note object itself and created when absent, then
     * given the new structure and saved.
     */
    public ZNote createPasswordNoteCard(String title, long noteBookId, long noteGroupId, ZNote passwordNote, ZPassword zPassword) {
        if (passwordNote == null) {
            passwordNote = new ZNote();
            passwordNote.setColor(getZNoteDataHelper().getColorForNote());
        }

        if (noteBookId <= 0) {
            noteBookId = getZNoteDataHelper().getDefaultNotebookId();
        }
        ZNoteGroup noteGroup;

        if (noteGroupId > 0) {
            noteGroup = getZNoteDataHelper().getNoteGroupForId(noteGroupId);
        } else {
            noteGroup = new ZNoteGroup();
        }
        ZNotebook noteBook = getZNoteDataHelper().getNoteBookForId(noteBookId);

        if (null == passwordNote.getName()) {
            passwordNote.setName(StorageUtils.getFileName());
        }
        passwordNote.setTitle(title);
        passwordNote.setTrashed(false);
        passwordNote.setRemoved(false);
        passwordNote.setZNotebook(noteBook);
        passwordNote.setCreatedDate(new Date());
        passwordNote.setLastModifiedDate(new Date());
        passwordNote.setZNoteTypeTemplate(getZNoteDataHelper().getZNoteTypeTemplate("note/password"));
        passwordNote.setConstructiveSyncStatus(2);
        StringBuilder content = new StringBuilder();
        if (!TextUtils.isEmpty(zPassword.getUserName())) {
            content.append(zPassword.getUserName());
        }

        noteGroup.setTrashed(false);
        noteGroup.setRemoved(false);
        noteGroup.setZNotebook(noteBook);
        noteGroup.setName(StorageUtils.getFileName());
        getZNoteDataHelper().saveNoteGroup(noteGroup);

        passwordNote.setZNoteGroup(noteGroup);
        getZNoteDataHelper().setOrderNoteGroup(noteGroup);

        getZNoteDataHelper().setOrderNSaveNote(passwordNote);

        if (!TextUtils.isEmpty(content.toString())) {
            getZNoteDataHelper().saveContent(passwordNote, content.toString());
        }
        String structurePassword = getZNoteDataHelper().getPasswordCardStructuredContent(zPassword);
        if (!TextUtils.isEmpty(structurePassword)) {
            ZStructuredContent structuredContent = passwordNote.getStructuredContentByType("PASSWORD_XML");
            if (structuredContent == null) {
                structuredContent = new ZStructuredContent();
                structuredContent.setStructureType("PASSWORD_XML");
                structuredContent.setNoteId(passwordNote.getId());
                structuredContent.setParentName(passwordNote.getName());
                structuredContent.setName(StorageUtils.getFileName());
            }
            structuredContent.setStructureObject(structurePassword, context);
            getZNoteDataHelper().saveZStructureContent(structuredContent);
        }
        passwordNote.resetStructureContents();
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(getZNoteDataHelper(), passwordNote);
        return passwordNote;
    }

    /**
     * Creates a file note from an intent's "filePath", "fileName" and data URI, in a new group
     * unless a group id is given. With no note name, the file name without its last extension is
     * used: "/x/report.v2.pdf" gives "report.v2". Recorded videos get an empty title. The note is
     * saved before the file. If no resource could be stored, the note is removed and null is
     * returned. A video MIME type switches the template to "note/video".
     */
    public ZNote createFileNoteCard(String noteName, long noteBookId, long noteGroupId, Intent intent) {
        ZNote noteObj = new ZNote();
        ZNoteGroup noteGroup = new ZNoteGroup();

        final String filePath = intent.getStringExtra("filePath");
        final String fileName = intent.getStringExtra("fileName");
        final Uri fileUri = intent.getData();

        boolean isRecordedVideoClicked = intent.getBooleanExtra("isRecordedVideo", false);

        if (TextUtils.isEmpty(noteName)) {
            // Extracting filename from filepath
            noteName = filePath.substring(filePath.lastIndexOf("/") + 1);
            if (noteName.contains(".")) {
                noteName = noteName.substring(0, noteName.lastIndexOf("."));
            }
        }

        if (noteBookId == -1) {
            noteBookId = getZNoteDataHelper().getDefaultNotebookId();
        }
        if (noteGroupId != 0) {
            noteGroup = getZNoteDataHelper().getNoteGroupForId(noteGroupId);
        }
        ZNotebook noteBook = getZNoteDataHelper().getNoteBookForId(noteBookId);

        String noteGroupName = StorageUtils.getFileName();

        if (isRecordedVideoClicked) {
            noteObj.setTitle("");
        } else {
            noteObj.setTitle(CommonUtils.INSTANCE.getValidFileName(noteName));
        }

        noteObj.setTrashed(false);
        noteObj.setRemoved(false);
        noteObj.setZNotebook(noteBook);
        noteObj.setName(noteGroupName);
        noteObj.setCreatedDate(new Date());
        noteObj.setLastModifiedDate(new Date());
        noteObj.setZNoteTypeTemplate(getZNoteDataHelper().getZNoteTypeTemplate("note/file"));
        noteObj.setConstructiveSyncStatus(2);

        noteGroup.setTrashed(false);
        noteGroup.setRemoved(false);
        noteGroup.setZNotebook(noteBook);
        noteGroup.setName(StorageUtils.getFileName());
        getZNoteDataHelper().saveNoteGroup(noteGroup);
        noteObj.setZNoteGroup(noteGroup);
        getZNoteDataHelper().setOrderNoteGroup(noteGroup);

        getZNoteDataHelper().setOrderNSaveNote(noteObj);

        ZResource zResource = null;
        boolean isFilePath = (!TextUtils.isEmpty(filePath) && new File(filePath).exists());
        // The path version is used when the path exists, when there is no URI, or when the URI
        // uses the "file" scheme. Only a non-file URI uses the content-resolver version, and if
        // that returns null the existing path is tried next.
        if ((isFilePath) || (fileUri == null || "file".equals(fileUri.getScheme()))) {
            if (TextUtils.isEmpty(fileName)) {
                zResource = saveFileResource(noteObj, 0, filePath);
            } else {
                zResource = saveFileResource(noteObj, 0, filePath, fileName);
            }
        } else {
            zResource = saveFileResource(noteObj, 0, fileUri, fileName);
            if (zResource == null && !TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                if (TextUtils.isEmpty(fileName)) {
                    zResource = saveFileResource(noteObj, 0, filePath);
                } else {
                    zResource = saveFileResource(noteObj, 0, filePath, fileName);
                }
            }
        }
        if (zResource == null) {
            getZNoteDataHelper().removeNote(noteObj);
            return null;
        } else {
            if (ZResource.isVideo(zResource.getMimeType())) {
                noteObj.setZNoteTypeTemplate(getZNoteDataHelper().getZNoteTypeTemplate("note/video"));
            }
        }
        noteObj.setColor(-1);
        getZNoteDataHelper().setImageResource(noteObj, zResource);
        getZNoteDataHelper().saveNote(noteObj);
        getZNoteDataHelper().updateViewPojoAndSearchPojo(zResource);
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(getZNoteDataHelper(), noteObj);
        return noteObj;
    }

    /**
     * Saves one contact image from the file path held in its resource id, under the given file
     * name. The id is then replaced with the new resource's id. getzImage must be non-null,
     * because only the card and the note are checked.
     */
    public void saveZCardImage(ZCardImage zCardImage, ZNote note, String fileName) {
        if (zCardImage != null && note != null) {
            String resPath = zCardImage.getzImage().getResource_id();
            if (!TextUtils.isEmpty(resPath)) {
                ZResource zResourcePath = saveFileResource(note, 0, resPath, fileName);
                getZNoteDataHelper().setImageResource(note, zResourcePath);
                getZNoteDataHelper().updateViewPojoAndSearchPojo(zResourcePath);
                zCardImage.getzImage().setResource_id(zResourcePath.getId().toString());
            }
        }
    }

    /**
     * Decodes the camera's temporary image within the notebook cover size and makes a cover from
     * it. The result is the cover id, or -1 on failure.
     */
    public long createCustomCoverFromCamera(ZCover zCover) {
        Bitmap bitmap = ImageUtil.decodeBitmapFromPath(StorageUtils.getInstance().getTemporaryStoragePath(),
                (int) context.getResources().getDimension(R.dimen.note_book_width1),
                (int) context.getResources().getDimension(R.dimen.note_book_height1), true, false);
        Analytics.INSTANCE.logEvent("NOTEBOOK_INFO", "NOTEBOOK_COVER", "ADD", "FROM_CAMERA");
        return createCoverBitmap(bitmap, zCover);
    }

    /**
     * Only the first picked path is used. With no picked items -1 is returned, and an image that
     * cannot be decoded is replaced by a broken-image drawable, so a cover is still made.
     */
    public long createCustomCoverFromGallery(Intent data, ZCover zCover) {
        ArrayList<String> coverList = DataHelper.getUriList(data, context);
        if (coverList == null || coverList.isEmpty()) {
            return -1;
        }
        Bitmap bitmap = ImageUtil.decodeBitmapFromPath(coverList.get(0),
                (int) context.getResources().getDimension(R.dimen.note_book_width1),
                (int) context.getResources().getDimension(R.dimen.note_book_height1), true, false);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.broken_image_black);
        }
        Analytics.INSTANCE.logEvent("NOTEBOOK_INFO", "NOTEBOOK_COVER", "ADD", "FROM_GALLERY");
        return createCoverBitmap(bitmap, zCover);
    }

    /**
     * Calls getFilePaths with the photo-card flag off, so copies of unresolvable images go under
     * the cache's "/temp" folder.
     */
    private static ArrayList<String> getUriList(Intent data, Context context) {
        final boolean isPhotoCard = false;
        return getFilePaths(data, isPhotoCard, context);
    }

    /**
     * Reads only the ClipData items, so an intent carrying just a data URI gives null. Items are
     * kept when their path looks like an image or GIF or has no dot. A resolvable path is used as
     * it is. Otherwise the stream is copied to cache/<temp or photocard>/<current
     * millis>/<name>.jpg. That path is added to the list even if the copy throws, since the copy's
     * failure is only logged.
     */
    private static ArrayList<String> getFilePaths(Intent data, boolean isPhotoCard, Context context) {
        // To check if multiple images yes = mClipData not null and the count of mClipData > 0
        final ClipData mClipData = data.getClipData();
        if (null != mClipData && mClipData.getItemCount() > 0) {
            ArrayList<String> filePathList = new ArrayList<>();
            ClipData.Item item;
            // Trims the internal cache before any temporary copies are written.
            ImageUtil.trimInternalCache(context);
            for (int i = 0; i < mClipData.getItemCount(); i++) {
                item = mClipData.getItemAt(i);
                if (null != item) {
                    Uri uri = item.getUri();
                    boolean isImageFile = (null != uri && FileCardUtils.isImageFile(uri.getPath()));
                    boolean isGif = (null != uri && FileCardUtils.isGif(uri.getPath()));
                    if (null != uri && (isImageFile || isGif || uri.getPath().lastIndexOf(".") == -1)) {

                        String path = FileCardSupportUtils.getPath(context, uri, data.getType());
                        if (!TextUtils.isEmpty(path)) {
                            filePathList.add(path);
                        } else {
                            try {
                                File path1;
                                if (!isPhotoCard) {
                                    path1 = new File(context.getCacheDir().getAbsoluteFile() + "/temp");
                                } else {
                                    path1 = new File(context.getCacheDir().getAbsoluteFile() + "/photocard");
                                }

                                if (!path1.exists()) {
                                    path1.mkdir();
                                }

                                File tempFolder = new File(path1.getAbsolutePath() + File.separator + System.currentTimeMillis());
                                if (!tempFolder.exists())
                                    tempFolder.mkdir();

                                String tempFile = tempFolder.getAbsoluteFile().toString() + File.separator + StorageUtils.getFileNameFromPath(uri.getPath()) + ".jpg";

                                try {
                                    ImageUtil.copyFileStream(context.getContentResolver().openInputStream(uri), new File(tempFile));
                                } catch (Exception e) {
                                    Log.logException(e);
                                }

                                filePathList.add(tempFile);
                            } catch (Exception e) {
                                Log.logException(e);
                            }
                        }
                    }
                }
            }
            return filePathList;
        }
        return null;
    }

    /**
     * Fetches the application's shared data helper on first use and keeps it, so every method here
     * works through the same instance.
     */
    public ZNoteDataHelper getZNoteDataHelper() {
        if (zNoteDataHelper == null) {
            zNoteDataHelper = (ZNoteDataHelper) NoteBookBaseApplication.getInstance().getzNoteDataHelper();
        }
        return zNoteDataHelper;
    }

    /**
     * Created on first use. copyNoteGroup reads it to check for guest accounts.
     */
    public AccountUtil getAccountUtil() {
        if (mAccountUtil == null) {
            mAccountUtil = new AccountUtil();
        }
        return mAccountUtil;
    }

    /**
     * Converts a note's content, three Base64 parts joined by "]", into a version-1 ZCryptex
     * serialized as XML with Simple XML's Persister and AnnotationStrategy. Any other number of
     * parts throws IllegalArgumentException. Java's split drops trailing empty parts, so "a]b]c]"
     * still splits into three. Each decoded part becomes a String with the platform's default
     * charset. A serialization error is logged and whatever was written so far is returned.
     */
    public String getEncryptedContent(ZNote noteCard) {

        ZCryptex cryptexObj = new ZCryptex();

        cryptexObj.setVersion(1);

        String content = noteCard.getContent();

        String[] arr = content.split("]");

        if (arr.length != 3) {
            throw new IllegalArgumentException("Invalid encrypted text format");
        }

        byte[] salt = EncryptionUtils.fromBase64(arr[0]);
        byte[] iv = EncryptionUtils.fromBase64(arr[1]);
        byte[] cipherText = EncryptionUtils.fromBase64(arr[2]);

        String saltHex = new String(salt);
        String senseIvHex = new String(iv);
        String senseCipherTextHex = new String(cipherText);

        cryptexObj.setSalt(saltHex);
        cryptexObj.setInitialVector(senseIvHex);
        cryptexObj.setCipherText(senseCipherTextHex);

        StringWriter result = new StringWriter();

        Serializer serializer = new Persister(new AnnotationStrategy());
        try {
            serializer.write(cryptexObj, result);
        } catch (Exception e) {
            Log.logException(e);
        }
        return String.valueOf(result.getBuffer());
    }
}
