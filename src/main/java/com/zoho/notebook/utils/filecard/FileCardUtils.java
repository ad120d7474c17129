/*
 * Static helpers for notes that hold file attachments. They launch system file pickers, copy the
 * picked content into the app's external files directory on a background task, and classify files
 * by MIME type, extension, size and media duration. They also map MIME types to icons and colors,
 * open attachments in other apps through FileProvider URIs, and save files into the public
 * Downloads collection. A picker call starts an activity for result; the caller later hands the
 * returned Intent to processFileCardChooserResult. That method reports a copied path, one of the
 * two marker strings, or null to a ProcessStatusListener. The only mutable shared state is a
 * lazily cached ZNoteDataHelper, and many checks depend on getMimeType from the parent class.
 */
package com.zoho.notebook.utils.filecard;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.interfaces.ProcessStatusListener;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.KtExtensions;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.usecase.helper.FIleUtilsExtensionKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Every member is static, and the private constructor keeps the class from being instantiated.
 */
public class FileCardUtils extends FileCardSupportUtils {

    /**
     * The chooser-result task returns these markers in place of a file path, so a listener must
     * compare against them before treating its argument as a path.
     */
    public static final String NOT_SUPPORT_MIME_TYPE = "NOT_SUPPORT_MIME_TYPE";
    public static final String FILE_SIZE_EXCEED = "FILE_SIZE_EXCEED";

    /**
     * These values are read from the "filePath" int extra of the chooser result. A result without
     * that extra is treated as FILE_TYPE_SCAN_DOCUMENT, which applies the size limit.
     * FILE_TYPE_IMPORT_FROM_LIBRARY and FILE_TYPE_RECORD_VIDEO get no branch of their own and take
     * the plain copy path.
     */
    public static final int FILE_TYPE_IMPORT_FROM_LIBRARY = 0;
    public static final int FILE_TYPE_IMPORT_VIDEO = 1;
    public static final int FILE_TYPE_SCAN_DOCUMENT = 2;
    public static final int FILE_TYPE_RECORD_VIDEO = 3;

    /**
     * This is evaluated when the class is first loaded, so the application context must already be
     * set before any member of this class is touched.
     */
    public static final String PACKAGE_NAME = NoteBookApplication.getContext().getPackageName();

    /**
     * These fragments are matched as substrings by isContainsPrivateFilePath. Any path containing
     * the package name followed by one of these directory names counts as private app data.
     */
    public static final String APP_TEXTURE_PATH = PACKAGE_NAME + "/app_textures";
    public static final String APP_WEBVIEW_PATH = PACKAGE_NAME + "/app_webview";
    public static final String APP_CODE_CACHE_PATH = PACKAGE_NAME + "/code_cache";
    public static final String APP_DATABASE_PATH = PACKAGE_NAME + "/databases";
    public static final String APP_BACKUP_PATH = PACKAGE_NAME + "/no_backup";
    public static final String APP_SHARED_PREFS_PATH = PACKAGE_NAME + "/shared_prefs";

    /**
     * This is filled on first use by getZNoteDataHelper and then shared by every caller.
     */
    private static ZNoteDataHelper mZNoteDataHelper;

    private FileCardUtils() {
    }

    /**
     * When a name is given, the resource is looked up by that name within this note for its MIME
     * type, and getFilePathFromNote repeats the same lookup for the path. Without a name, the
     * first resource supplies both. The method returns silently when the note has no resources or
     * no URI can be built.
     */
    public static void openFileCard(Context context, ZNote zNote, String name) {
        if (zNote == null || zNote.getResources() == null || zNote.getResources().size() == 0) {
            return;
        }

        Uri path = getFilePathFromNote(context, zNote, name);
        if (path == null) {
            return;
        }

        if (name != null && !name.isEmpty()) {
            ZResource zResource = getZNoteDataHelper().getResourceForName(name, zNote.getId());
            openFileFromPath(context, path, zResource.getMimeType());
        }
        else {
            openFileFromPath(context, path, zNote.getResources().get(0).getMimeType());
        }
    }

    /**
     * This applies the same name-or-first-resource rule as openFileCard and converts the stored
     * path into a content URI under the FileProvider authority held in the notebook_provider
     * string. An empty stored path gives null. FileProvider throws for a file outside its
     * configured roots.
     */
    private static Uri getFilePathFromNote(Context context, ZNote zNote, String name) {
        if (zNote == null || zNote.getResources() == null || zNote.getResources().size() == 0) {
            return null;
        }

        String path;
        if (name != null && !name.isEmpty()) {
            path = getZNoteDataHelper().getResourceForName(name, zNote.getId()).getPath();
        }
        else {
            path = zNote.getResources().get(0).getPath();
        }

        if(TextUtils.isEmpty(path)) {
            return null;
        }
        return FileProvider.getUriForFile(context, context.getResources().getString(R.string.notebook_provider),new File(path));
    }

