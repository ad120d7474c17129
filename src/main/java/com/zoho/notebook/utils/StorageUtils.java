/*
 * Centralises file and folder handling for the notebook app: it resolves a storage root from the
 * preferred-storage setting, builds paths under it for notes, covers, snapshots, audio and
 * attachments, and reads, writes, copies and deletes files there. The path builders call
 * getStoragePath, so the storage choice read in the constructor decides where those files land.
 * Static helpers cover file names, free space, raw copies and byte-progress reporting, while
 * instance methods decode images with BitmapFactory and write them with Bitmap.compress. Many
 * methods catch and print I/O failures, so a caller can get a path or File back even when nothing
 * was written. Quota checks read counts from ZNoteDataHelper and compare the storage folder's size
 * with a stored limit.
 */
package com.zoho.notebook.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZNoteGroup;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.Calendar;
import java.util.Stack;
import java.util.UUID;

public class StorageUtils {

    /**
     * Folder names created under the storage root: covers holds custom covers, previews and icons,
     * and snapshot holds the all-notes snapshot built by generateAllNotesPath.
     */
    public static final String NOTEBOOK_COVERS_DIR = "covers";
    public static final String NOTEBOOK_SNAPSHOT_DIR = "snapshot";
    public static final String NOTES_DIR = "Notes";
    /**
     * Fixed names for the XML export files.
     */
    public static final String NOTES_EXPORT_FILE = "notes.xml";
    public static final String NOTE_BOOKS_EXPORT_FILE = "notebooks.xml";
    public static final String RESOURCES_EXPORT_FILE = "resources.xml";
    public static final String NOTE_COVERS_EXPORT_FILE = "notecovers.xml";
    /**
     * Holds the application context from NoteBookApplication rather than the constructor argument;
     * every resolver, asset and directory lookup below goes through it.
     */
    private Context context;
    /**
     * Preference value read once at construction: 1 selects the app's internal files directory, -1
     * or a missing context falls back to internal storage in getStoragePath, and any other value
     * selects external app storage. Later preference changes only take effect on a new instance.
     */
    private int primaryStoragePath;

    /**
     * The context argument is ignored; the application-wide context is stored instead, so the
     * instance does not keep a reference to the caller.
     */
    public StorageUtils(Context context) {
        this.context = NoteBookApplication.getContext();
        primaryStoragePath = UserPreferences.getInstance().getPreferredStorage();
    }

