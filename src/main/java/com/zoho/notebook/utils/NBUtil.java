/*
 * Static helpers shared by the app's screens. They drop duplicate notebooks, notes and note groups
 * from lists before merging, and build share and web links from a mail domain. They turn picked or
 * shared content URIs into local file paths under the app cache, start the gallery and camera
 * capture screens with fixed request codes and extras, and show a password dialog that locks or
 * unlocks a note through EncryptionUtils. The class keeps no fields; methods read their arguments
 * plus application-wide singletons and preferences. Every link builder goes through
 * getCurrentBaseUrl, and the URI helpers share one layout: a per-call timestamp folder inside a
 * cache subfolder that holds the copied stream.
 */
package com.zoho.notebook.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.activities.NotebookRatingActivity;
import com.zoho.notebook.imagecard.PhotocardActivityKotlin;
import com.zoho.notebook.utils.u1.PrefUtil;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.PhotocardOptions;
import com.zoho.notebook.nb_core.models.zn.MixedModel;
import com.zoho.notebook.nb_core.utils.ImageUtil;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.utils.Utils;
import com.zoho.notebook.interfaces.DecryptionEndListener;
import com.zoho.notebook.nb_data.utils.EncryptionUtils;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo;
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard;
import com.zoho.notebook.utils.filecard.FileCardSupportUtils;
import com.zoho.notebook.utils.filecard.FileCardUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Has no fields and every member is static, so callers use it without an instance and no call
 * depends on an earlier one.
 */
public class NBUtil {

    /** The note's to-do rows as checklist items, in order: each row's text and checked state. */
    public static ArrayList<com.zoho.notebook.nb_core.models.Check> getZCheckListFromZTodoAsArrayList(List<com.zoho.notebook.nb_data.zusermodel.ZTodo> zTodos) {
        ArrayList<com.zoho.notebook.nb_core.models.Check> checks = new ArrayList<>();
        // A null input list gives back an empty list rather than null, so callers can iterate the
        // result directly.
        if (zTodos != null) {
            for (com.zoho.notebook.nb_data.zusermodel.ZTodo zTodo : zTodos) {
                // Boolean.TRUE.equals treats a null checked flag as unchecked instead of failing
                // on unboxing.
                checks.add(new com.zoho.notebook.nb_core.models.Check(zTodo.getContent(), Boolean.TRUE.equals(zTodo.getChecked())));
            }
        }
        return checks;
    }

    /**
     * Only a BaseActivity can report multi-window mode; any other Context, such as an application
     * context, and null both give false.
     */
    public static boolean isMultiWindow(Context mContext) {
        if (mContext != null && mContext instanceof BaseActivity) {
            return ((BaseActivity) mContext).isInMultiWindowModeActive();
        }
        return false;
    }

    /**
     * Reads the stored visit count, shows the in-app review prompt only when the running package
     * name contains "notebook", then always writes the count back increased by one, whether or not
     * the prompt appeared.
     */
    public static void showRatingAlert(final Activity mContext, String packageAppPackageName, boolean showInvitationDontAskCta, boolean isFromChromeCardClick) {
        int tempCount = PrefUtil.getAppVisitCount();
        if (mContext.getPackageName().contains("notebook"))
            NBUtilExtensionKt.showAppReviewAlert(mContext);

        // The pre-increment makes the stored value one more than the value read, e.g. 4 read gives
        // 5 stored.
        PrefUtil.setAppVisitCount(++tempCount);
    }

    /**
     * Opens the rating screen, passing the app name, the given key and the action message as
     * extras with the don't-ask option turned off. Request code 20000 lets the caller's
     * onActivityResult recognise the result.
     */
    public static void justShowRatingAlert(final Activity mContext, String packageAppPackageName, String message) {
        Intent intent = new Intent(mContext, NotebookRatingActivity.class);
        intent.putExtra("appName",mContext.getResources().getString(R.string.notebook_app_name));
        intent.putExtra("apiKey", packageAppPackageName);
        intent.putExtra("SHOW_DONT_ASK", false);
        intent.putExtra("action", message);
        // SINGLE_TOP reuses the rating screen if it is already on top of the stack instead of
        // stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mContext.startActivityForResult(intent, 20000);
        mContext.overridePendingTransition(-1, -1);
    }