    /**
     * This accepts every MIME type and uses a fixed English chooser title. The picked URI arrives
     * in the activity's result callback under requestCode. A failure to launch is logged rather
     * than thrown.
     */
    public static void openDefaultFileChooser(Activity activity, int requestCode) {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("*/*");
            activity.startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), requestCode);
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
    }

    /**
     * It builds the same all-types intent as openDefaultFileChooser, but launch failures are only
     * printed to the stack trace.
     */
    public static void openZipFileChooser(Activity activity, int requestCode) {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("*/*");
            activity.startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openVideoFileChooser(Activity activity, int requestCode) {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("video/*");
            activity.startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), requestCode);
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
    }

    /**
     * Only one type is passed, so openImportFileChooser sets it directly as the intent type.
     */
    public static void openTxtImportFileChooser(Activity activity, int requestCode) {
        openImportFileChooser(activity, requestCode, new String[]{"text/plain"});
    }

    /**
     * The array holds the two markdown types first and then the four archive types, six entries in
     * total, so openImportFileChooser takes its multi-type branch.
     */
    public static void openMarkdownImportFileChooser(Activity activity, int requestCode) {
        String[] zipMimeTypes = getImportZipMimeTypes();
        String[] markdownMimeTypes = new String[zipMimeTypes.length + 2];
        markdownMimeTypes[0] = "text/markdown";
        markdownMimeTypes[1] = "text/x-markdown";
        System.arraycopy(zipMimeTypes, 0, markdownMimeTypes, 2, zipMimeTypes.length);
        openImportFileChooser(activity, requestCode, markdownMimeTypes);
    }

    /**
     * As with markdown, two HTML types plus the four archive types give six entries, which are
     * sent through EXTRA_MIME_TYPES.
     */
    public static void openHtmlImportFileChooser(Activity activity, int requestCode) {
        String[] zipMimeTypes = getImportZipMimeTypes();
        String[] htmlMimeTypes = new String[zipMimeTypes.length + 2];
        htmlMimeTypes[0] = "text/html";
        htmlMimeTypes[1] = "application/xhtml+xml";
        System.arraycopy(zipMimeTypes, 0, htmlMimeTypes, 2, zipMimeTypes.length);
        openImportFileChooser(activity, requestCode, htmlMimeTypes);
    }

    /**
     * A new array is built on each call, so callers can copy it into larger arrays without sharing
     * state.
     */
    private static String[] getImportZipMimeTypes() {
        return new String[]{
                "application/zip",
                "application/x-zip-compressed",
                "application/x-tar",
                "multipart/x-zip"
        };
    }

    public static void openZNoteImportFileChooser(Activity activity, int requestCode) {
        openImportFileChooser(activity, requestCode, new String[]{"application/x-tar", "application/octet-stream"});
    }

    private static void openImportFileChooser(Activity activity, int requestCode, String[] mimeTypes) {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (mimeTypes == null || mimeTypes.length != 1) {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            } else {
                intent.setType(mimeTypes[0]);
            }
            activity.startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), requestCode);
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
    }

    /**
     * This resolves the icon ID from getDrawableIDBasedOnExtension against the application context
     * and its theme.
     */
    public static Drawable getDrawableBasedOnExtension(String mimeType, boolean isDetailView) {
        return ResourcesCompat.getDrawable(NoteBookApplication.getContext().getResources(), FileCardUtils.getDrawableIDBasedOnExtension(mimeType, isDetailView), NoteBookApplication.getContext().getTheme());
    }

    /**
     * This resolves through the application resources without passing a theme, unlike
     * getDrawableBasedOnExtension.
     */
    public static Drawable getUnknownDrawable(boolean isDetailView) {
        return NoteBookApplication.getContext().getResources().getDrawable(isDetailView ? R.drawable.icn_file_unknown_detail : R.drawable.icn_file_unknown);
    }

    /**
     * The same value is the fallback color at the end of getFileNoteColor.
     */
    public static int getUnknowFileColor(){
        return Color.parseColor("#78909C");
    }

    public static Drawable getAttachmentDrawableBasedOnExtension(String mimeType) {
        return ResourcesCompat.getDrawable(NoteBookApplication.getContext().getResources(), FileCardUtils.getAttachmentDrawableIDBasedOnExtension(mimeType), NoteBookApplication.getContext().getTheme());
    }


    /**
     * The checks run top to bottom, and the first ZResource predicate that matches decides the
     * icon. A MIME type accepted by two predicates therefore gets the earlier category. An empty
     * or unsupported type gets the unknown icon. isDetailView picks the "_detail" variant in every
     * branch.
     */
    public static int getDrawableIDBasedOnExtension(String mimeType, boolean isDetailView) {
        if (!TextUtils.isEmpty(mimeType) && ZResource.isSupportedMimeType(mimeType)) {
            if (ZResource.isImage(mimeType) || ZResource.isGif(mimeType) || ZResource.isTiff(mimeType) || ZResource.isSvg(mimeType)) {
                return isDetailView ? R.drawable.icn_file_photo_detail : R.drawable.icn_file_photo;
            } else if (ZResource.isAudio(mimeType)) {
                return isDetailView ? R.drawable.icn_file_audio_detail : R.drawable.icn_file_audio;
            } else if (ZResource.isPdf(mimeType)) {
                return isDetailView ? R.drawable.icn_file_pdf_detail : R.drawable.icn_file_pdf;
            } else if (ZResource.isVideo(mimeType)) {
                return isDetailView ? R.drawable.icn_file_video_detail : R.drawable.icn_file_video;
            } else if (ZResource.isHtml(mimeType)) {
                return isDetailView ? R.drawable.icn_file_html_detail : R.drawable.icn_file_html;
            } else if (ZResource.isZip(mimeType)) {
                return isDetailView ? R.drawable.icn_file_zip_detail : R.drawable.icn_file_zip;
            } else if (ZResource.isProgram(mimeType)) {
                return isDetailView ? R.drawable.icn_file_programmable_detail : R.drawable.icn_file_program;
            } else if (ZResource.isPpt(mimeType)) {
                return isDetailView ? R.drawable.icn_file_presentation_detail : R.drawable.icn_file_presentation;
            } else if (ZResource.isDoc(mimeType)) {
                return isDetailView ? R.drawable.icn_file_doc_detail : R.drawable.icn_file_doc;
            } else if (ZResource.isSpreadSheet(mimeType)) {
                return isDetailView ? R.drawable.icn_file_xls_detail : R.drawable.icn_file_xls;
            }
        }
        return isDetailView ? R.drawable.icn_file_unknown_detail : R.drawable.icn_file_unknown;
    }




    /**
     * This uses the same category order and the same unsupported fallback as
     * getDrawableIDBasedOnExtension, but it has only one icon per category.
     */
    public static int getAttachmentDrawableIDBasedOnExtension(String mimeType) {
        if (!TextUtils.isEmpty(mimeType) && ZResource.isSupportedMimeType(mimeType)) {
            if (ZResource.isImage(mimeType) || ZResource.isGif(mimeType) || ZResource.isTiff(mimeType) || ZResource.isSvg(mimeType)) {
                return R.drawable.photo;
            } else if (ZResource.isAudio(mimeType)) {
                return R.drawable.mp3;
            } else if (ZResource.isPdf(mimeType)) {
                return R.drawable.pdf;
            } else if (ZResource.isVideo(mimeType)) {
                return R.drawable.mp4;
            } else if (ZResource.isHtml(mimeType)) {
                return R.drawable.html;
            } else if (ZResource.isZip(mimeType)) {
                return R.drawable.zip;
            } else if (ZResource.isProgram(mimeType)) {
                return R.drawable.program;
            } else if (ZResource.isPpt(mimeType)) {
                return R.drawable.presentation;
            } else if (ZResource.isDoc(mimeType)) {
                return R.drawable.doc;
            } else if (ZResource.isSpreadSheet(mimeType)) {
                return R.drawable.xls;
            }
        }
        return R.drawable.unknown;
    }

    /**
     * The category order matches the icon lookups, so an attachment's icon and color always come
     * from the same branch. Empty or unsupported types get the same color as getUnknowFileColor.
     */
    public static int getFileNoteColor(String mimeType) {
        if (!TextUtils.isEmpty(mimeType) && ZResource.isSupportedMimeType(mimeType)) {
            if (ZResource.isImage(mimeType) || ZResource.isGif(mimeType) || ZResource.isTiff(mimeType) || ZResource.isSvg(mimeType)) {
                return Color.parseColor("#00A768");
            } else if (ZResource.isAudio(mimeType)) {
                return Color.parseColor("#009688");
            } else if (ZResource.isPdf(mimeType)) {
                return Color.parseColor("#ED2900");
            } else if (ZResource.isVideo(mimeType)) {
                return Color.parseColor("#5C6BC0");
            } else if (ZResource.isHtml(mimeType)) {
                return Color.parseColor("#E0524D");
            } else if (ZResource.isZip(mimeType)) {
                return Color.parseColor("#F6C044");
            } else if (ZResource.isProgram(mimeType)) {
                return Color.parseColor("#03A9F5");
            } else if (ZResource.isPpt(mimeType)) {
                return Color.parseColor("#FF7E45");
            } else if (ZResource.isDoc(mimeType)) {
                return Color.parseColor("#4D8CF8");
            } else if (ZResource.isSpreadSheet(mimeType)) {
                return Color.parseColor("#1CA663");
            }
        }
        return Color.parseColor("#78909C");
    }

    /**
     * Only the first character is uppercased, using the default locale; the rest is unchanged. For
     * example, "audio" becomes "Audio". Null and empty input are returned as they are.
     */
    public static String changeFirstLetterAsCapital(String string) {
        if (!TextUtils.isEmpty(string)) {
            string = string.substring(0, 1).toUpperCase() + string.substring(1);
        }
        return string;
    }

    /**
     * doInBackground runs off the main thread and never throws. Every failure ends as null, a
     * marker string, or the absolute path of the copy in the external files directory.
     * onPostExecute then passes that value to the listener on the main thread. data must carry a
     * URI in getData.
     */
    public static void processFileCardChooserResult(final Intent data, final ProcessStatusListener listener) {
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Uri uri = data.getData();

                    // When the resolver knows no type, the code falls back to the parent class's
                    // getPath, using the intent type, to find a real file path and name.
                    String mimeType = NoteBookApplication.getContext().getContentResolver().getType(uri);
                    android.util.Log.d("Notes", "mimeType of file from Content Resolver URI: " + mimeType);

                    // When the resolver does report a type, path keeps the URI's path component.
                    // For a content URI that is usually not a readable file. It is only used for
                    // the non-empty check, the size probe and validation.
                    String path = uri.getPath();
                    String fileName;
                    File file;
                    if (TextUtils.isEmpty(mimeType)) {
                        path = getPath(NoteBookApplication.getContext(), uri, data.getType());
                        if (TextUtils.isEmpty(path)) {
                            fileName = KtExtensions.INSTANCE.lastPathSegment(uri);
                        } else {
                            file = new File(path);
                            fileName = file.getName();
                        }

                    } else {
                        // The name comes from the DISPLAY_NAME column of the first row the
                        // provider returns.
                        Uri selectedFilePath = data.getData();
                        Cursor c = NoteBookApplication.getContext().getContentResolver().query(selectedFilePath, null, null, null, null);
                        int nameIndex = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        c.moveToFirst();
                        fileName = c.getString(nameIndex);
                        c.close();
                    }
                    // Reducing the name to its last segment keeps outFile inside the external
                    // files directory. For example, "../x.pdf" becomes "x.pdf". Names that reduce
                    // to "", "." or ".." are replaced with a generated name.
                    fileName = toBaseFileName(fileName);

                    // A null external files directory throws here; the outer catch then turns that
                    // into a null result.
                    File rootPath = NoteBookApplication.getContext().getExternalFilesDir(null);
                    if (!rootPath.exists()) {
                        rootPath.mkdir();
                    }
                    try {
                        if (!TextUtils.isEmpty(path)) {
                            int filePath = data.getIntExtra("filePath", FILE_TYPE_SCAN_DOCUMENT);
                            file = new File(path);
                            // File.length returns 0 for a path that does not exist. That is the
                            // usual case for content URIs, and it sends the flow into the
                            // copy-then-validate branch below.
                            long size = getFileSizeInBytes(file);
                            File outFile = new File(NoteBookApplication.getContext().getExternalFilesDir(null).toString() + File.separator + fileName);

                            // When the source size is readable, the source is validated before
                            // anything is written. The video-import type goes through
                            // isValidImportFile, and the scan type goes through the size limit.
                            if (size > 0){
                                if (filePath == FILE_TYPE_IMPORT_VIDEO){
                                    if (!isValidImportFile(path)){
                                        return NOT_SUPPORT_MIME_TYPE;
                                    }else{
                                        copyFileStream(outFile, uri, NoteBookApplication.getContext());
                                    }
                                }else if (filePath == FILE_TYPE_SCAN_DOCUMENT){
                                    if (!isValidFileSize(file)){
                                        return FILE_SIZE_EXCEED;
                                    }else {
                                        copyFileStream(outFile, uri, NoteBookApplication.getContext());
                                    }
                                }else{
                                    copyFileStream(outFile, uri, NoteBookApplication.getContext());
                                }
                            }else{
                                // With no readable source size, the content is copied first and
                                // then the copy itself is validated with the same per-type rules.
                                outFile = new File(NoteBookApplication.getContext().getExternalFilesDir(null).toString() + File.separator + fileName);
                                copyFileStream(outFile, uri, NoteBookApplication.getContext());
                                if (filePath == FILE_TYPE_IMPORT_VIDEO){
                                    if (!isValidImportFile(outFile.getPath())){
                                        return NOT_SUPPORT_MIME_TYPE;
                                    }
                                }else if (filePath == FILE_TYPE_SCAN_DOCUMENT){
                                    if (!isValidFileSize(outFile)){
                                        return FILE_SIZE_EXCEED;
                                    }
                                }
                            }
                            // An existing file with the same name is overwritten, because
                            // FileOutputStream truncates it.
                            return outFile.getAbsolutePath();
                        }
                        // An empty path means neither the URI nor the fallback lookup produced
                        // one, and the listener receives null.
                        return null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String filePath) {
                super.onPostExecute(filePath);
                // With no listener, the result is simply dropped.
                if (listener != null) {
                    listener.onProcessFinished(filePath);
                }
            }
        };

        // The shared thread pool lets this task run alongside other AsyncTasks instead of queuing
        // on the default serial executor.
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * This needs an existing file and a non-empty MIME type from getMimeType before ZResource
     * decides whether the type is supported.
     */
    public static boolean isSupportedFile(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            File file = new File(fileName);
            if (file.exists()) {
                String mimeType = getMimeType(file);
                if (!TextUtils.isEmpty(mimeType)) {
                    return ZResource.isSupportedMimeType(mimeType);
                }
            }
        }
        return false;
    }

    /**
     * This is a plain substring test, so the fragment can appear anywhere in the path.
     */
    private static boolean isContainsPrivateFilePath(String mPath) {
        return mPath.contains(APP_BACKUP_PATH) || mPath.contains(APP_CODE_CACHE_PATH) ||
                mPath.contains(APP_DATABASE_PATH) || mPath.contains(APP_SHARED_PREFS_PATH) ||
                mPath.contains(APP_TEXTURE_PATH) || mPath.contains(APP_WEBVIEW_PATH);
    }

    public static void shareFile(Activity activity, ZNote zNote) {
    }

    /**
     * The first attempt is ACTION_VIEW with data only. If any activity resolves it, that activity
     * is started directly with a read grant. Otherwise a second intent carrying the generalised
     * MIME type is tried through a chooser titled view_in. A toast is shown when neither intent
     * resolves. An exception in the first attempt repeats the typed fallback inside the catch,
     * where exceptions are no longer caught.
     */
    public static void openFileFromPath(Context context, Uri path, String mimeType) {
        // Hand other apps a content:// URI from the FileProvider instead of a file:// URI.
        if (path != null && "file".equals(path.getScheme())) {
            try {
                String filePath = path.getPath();
                if (filePath != null) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        Uri contentUri = FileProvider.getUriForFile(
                                context,
                                context.getResources().getString(R.string.notebook_provider),
                                file
                        );
                        path = contentUri;
                    }
                }
            } catch (Exception e) {
                android.util.Log.e("FileCardUtils", "Failed to convert file:// URI to content:// URI", e);
            }
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, path);
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);

            // Flags of 0 mean every matching activity counts, not only those declared as default
            // handlers.
            if (activities.size() > 0) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            } else {
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.setDataAndType(path, ZResource.generaliseMimetype(mimeType));
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                activities = packageManager.queryIntentActivities(sendIntent, 0);

                if (activities.size() > 0) {
                    context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.view_in)));
                } else {
                    Toast.makeText(context, R.string.no_app_to_handle, Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setDataAndType(path, ZResource.generaliseMimetype(mimeType));
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> activities = packageManager.queryIntentActivities(sendIntent, 0);
            if (activities.size() > 0) {
                context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.view_in)));
            } else {
                Toast.makeText(context, R.string.no_app_to_handle, Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Integer division truncates, so 1999 ms reports as 1 s. Missing or unparsable metadata
     * returns 0. The retriever is released before returning.
     */
    public static long getDurationInSeconds(File file) {
        long timeInMills = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            timeInMills = Long.parseLong(duration);
            return (timeInMills / 1000);
        } catch (Exception e) {
        } finally {
            releaseRetriever(retriever);
        }
        return timeInMills;
    }

    /**
     * Errors from release are logged so they never replace the duration the caller is returning.
     */
    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Missing metadata makes Long.parseLong throw; the exception is printed and 0 is returned. A
     * result of 0 satisfies every duration limit check below.
     */
    public static long getDurationInMilliseconds(File file) {
        long timeInMills = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            timeInMills = Long.parseLong(duration);
            return timeInMills;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseRetriever(retriever);
        }
        return timeInMills;
    }

    /**
     * The path must name an existing file whose MIME type is audio, and its duration in
     * milliseconds must not exceed the limit from getAudioDurationLimit(true).
     */
    public static boolean isSupportedAudioFile(String mPath) {
        if (!TextUtils.isEmpty(mPath)) {
            File file = new File(mPath);
            if (file.exists()) {
                return isAudioFile(mPath) && getDurationInMilliseconds(file) <= NoteBookApplication.getInstance().getPaidFrameworkUtils().getAudioDurationLimit(true);
            }
        }
        return false;
    }

    /**
     * This is the same rule as isSupportedAudioFile, taking a File; null or missing files give
     * false.
     */
    public static boolean isSupportedAudioMimeType(File file) {
        if (file!=null && file.exists()) {
            return isAudioFile(file.getAbsolutePath()) && getDurationInMilliseconds(file) <= NoteBookApplication.getInstance().getPaidFrameworkUtils().getAudioDurationLimit(true);
        }
        return false;
    }

    /**
     * For example, with a 60000 ms limit, a 62000 ms video passes and a 62001 ms video fails.
     */
    public static boolean isSupportedVideoFile(String mPath) {
        if (!TextUtils.isEmpty(mPath)) {
            File file = new File(mPath);
            if (file.exists()) {
                // Two seconds of slack over the allowed video duration
                return isVideoFile(mPath) && getDurationInMilliseconds(file) <= NoteBookApplication.getInstance().getPaidFrameworkUtils().getVideoDurationLimit(true) + 2000;
            }
        }
        return false;
    }

    /**
     * Only the exact string "text/plain" from getMimeType counts. Missing files and empty MIME
     * types give false.
     */
    public static boolean isTextFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                String mimeType = getMimeType(file);
                if (!TextUtils.isEmpty(mimeType)) {
                    return mimeType.equals("text/plain");
                }
            }
        }
        return false;
    }

    /**
     * A matching MIME type wins. Otherwise the extension is compared after lowercasing, so
     * "Notes.TXT" with a null MIME type returns true.
     */
    public static boolean isTxtImportFile(String path, String mimeType) {
        if (!TextUtils.isEmpty(mimeType) && mimeType.equals("text/plain")) {
            return true;
        }
        if (!TextUtils.isEmpty(path)) {
            return path.toLowerCase().endsWith(".txt");
        }
        return false;
    }

    /**
     * Either markdown MIME type is accepted; otherwise ".md" or ".markdown" in any letter case.
     */
    public static boolean isMarkdownImportFile(String path, String mimeType) {
        if (!TextUtils.isEmpty(mimeType) && (mimeType.equals("text/markdown") || mimeType.equals("text/x-markdown"))) {
            return true;
        }
        if (!TextUtils.isEmpty(path)) {
            String lowerCasePath = path.toLowerCase();
            return lowerCasePath.endsWith(".md") || lowerCasePath.endsWith(".markdown");
        }
        return false;
    }

    /**
     * HTML is recognised by ZResource.isHtml first, then by ".html" or ".htm" in any case.
     */
    public static boolean isHtmlImportFile(String path, String mimeType) {
        if (!TextUtils.isEmpty(mimeType) && ZResource.isHtml(mimeType)) {
            return true;
        }
        if (!TextUtils.isEmpty(path)) {
            String lowerCasePath = path.toLowerCase();
            return lowerCasePath.endsWith(".html") || lowerCasePath.endsWith(".htm");
        }
        return false;
    }

    /**
     * Only the extension is checked, and plain ".tar" archives are accepted as well as ".znote".
     */
    public static boolean isZNoteImportFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String lowerCasePath = path.toLowerCase();
        return lowerCasePath.endsWith(".znote") || lowerCasePath.endsWith(".tar");
    }

    /**
     * A markdown import selection also accepts any archive that isZipImportFile accepts.
     */
    public static boolean isMarkdownImportSelection(String path, String mimeType) {
        return isMarkdownImportFile(path, mimeType) || isZipImportFile(path, mimeType);
    }

    /**
     * An HTML import selection also accepts any archive that isZipImportFile accepts.
     */
    public static boolean isHtmlImportSelection(String path, String mimeType) {
        return isHtmlImportFile(path, mimeType) || isZipImportFile(path, mimeType);
    }

    /**
     * A ".zip" extension wins first. Otherwise the MIME type must pass ZResource.isValidImportZip
     * and must not be application/x-tar, which isZNoteImportFile handles through its ".tar"
     * extension check.
     */
    public static boolean isZipImportFile(String path, String selectedMimeType) {
        if (!TextUtils.isEmpty(path) && path.toLowerCase().endsWith(".zip")) {
            return true;
        }
        return !TextUtils.isEmpty(selectedMimeType) && ZResource.isValidImportZip(selectedMimeType) && !"application/x-tar".equals(selectedMimeType);
    }

    /**
     * Only an existing file can be rejected. It passes if it looks like markdown or HTML by MIME
     * type or extension, or if its MIME type is a valid import archive. Empty or missing paths and
     * any exception return true.
     */
    private static boolean isValidImportFile(String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    String mimeType = getMimeType(file);
                    if (isMarkdownImportFile(path, mimeType) || isHtmlImportFile(path, mimeType)) {
                        return true;
                    }
                    return !TextUtils.isEmpty(mimeType) && ZResource.isValidImportZip(mimeType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * path must not be null, because new File(null) throws NullPointerException. Missing files and
     * empty MIME types give false.
     */
    public static boolean isAudioFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            String mimeType = getMimeType(file);
            if (!TextUtils.isEmpty(mimeType)) {
                return ZResource.isAudio(mimeType);
            }
        }
        return false;
    }

    /**
     * Both vCard MIME spellings are accepted, but only for an existing file with a non-empty type.
     */
    public static boolean isVcfFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                String mimeType = getMimeType(file);
                if (!TextUtils.isEmpty(mimeType)) {
                    return (mimeType.equals("text/x-vcard") || mimeType.equals("text/vcard"));
                }
            }
        }
        return false;
    }

    /**
     * This uses ZResource.isSpecialVideoType rather than the isVideo check that the icon and color
     * lookups use. path must not be null.
     */
    public static boolean isVideoFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            String mimeType = getMimeType(file);
            if (!TextUtils.isEmpty(mimeType)) {
                return ZResource.isSpecialVideoType(mimeType);
            }
        }
        return false;
    }

    /**
     * Only the path text is examined; whether the file exists plays no part.
     */
    public static boolean isPrivateFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            try {
                return isContainsPrivateFilePath(path);
            } catch (Exception e) {
                Log.logException(e);
            }
        }

        return false;
    }

    /**
     * The comparison ignores case, so "/a/b.ZNOTE" is a match. Extension parsing follows
     * getExtensionFromPath, including its no-dot case.
     */
    public static boolean isZNoteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            try {
                String extension = getExtensionFromPath(path);
                if (!TextUtils.isEmpty(extension)) {
                    return extension.equalsIgnoreCase("znote");
                }
            } catch (Exception e) {
                Log.logException(e);
            }
        }
        return false;
    }

    /**
     * Only paths ending in lowercase ".pdf" are probed. Success means the renderer could open the
     * file; SecurityException or any other failure is reported as protected. The descriptor and
     * renderer are closed before returning.
     */
    public static boolean isPasswordProtectedFile(String path) {
        if (!TextUtils.isEmpty(path) && path.endsWith(".pdf")) {
            try {
                ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
                try {
                    PdfRenderer pdfRenderer = new PdfRenderer(fileDescriptor);
                    pdfRenderer.close();
                } finally {
                    fileDescriptor.close();
                }
                return false;
            } catch (SecurityException se) {
                return true;
            } catch (Exception exception) {
                Log.logException(exception);
            }
            return true;
        }
        return false;
    }

    /**
     * This checks only the MIME string; no file is read.
     */
    public static boolean isVcardFile(String mimeType) {
        return !TextUtils.isEmpty(mimeType) &&
                (mimeType.equals("text/x-vcard") ||
                        mimeType.equals("text/vcard"));
    }

    /**
     * This needs an existing file whose MIME type from getMimeType is one of the listed document
     * types; anything else stays false.
     */
    public static boolean isExplicitShareSupportFile(String file) {
        boolean isSupported = false;
        if (!TextUtils.isEmpty(file)) {
            File file1 = new File(file);
            if (file1.exists()) {
                String mimeType = getMimeType(file1);
                if (!TextUtils.isEmpty(mimeType)) {
                    if (!TextUtils.isEmpty(mimeType) && (mimeType.equals("application/pdf") ||
                            mimeType.equals("application/msword") ||
                            mimeType.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document") ||
                            mimeType.equals("applicaton/pdf"))) {
                        isSupported = true;
                    }
                }
            }
        }
        return isSupported;
    }

    /**
     * Only the four JPEG and PNG types listed in isImageMime count, so GIFs are excluded. On
     * Android 8.x the image must also decode to a non-RGBA_F16 bitmap.
     */
    public static boolean isImageFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                String mimeType = getMimeType(file);
                if (!TextUtils.isEmpty(mimeType)) {
                    return isImageMime(mimeType) && !isRGBA_F16(path);
                }
            }
        }
        return false;
    }

    /**
     * Only these four exact strings are accepted; every other image type gives false.
     */
    public static boolean isImageMime(String mimeType) {
        return !TextUtils.isEmpty(mimeType) && !TextUtils.isEmpty(mimeType) &&
                (mimeType.equals("image/jpg") ||
                        mimeType.equals("image/jpeg") ||
                        mimeType.equals("image/pjpeg") ||
                        mimeType.equals("image/png"));
    }

    /**
     * This accepts the same two vCard spellings as isVcardFile.
     */
    public static boolean isVcfMime(String mimeType) {
        return !TextUtils.isEmpty(mimeType) && !TextUtils.isEmpty(mimeType) &&
                (mimeType.equals("text/x-vcard") ||
                        mimeType.equals("text/vcard"));
    }

    /**
     * Only the exact "image/gif" type from getMimeType, for an existing file, counts.
     */
    public static boolean isGif(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                String mimeType = getMimeType(file);
                if (!TextUtils.isEmpty(mimeType)) {
                    return mimeType.equals("image/gif");
                }
            }
        }
        return false;
    }

    /**
     * Only API 26 and 27 decode the image, and they decode the whole bitmap into memory. On those
     * versions an undecodable file returns true, so isImageFile rejects it. Every other version
     * returns false without reading the file.
     */
    @RequiresApi
    public static boolean isRGBA_F16(String path) {

        int sdk = Build.VERSION.SDK_INT;
        if (sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1) {
            Bitmap decodedImage = BitmapFactory.decodeFile(path);
            if (decodedImage == null) {
                return true;
            } else {
                if (decodedImage.getConfig() != null) {
                    return decodedImage.getConfig().equals(Bitmap.Config.RGBA_F16);
                }
            }
        }
        return false;
    }

    /**
     * This returns the text after the last dot, lowercased. With no dot, lastIndexOf gives -1 and
     * the whole path comes back. A dot in a folder name gives odd results: "/a.b/c" returns "b/c".
     */
    public static String getExtensionFromPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            int index = path.lastIndexOf(".");
            return path.substring(index + 1).toLowerCase();
        }
        return null;
    }

    /**
     * File.length returns 0 for a missing file, and a null file also gives 0.
     */
    public static long getFileSizeInBytes(File file) {
        if (file != null) {
            return file.length();
        }
        return 0;
    }

    /**
     * The MIME type reported through getNativeMimeType is tried first, and if present only the
     * four JPEG and PNG types are accepted. Without it, the URI path is treated as a local file,
     * and the RGBA_F16 decode check applies only in that fallback. Anything else returns false.
     */
    public static boolean isImageFile(Uri path) {
        boolean isRGBA_F16 = false;
        if (path != null) {
            String mimeType = FIleUtilsExtensionKt.getNativeMimeType(path,NoteBookApplication.getInstance().getApplicationContext());
            if (!TextUtils.isEmpty(mimeType)) {
                return (mimeType.equals("image/jpg") ||
                        mimeType.equals("image/jpeg") ||
                        mimeType.equals("image/pjpeg") ||
                        mimeType.equals("image/png"));
            } else {
                File file = new File(path.getPath());
                if (file.exists()) {
                    mimeType = getMimeType(file);
                    if (!TextUtils.isEmpty(mimeType)) {
                        return (mimeType.equals("image/jpg") ||
                                mimeType.equals("image/jpeg") ||
                                mimeType.equals("image/pjpeg") ||
                                mimeType.equals("image/png")) && !isRGBA_F16(path.getPath());
                    }
                }
            }
        }
        return isRGBA_F16;
    }


    /**
     * The same two-step lookup as isImageFile(Uri): the reported MIME type first, then the URI
     * path as a local file, matching only "image/gif".
     */
    public static boolean isGif(Uri path) {
        if (path != null) {
            String mimeType = FIleUtilsExtensionKt.getNativeMimeType(path,NoteBookApplication.getInstance().getApplicationContext());
            if (!TextUtils.isEmpty(mimeType)) {
                return mimeType.equals("image/gif");
            } else {
                if (!TextUtils.isEmpty(path.getPath())) {
                    File file = new File(path.getPath());
                    if (file.exists()) {
                        mimeType = getMimeType(file);
                        if (!TextUtils.isEmpty(mimeType)) {
                            return mimeType.equals("image/gif");
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * On Android 10 and later the file is written through MediaStore Downloads and the content URI
     * is returned; if the copy fails, the record is deleted and null is returned. Older versions write
     * straight into public Downloads and return null on error.
     */
    public static Uri saveFileInDownloads(Context context, String path, String mimeType, String fileName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The display name, MIME type and relative Downloads path together let MediaStore
            // place the new entry in the public Downloads folder.
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
            Uri uri = null;
            OutputStream outputStream = null;
            InputStream inputStream = null;

            try {
                ContentResolver resolver = context.getContentResolver();
                uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    outputStream = resolver.openOutputStream(uri);
                    if (outputStream != null) {
                        inputStream = new FileInputStream(new File(path));
                        StorageUtils.copyStream(inputStream, outputStream, null);
                    } else {
                        throw new IOException("Failed to open stream");
                    }
                } else {
                    throw new IOException("Failed to create Media store record");
                }
            } catch (Exception ex) {
                Log.logException(ex);
                if (uri != null) {
                    // Deleting the inserted record keeps an empty or partial entry from staying in
                    // Downloads.
                    context.getContentResolver().delete(uri, null, null);
                    uri = null;
                }
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException io) {
                        Log.logException(io);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException io) {
                        Log.logException(io);
                    }
                }
            }
            return uri;
        } else {
            // Before Android 10, the source is first copied into internal storage through
            // StorageUtils, and that copy is what gets written to Downloads.
            Uri copiedFileUri = StorageUtils.getInstance().copyFileToInternal(path, fileName);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                File file = new File(directory, fileName);
                // When a file with this name already exists, createNewFile returns false. Nothing
                // is copied, and the existing file's URI is still returned.
                if (file.createNewFile()) {
                    outputStream = new FileOutputStream(file);
                    inputStream = new FileInputStream(copiedFileUri.getPath());
                    StorageUtils.copyStream(inputStream, outputStream, null);
                }

                return Uri.fromFile(file);
            } catch (Exception ex) {
                Log.logException(ex);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException io) {
                        Log.logException(io);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException io) {
                        Log.logException(io);
                    }
                }
            }
            return null;
        }
    }

    /**
     * Sizes up to 1 MB pass without consulting the limit. Larger sizes are compared as fractional
     * megabytes: 5,242,880 bytes is 5120 KB, which is 5.0 MB, checked against
     * getAllowedFileCardSize. A missing file has length 0 and passes; only a null argument gives
     * false.
     */
    public static boolean isValidSizeForVideo(File video) {
        if (video != null) {
            long size = getFileSizeInBytes(video);
            if (size > 1024) {
                double sizeInKB = (double) size / 1024;
                if (sizeInKB > 1024) {
                    double sizeInMB = sizeInKB / 1024;
                    return sizeInMB <= (NoteBookApplication.getInstance().getPaidFrameworkUtils().getAllowedFileCardSize());
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Integer division truncates at each step. For example, 22,000,000 bytes gives 21484 KB, then
     * 20 MB, which passes the fixed 20 MB limit even though the exact size is about 20.98 MB.
     */
    public static boolean isValidCoverSize(String image) {
        if (TextUtils.isEmpty(image)) {
            return false;
        }
        File imageFile = new File(image);
        if (imageFile.exists()) {
            long size = getFileSizeInBytes(imageFile);
            if (size > 1024) {
                long sizeInKB = size / 1024;
                if (sizeInKB > 1024) {
                    long sizeInMB = sizeInKB / 1024;
                    return sizeInMB <= 20;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Only the first resource's MIME type decides whether the note is a video card.
     */
    public static boolean isVideoCard(ZNote zNote) {
        return zNote != null && zNote.getResources() != null &&
                zNote.getResources().size() > 0 &&
                ZResource.isVideo(zNote.getResources().get(0).getMimeType());
    }

    /**
     * The megabyte value is cast to long before the comparison, so the fractional part is dropped.
     * With a limit of 10, a 10.9 MB file passes and an 11.0 MB file fails. isValidSizeForVideo, by
     * contrast, compares the fractional value.
     */
    public static boolean isValidFileSize(File file) {
        if(file == null || !file.exists()){
            return false;
        }

        long sizeInBytes = FileCardUtils.getFileSizeInBytes(file);
        if (sizeInBytes > 1024) {
            double sizeInKB = (double) sizeInBytes / 1024;
            if (sizeInKB > 1024) {
                double sizeInMB = sizeInKB / 1024;
                final long allowedFileCardSize = NoteBookApplication.getInstance().getPaidFrameworkUtils().getAllowedFileCardSize();
                return (long) sizeInMB <= allowedFileCardSize;
            }
        }
        return true;
    }

    /**
     * The whole file is read into a String, and the limit counts characters, not bytes. Empty or
     * unreadable content fails.
     */
    public static boolean isValidSizeForTextNote(String filePath){
        String content = StorageUtils.getInstance().readContentFromFile(filePath);
        return !TextUtils.isEmpty(content) && content.length() < 100000;
    }

    /**
     * This uses the same byte-to-megabyte steps as isValidSizeForVideo, but against the note card
     * limit and on a byte count instead of a file. Counts up to 1 MB always pass.
     */
    public static boolean isValidNoteSize(long sizeInBytes) {
        if (sizeInBytes > 1024) {
            double sizeInKB = (double) sizeInBytes / 1024;
            if (sizeInKB > 1024) {
                double sizeInMB = sizeInKB / 1024;
                final long allowedNoteCardSize = NoteBookApplication.getInstance().getPaidFrameworkUtils().getAllowedNoteCardSize();
                return sizeInMB <= allowedNoteCardSize;
            }
        }
        return true;
    }

    /**
     * zNote and its resource list must be non-null and non-empty, since the first element is read
     * without a size check. The MIME type is lowercased before the two comparisons.
     */
    public static boolean isAmrFile(ZNote zNote) {
        List<ZResource> resources = zNote.getResources();
        boolean isAmr = false;
        ZResource zResource = resources.get(0);
        if (zResource != null && ZResource.isAudio(zResource.getMimeType())) {
            String mimetype = zResource.getMimeType().toLowerCase();
            if (mimetype.equals("audio/amr")
                    || mimetype.equals("audio/3gpp")) {
                isAmr = true;
            }
        }
        return isAmr;
    }

    /**
     * Any read or write error is printed and rethrown to the caller; a partial file may be left
     * behind. A null input stream from the resolver also ends up in that catch.
     */
    public static void copyFileStream(File outFile, Uri uri, Context context) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            outputStream = new FileOutputStream(outFile);
            int read;
            byte[] bufferUri = new byte[1024];
            // The loop ends when read returns 0 or -1, copying in 1024-byte chunks.
            while ((read = inputStream.read(bufferUri)) > 0) {
                outputStream.write(bufferUri, 0, read);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new IOException(ex);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }


    /**
     * Unlike the URI overload, read and write errors here are printed and swallowed, so the caller
     * cannot tell that a copy failed. Only errors from closing the streams reach the caller.
     */
    public static void copyFileStream(File inFile, File outFile) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(inFile);
            outputStream = new FileOutputStream(outFile);
            int read;
            byte[] bufferUri = new byte[1024];
            while ((read = inputStream.read(bufferUri)) > 0) {
                outputStream.write(bufferUri, 0, read);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }


    /**
     * The passed stream is closed here, so the caller must not reuse it. Copy errors are swallowed
     * just as in the File overload.
     */
    public static void copyFileStream(InputStream inputStream, File outFile) throws IOException {
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(outFile);
            int read;
            byte[] bufferUri = new byte[1024];
            while ((read = inputStream.read(bufferUri)) > 0) {
                outputStream.write(bufferUri, 0, read);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    /**
     * The helper is fetched from the application on first call and reused for every later call.
     */
    public static ZNoteDataHelper getZNoteDataHelper() {
        if (mZNoteDataHelper == null) {
            mZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        }
        return mZNoteDataHelper;
    }

    public static String getImagePathFromIntentData(Uri uri) {
        String path;
        // This only returns early when the path names an existing local file that fails the size
        // check; other URIs go on to be copied.
        if (!TextUtils.isEmpty(uri.getPath()) && new File(uri.getPath()).exists() && !isValidFileSize(new File(uri.getPath()))) {
            return null;
        }
        Uri selectedFilePath = uri;
        // Only the DISPLAY_NAME of the first row is read. When the resolver returns no cursor, a
        // generated name from StorageUtils is used.
        Cursor c = NoteBookApplication.getContext().getContentResolver().query(selectedFilePath, null, null, null, null);
        String fileName;
        if (c != null) {
            int nameIndex = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            c.moveToFirst();
            fileName = c.getString(nameIndex);
            c.close();
        } else {
            fileName = StorageUtils.getFileName();
        }
        fileName = toBaseFileName(fileName);
        File rootPath = NoteBookApplication.getContext().getExternalFilesDir(null);
        if (!rootPath.exists()) {
            rootPath.mkdir();
        }
        try {
            // The copy goes into the app's external files directory under the sanitised name, and
            // an existing file with that name is overwritten. A copy failure returns null.
            path = NoteBookApplication.getContext().getExternalFilesDir(null).toString() + File.separator + fileName;
            File outFile = new File(path);
            copyFileStream(outFile, uri, NoteBookApplication.getContext());
            return path;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * This returns the text after the last separator; a string without a separator is returned
     * whole.
     */
    public static String getFileNameFromPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            return path.substring(path.lastIndexOf(File.separator) + 1);
        }
        return null;
    }

    /**
     * Directory parts are dropped through File.getName. For example, "dir/../a.txt" becomes
     * "a.txt". Names that come out empty, "." or ".." are replaced with a generated name, and null
     * stays null.
     */
    private static String toBaseFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        String name = new File(fileName).getName();
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            return StorageUtils.getFileName();
        }
        return name;
    }
}