    /**
     * Counts read-only media as available, so a true result only means external storage can be
     * read; isSDCardWritable is the stricter check that requires MEDIA_MOUNTED.
     */
    public static boolean isSDCardAvailable() {
        boolean mExternalStorageIsWriteable = false;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            mExternalStorageIsWriteable = true;
        }
        return mExternalStorageIsWriteable;
    }

    /**
     * A random UUID string gives a name that will not clash with files already stored, which the
     * random path builders below rely on.
     */
    public static String getFileName() {
        return UUID.randomUUID().toString();
    }

    /**
     * Takes the text between the last slash and the last dot, so "/a/b/photo.jpg" gives "photo".
     * With no dot the end index is -1 and substring throws; the same happens for "/a.b/photo",
     * where the dot comes before the slash. A null path throws too. In all those cases a random
     * UUID is returned instead.
     */
    public static String getFileNameFromPath(String path) {
        String fileName = "";
        try {
            fileName =  path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
        } catch (Exception e) {
            fileName = getFileName();
        }
        return fileName;
    }

    /**
     * Keeps everything after the last slash, so "/a/b/photo.jpg" gives "photo.jpg" and a path with
     * no slash is returned whole. Only a null path reaches the catch, which returns a random UUID
     * name with a ".jpg" suffix.
     */
    public static String getFileNameWithExtension(String path) {
        String fileName = "";
        try {
            fileName = path.substring(path.lastIndexOf("/") + 1);
        } catch (Exception e) {
            fileName = getFileName() + ".jpg";
        }
        return fileName;
    }

    /**
     * Returns null when either argument is empty, and callers such as getImageFile test for that.
     * The mkdirs result is not checked, so the returned File may name a folder that could not be
     * created.
     */
    public static File makeFileDir(String primaryStorage, String baseFolder) {
        File directory = null;
        if (!TextUtils.isEmpty(primaryStorage) && !TextUtils.isEmpty(baseFolder)) {
            directory = new File(primaryStorage, baseFolder);
            if (!directory.exists()) {
                directory.mkdirs();
            }
        }
        return directory;

    }

    /**
     * Free space on the data partition in whole megabytes: available blocks times block size,
     * divided by 1,048,576 with integer division. For example, 1000 free blocks of 4096 bytes is
     * 4,096,000 bytes, which gives 3.
     */
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks*blockSize/(1024*1024);
    }

    /**
     * Same megabyte arithmetic as the internal version, applied to the external storage root;
     * returns 0 when isSDCardAvailable reports no media.
     */
    public static long getAvailableExternalMemorySize() {
        if (isSDCardAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks*blockSize/(1024*1024);
        } else {
            return 0;
        }
    }

    /**
     * FileOutputStream truncates or creates destFile, and then a single transferFrom call copies
     * source.size() bytes starting at offset 0. The finally block closes both channels whether or
     * not the copy throws, and the IOException still reaches the caller.
     */
    public static File copyFile(File sourceFile,File destFile) throws IOException {
        FileChannel source = null;
        FileChannel destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
        } finally {
            if(source != null) {
                source.close();
            }
            if(destination != null) {
                destination.close();
            }
        }
        return destFile;
    }

    /**
     * Convenience overload that wraps both path strings in File objects.
     */
    public static File copyFile(String source,String destination) throws IOException {
        return copyFile(new File(source), new File(destination));
    }

    /**
     * Copies in 1024-byte chunks and reports the running byte total after each write. With full
     * reads, a 2500-byte stream reports 1024, 2048 and then 2500. Neither stream is closed here;
     * the caller owns both. The running total is an int, matching the callback signature.
     */
    public static void copyStream(InputStream is, OutputStream os, FileWriteCallback callback) throws IOException {
        byte[] buffer = new byte[1024];
        int count, progressAmount = 0;
        while ((count = is.read(buffer)) != -1) {
            progressAmount = progressAmount + count;
            os.write(buffer,0,count);
            if (callback != null) {
                callback.onProgress(progressAmount);
            }
        }
    }

    /**
     * Sums file lengths depth-first by recursing into each subfolder. The argument must be a
     * readable directory, because listFiles is iterated without a null check.
     */
    public static long getFolderSize(File folder) {
        long size = 0;
        for (File file : folder.listFiles()) {
            if (file.isFile()) {
                size = size + file.length();
            } else {
                size = size + getFolderSize(file);
            }
        }
        return size;
    }

    /**
     * Counts the folder's direct entries, files and subfolders alike, without recursing.
     */
    public static int getFilesCount(File folder) {
        return folder.listFiles().length;
    }

    /**
     * Integer division truncates, so a 1500-byte file reports 1 KB and a missing file reports 0.
     */
    public static long getFileSizeInKB(String path) {
        return getFileSize(path)/1024;
    }

    /**
     * Returns 0 for an empty path or a file that does not exist, so callers cannot tell a missing
     * file from an empty one.
     */
    public static long getFileSize(String path) {
        long size = 0;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                size = file.length();
            }
        }
        return size;
    }

    /**
     * Walks the tree with an explicit stack instead of recursion, pushing subfolders and adding up
     * file lengths. A null dir or an unreadable folder contributes 0, and any exception stops the
     * walk and returns the total counted so far.
     */
    private static long dirSize(File dir) {
        long result = 0;
        try {
            Stack<File> dirlist = new Stack<File>();
            dirlist.clear();

            dirlist.push(dir);

            while (!dirlist.isEmpty()) {
                File dirCurrent = dirlist.pop();

                if (dirCurrent != null) {
                    File[] fileList = dirCurrent.listFiles();
                    if (fileList != null && fileList.length > 0) {
                        for (File f : fileList) {
                            if (f.isDirectory()) {
                                dirlist.push(f);
                            } else {
                                result += f.length();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Chooses the folder the same way getStoragePath does, but on the external branch it measures
     * the whole external files directory, not only its package-named subfolder, and it still
     * creates that subfolder. When the preference is -1 the folder stays null and the size is 0.
     * The byte total is divided as a long before widening to double, so the result is whole
     * megabytes: 3,670,016 bytes gives 3.0.
     */
    public double getDirSize() {
        File dir = null;
        if (primaryStoragePath != -1 && context != null) {
            if (primaryStoragePath == 1 && context.getFilesDir() != null) {
                dir = context.getFilesDir();
            } else {
                dir = context.getExternalFilesDir(null);
                if (dir != null) {
                    String externalPath = dir.getAbsolutePath();
                    File packageDir = new File(externalPath, context.getPackageName());
                    if (!packageDir.exists()) {
                        packageDir.mkdirs();
                    }
                }
            }
        }
        double size = dirSize(dir) / (1024 * 1024);
        return size;
    }

    public String getMimeType(Uri uri) {
        String mimeType = null;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri
                    .toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
        }
        return mimeType;
    }

    /**
     * Runs the copy on an AsyncTask and returns at once. The save-to-gallery preference is checked
     * inside the background task, so a copy only happens when that setting is on at that moment,
     * and copy errors are only printed.
     */
    public void saveImageToGallery(final File srcFile) {
        AsyncTask<Void, Void, Void> saveImageToGalleryTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    if (UserPreferences.getInstance().getPreferredSaveToGallery()) {
                        saveFileToGallery(srcFile);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };

        saveImageToGalleryTask.execute();
    }

    /**
     * Copies srcFile into the "NoteBook" folder inside the public Pictures directory. mkdir's
     * result is ignored because the folder usually exists after the first save.
     */
    private void saveFileToGallery(File srcFile) throws IOException {
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File dstFile = new File(path, "NoteBook");
        dstFile.mkdir();
        // Get a suitable filename from clock. Clock may be incorrect.
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based and no field is zero-padded. Two different moments can
        // therefore produce the same digit string, so a numeric suffix is added when the name is
        // already taken.
        String photoName = String.valueOf(cal.get(Calendar.MONTH))
                + String.valueOf(cal.get(Calendar.DAY_OF_MONTH))
                + String.valueOf(cal.get(Calendar.YEAR))
                + String.valueOf(cal.get(Calendar.HOUR_OF_DAY))
                + String.valueOf(cal.get(Calendar.MINUTE))
                + String.valueOf(cal.get(Calendar.SECOND));
        // Save the file to gallery folder
        File galleryDir = dstFile;
        // The loop tries name.jpg, then name_1.jpg, name_2.jpg and so on until it finds a free
        // name, so an earlier gallery copy is never overwritten.
        dstFile = new File(galleryDir, photoName + ".jpg");
        for (int i = 1; dstFile.exists(); i++) {
            dstFile = new File(galleryDir, photoName + "_" + i + ".jpg");
        }
        // The copy must finish before the scan, so the path handed to ImageUtil.scanPhoto already
        // holds the full image.
        copyFile(srcFile, dstFile);
        ImageUtil.scanPhoto(dstFile.toString());
    }

    /**
     * Picks the target path first. A file chosen through the file picker goes to file_temp plus
     * the dot and the extension from the intent, and any other image goes to the fixed temp path,
     * so each call overwrites the previous temporary image.
     */
    public File getImageFromGalleryIntent(Intent data) {
        String tempPath;
        if (data.getBooleanExtra("selectImageFromFile", false)) {
            tempPath = getTemporaryFileStoragePath()+ "." + data.getStringExtra("fileExtension");
        } else {
            tempPath = getTemporaryStoragePath();
        }

        File target = new File(tempPath);
        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            // The stream is copied only when the intent carries a data URI and cropping is not
            // enabled. Otherwise the method relies on whatever is already stored at the target
            // path, which the crop flow or camera is expected to have written.
            if (data.getData() != null && (data.getExtras() == null || (data.getExtras() != null && !data.getExtras().getBoolean("imageCropEnabled", false)))) {
                inputStream = NoteBookApplication.getContext().getContentResolver().openInputStream(data.getData());
                outputStream = new FileOutputStream(target);
                copyStream(inputStream, outputStream, null);
            }
            // Runs even when nothing was copied; saveImageToGallery itself decides from the
            // preference whether to copy to the gallery.
            saveImageToGallery(target);

        } catch (java.io.FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            if (target.exists()) {
                target.delete();
            }
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return target;
    }

    /**
     * Copies the content behind the source URI string to destPath and returns destPath as an
     * absolute path even when opening or copying failed. The Uri argument is not read; only source
     * and destPath decide the result.
     */
    public String getImageFromGalleryUri(Uri uri, String source, String destPath){
        String tempPath = destPath;
        File target = new File(tempPath);
        FileOutputStream outputStream = null;
        InputStream inputStream = null;

        try{
            inputStream = context.getContentResolver().openInputStream(Uri.parse(source));
            outputStream = new FileOutputStream(target);
            BufferedOutputStream stream = new BufferedOutputStream(outputStream);
            copyStream(inputStream, outputStream, null);
        }catch (FileNotFoundException e){
            Log.e("TAG", "Error while creating temp file", e);
        }catch (IOException e){
            e.printStackTrace();
        } finally {
            try {
                if(outputStream != null){
                    outputStream.close();
                }
                if (inputStream != null){
                    inputStream.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        return target.getAbsolutePath();
    }

    /**
     * Same copy steps as the image variants: opens source through the ContentResolver, streams it
     * to destPath and closes both streams in finally. The returned path does not prove the file
     * was written.
     */
    public String getAudioFromUri(String source, String destPath){
        String tempPath = destPath;
        File target = new File(tempPath);
        FileOutputStream outputStream = null;
        InputStream inputStream = null;

        try{
            inputStream = context.getContentResolver().openInputStream(Uri.parse( source));
            outputStream = new FileOutputStream(target);
            copyStream(inputStream, outputStream, null);
        }catch (FileNotFoundException e){
            Log.e("TAG", "Error while creating temp file", e);
        }catch (IOException e){
            e.printStackTrace();
        } finally {
            try {
                if(outputStream != null){
                    outputStream.close();
                }
                if (inputStream != null){
                    inputStream.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        return target.getAbsolutePath();
    }

    /**
     * Two-argument form of the URI copy; it behaves like getAudioFromUri, with failures logged and
     * the destination path still returned.
     */
    public String getImageFromGalleryUri(String source, String destPath){
        String tempPath = destPath;
        File target = new File(tempPath);
        FileOutputStream outputStream = null;
        InputStream inputStream = null;

        try{
            inputStream = context.getContentResolver().openInputStream(Uri.parse( source));
            outputStream = new FileOutputStream(target);
            copyStream(inputStream, outputStream, null);
        }catch (FileNotFoundException e){
            Log.e("TAG", "Error while creating temp file", e);
        }catch (IOException e){
            e.printStackTrace();
        } finally {
            try {
                if(outputStream != null){
                    outputStream.close();
                }
                if (inputStream != null){
                    inputStream.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        return target.getAbsolutePath();
    }

    /**
     * Decodes the stream into a Bitmap, resolves the file path behind the URI, and hands both to
     * BitmapUtils.rotateImage, returning whatever that produces.
     */
    private Bitmap getImageRotated(InputStream inputStream, Uri imageUri) {
        Bitmap imageBitmap = BitmapFactory.decodeStream(inputStream);
        String imageFilePath = getRealPathFromURI(imageUri);
        imageBitmap = BitmapUtils.rotateImage(imageBitmap, imageFilePath);
        return imageBitmap;
    }

    public String getRealPathFromURI(Uri contentUri) {
        String path = "";
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // An empty cursor leaves the path empty.
            if (cursor.moveToFirst()) {
                path = cursor.getString(column_index);
            }
            cursor.close();
        } else {
            path = contentUri.getPath();
        }
        return path;
    }

    /**
     * inSampleSize 2 halves both dimensions, so a 4000x3000 file decodes to 2000x1500, a quarter
     * of the pixels. ARGB_8888 keeps four bytes per pixel. A missing or undecodable file gives
     * null.
     */
    public Bitmap getImageFromPath(String path) {
        Bitmap answer = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inSampleSize = 2;
            answer = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return answer;
    }

    /**
     * Copies the file at target into a "resources" folder in the app cache, named by suffix, so
     * the copy can be shared from the cache. The context, the notebook_provider string and the
     * destination file then go to FileProvider.a, whose result is returned. Copy errors are only
     * printed, so the URI is built even if the copy failed.
     */
    public Uri copyFileToInternal(String target, String suffix) {
        File cache = new File(context.getCacheDir(), "resources");
        if (!cache.exists()) {
            cache.mkdir();
        }
        File destinationFile = new File(cache, suffix);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(new File(target));
            out = new FileOutputStream(destinationFile.getAbsolutePath());

            byte[] buf = new byte[1024];
            int len;
            // Stops on a read that returns 0 or -1; with a blocking FileInputStream and a
            // non-empty buffer only end of file returns such a value.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return FileProvider.a(context, context.getResources().getString(R.string.notebook_provider), destinationFile);
    }

    /**
     * Reads the whole file into one byte array. The int cast guards the array size: a
     * 3,000,000,000-byte file casts to -1,294,967,296, which differs from the long value, so the
     * method throws instead of allocating a wrong-sized array. The finally block closes the file
     * on every path.
     */
    public byte[] getFileFromPath(String target) throws Exception {
        RandomAccessFile f = new RandomAccessFile(new File(target), "r");
        try {
            // Get and check length
            long longlength = f.length();
            int length = (int) longlength;
            if (length != longlength)
                throw new IOException("File size >= 2 GB");
            // Read file and return data
            byte[] data = new byte[length];
            f.readFully(data);
            return data;
        } finally {
            f.close();
        }
    }

    /**
     * A sample of 1 or less leaves the default and decodes at full size; 4 decodes a 2000x1000
     * image as 500x250. Decode failures give null.
     */
    public Bitmap getCoverPreviewImage(String path, int sample) {
        Bitmap answer = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (sample > 1) {
                options.inSampleSize = sample;
            }
            answer = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return answer;
    }

    /**
     * Flag 501 picks snapshot variant 3 on a tablet in landscape and variant 2 on a tablet in
     * portrait or on a phone. Any other flag picks variant 0. The orientation is only consulted
     * for tablets.
     */
    public Bitmap createBitmapFromNote(ZNote note, int flag) {
        int orientation = context.getResources().getConfiguration().orientation;
        if (DisplayUtils.isTablet(context)) {
            return flag == 501 ? ( orientation == Configuration.ORIENTATION_LANDSCAPE ? new SnapshotUtil(context).getSnapshot(note, 3, true) : new SnapshotUtil(context).getSnapshot(note, 2, true)) : new SnapshotUtil(context).getSnapshot(note, 0, true);
        } else {
            return flag == 501 ? new SnapshotUtil(context).getSnapshot(note, 2, true) : new SnapshotUtil(context).getSnapshot(note, 0, true);
        }
    }

    /**
     * Decodes at half width and height in ARGB_8888, like getImageFromPath; null when the file is
     * missing or cannot be decoded.
     */
    public Bitmap getResourceFromPath(String path) {
        Bitmap answer = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inSampleSize = 2;
            answer = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return answer;
    }

    /**
     * inSampleSize 1 decodes every pixel, so memory use is width times height times four bytes.
     */
    public Bitmap getResFromPathWithoutSampling(String path) {
        Bitmap answer = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inSampleSize = 1;
            answer = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return answer;
    }


    /**
     * Same half-size ARGB_8888 decode as getResourceFromPath.
     */
    public Bitmap getResourceForSnapFromPath(String path) {
        Bitmap answer = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inSampleSize = 2;
            answer = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return answer;
    }

    /**
     * Opens the URL and reads it synchronously on the calling thread. getContent must return an
     * InputStream for the cast to work; a failed cast, a network error or an undecodable body is
     * printed and gives null.
     */
    public Bitmap getResourceFromUrl(String urlString) {
        Bitmap answer = null;
        try {
            URL imageUrl = new URL(urlString);
            InputStream is = (InputStream) imageUrl.getContent();
            answer = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return answer;
    }

    /**
     * Returns the asset names directly under path, or null when the AssetManager throws.
     */
    public String[] listAssetFiles(String path) {
        String[] list;
        try {
            list = context.getAssets().list(path);
            return list;
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * Copies each entry of an asset folder into a folder of the same name under the storage root.
     * The target folder is created with mkdir, a single level, so the storage root must already
     * exist, and a file is skipped when the folder cannot be made. Entries are copied as plain
     * files, without recursion into asset subfolders.
     */
    public void copyFolderFromAssets(String source) {
        String[] files = null;

        AssetManager assetManager = context.getAssets();
        try {
            files = assetManager.list(source);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        for (String file : files) {
            // Rebuilt on each pass, but after the first file exists() is true and only the
            // existence check repeats.
            File targetDir = new File(getStoragePath() + File.separator + source);
            boolean isTargetDirCreated = true;
            if(!targetDir.exists()) {
                isTargetDirCreated = targetDir.mkdir();
            }
            if (isTargetDirCreated) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open(source + File.separator + file);
                    out = new FileOutputStream(getStoragePath() + File.separator + source + File.separator + file);
                    copyFile(in, out);
                    in.close();
                    in = null;
                    // The streams are closed here and set to null so the finally block does not
                    // close them a second time; finally only cleans up after an exception.
                    out.flush();
                    out.close();
                    out = null;
                } catch (IOException e) {
                    NoteBookApplication.logException(e);
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.flush();
                            out.close();
                        }
                    } catch (IOException e) {
                        NoteBookApplication.logException(e);
                    }
                }
            }
        }
    }

    /**
     * Plain 1024-byte copy loop that leaves both streams open for the caller to close.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }

    /**
     * The first decode with inJustDecodeBounds only fills the size fields and returns no pixels.
     * The second decode produces the bitmap at full size with ARGB_4444 requested. Only
     * OutOfMemoryError is caught, in which case null is returned.
     */
    public Bitmap getResourceFromPathWithoutInSampleSize(String path) {
        Bitmap answer = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            BitmapFactory.decodeFile(path, options);
            options.inDither = false;
            options.inJustDecodeBounds = false;
            answer = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return answer;
    }

    /**
     * RGB_565 uses two bytes per pixel and has no alpha channel, half the memory of ARGB_8888,
     * which suits opaque snapshots. A missing file gives null.
     */
    public Bitmap getSnapshotFromPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Always the same "temp" file under the storage root, so each temporary image overwrites the
     * last one.
     */
    public String getTemporaryStoragePath() {
        File answer = new File(getStoragePath() + File.separator + "temp");
        return answer.getAbsolutePath();
    }

    /**
     * Base path without an extension; getImageFromGalleryIntent appends a dot and the picked
     * file's extension.
     */
    public String getTemporaryFileStoragePath() {
        File answer = new File(getStoragePath() + File.separator + "file_temp");
        return answer.getAbsolutePath();
    }

    /**
     * Same "temp" location as getTemporaryStoragePath, returned as a File.
     */
    public File getFileFromTemporaryStoragePath() {
        File answer = new File(getStoragePath() + File.separator + "temp");
        return answer;
    }

    /**
     * Only builds a UUID-named path in the storage root; nothing is created on disk.
     */
    public File getRandomGeneratedJPGPath() {
        File randomFile = new File(getStoragePath() + File.separator + getFileName() + ".jpg");
        return randomFile;
    }

    /**
     * UUID-named path ending in "_thumb.jpg"; no file is created.
     */
    public File getRandomGeneratedThumbPath() {
        File randomFile = new File(getStoragePath() + File.separator + getFileName() + "_thumb.jpg");
        return randomFile;
    }

    /**
     * UUID-named PNG path in the storage root; no file is created.
     */
    public File getRandomGeneratedPNGPath() {
        File randomFile = new File(getStoragePath() + File.separator + getFileName() + ".png");
        return randomFile;
    }

    /**
     * Uses the current time in milliseconds as a folder name, which getImageFile creates, and
     * keeps the last path segment of relative as the file name. For example, "x/y/doc.pdf" becomes
     * <root>/<millis>/doc.pdf.
     */
    public File generatePathForFileName(String relative) {
        return getImageFile(String.valueOf(System.currentTimeMillis()), getFileNameWithExtension(relative));
    }

    /**
     * True when the folder already exists or mkdirs created it, including any missing parents.
     */
    public boolean createNoteBookDir(String noteName) {
        File newDir = new File(getStoragePath() + File.separator + noteName);
        boolean ret = newDir.exists() || newDir.mkdirs();
        return ret;
    }

    /**
     * The output mirrors the asset path under the storage root, so an asset inside a folder needs
     * that folder to exist already. The method returns "" only when the asset cannot be opened,
     * because outputPath is set afterwards; a later write failure still returns the path.
     */
    public String copyFileFromAssests(String path) {
        InputStream in = null;
        OutputStream out = null;
        AssetManager assetManager = context.getAssets();
        String outputPath = "";
        try {
            in = assetManager.open(path);
            outputPath = getStoragePath() + File.separator + path;
            out = new FileOutputStream(outputPath);
            copyFile(in, out);
            in.close();
            in = null;
            out.flush();
            out.close();
            out = null;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return outputPath;
    }

    /**
     * Creates only the last level with mkdir, so parent must exist; an existing folder is left
     * alone.
     */
    public void createDirIn(String dirName, String parent) {
        File newDir = new File(parent + File.separator + dirName);
        if (!newDir.exists()) {
            newDir.mkdir();
        }
    }

    /**
     * Deletes each direct child before deleting the folder. File.delete fails on a non-empty
     * subfolder, so the final delete succeeds only when every child was a file or an empty folder.
     * A path that is not a directory is deleted directly.
     */
    public void deleteNoteBookDir(String dirName) {
        File dir = new File(getStoragePath() + File.separator + dirName);
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (String aChildren : children) {
                File entry = new File(dir, aChildren);
                entry.delete();
            }
        }
        dir.delete();
    }

    /**
     * Recurses depth-first and deletes a folder only after it has been emptied. The boolean
     * returned is the result of the last delete attempted: the folder's own delete when it became
     * empty, otherwise the last child's result. A path that does not exist reaches file.delete()
     * and gives false.
     */
    public boolean deleteDir(String dirPath) throws IOException{
        File file = new File(dirPath);
        Boolean isFileDeleted = false;
        if (file.isDirectory()) {
            if(file.list().length==0){
                isFileDeleted = file.delete();
            }else
            {
                //list all the directory contents
                String files[] = file.list();
                for (String temp : files) {
                    File fileDelete = new File(file, temp);
                    //recursive delete
                    isFileDeleted = deleteDir(fileDelete.getAbsolutePath());
                }

                //check the directory again, if empty then delete it
                if(file.list().length==0){
                    isFileDeleted = file.delete();
                }
            }

        } else {
            //if file, then delete it
            isFileDeleted = file.delete();
        }
        return isFileDeleted;
    }

    /**
     * Same single-level removal as deleteNoteBookDir: direct children first, then the folder
     * itself.
     */
    public void deleteNoteDir(String dirName) {
        File dir = new File(getStoragePath() + File.separator + dirName);
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (String aChildren : children) {
                File entry = new File(dir, aChildren);
                entry.delete();
            }
        }
        dir.delete();
    }

    /**
     * Removes the grid, portrait list and landscape list snapshot files independently. An empty or
     * missing path is skipped, so a note with only some snapshots is handled. The note's stored
     * paths are not cleared here.
     */
    public void deleteNoteSnap(ZNote note) {
        if (note != null) {
            String path = note.getSnapshotGrid();
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                boolean res = new File(path).delete();
                Log.d("", "Grid snap delete status" + res);
            }
            path = note.getSnapshotListPortrait();
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                boolean res = new File(path).delete();
                Log.d("", "List port snap delete status" + res);
            }
            path = note.getSnapshotListLandscape();
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                boolean res = new File(path).delete();
                Log.d("", "List landscape snap delete status" + res);
            }
        }
    }

    /**
     * Only the grid snapshot exists for a note group, so it is the only file removed.
     */
    public void deleteNoteGroupSnap(ZNoteGroup noteGroup) {
        if (noteGroup != null) {
            String path = noteGroup.getSnapshotGrid();
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                boolean res = new File(path).delete();
                Log.d("", "Grid notegroup snap delete status" + res);
            }
        }
    }

    /**
     * Deletes the all-notes snapshot at the path stored in UserPreferences; the stored path itself
     * is kept.
     */
    public void deleteAllNotesSnap() {
        String path = UserPreferences.getInstance().getAllNotesPath();
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            boolean res = new File(path).delete();
            Log.d("", "All notes snap delete status" + res);
        }
    }

    /**
     * Both names are taken relative to the storage root. Nothing happens when the source folder is
     * missing, and an existing destination is merged into, with files of the same name
     * overwritten.
     */
    public void copyResources(String existingDir, String newDir) {
        File copyFrom = new File(getStoragePath()  + File.separator  + existingDir);
        File copyTo = new File(getStoragePath()  + File.separator  + newDir);
        if (copyFrom.exists()) {
            copyFolderContents(copyFrom, copyTo);
        }
    }


    /**
     * Recursive copy: a folder creates its counterpart with mkdir and recurses into each entry,
     * and a file is byte-copied. Because the parent is created before its children are visited,
     * single-level mkdir is enough. A failed file copy is printed and the rest of the tree still
     * copies.
     */
    public void copyFolderContents(File src, File dst) {
        if (src.isDirectory()) {
            if (!dst.exists()) {
                dst.mkdir();
            }
            String files[] = src.list();
            for (String file : files) {
                File srcFile = new File(src, file);
                File destFile = new File(dst, file);
                copyFolderContents(srcFile, destFile);
            }
        } else {
            try (InputStream in = new FileInputStream(src);
                 OutputStream out = new FileOutputStream(dst)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The preference value 1 uses internal files storage. Other values use the package-named
     * subfolder of external app storage, which is created when missing. When external storage is
     * unavailable or the preference is -1, the result is still empty and the internal files
     * directory is used, so a non-empty path comes back whenever the context is set.
     */
    public String getStoragePath() {

        String primaryStoragePath = null;
        if (this.primaryStoragePath != -1 && context != null) {
            if (this.primaryStoragePath == 1 && context.getFilesDir() != null) {
                primaryStoragePath = context.getFilesDir().getAbsolutePath();
            } else {
                File documentsDirectory = context.getExternalFilesDir(null);
                if (documentsDirectory != null) {
                    String externalPath = documentsDirectory.getAbsolutePath();
                    File wallpaperDirectory = new File(externalPath, context.getPackageName());
                    if (!wallpaperDirectory.exists()) {
                        wallpaperDirectory.mkdirs();
                    }
                    primaryStoragePath = wallpaperDirectory.getAbsolutePath();
                }
            }
        }
        if (TextUtils.isEmpty(primaryStoragePath)) {
            primaryStoragePath = context.getFilesDir().getAbsolutePath();
        }
        return primaryStoragePath;
    }

    /**
     * Creates the folder under the storage root and returns a File for fileName inside it without
     * creating the file. It returns null when noteImagesPath is empty, because makeFileDir refuses
     * empty names.
     */
    public File getImageFile(String noteImagesPath, String fileName) {
        File answer = null;
        File directory = makeFileDir(getStoragePath(), noteImagesPath);
        if(directory == null) {
            return answer;
        }
        String path = directory.getAbsolutePath() + File.separator + fileName;
        answer = new File(path);
        return answer;
    }

    /**
     * Appends ".png" to fileName. noteImagesPath must be non-empty, because the folder returned by
     * makeFileDir is used without a null check.
     */
    public File getPNGResourceFile(String noteImagesPath, String fileName) {
        File directory = makeFileDir(getStoragePath(), noteImagesPath);
        String path = directory.getAbsolutePath() + File.separator + fileName + ".png";
        File file = new File(path);
        return file;
    }

    /**
     * Builds "<fileName>_thumb.<extension>"; for example "abc" and "jpg" give abc_thumb.jpg inside
     * the folder.
     */
    public File getThumbFile(String noteImagesPath, String fileName, String extension) {
        File directory = makeFileDir(getStoragePath(), noteImagesPath);
        String path = directory.getAbsolutePath() + File.separator + fileName + "_thumb." + extension;
        File file = new File(path);
        return file;
    }

    /**
     * Same as getPNGResourceFile with a ".jpg" suffix; the folder name must be non-empty.
     */
    public File getJPGResourceFile(String noteImagesPath, String fileName) {
        File directory = makeFileDir(getStoragePath(), noteImagesPath);
        String path = directory.getAbsolutePath() + File.separator + fileName + ".jpg";
        File file = new File(path);
        return file;
    }

    /**
     * Builds a ".png" path in the named folder, created if needed; writeImage(String, Bitmap,
     * String) writes its output here.
     */
    public File getImageResourceFile(String noteImagesPath, String fileName) {
        File directory = makeFileDir(getStoragePath(), noteImagesPath);
        String path = directory.getAbsolutePath() + File.separator + fileName + ".png";
        File file = new File(path);
        return file;
    }

    /**
     * Nests resPath inside noteImagesPath, creating both. A fileName that already contains a dot
     * is kept as is, so "abc.txt" stays abc.txt, while "abc" with extension "pdf" becomes abc.pdf.
     */
    public File getResourceFile(String noteImagesPath, String resPath, String fileName, String extension) {
        File directory = makeFileDir(getStoragePath(), noteImagesPath);
        directory = makeFileDir(directory.getAbsolutePath(), resPath);
        String path;
        if(fileName.contains(".")) {
            path = directory.getAbsolutePath() + File.separator + fileName;
        } else {
            path = directory.getAbsolutePath() + File.separator + fileName + "." + extension;
        }
        File file = new File(path);
        return file;
    }

    /**
     * Matches by substring in this order, and anything unmatched becomes .m4a. ".amr" or "rec.amr"
     * picks .amr, but "mp3" without its dot does not match ".mp3" and falls through to .m4a.
     */
    public File getNewAudioFile(String noteImagesPath, String fileName, String extension) {
        File file;
        if (extension.contains(".3gp")) {
            file = get3gpFile(noteImagesPath, fileName);
        } else if (extension.contains(".amr")) {
            file = getAmrFile(noteImagesPath, fileName);
        } else if (extension.contains(".mp3")) {
            file = getMP3File(noteImagesPath, fileName);
        } else if (extension.contains(".mpeg")) {
            file = getMPEGFile(noteImagesPath, fileName);
        } else {
            file = getM4AFile(noteImagesPath, fileName);
        }
        return file;
    }

    /**
     * Path ending in ".m4a" inside the folder, which is created; also the default branch of
     * getNewAudioFile.
     */
    public File getM4AFile(String noteImagesPath, String fileName) {
        File directory = makeFileDir(getStoragePath(), noteImagesPath);
        String path = directory.getAbsolutePath() + File.separator + fileName + ".m4a";
        File file = new File(path);
        return file;
    }

    /**
     * Path ending in ".3gp" inside the created folder.
     */
    public File get3gpFile(String noteImagesPath, String fileName) {
        File directory = makeFileDir(getStoragePath(), noteImagesPath);
        String path = directory.getAbsolutePath() + File.separator + fileName + ".3gp";
        File file = new File(path);
        return file;
    }

    /**
     * Path ending in ".amr" inside the created folder.
     */
    public File getAmrFile(String noteImagesPath, String fileName) {
        File directory = makeFileDir(getStoragePath(), noteImagesPath);
        String path = directory.getAbsolutePath() + File.separator + fileName + ".amr";
        File file = new File(path);
        return file;
    }

    /**
     * Path ending in ".mp3" inside the created folder.
     */
    public File getMP3File(String noteImagesPath, String fileName) {
        File directory = makeFileDir(getStoragePath(), noteImagesPath);
        String path = directory.getAbsolutePath() + File.separator + fileName + ".mp3";
        File file = new File(path);
        return file;
    }

    /**
     * Path ending in ".mpeg" inside the created folder.
     */
    public File getMPEGFile(String noteImagesPath, String fileName) {
        File directory = makeFileDir(getStoragePath(), noteImagesPath);
        String path = directory.getAbsolutePath() + File.separator + fileName + ".mpeg";
        File file = new File(path);
        return file;
    }

    /**
     * A fresh UUID name with an "_edthump" suffix and no extension, inside a folder named after
     * the note id.
     */
    public File getEditorImageFile(String noteId) {
        File directory = makeFileDir(getStoragePath(), noteId);
        String path = directory.getAbsolutePath() + File.separator + getFileName() + "_edthump";
        File file = new File(path);
        return file;
    }

    /**
     * Writes JPEG at quality 80 to <fileName>.jpg. A null File from getImageFile, which happens
     * when the folder name is empty, skips the write and is returned as null.
     */
    public File writeImage(String noteImagesPath, String fileName, Bitmap bitmap) throws IOException {
        File file = getImageFile(noteImagesPath, fileName + ".jpg");

        if (file != null) {
            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        }
        return file;
    }

    /**
     * Skips the write when the file or the bitmap is null and returns the file unchanged.
     * Otherwise any existing content is replaced with JPEG data at quality 80.
     */
    public File writeImage (File file, Bitmap bitmap) throws IOException {
        if (file != null && bitmap != null) {
            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        }
        return file;
    }

    /**
     * PNG is lossless, so the quality value of 100 has no effect on the output; the existing file
     * is overwritten.
     */
    public File writePngImage (File file, Bitmap bitmap) throws IOException {
        if (file != null && bitmap != null) {
            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        }
        return file;
    }

    /**
     * Writes JPEG data at quality 80 into the path given by getImageResourceFile; a null bitmap
     * leaves the file untouched but still returns the File.
     */
    public File writeImage (String noteImagesPath, Bitmap bitmap, String resourceid) throws IOException {
        File file = getImageResourceFile(noteImagesPath, resourceid);
        if (file != null && bitmap != null) {
            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        }
        return file;
    }

    /**
     * The output path is editorImagePath plus "_thump", JPEG at quality 90; the name argument does
     * not affect the path.
     */
    public File createEditorImageResourceThumpnail (String name, Bitmap bitmap, String editorImagePath) throws IOException {
        File file = new File(editorImagePath + "_thump");
        OutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.flush();
        out.close();
        return file;
    }

    /**
     * Overwrites the file at path with JPEG at quality 100; the parent folder must already exist.
     */
    public File createTempFile(String path, Bitmap bitmap) throws IOException {
        File file = new File(path);
        OutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.flush();
        out.close();
        return file;
    }

    /**
     * Builds a path string only. getImageFile creates the folder, and the File's string form gets
     * a dot and imageext appended; no image is written.
     */
    public String saveSnapshot(String noteImagesPath, String imageName, String imageext) {
        return getImageFile(noteImagesPath, imageName) + "." + imageext;
    }

    /**
     * Converts the Drawable with BitmapUtils.drawableToBitmap and writes it through
     * writeImage(String, Bitmap, String). An IOException is printed and null is returned.
     */
    public File writeDrawable (Drawable bitmap, String noteImagesPath, String fileName) {
        Bitmap bitmap1 = new BitmapUtils(context).drawableToBitmap(bitmap);
        File file = null;
        try {
            file = writeImage(noteImagesPath, bitmap1, fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Only MEDIA_MOUNTED counts, so read-only media gives false here even though isSDCardAvailable
     * returns true for it.
     */
    public boolean isSDCardWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Package-named subfolder of external app storage, created when missing. Unlike getStoragePath
     * there is no null check, so external storage must be available.
     */
    public String getExternalFilename() {
        String externalPath;
        externalPath = context.getExternalFilesDir(null).getAbsolutePath();
        File wallpaperDirectory = new File(externalPath, context.getPackageName());
        if(!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }
        return wallpaperDirectory.getAbsolutePath();
    }

    /**
     * Returns null only for an empty path. Otherwise it creates parent folders and the file,
     * compresses with the given format and quality, and returns the File even when compression
     * threw.
     */
    public File saveSnapshotToPath(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File snapFile = new File(path);
        FileOutputStream fos = null;
        try {
            File dir = new File(new File(path).getParent());
            if (!dir.exists()) {
                dir.mkdirs();
            }

            if (!snapFile.exists()) {
                snapFile.createNewFile();
            }

            fos = new FileOutputStream(path);
            bitmap.compress(format, quality, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return snapFile;
    }

    /**
     * Returns null for a null bitmap or an empty path. Otherwise it creates parent folders and
     * writes PNG, so the File returned may be empty if the write failed.
     */
    public File saveImageToPath(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return null;
        }

        File snapFile = new File(path);
        FileOutputStream fos = null;
        try {
            File dir = new File(new File(path).getParent());
            if (!dir.exists()) {
                dir.mkdirs();
            }

            if (!snapFile.exists()) {
                snapFile.createNewFile();
            }

            fos = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return snapFile;
    }

    /**
     * Creates the note's folder, named by note.getName() under the storage root, and returns the
     * path for <resId>.json without creating the file.
     */
    public String getPathForJSONTextResource(ZNote note, String resId) {
        String notePath = getStoragePath()  + File.separator  + note.getName();
        File file = new File(notePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(notePath  + File.separator + resId + ".json");
        return file.getAbsolutePath();
    }

    /**
     * Same folder handling as the JSON path, but with a ".zn" name.
     */
    public String getPathForZNTextResource(ZNote note, String resId) {
        String notePath = getStoragePath()  + File.separator  + note.getName();
        File file = new File(notePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(notePath  + File.separator + resId + ".zn");
        return file.getAbsolutePath();
    }

    /**
     * Replaces the file's content with textContent in the platform default charset. Closing the
     * writer also closes fos, so the second close does nothing. Failures are printed and nothing
     * is returned.
     */
    public void writeTextFile(String textContent, String path) {
        FileOutputStream fos = null;
        OutputStreamWriter outputStreamWriter = null;
        File file = new File(path);
        try {
            fos = new FileOutputStream(file);
            outputStreamWriter = new OutputStreamWriter(fos);
            outputStreamWriter.append(textContent);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(outputStreamWriter != null){
                    outputStreamWriter.close();
                }
                if(fos != null){
                    fos.close();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Joins lines with the line breaks removed, so "a\nb" becomes "ab". An IOException ends
     * reading with what was collected so far. The stream is left open.
     */
    public String readFromInputStream(InputStream inputStream) {
        InputStreamReader isr=new InputStreamReader(inputStream);
        StringBuilder sb=new StringBuilder();
        BufferedReader br=new BufferedReader(isr);
        String read = null;
        try {
            read = br.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        while(read != null) {
            sb.append(read);
            try {
                read =br.readLine();
            } catch (IOException e) {
                e.printStackTrace();
                read = null;
            }
        }
        return sb.toString();
    }

    /**
     * Ensures the note folder exists under the storage root. An empty notelocalID writes to
     * <resId>.zn in that folder, while a non-empty one is used as the complete file path. The
     * absolute path is returned whether or not the write succeeded.
     */
    public String writeTextNote(String noteData, String path, String notelocalID, String resId) {
        FileOutputStream fos = null;
        OutputStreamWriter outputStreamWriter = null;
        String notePath = getStoragePath()  + File.separator  + path;
        File file = new File(notePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        if (TextUtils.isEmpty(notelocalID)) {
            file = new File(notePath  + File.separator + resId + ".zn");
        } else {
            file = new File(notelocalID);
        }
        try {
            fos = new FileOutputStream(file);
            outputStreamWriter = new OutputStreamWriter(fos);
            outputStreamWriter.append(noteData);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(outputStreamWriter != null){
                    outputStreamWriter.close();
                }
                if(fos != null){
                    fos.close();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Concatenates lines without separators, which keeps JSON valid. A missing or unreadable file
     * gives an empty or partial string rather than an exception.
     */
    public String readJSONFile(String filePath) {
        File file = new File(filePath);
        StringBuilder jsonString = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            for (String line; (line = br.readLine()) != null; ) {
                jsonString.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return jsonString.toString();
    }

    /**
     * Appends '\n' after every line including the last, so a file holding "a\nb" comes back as
     * "a\nb\n". A missing file gives "".
     */
    public String readTextNote(String filePath) {
        File file = new File(filePath);
        StringBuilder textNote = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            for (String line; (line = br.readLine()) != null; ) {
                textNote.append(line);
                textNote.append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return textNote.toString();
    }

    /**
     * Replaces NotebookLog.txt in a NotebookLog folder under the external package directory on
     * each call, so only the latest content is kept.
     */
    public void writeLogFileToSdCard(String content){
        FileOutputStream stream = null;
        try {
            File root = new File(getExternalFilename() + File.separator + "NotebookLog" + File.separator);
            root.mkdirs();
            File file = new File(root, File.separator + "NotebookLog.txt");
            file.createNewFile();
            stream = new FileOutputStream(file);
            OutputStreamWriter writer = new OutputStreamWriter(stream);
            writer.write(content);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            Log.e("Notebook","Failed to open file : " + e.toString());
        }finally{
            try {
                if(stream != null){
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compresses to PNG in memory first and then writes the bytes. PNG is lossless, so the quality
     * of 40 has no effect. The path is returned even when writing failed, and only an IOException
     * from closing reaches the caller.
     */
    public String writeBitmap(Bitmap bitmap, String savePath) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 40, bos);

        FileOutputStream fos = null;
        File newFile = null;
        try {
            newFile = new File(savePath);
            fos = new FileOutputStream(newFile);
            fos.write(bos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(fos != null){
                fos.close();
            }
        }
        return (newFile != null) ? newFile.getAbsolutePath() : "";
    }

    /**
     * Deletes any existing file first, then writes the bytes as they are. The path is returned
     * even if the write failed.
     */
    public String writeImageFileFromBytes(byte[] bytes, String savePath) {
        File fileWithSave = new File(savePath);
        if(fileWithSave.exists()) fileWithSave.delete();
        FileOutputStream fos = null;
        try{
            fos = new FileOutputStream(fileWithSave.getPath());
            fos.write(bytes);
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try{
                if(fos != null) fos.close();
            }catch(IOException ioe){
                ioe.printStackTrace();
            }
        }
        return fileWithSave.getAbsolutePath();
    }

    /**
     * Same delete-then-write steps as writeImageFileFromBytes, applied to a thumbnail path.
     */
    public String writeSquareThumbImage(byte[] bytes, String savePath) {
        File thumbFile = new File(savePath);
        if(thumbFile.exists()) thumbFile.delete();
        FileOutputStream fos = null;
        try{
            fos = new FileOutputStream(thumbFile.getPath());
            fos.write(bytes);
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try{
                if(fos != null) fos.close();
            }catch(IOException ioe){
                ioe.printStackTrace();
            }
        }
        return thumbFile.getAbsolutePath();
    }

    /**
     * Writes the cover as <name>.png in the covers folder through saveImageToPath, and returns the
     * intended path even if that write failed.
     */
    public String writeCustomCover(Bitmap bitmap, String name) {
        File coverDirectory = new File(getStoragePath() + "/" + NOTEBOOK_COVERS_DIR);
        if (!coverDirectory.exists()) {
            coverDirectory.mkdir();
        }

        String pathForSave = coverDirectory.getAbsolutePath() + "/" + name + ".png";
        saveImageToPath(bitmap, pathForSave);
        return pathForSave;
    }

    /**
     * Returns "" for a null bitmap. The file is "<name>_thumb.<ext>" in the covers folder, and PNG
     * encoding is chosen only when ext equals "png" exactly, so "PNG" or "jpg" gives JPEG data.
     * The path comes back once the File is built, even if writing failed; an error before that
     * gives "".
     */
    public String writeCustomCoverPreview(Bitmap bm, String name, String ext, int quality) throws IOException {
        String answer = "";
        if(bm != null) {
            FileOutputStream fos = null;
            File newFile = null;
            try{
                File coverDirectory = new File(getStoragePath() + "/" + NOTEBOOK_COVERS_DIR);
                if (!coverDirectory.exists()) {
                    coverDirectory.mkdir();
                }

                String pathForSave = coverDirectory.getAbsolutePath() + "/" + name + "_thumb." + ext;
                Bitmap.CompressFormat format = ext.equals(ImageType.PNG) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bm.compress(format, quality, bos);

                newFile = new File(pathForSave);
                fos = new FileOutputStream(newFile);
                fos.write(bos.toByteArray());
            }catch(Exception e) {
                NoteBookApplication.logException(e);
            }finally{
                if(fos != null){
                    fos.close();
                }
            }


            return (newFile != null) ? newFile.getAbsolutePath() : answer;

        }
        return answer;
    }


    /**
     * Copies the stream unchanged into covers/<name>.<extension>, so the extension must match the
     * incoming data. The input stream is not closed here.
     */
    public String writeCustomCover(InputStream in, String name, String extension) {
        File coverDirectory = new File(getStoragePath() + "/" + NOTEBOOK_COVERS_DIR);
        if (!coverDirectory.exists()) {
            coverDirectory.mkdir();
        }

        String pathForSave = coverDirectory.getAbsolutePath() + "/" + name + "." + extension;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(pathForSave);
            copyStream(in, fos, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return pathForSave;
    }

    /**
     * Passes the callback through to copyStream, so it receives cumulative byte counts during the
     * copy. Errors are printed, and the input stream stays open.
     */
    public void writeImage(InputStream in, String savePath, FileWriteCallback callback) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(savePath);
            copyStream(in, fos, callback);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Always writes profile_pic.png in the storage root, replacing the previous picture. The bytes
     * are copied as they arrive, whatever their actual format.
     */
    public String writeProfilePic(InputStream in) {
        File dir = new File(getStoragePath());
        if (!dir.exists()) {
            dir.mkdir();
        }

        String savePath = dir.getAbsolutePath() + "/profile_pic.png";
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(savePath);
            copyStream(in, fos, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return savePath;
    }

    /**
     * Returns null for an empty path, otherwise a File for the path. The delete result is not
     * reported, so callers check exists() if they need to know.
     */
    public File deleteFile(String path) {
        File answer = null;
        if(TextUtils.isEmpty(path)) {
            return answer;
        }
        answer = new File(path);
        if(answer != null && answer.exists()) {
            answer.delete();
        }
        return answer;
    }

    /**
     * False for an empty path or a file that does not exist.
     */
    public boolean checkFileExist(String path) {
        File answer = null;
        boolean ret = false;
        if (!TextUtils.isEmpty(path)) {
            answer = new File(path);
            if (answer.exists()) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Path string only; the covers folder is created by the methods that write into it.
     */
    public String getNoteCoversDir() {
        return getStoragePath() + File.separator + NOTEBOOK_COVERS_DIR;
    }

    /**
     * Path string for the folder named after the note; it is not created here.
     */
    public String getNotesDir(ZNote note) {
        return getStoragePath() + File.separator + note.getName();
    }

    /**
     * Cuts from the first occurrence of startFolder, so "/data/x/covers/a.png" with "covers" gives
     * "covers/a.png". When startFolder is absent the full path is returned.
     */
    public String getRelativePath(String fullPath, String startFolder) {
        if(fullPath.contains(startFolder)) {
            return fullPath.substring(fullPath.indexOf(startFolder));
        }
        return fullPath;
    }

    /* Return whether it is possible to create a notebook. Hardcoded 250 as limit of Notebooks */
    public boolean isEligibleToCreateNoteBook() {
        // Compares the count with the limit: 249 existing notebooks allows one more, and 250
        // refuses.
        ZNoteDataHelper zNoteDataHelper = new ZNoteDataHelper(NoteBookApplication.getContext());
        if(zNoteDataHelper.getNoteBookCount() < 250) {
            return true;
        }
        return false;
    }

    /* Return whether it is possible to create a note. Hardcoded 2500 notes per book and 100000 notes allowed */
    public boolean isEligibleToCreateNote(long bookID) {
        // The per-book count must stay under 2500 and the total under 100000, so 2499 notes in a
        // book still allows one more. The toast appears only when a limit is reached. Any
        // exception, such as a missing default notebook, lets creation proceed.
        ZNoteDataHelper zNoteDataHelper = new ZNoteDataHelper(NoteBookApplication.getContext());
        try {
            if (bookID == -1) { //no notebook selected, use the default notebook
                bookID = zNoteDataHelper.getDefaultNoteBook().getId();
            }
            if (zNoteDataHelper.getNotesCountFromNoteBooKId(bookID) < 2500 && zNoteDataHelper.getAllNotesCount() < 100000L) {
                return true;
            }
            Toast.makeText(context, R.string.notecard_limit_exceed, Toast.LENGTH_SHORT).show();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /* Return whether it is possible to add more image resources to given note id. Hardcoded 15 resources per note */
    public boolean isEligibleToAddImageResources(long noteId) {
        // Counts every resource attached to the note: 14 allows another, 15 refuses. A lookup
        // failure, such as an unknown note id, returns true.
        ZNoteDataHelper zNoteDataHelper = new ZNoteDataHelper(NoteBookApplication.getContext());
        try {
            if (zNoteDataHelper.getNoteForId(noteId).getResources().size() >= 15) {
                return false;
            }
            return true;
        }catch(Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * A percentage of zero or less becomes 0.75, so with a stored maximum of 1000 the limit is
     * 750, and a folder size of 749 from getDirSize passes while 750 does not. The comparison is a
     * plain number check against the preference value.
     */
    public boolean isSpaceAvailable(float percentage, boolean isLocalPercAvailable) {
        if (percentage <= 0) {
            percentage = 0.75f;
        }
        float totalSize = UserPreferences.getInstance().getMaxStorageSpace() * percentage;
        if (getDirSize() < totalSize) {
            return true;
        }
        return false;
    }

    /**
     * Sizes the buffer from available() and reads once, then decodes the bytes as UTF-8. Returns
     * null after logging if the asset cannot be opened or read.
     */
    public String loadJSONFromAsset(String fileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            NoteBookApplication.logException(e);
            return null;
        }
        return json;
    }

    /**
     * Creates the "attachments" folder under the storage root if needed and returns its absolute
     * path.
     */
    public String getAttachmentDir(){
        return makeFileDir(getStoragePath(), "attachments").getAbsolutePath();
    }

    /**
     * Gives the path snapshot/all_notes_path.png under the storage root; the folder is created but
     * no image is written.
     */
    public String generateAllNotesPath() {
        return saveSnapshot(NOTEBOOK_SNAPSHOT_DIR, "all_notes_path", ImageType.PNG);
    }

    /**
     * Writes the icon as covers/<coverId>_icon.png with PNG encoding and returns that path even if
     * the write failed.
     */
    public String saveCoverIcon(Bitmap bitmap, String coverId) {
        File coverDirectory = new File(getStoragePath() + "/" + NOTEBOOK_COVERS_DIR);
        if (!coverDirectory.exists()) {
            coverDirectory.mkdir();
        }

        String pathForSave = coverDirectory.getAbsolutePath() + "/" + coverId + "_icon.png";
        saveImageToPath(bitmap, pathForSave);
        return pathForSave;
    }

    /**
     * Only an intent with clip data and no single data URI, which is a multiple selection, skips
     * the check and returns true. A gallery_Image action or the file-picker flag, together with a
     * data URI, copies the image first through getImageFromGalleryIntent. Every other case checks
     * whether the fixed temp file exists.
     */
    public boolean isImageFileExists(Intent intent){
        boolean isImageFileExists = true;
        if(intent == null || intent.getClipData()==null || intent.getData() != null) {
            File file;
            if(intent != null && (((intent.getAction() != null && intent.getAction().equalsIgnoreCase("gallery_Image") )) || intent.getBooleanExtra("selectImageFromFile", false)) && intent.getData() != null) {
                file = getImageFromGalleryIntent(intent);
            } else {
                file = new File(getTemporaryStoragePath());
            }
            if (file == null || !file.exists()) {
                isImageFileExists = false;
            }
        }
        return isImageFileExists;
    }

    /**
     * Like getImageFile, but any exception while building the path is printed and null is
     * returned.
     */
    public File getFileCardPath(String noteImagesPath, String fileName) {
        File answer = null;
        try {
            File directory = makeFileDir(getStoragePath(), noteImagesPath);
            if (directory == null) {
                return answer;
            }
            String path = directory.getAbsolutePath() + File.separator + fileName;
            answer = new File(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return answer;
    }

    /**
     * Skips empty paths. renameTo's result is ignored, so a failed rename leaves the file at
     * oldPath without any signal.
     */
    public void renameFile(String oldPath, String newPath) {
        if (!TextUtils.isEmpty(oldPath) && !TextUtils.isEmpty(newPath)) {
            File from = new File(oldPath);
            from.renameTo(new File(newPath));
        }
    }

    /**
     * Receives the running total of bytes written so far, not the size of each chunk.
     */
    public interface FileWriteCallback {
        void onProgress(int progressAmount);
    }

    /**
     * Shared extension strings; writeCustomCoverPreview compares ext against PNG, and
     * generateAllNotesPath uses it as the snapshot suffix.
     */
    public class ImageType {
        public static final String PNG = "png";
        public static final String JPG = "jpg";

    }
}