    /**
     * Removes in place from oldList every entry of the same model type as zModel that matches it,
     * and returns that same list instance. Notebooks and notes match by id. Note groups match by
     * the id of their only note when both groups hold exactly one note, and by group id otherwise.
     * Entries of another type never match. Example: a list holding group A with only note 7 loses
     * A for a model group B that also holds only note 7, even though A and B differ in id.
     */
    public static List<?> removeDuplicateElements(List<?> oldList, Object zModel) {
        // Null or empty input comes back unchanged, so the result can be null.
        if (oldList == null || zModel == null || oldList.size() == 0)
            return oldList;

        try {
            // Removing through the iterator avoids ConcurrentModificationException during the
            // scan; the list must support removal.
            Iterator it = oldList.iterator();
            while (it.hasNext()) {
                Object oldModelObject = it.next();
                if (zModel instanceof ZNotebook && oldModelObject instanceof ZNotebook) {
                    ZNotebook mNote = ((ZNotebook) zModel);
                    ZNotebook oldNote = ((ZNotebook) oldModelObject);
                    if (oldNote.getId().equals(mNote.getId()))
                    {
                        it.remove();
                    }
                } else if (zModel instanceof ZNoteGroup && oldModelObject instanceof ZNoteGroup) {
                    ZNoteGroup oldNoteGroup = ((ZNoteGroup) oldModelObject);
                    ZNoteGroup mNoteGroup = ((ZNoteGroup) zModel);
                    if (oldNoteGroup.getNotes() != null && oldNoteGroup.getNotes().size() == 1 && mNoteGroup.getNotes() != null && mNoteGroup.getNotes().size() == 1) {
                        ZNote mNote = mNoteGroup.getNotes().get(0);
                        ZNote oldNote = oldNoteGroup.getNotes().get(0);
                        if (oldNote.getId().equals(mNote.getId())) {
                            it.remove();
                        }
                    } else {
                        if (((ZNoteGroup) oldModelObject).getId().equals(((ZNoteGroup) zModel).getId())) { //remove existing collection
                            it.remove();
                        }
                    }
                } else if (zModel instanceof ZNote && oldModelObject instanceof ZNote) {
                    if (((ZNote) oldModelObject).getId().equals(((ZNote) zModel).getId()))
                    {
                        it.remove();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null id or a list that cannot remove, stops the scan and is
            // only logged. Entries removed before it stay removed.
            Log.logException(e);
        }
        return oldList;
    }

    /**
     * For each list entry that is the same group as group, the note matching currentNote is taken
     * out of group itself and that object replaces the entry. When group holds one note or fewer,
     * the entry is dropped instead. Example: group 5 with notes 1, 2, 3 and currentNote 2 leaves
     * group 5 with notes 1 and 3 in the list. currentNote must be a ZNote; any other type fails
     * the cast, and the catch only logs it.
     */
    public static List<?> removeDuplicateElements(List<?> oldList, Object group, Object currentNote) {
        if (oldList == null || group == null || currentNote == null || oldList.size() == 0)
            return oldList;

        try {
            // A ListIterator is needed because the entry is replaced through set, not only
            // removed.
            for (ListIterator it = oldList.listIterator(); it.hasNext(); ) {
                Object oldModelObject = it.next();
                if (oldModelObject instanceof ZNoteGroup && group instanceof ZNoteGroup) {
                    ZNoteGroup oldNoteGroup = ((ZNoteGroup) oldModelObject);
                    ZNoteGroup mNoteGroup = ((ZNoteGroup) group);
                    if (oldNoteGroup.getId().equals(mNoteGroup.getId())) {
                        if (mNoteGroup.getNotes().size() > 1) {//if group has only one note then remove group else remove note from group
                            ZNote selectedNote = null;
                            // The loop runs over all notes, so if several share the current id,
                            // the last one found is the one removed.
                            for (ZNote oldNote : mNoteGroup.getNotes()) {
                                if (oldNote.getId().equals(((ZNote) currentNote).getId())) {
                                    selectedNote = oldNote;
                                }
                            }

                            if (selectedNote != null) {
                                // This changes the caller's group object, not a copy, so the
                                // caller sees the shorter note list too.
                                mNoteGroup.getNotes().remove(selectedNote);
                            }

                            // The entry becomes the argument group, replacing whatever object the
                            // list held for that id.
                            it.set(mNoteGroup);
                        } else {
                            it.remove();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return oldList;
    }

    /**
     * Removes from newList every entry that matches any entry of oldList, using the same type and
     * id rules as the single-model overload, and returns newList. Here the variable named
     * oldModelObject holds entries of newList. Example: oldList with notebook 3 and newList with
     * notebooks 3 and 4 leaves only notebook 4. The work grows with the product of the two sizes.
     */
    public static List<?> removeDuplicateElements(List<?> oldList, List<?> newList) {
        if (oldList == null || newList == null || oldList.size() == 0 || newList.size() == 0) {
            // When either list is null or empty, newList comes back as given, which may be null.
            return newList;
        }

        try {
            for (Object zModelObject : oldList) {
                Iterator it = newList.iterator();
                while (it.hasNext()) {
                    Object oldModelObject = it.next();
                    if (zModelObject instanceof ZNotebook && oldModelObject instanceof ZNotebook) {
                        ZNotebook mNote = ((ZNotebook) zModelObject);
                        ZNotebook oldNote = ((ZNotebook) oldModelObject);
                        if (oldNote.getId().equals(mNote.getId()))
                        {
                            it.remove();
                        }
                    } else if (zModelObject instanceof ZNoteGroup && oldModelObject instanceof ZNoteGroup) {
                        ZNoteGroup oldNoteGroup = ((ZNoteGroup) oldModelObject);
                        ZNoteGroup mNoteGroup = ((ZNoteGroup) zModelObject);
                        if (oldNoteGroup.getNotes() != null && oldNoteGroup.getNotes().size() == 1 && mNoteGroup.getNotes() != null && mNoteGroup.getNotes().size() == 1) {
                            ZNote mNote = mNoteGroup.getNotes().get(0);
                            ZNote oldNote = oldNoteGroup.getNotes().get(0);
                            if (mNote.getId().equals(oldNote.getId())) {
                                it.remove();
                            }
                        } else {
                            if (((ZNoteGroup) oldModelObject).getId().equals(((ZNoteGroup) zModelObject).getId())) { //remove existing collection
                                it.remove();
                            }
                        }
                    } else if (zModelObject instanceof ZNote && oldModelObject instanceof ZNote) {
                        if (((ZNote) oldModelObject).getId().equals(((ZNote) zModelObject).getId()))
                        {
                            it.remove();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure part way leaves newList with only the removals made so far.
            Log.logException(e);
        }
        return newList;
    }

    /**
     * Unwraps each MixedModel in oldList to its model object and removes matching entries from
     * newList. Notebooks match by id. Note groups here match only by group id, without the
     * single-note rule the other overloads use. Notes are never matched. There is no try/catch, so
     * an exception such as a null id reaches the caller.
     */
    public static List<?> removeTrashDuplicateElements(List<MixedModel> oldList, List<?> newList) {
        if (oldList == null || newList == null || oldList.size() == 0 || newList.size() == 0) {
            return newList;
        }

        for (Object oldModel : oldList) {
            // Entries that are not MixedModel, which a raw or unchecked list could hold, are
            // skipped rather than cast.
            if (!(oldModel instanceof MixedModel)) continue;
            Object zModelObject = ((MixedModel) oldModel).getModelObj();
            // A wrapper with no model object has nothing to compare and is passed over.
            if (zModelObject != null) {
                Iterator it = newList.iterator();
                while (it.hasNext()) {
                    Object oldModelObject = it.next();
                    if (zModelObject instanceof ZNotebook && oldModelObject instanceof ZNotebook) {
                        ZNotebook mNote = ((ZNotebook) zModelObject);
                        ZNotebook oldNote = ((ZNotebook) oldModelObject);
                        if (oldNote.getId().equals(mNote.getId()))
                        {
                            it.remove();
                        }
                    } else if (zModelObject instanceof ZNoteGroup && oldModelObject instanceof ZNoteGroup) {
                        ZNoteGroup oldNoteGroup = ((ZNoteGroup) oldModelObject);
                        ZNoteGroup mNoteGroup = ((ZNoteGroup) zModelObject);
                        if (oldNoteGroup.getId().equals(mNoteGroup.getId())) {
                            it.remove();
                        }
                    }
                }
            }
        }
        return newList;
    }

    /**
     * A new SnapshotUtil is built on each call, and the bitmap comes from getSnapshot with the
     * layout that the current view type selects.
     */
    public static Bitmap createBitmapFromNote(ZNote note, final int viewType, final Context mContext){
        SnapshotUtil snapshotUtil = new SnapshotUtil(mContext);
        Bitmap mBitmap;
        // 501 selects the list layout, anything else the grid layout
        if (viewType == 501) {
            mBitmap = snapshotUtil.getSnapshot(note, snapshotUtil.getCurrentListLayout(), true);
        } else {
            mBitmap = snapshotUtil.getSnapshot(note, snapshotUtil.getCurrentGridLayout(), true);
        }
        return mBitmap;
    }

    /**
     * Collects the ids of every note in the groups at the given positions, flattened in the order
     * of positionList. Example: positions 0 and 2, where group 0 holds notes 11 and 12 and group 2
     * holds note 30, give 11, 12, 30.
     */
    public static List<Long> getNoteIdFromSelectedNoteGroupList(List<ZNoteGroup> mNodeGroupList, List<Integer> positionList) {
        List<Long> noteIdList = new ArrayList<>();
        // An empty result is returned when there are no groups or when there are more positions
        // than groups. positionList itself must not be null, since its size is read here.
        if (mNodeGroupList == null || mNodeGroupList.size() == 0 || mNodeGroupList.size() < positionList.size()) {
            return noteIdList;
        }

        for (Integer position : positionList) {
            // Positions past the end of the group list are skipped instead of failing.
            if (position < mNodeGroupList.size()) {
                List<ZNote> noteList = mNodeGroupList.get(position).getNotes();
                if (noteList != null && noteList.size() > 0) {
                    for (ZNote zNote : noteList) {
                        noteIdList.add(zNote.getId());
                    }
                }
            }
        }

        return noteIdList;
    }

    /**
     * With encrypt false, the dialog unlocks the note after checking the typed password. With
     * encrypt true, it locks the note with a new password. The buttons are created with null
     * listeners, and the positive one gets its real listener once the dialog is shown. This keeps
     * the dialog open on a validation error, because the builder's own button handling would
     * dismiss it on any click.
     */
    public static void promptForPassword(final Context mContext, final ZNote mNote, boolean encrypt,
                                         final DecryptionEndListener actionOnPasswordDialogDismiss) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View dialogView = inflater.inflate(R.layout.password_for_encryption, null);
        AlertDialog.Builder dialog;


        // Wrapping the context picks the dark or light alert theme so the dialog matches the app's
        // current mode.
        dialog = new AlertDialog.Builder(getContextThemeWrapper(mContext))
                    .setView(dialogView)
                    .setPositiveButton(R.string.COM_NOTEBOOK_OK, null)
                    .setNegativeButton(R.string.COM_NOTEBOOK_CANCEL, null);

        final AlertDialog mDialog = dialog.create();
        AppCompatCheckBox mShowpassword;
        // Asks for the soft keyboard to appear together with the dialog so the field can be typed
        // into at once.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        final EditText mPasswd = dialogView.findViewById(R.id.password_field);
        // The keyboard's Done action runs the positive button's listener, so pressing Done and
        // tapping OK go through the same validation.
        mPasswd.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mDialog.getButton(DialogInterface.BUTTON_POSITIVE).callOnClick();
                return true;
            }
            return false;
        });

        mShowpassword = dialogView.findViewById(R.id.show_password_check);
        // Switches the field between visible and masked text as the checkbox changes.
        mShowpassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                mPasswd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                mPasswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Putting the cursor back at the end of the text keeps typing position stable after
            // the input type changes.
            mPasswd.setSelection(mPasswd.getText().toString().length(), mPasswd.getText().toString().length());
        });

        // The positive button's listener is attached here because the dialog's buttons can be
        // fetched only once the dialog exists and is showing.
        mDialog.setOnShowListener(dialog1 -> {
            Button b = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            b.setOnClickListener(v -> {
                if (!encrypt) {
                    //password user input
                    String newPassword = mPasswd.getText().toString();
                    try {
                        if (TextUtils.isEmpty(newPassword)) {
                            mPasswd.setError(mContext.getString(R.string.password_empty_warning));
                        } else {
                            // The typed password goes through encryptPassword and is used to
                            // decrypt the note's stored password. That result, as a string, is the
                            // key for the note's check chunk. Only when the decrypted chunk is
                            // valid JSON is the password accepted.
                            byte[] decryptedChunk = EncryptionUtils.decryptPbkdf2(mNote.getCheckChunk(), EncryptionUtils.bytesToString(EncryptionUtils.decryptPbkdf2(mNote.getPassword(), EncryptionUtils.encryptPassword(newPassword))));
                            String checkChunk = EncryptionUtils.bytesToString(decryptedChunk);
                            if (!EncryptionUtils.isJSONValid(checkChunk)) {
                                mPasswd.setError(mContext.getString(R.string.password_match_error));
                            } else {
                                // The listener is handed to decryptNote, and the dialog closes
                                // only when decryptNote reports success; otherwise an error is set
                                // on the field.
                                if (EncryptionUtils.decryptNote(mContext, mNote, newPassword, actionOnPasswordDialogDismiss)) {
                                    mDialog.dismiss();
                                } else {
                                    mPasswd.setError(mContext.getString(R.string.decryption_error_notebook));
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.logException(e);
                    }
                } else {
                    // encrypt
                    //password user input
                    String newPassword = mPasswd.getText().toString();
                    try {
                        if (TextUtils.isEmpty(newPassword)) {
                            mPasswd.setError(mContext.getString(R.string.password_empty_warning));
                        } else if (newPassword.length() < 6) {
                            mPasswd.setError(mContext.getString(R.string.password_rules));
                        } else {
                            // The dialog closes only when encryptNote reports success, leaving the
                            // field open for another try otherwise.
                            if (EncryptionUtils.encryptNote(mContext, mNote, newPassword)) {
                                mDialog.dismiss();
                            } else {
                                mPasswd.setError(mContext.getString(R.string.password_match_error));
                            }
                        }
                    } catch (Exception e) {
                        Log.logException(e);
                    }
                }
            });
        });
        mDialog.show();
    }

    /**
     * Reads only the multi-item ClipData of the result intent. When it has no items, null is
     * returned rather than an empty list, and a single item carried by getData is not read. Items
     * are kept when their path looks like an image or GIF, or has no dot at all. Each one is first
     * resolved to an existing file path, and only when that fails is its stream copied into the
     * cache.
     */
    public static ArrayList<String> getUriList(Intent data) {

        ArrayList<String> pathList = null;
        ClipData mClipData = data.getClipData();
        if (mClipData != null && mClipData.getItemCount() > 0) {
            Context context = NoteBookApplication.getContext();
            pathList = new ArrayList<>();
            // The internal cache is trimmed before any new copies are written into it.
            ImageUtil.trimInternalCache(context);
            for (int i = 0; i < mClipData.getItemCount(); i++) {
                ClipData.Item item = mClipData.getItemAt(i);
                if (item != null) {
                    Uri uri = item.getUri();
                    if (uri != null) {
                        // Items whose path ends in another extension, such as a document, are
                        // skipped without being added.
                        if (FileCardUtils.isImageFile(uri.getPath()) || FileCardUtils.isGif(uri.getPath()) || uri.getPath().lastIndexOf(".") == -1) {
                            String uriPath = FileCardSupportUtils.getPath(context, uri, data.getType());
                            if (!TextUtils.isEmpty(uriPath)) {
                                pathList.add(uriPath);
                            } else {
                                try {
                                    File tempImageStoreDir = new File(context.getCacheDir().getAbsoluteFile() + "/temp");
                                    if (!tempImageStoreDir.exists()) {
                                        tempImageStoreDir.mkdir();
                                    }
                                    // Each copy gets a folder named by the current time in
                                    // milliseconds. Items handled within the same millisecond
                                    // share a folder and differ only by file name.
                                    File tempImageStore = new File(tempImageStoreDir.getAbsolutePath() + File.separator + System.currentTimeMillis());
                                    if (!tempImageStore.exists()) {
                                        tempImageStore.mkdir();
                                    }

                                    // The copy is always named with a .jpg ending, whatever the
                                    // real format of the stream.
                                    String fileName = tempImageStore.getAbsoluteFile().toString() + File.separator + StorageUtils.getFileNameFromPath(uri.getPath()) + ".jpg";

                                    File resultImageFile = new File(fileName);
                                    try {
                                        InputStream is = context.getContentResolver().openInputStream(uri);
                                        ImageUtil.copyFileStream(is, resultImageFile);
                                    } catch (Exception e) {
                                        Log.logException(e);
                                    }
                                    // The path is added even when the copy above failed, because
                                    // that inner catch only logs.
                                    pathList.add(fileName);

                                } catch (Exception e) {
                                    Log.logException(e);
                                }
                            }
                        }
                    }
                }
            }
        }
        return pathList;
    }


    /**
     * Never returns null. It reads several picked items from ClipData or a single one from
     * getData, and copies each through getFilePathFromUri with no path hint, so the extension
     * comes from the content. Unlike getUriList, no item is filtered by its extension.
     */
    public static ArrayList<String> getGalleryImageFilePaths(Intent data, boolean isFromSketch) {
        ClipData mClipData = data.getClipData();
        ArrayList<String> pathList = new ArrayList<>();
        if (mClipData != null && mClipData.getItemCount() > 0) {
            ImageUtil.trimInternalCache(NoteBookApplication.getContext());
            for (int i = 0; i < mClipData.getItemCount(); i++) {
                ClipData.Item item = mClipData.getItemAt(i);
                if (item != null) {
                    Uri uri = item.getUri();
                    if (uri != null) {
                        try {
                            String uriPath = getFilePathFromUri(uri, "", isFromSketch);
                            // getFilePathFromUri returns an empty string when its copy fails, and
                            // that empty string is still added here.
                            pathList.add(uriPath);
                        } catch (Exception e) {
                            Log.logException(e);
                        }
                    }
                }
            }
        } else if (data.getData() != null) {
            // Not wrapped in a try, since getFilePathFromUri catches its own errors and returns an
            // empty string on failure.
            String uriPath = getFilePathFromUri(data.getData(), "", isFromSketch);
            pathList.add(uriPath);
        }
        return pathList;
    }



    /**
     * Copies the URI's content to a new file under the temp or photocard cache folder, chosen by
     * isFromSketch, and returns that file's path, or an empty string on failure. The extension
     * comes from path when one is given. Otherwise it comes from the MIME type detected from the
     * copied bytes, then from the content resolver's type, and finally from the text after the
     * last slash of that type.
     */
    public static String getFilePathFromUri(Uri uri, String path, boolean isFromSketch) {
        Context context = NoteBookApplication.getContext();
        File tempImageStoreDir;
        if (!isFromSketch)
            tempImageStoreDir = new File(context.getCacheDir().getAbsoluteFile() + "/temp");
        else tempImageStoreDir = new File(context.getCacheDir().getAbsoluteFile() + "/photocard");
        if (!tempImageStoreDir.exists()) {
            tempImageStoreDir.mkdir();
        }
        File tempImageStore = new File(tempImageStoreDir.getAbsolutePath() + File.separator + System.currentTimeMillis());
        if (!tempImageStore.exists()) {
            tempImageStore.mkdir();
        }
        String extension = "";
        if (!TextUtils.isEmpty(path)) extension = ZResource.getExtension(path);
        String fileName = "";
        File file = null;
        try {
            // The stream is first copied to a temp file so the mime type can be sniffed from its
            // content before the final name is chosen. This temp file is deleted once done.
            file = File.createTempFile("temp", null);
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            ImageUtil.copyFileStream(inputStream, file);
            if (TextUtils.isEmpty(extension)) {
                String mimeType = FileCardSupportUtils.getMimeType(file);
                if (TextUtils.isEmpty(mimeType)) {
                    mimeType = context.getContentResolver().getType(uri);
                    if (mimeType == null) {
                        // An empty string stands in for an unknown type so the lookups below never
                        // receive null.
                        mimeType = "";
                    }
                }
                extension = ZResource.getExtension(mimeType);
                if (TextUtils.isEmpty(extension)) {
                    if (!TextUtils.isEmpty(mimeType) && mimeType.contains("/")) {
                        // When no known extension matches, the subtype is used as is, e.g. a type
                        // of image/webp gives webp.
                        extension = mimeType.substring(mimeType.lastIndexOf("/") + 1);
                    }
                }
            }
            // If no extension could be found, the name ends with a bare dot.
            fileName = tempImageStore.getAbsoluteFile().toString() + File.separator + StorageUtils.getFileNameFromPath(uri.getPath()) + "." + extension;
            StorageUtils.copyFile(file, new File(fileName));
        } catch (Exception e) {
            Log.logException(e);
        } finally {
            // The intermediate temp file is deleted in every case, including after a failed copy.
            if (file != null) file.delete();
        }
        return fileName;
    }

    /**
     * Follows the same steps as getUriList, but the cache subfolder depends on isFromSketch. It
     * also returns null when the intent has no ClipData items.
     */
    public static ArrayList<String> getFilePaths(Intent data, boolean isFromSketch) {
        ClipData mClipData = data.getClipData();
        ArrayList<String> pathList = null;
        if (mClipData != null && mClipData.getItemCount() > 0) {
            Context context = NoteBookApplication.getContext();
            pathList = new ArrayList<>();
            ImageUtil.trimInternalCache(context);
            for (int i = 0; i < mClipData.getItemCount(); i++) {
                ClipData.Item item = mClipData.getItemAt(i);
                if (item != null) {
                    Uri uri = item.getUri();
                    if (uri != null) {
                        if (FileCardUtils.isImageFile(uri.getPath()) || FileCardUtils.isGif(uri.getPath()) || uri.getPath().lastIndexOf(".") == -1) {
                            String uriPath = FileCardSupportUtils.getPath(context, uri, data.getType());
                            if (!TextUtils.isEmpty(uriPath)) {
                                pathList.add(uriPath);
                            } else {
                                try {
                                    File tempImageStoreDir;
                                    if (!isFromSketch)
                                        tempImageStoreDir = new File(context.getCacheDir().getAbsoluteFile() + "/temp");
                                    else tempImageStoreDir = new File(context.getCacheDir().getAbsoluteFile() + "/photocard");
                                    if (!tempImageStoreDir.exists()) tempImageStoreDir.mkdir();
                                    File tempImageStore = new File(tempImageStoreDir.getAbsolutePath() + File.separator + System.currentTimeMillis());
                                    if (!tempImageStore.exists()) tempImageStore.mkdir();
                                    String fileName = tempImageStore.getAbsoluteFile().toString() + File.separator + StorageUtils.getFileNameFromPath(uri.getPath()) + ".jpg";
                                    File resultImageFile = new File(fileName);
                                    try {
                                        InputStream is = context.getContentResolver().openInputStream(uri);
                                        ImageUtil.copyFileStream(is, resultImageFile);
                                    } catch (Exception e) {
                                        Log.logException(e);
                                    }
                                    pathList.add(fileName);
                                } catch (Exception e) {
                                    Log.logException(e);
                                }
                            }
                        }
                    }
                }
            }
        }
        return pathList;
    }

    public static ArrayList<String> getUriListForPhotocard(Intent data) {
        // Photocard callers always copy into the photocard cache folder.
        return NBUtil.getFilePaths(data, true);
    }


    /**
     * Opens a chooser for picking one or more images. It shares request code 1008 with the
     * single-select picker, so both results come back to one handler. A failure to start, such as
     * no app able to handle it, is only logged.
     */
    public static void openGalleryIntent(Activity mContext) {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.setAction(Intent.ACTION_GET_CONTENT);
            mContext.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1008);
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
    }



    /**
     * Single-image picker using ACTION_PICK, returning under the same request code 1008 as the
     * multi-select chooser.
     */
    public static void openGalleryInetntWithoutMultiSelect(Activity mContext) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            mContext.startActivityForResult(intent, 1008);
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
    }

    /**
     * Sets the camera-resume preference first, then falls back to an image picker, single or
     * multiple as the options ask, when the device has no camera. On Marshmallow and later,
     * mContext must be a BaseActivity, since it is cast for the permission checks. A granted
     * permission opens the camera at once. Otherwise the camera permission is requested with code
     * 4, and the camera opens on grant or a settings-redirect dialog appears on denial. Older
     * versions choose the camera screen by OS level.
     */
    public static void openCameraIntent(Activity mContext, PhotocardOptions photocardOptions) {
        boolean isCachePath = NoteBookApplication.getInstance().getUserPreferences().getStorage() == 2;
        NoteBookBaseApplication.getInstance().getUserPreferences().setCameraResume(true);
        if (!Utils.hasCamera(mContext)) {
            if (photocardOptions.isNeedMultiSelect()) {
                openGalleryIntent(mContext);
            } else {
                openGalleryInetntWithoutMultiSelect(mContext);
            }
        } else {
            if (Utils.hasMarshmallow()) {
                BaseActivity baseActivity = (BaseActivity) mContext;
                // The camera permission alone is enough. Camera and storage permissions together
                // also pass when the storage preference equals 2.
                if ((baseActivity.checkCameraAndStoragePermissions() && isCachePath) || baseActivity.checkCameraPermissions()) {
                    openLollipopCamera(mContext, photocardOptions);
                } else {
                    if (isCachePath) {
                        baseActivity.requestPermissionWithRationale(isAccepted -> {
                            if (isAccepted) {
                                openLollipopCamera(mContext, photocardOptions);
                            } else {
                                ((BaseActivity)mContext).showPermissionRedirectDialog(mContext.getResources().getString(R.string.camera_storage), photocardOptions.isShortcut());
                            }
                        }, Manifest.permission.CAMERA, 4);
                    } else {
                        baseActivity.requestPermissionWithRationale(isAccepted -> {
                            if (isAccepted) {
                                openLollipopCamera(mContext, photocardOptions);
                            } else {
                                ((BaseActivity)mContext).showPermissionRedirectDialog(mContext.getResources().getString(R.string.camera_storage), photocardOptions.isShortcut());
                            }
                        }, Manifest.permission.CAMERA, 4);
                    }
                }
            } else {
                if (Utils.hasLollipop()) {
                    openLollipopCamera(mContext, photocardOptions);
                } else {
                    openPreLollipopCamera(mContext, photocardOptions);
                }
            }
        }
    }

    /**
     * One named device model is sent to the pre-Lollipop camera screen. On any other device, the
     * scanner's photocard activity is loaded by name when the Scanner dynamic module is installed.
     * If that class cannot be found, the plain photocard activity is kept.
     */
    private static void openLollipopCamera(Activity mContext, PhotocardOptions photocardOptions) {
        if (Build.MODEL.equalsIgnoreCase("Lenovo A6000")) {
            openPreLollipopCamera(mContext, photocardOptions);
        } else {
            DynamicModuleManager dynamicModuleManager = new DynamicModuleManager(mContext);
            Class<?> classCard = PhotocardActivityKotlin.class;
            if (dynamicModuleManager.isModuleInstalled("Scanner")) {
                try {
                    classCard = Class.forName("com.zoho.notebook.scanner.ScannerPhotocardActivityKotlin");
                } catch (ClassNotFoundException e) {
                    Log.logException(e);
                }
            }
            Intent camera = new Intent(mContext, classCard);
            camera.putExtra("noteCardResourceCount", photocardOptions.getNoteCardResourceCount());
            // REORDER_TO_FRONT brings a running instance of the capture screen forward instead of
            // starting another one.
            camera.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            camera.putExtra("isViewImageNote", photocardOptions.isViewImageNote());
            camera.putExtra("isTableScannerNeed", photocardOptions.isTableScannerNeeded());
            camera.putExtra("noteTitle", photocardOptions.getNoteTitle());
            camera.putExtra("imageCropEnabled", photocardOptions.isFixedCropEnabled());
            camera.putExtra("isDocScannerOnly", photocardOptions.isDocScannerOnly());
            camera.putExtra("multiSelectGallery", photocardOptions.isNeedMultiSelect());
            camera.putExtra("isFromSketch", false);
            camera.putExtra("isPreLollipop", false);
            camera.putExtra("notebookId", photocardOptions.getNoteBookId());
            if (new DynamicModuleManager(mContext).isModuleInstalled("Scanner")) {
                // The scanner's detection engines are warmed up before the screen starts, and only
                // when the module is present.
                ScannerUtils.INSTANCE.warmUpEdgeEngine();
                ScannerUtils.INSTANCE.warmUpCardEngine();
            }
            // A cover request is checked first, so it wins over a profile-picture request when
            // both are set. Any other request uses code 1006.
            if (photocardOptions.isCover()) {
                mContext.startActivityForResult(camera, 1071);
            } else if (photocardOptions.isProfilePic()) {
                mContext.startActivityForResult(camera, 1098);
            } else {
                mContext.startActivityForResult(camera, 1006);
            }
        }
    }

    /**
     * A fresh name shared by an image copied for the web viewer and its thumbnail.
     */
    public static String generateSignature() {
        // Each call yields a new name from StorageUtils, so separate images get separate files.
        return StorageUtils.getFileName();
    }

    public static String getWebImagesPath(String signature) {
        // For a signature s, the image is stored as s.jpg in the storage path, and its thumbnail
        // is stored alongside it as s_thumb.jpg.
        return StorageUtils.getInstance().getStoragePath() + File.separator + signature + ".jpg";
    }

    public static String getWebImagesThumbnailPath(String signature) {
        return StorageUtils.getInstance().getStoragePath() + File.separator + signature + "_thumb.jpg";
    }

    /**
     * Always starts the plain photocard activity with the pre-Lollipop flag. It passes fewer
     * options than the Lollipop path, with no multi-select or table scanner extras. Only a cover
     * request gets its own code; every other request, including a profile picture, returns under
     * 1006.
     */
    public static void openPreLollipopCamera(Activity mContext, PhotocardOptions photocardOptions) {
        Intent camera = new Intent(mContext, PhotocardActivityKotlin.class);
        camera.putExtra("noteCardResourceCount", photocardOptions.getNoteCardResourceCount());
        camera.putExtra("isDocScannerOnly", photocardOptions.isDocScannerOnly());
        camera.putExtra("isPreLollipop", true);
        camera.putExtra("isViewImageNote", photocardOptions.isViewImageNote());
        camera.putExtra("noteTitle", photocardOptions.getNoteTitle());
        camera.putExtra("isFromSketch", false);
        camera.putExtra("notebookId", photocardOptions.getNoteBookId());
        camera.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        camera.putExtra("imageCropEnabled", photocardOptions.isFixedCropEnabled());
        if (photocardOptions.isCover()) {
            mContext.startActivityForResult(camera, 1071);
        } else {
            mContext.startActivityForResult(camera, 1006);
        }
    }

    /**
     * A stored snap path is used as is. When it is empty, a path is built from the pretend model
     * type: 1 gives a note snapshot, 2 a group snapshot, 3 the notebook's cover preview, and 10
     * the whiteboard's path. Notebooks are looked up by model id, but whiteboards by the view
     * model's own id. If nothing is derived, the stored value is returned even though it is empty.
     */
    public static String getViewSnapPath(ZViewProxyPojo zViewModel) {
        String refPath = "";
        if (TextUtils.isEmpty(zViewModel.getSnapPath())) {
            // getPretendModelType is unboxed here, so it must not be null.
            if (zViewModel.getPretendModelType().intValue() == 1) {
                refPath = new SnapshotUtil().getSnapShotPathForNote(zViewModel.getModelName(), zViewModel.getLayout());
            } else if (zViewModel.getPretendModelType().intValue() == 2) {
                refPath = new SnapshotUtil().getSnapshotPathForGroup(zViewModel.getModelName(), zViewModel.getLayout());
            } else if (zViewModel.getPretendModelType().intValue() == 3) {
                ZNotebook item = NoteBookApplication.getInstance().getzNoteDataHelper().getNoteBookForId(zViewModel.getModelId());
                if (item != null && item.getZCover() != null)
                    refPath = item.getZCover().getPreviewPath();
            } else if (zViewModel.getPretendModelType().intValue() == 10) {
                ZWhiteBoard item = NoteBookApplication.getInstance().getzNoteDataHelper().getWhiteBoardForId(zViewModel.getId());
                if (item != null)
                    refPath = item.getPath();
            }
        }
        return TextUtils.isEmpty(refPath) ? zViewModel.getSnapPath() : refPath;
    }

    public static String getNotebookPermaLink(String shareId, String mEmailDomain, String mApiDomain, boolean mIsDeveloperMode) {
        StringBuilder rootURL = new StringBuilder();
        // The link is the base URL followed by the shared-notebooks route, the share id and the
        // notecards route.
        rootURL.append(NBUtil.getCurrentBaseUrl(mEmailDomain, mIsDeveloperMode, mApiDomain, false, false)).append("app/index.html#/shared/notebooks/").append(shareId).append("/notecards");
        return rootURL.toString();
    }

    public static String getNoteboardPermaLink(String shareId, String mEmailDomain, String mApiDomain, boolean mIsDeveloperMode) {
        StringBuilder rootURL = new StringBuilder();
        // Same shape as the notebook link, but it uses the shared-boards route and ends with the
        // board list route.
        rootURL.append(NBUtil.getCurrentBaseUrl(mEmailDomain, mIsDeveloperMode, mApiDomain, false, false)).append("app/index.html#/shared/boards/").append(shareId).append("/boardlist");
        return rootURL.toString();
    }

    public static String getNotegroupPermaLink(String shareId, String mEmailDomain, String mApiDomain, boolean mIsDeveloperMode) {
        StringBuilder rootURL = new StringBuilder();
        // Note groups are shared under the collections route, followed by the notecards route.
        rootURL.append(NBUtil.getCurrentBaseUrl(mEmailDomain, mIsDeveloperMode, mApiDomain, false, false)).append("app/index.html#/shared/collections/").append(shareId).append("/notecards");
        return rootURL.toString();
    }

    public static String getWhiteboardPermaLink(String shareId, String mEmailDomain, String mApiDomain, boolean mIsDeveloperMode) {
        StringBuilder rootURL = new StringBuilder();
        // Whiteboard links end at the share id, with no trailing route.
        rootURL.append(NBUtil.getCurrentBaseUrl(mEmailDomain, mIsDeveloperMode, mApiDomain, false, false)).append("app/index.html#/shared/whiteboards/").append(shareId);
        return rootURL.toString();
    }

    /**
     * Maps a share type to its link. Type 1 and any unknown type give a single note-card link.
     * Type 2 gives a group link, 3 a notebook link, 8 a board link and 10 a whiteboard link.
     */
    public static String getOrgShareLink(String shareId, String mEmailDomain, String mApiDomain, boolean mIsDeveloperMode, int type) {

        switch (type) {
            case 1:
                StringBuilder rootURL1 = new StringBuilder();
                rootURL1.append(NBUtil.getCurrentBaseUrl(mEmailDomain, mIsDeveloperMode, mApiDomain, false, false)).append("app/index.html#/shared/notecards/").append(shareId);
                return rootURL1.toString();
            case 3:
                return getNotebookPermaLink(shareId, mEmailDomain, mApiDomain, mIsDeveloperMode);
            case 8:
                return getNoteboardPermaLink(shareId, mEmailDomain, mApiDomain, mIsDeveloperMode);
            case 2:
                return getNotegroupPermaLink(shareId, mEmailDomain, mApiDomain, mIsDeveloperMode);
            case 10:
                return getWhiteboardPermaLink(shareId, mEmailDomain, mApiDomain, mIsDeveloperMode);
            default:
                StringBuilder rootURL2 = new StringBuilder();
                rootURL2.append(NBUtil.getCurrentBaseUrl(mEmailDomain, mIsDeveloperMode, mApiDomain, false, false)).append("app/index.html#/shared/notecards/").append(shareId);
                return rootURL2.toString();
        }
    }

    public static String getPublicShareLink(String shareId, String mEmailDomain, String mApiDomain, boolean mIsDeveloperMode) {
        StringBuilder rootURL1 = new StringBuilder();
        // Public links use the public notes route rather than the app's index page.
        rootURL1.append(NBUtil.getCurrentBaseUrl(mEmailDomain, mIsDeveloperMode, mApiDomain, false, false)).append("public/notes/").append(shareId);
        return rootURL1.toString();
    }

    /**
     * Developer mode is checked first and gives the api domain, then the notebook host, then the
     * email domain, with a trailing slash. Otherwise the accounts host or the www host is chosen
     * by the flags, in that order, and both come without a trailing slash. With neither flag set,
     * the result is the notebook host with a trailing slash. An empty email domain falls back to
     * the built-in default. Every caller in this class passes false for both flags, so appended
     * routes always follow a slash.
     */
    public static String getCurrentBaseUrl(String mEmailDomain, boolean mIsDeveloperMode, String mApiDomain, boolean shouldStripNotebook, boolean shouldUseWww) {
        if (TextUtils.isEmpty(mEmailDomain)) {
            mEmailDomain = "zoho.com";
        }
        // mApiDomain is placed directly before the notebook label, with no separator added.
        return (mIsDeveloperMode) ? "https://" + mApiDomain + "notebook." + mEmailDomain + "/" : shouldStripNotebook ? "https://accounts." + mEmailDomain : shouldUseWww ? "https://www." + mEmailDomain : "https://notebook." + mEmailDomain + "/";
    }

    public static String getEmailInConsentURL(String mEmailDomain, String mApiDomain, boolean mIsDeveloperMode) {
        StringBuilder urlBuilder = new StringBuilder();
        // The consent page is reached from the same base URL, with a query flag asking that the
        // tab close on success.
        urlBuilder.append(NBUtil.getCurrentBaseUrl(mEmailDomain, mIsDeveloperMode, mApiDomain, false, false)).append("enableEmailIn.do?closeTabOnSuccess=true");
        return urlBuilder.toString();
    }

    public static String getWebAppUrl(String emailDomain) {
        // Unlike getCurrentBaseUrl, this ignores developer mode and adds no trailing slash; an
        // empty domain uses the same default.
        return "https://notebook.".concat(TextUtils.isEmpty(emailDomain) ? "zoho.com" : emailDomain);
    }

    public static ContextThemeWrapper getContextThemeWrapper(Context mContext) {
        ContextThemeWrapper contextThemeWrapper;
        // The theme is chosen each time from the current dark-mode setting, so a dialog built
        // later follows a mode change.
        if (ThemeUtils.isDarkMode()) {
            contextThemeWrapper = new ContextThemeWrapper(mContext, R.style.AlertDialogThemeDark);
        } else {
            contextThemeWrapper = new ContextThemeWrapper(mContext, R.style.AlertDialogTheme);
        }
        return contextThemeWrapper;
    }

}
