/*
 * Resolves where the notes app keeps notes, resources, covers, fonts, snapshots and temp files,
 * builds paths under those roots, and reads, writes, copies, sizes and deletes files and bitmaps.
 * One lazily created instance holds the Context and the storage selector passed to init. Nearly
 * every instance path builder starts from getStoragePath, which picks internal or external app
 * storage from that selector. Static helpers copy streams and files, hash files and size
 * directories without needing init. Most errors are logged and swallowed, so callers usually get
 * back a path, a File, null or an empty string rather than an exception. Two in-memory flags track
 * empty marker files that signal cache invalidation to sync code and UI code.
 */
package com.zoho.notebook.nb_core.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.R;
import com.zoho.notebook.nb_core.log.Log;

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
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Stack;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

/**
 * The boolean results of mkdir, delete, renameTo and createNewFile are ignored throughout, so
 * callers must check the file system themselves when success matters.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class StorageUtils {
    /**
     * Names of the empty marker files created in internal storage; each has its own in-memory flag
     * below.
     */
    public static final String CACHE_INVALIDATION_FILE_SYNC = "CACHE_INVALIDATION_FILE_SYNC";
    public static final String CACHE_INVALIDATION_FILE_UI = "CACHE_INVALIDATION_FILE_UI";
    /**
     * Tri-state flags: null after init means not yet set in this run, true after the marker was
     * created, false after it was deleted. The disk is never read to set them, so they reflect
     * only calls made since the last init; volatile makes a write from one thread visible to
     * readers on another.
     */
    private volatile Boolean cacheInvalidateFileExistsSync;
    private volatile Boolean cacheInvalidateFileExistsUI;

    /**
     * Memo of getFilesDir's absolute path, cleared by init so that a new context is read again.
     */
    private String cachedInternalStoragePath;

    public static final String NOTEBOOK_SNAPSHOT_DIR = "snapshot";
    public static final String NOTEBOOK_LOG_DIR = "logs";
    public static final String NOTEBOOK_COVERS_DIR = "covers";
    public static final String NOTEBOOK_LINK_PREVIEW_DIR = "linkPreviews";
    public static final String RESOURCES_EXPORT_FILE = "resources.xml";
    public static final String NOTES_DIR = "Notes";
    public static final String NOTE_BOOKS_EXPORT_FILE = "notebooks.xml";
    public static final String NOTES_EXPORT_FILE = "notes.xml";
    public static final String NOTE_COVERS_EXPORT_FILE = "notecovers.xml";
    public static final String EXPORT_FILE_NAME = "Notebook_Export";

    /**
     * Shared by every caller so that the delete-then-rename of a final font file in
     * writeFontFileInInternalStorage runs one at a time within the process.
     */
    private static final Object FONT_RENAME_LOCK = new Object();

    /**
     * Storage selector set by init: -1 means none chosen and falls back to the internal files dir,
     * 1 means internal storage, and any other value means external app storage.
     */
    private int primaryStoragePath;
    /**
     * Created on first getInstance call; it has no context until init runs.
     */
    private static StorageUtils storageUtils;
    private Context context;

    /**
     * Copies source to dest through a FileChannel transfer and creates dest's parent directories
     * first. Equal absolute paths return at once, because opening a FileOutputStream on the source
     * would truncate it before it is read. A null or missing source leaves dest untouched; copy
     * errors are logged and dest is returned anyway, so the return value does not show success.
     */
    public static File copyFile(File source, File dest) throws IOException {
        if (source != null && !TextUtils.isEmpty(source.getAbsolutePath()) && dest != null && !TextUtils.isEmpty(dest.getAbsolutePath())) {
            if (source.getAbsolutePath().equals(dest.getAbsolutePath())) {
                return dest;
            }
        }
        FileChannel in = null;
        FileChannel out = null;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            if (source != null && dest != null && source.exists()) {
                if (dest.getParentFile() != null) {
                    dest.getParentFile().mkdirs();
                }
                fis = KtExtensions.INSTANCE.getFileInputStream(source);
                in = fis.getChannel();
                fos = new FileOutputStream(dest);
                out = fos.getChannel();
                // Transfers the whole source, sized by in.size(), into dest from position zero;
                // dest was already truncated when its stream was opened.
                out.transferFrom(in, 0, in.size());
            }
        } catch (Exception e) {
            Log.logException(e);
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
        return dest;
    }

    /**
     * Opens destFile for writing, truncating it, then streams in into it through the private
     * overload, which closes both streams. If destFile cannot be opened, the error is logged and
     * in stays open.
     */
    public void copyFile(InputStream in, File destFile) {
        try {
            FileOutputStream destinationStream = new FileOutputStream(destFile);
            copyFile(in, destinationStream);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * The path is only wrapped in a File with no directory creation, so its parent must already
     * exist.
     */
    public void copyFile(InputStream in, String destFile) {
        copyFile(in, new File(destFile));
    }

    /**
     * Returns all lines joined with no separator, so line breaks are lost: lines "{" and "}" give
     * "{}". A missing or unreadable file is logged and yields whatever was read, possibly an empty
     * string.
     */
    public String readJSONFile(String path) {
        File file = new File(path);
        StringBuilder text = new StringBuilder();

        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            Log.logException(e);
        }
        return text.toString();
    }

    /**
     * Like readJSONFile but appends '\n' after every line, the last included, so a file with lines
     * "a" and "b" returns "a\nb\n" whether or not it ended with a newline.
     */
    public String readTextNote(String path) {
        File file = new File(path);
        StringBuilder text = new StringBuilder();

        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
        } catch (IOException e) {
            Log.logException(e);
        }
        return text.toString();
    }

    /**
     * Joins lines without separators using the platform default charset. A read error ends the
     * loop and keeps the text read so far. The stream is not closed here; the caller still owns
     * it.
     */
    public String readFromInputStream(InputStream inputStream) {
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);
        StringBuilder text = new StringBuilder();
        String line = null;
        try {
            line = buffreader.readLine();
        } catch (IOException e) {
            Log.logException(e);
        }
        while (line != null) {
            text.append(line);
            try {
                line = buffreader.readLine();
            } catch (IOException e) {
                Log.logException(e);
                line = null;
            }
        }
        return text.toString();
    }

    /**
     * Line breaks are dropped, so markup that spans lines is joined directly; any exception while
     * opening or reading is logged and the partial text is returned.
     */
    public String readHTMLFile(String path) {
        File file = new File(path);
        StringBuilder text = new StringBuilder();

        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return text.toString();
    }

    /**
     * Returns null only for a null or empty path; a missing file yields an empty string after
     * logging. Each line gets a trailing '\n', as in readTextNote.
     */
    public String readContentFromFile(String file) {
        StringBuilder text = new StringBuilder();
        if (TextUtils.isEmpty(file)) {
            return null;
        }
        File filed = new File(file);
        try (BufferedReader br = new BufferedReader(new FileReader(filed))) {
            String line;
            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            br.close();
        } catch (IOException e) {
            Log.logException(e);
        }
        return text.toString();
    }

    /**
     * Pumps in to destinationStream in 1 KB chunks and always closes both streams in finally, so
     * callers must not use either stream afterwards. Read and write errors are logged, not thrown,
     * despite the throws clause.
     */
    private void copyFile(InputStream in, OutputStream destinationStream) throws IOException {
        byte[] b = new byte[1024];
        int count;
        try {
            while ((count = in.read(b)) != -1) {
                destinationStream.write(b, 0, count);
            }
        } catch (Exception e) {
            Log.logException(e);
        } finally {
            try {
                if (destinationStream != null) {
                    destinationStream.close();
                }
                in.close();
            } catch (Exception e) {
                Log.logException(e);
            }
        }
    }

    /**
     * Copies until end of stream and reports the running byte total after each chunk: reads of
     * 1024, 1024 and 300 bytes report 1024, 2048 and 2348. Neither stream is flushed or closed,
     * and IO errors propagate to the caller.
     */
    public static void copyStream(InputStream in, OutputStream out, FileWriteCallback progressCallBack) throws IOException {
        int size;
        byte[] buff = new byte[1024];
        int progress = 0;
        while ((size = in.read(buff)) != -1) {
            progress += size;
            out.write(buff, 0, size);
            if (progressCallBack != null) {
                progressCallBack.onProgress(progress);
            }
        }
    }

    /**
     * Receives the cumulative number of bytes written so far, not the size of the latest chunk.
     */
    public interface FileWriteCallback {
        void onProgress(int progress);
    }

    /**
     * Measures the directory behind the chosen storage: the internal files dir when the selector
     * is 1, otherwise the external files root, whose package-named subfolder is created if
     * missing. The byte total is divided as a long before widening, so the result is whole
     * megabytes: 3,500,000 bytes gives 3.0. With no selector or no context the directory is null
     * and the size is 0.
     */
    public double getDirSize() {
        File f = null;
        if (primaryStoragePath != -1 && context != null) {
            if (primaryStoragePath == 1 && context.getFilesDir() != null) {
                f = context.getFilesDir();
            } else {
                f = context.getExternalFilesDir(null);
                if (f != null) {
                    String path = f.getAbsolutePath();
                    File folder = new File(path, context.getPackageName());
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                }
            }
        }
        return dirSize(f) / (1024 * 1024);
    }

    /**
     * A non-positive fraction defaults to 0.75. With maxspace 500 and the default, the limit is
     * 375, and space counts as available while getDirSize, in megabytes, stays below it.
     */
    public boolean isSpaceAvailable(float persentage, long maxspace) {
        if (persentage <= 0) {
            persentage = 0.75f;
        }
        return getDirSize() < maxspace * persentage;
    }

    /**
     * Sums file lengths under dir using an explicit stack instead of recursion, so deep trees
     * cannot overflow the call stack. A null dir, unreadable directories (listFiles returns null)
     * and empty ones add nothing, and directory entries add no size of their own. Returns bytes.
     */
    public static long dirSize(File dir) {
        long result = 0;
        try {
            Stack<File> dirlist = new Stack<>();
            dirlist.clear();

            dirlist.push(dir);

            while (!dirlist.isEmpty()) {
                File dirCurrent = dirlist.pop();
                if (dirCurrent == null) {
                    continue;
                }
                File[] fileList = dirCurrent.listFiles();

                if (fileList == null || fileList.length <= 0) {
                    continue;
                }
                for (File f : fileList) {
                    if (f.isDirectory()) {
                        dirlist.push(f);
                    } else {
                        result += f.length();
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return result;
    }

    /**
     * Recursive form of dirSize. dir must be an existing, readable directory, because listFiles
     * returns null otherwise and the loop would throw.
     */
    public static long getFolderSize(File dir) {
        long size = 0;
        for (File file : dir.listFiles()) {
            size += file.isFile() ? file.length() : getFolderSize(file);
        }
        return size;
    }

    /**
     * Counts direct entries only, files and subdirectories alike; the same directory precondition
     * as getFolderSize applies.
     */
    public static int getFilesCount(File dir) {
        return dir.listFiles().length;
    }

    /**
     * Free space on the data partition, computed as available blocks times block size, in whole
     * megabytes by integer division.
     */
    public static long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        return stat.getAvailableBlocks() * blockSize / (1024L * 1024L);
    }

    /**
     * On Android O and later, asks StorageManager how many bytes can be allocated on the volume
     * that holds the app's external files dir, which can include cached data the system may clear.
     * Earlier versions use StatFs on the external storage root. Returns megabytes, or 0 when
     * external storage is not mounted or the query fails.
     */
    public static long getAvailableExternalMemorySize() {
        if (isSDCardAvailable()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                StorageManager storageManager = NoteBookBaseApplication.getInstance().getApplicationContext()
                        .getSystemService(StorageManager.class);
                try {
                    return storageManager.getAllocatableBytes(storageManager.getUuidForPath(NoteBookBaseApplication.getInstance()
                            .getApplicationContext().getExternalFilesDir(null))) / (1024L * 1024L);
                } catch (IOException e) {
                    Log.logException(e);
                    return 0;
                }
            }
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            return stat.getAvailableBlocks() * blockSize / (1024L * 1024L);
        }
        return 0;
    }

    /**
     * Read-only media also counts as available here, since only free space is being measured.
     */
    private static boolean isSDCardAvailable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * Checks the volume that contains path; an unknown state is also treated as mounted.
     */
    public static boolean isSDCardMounted(String path) {
        String state = Environment.getExternalStorageState(new File(path));
        return state.equals(Environment.MEDIA_MOUNTED) || state.equals(Environment.MEDIA_UNKNOWN);
    }

    /**
     * Root for almost every instance path builder. Selector 1 with a files dir uses the internal
     * path, and any other selector except -1 uses getExternalStoragePath. A -1 selector or a null
     * or empty result falls back to the internal files dir, so once init has supplied a context a
     * non-empty path is returned.
     */
    public String getStoragePath() {
        String path = null;
        if (primaryStoragePath != -1 && context != null) {
            if (primaryStoragePath == 1 && context.getFilesDir() != null) {
                path = getInternalStoragePath();
            } else {
                path = getExternalStoragePath();
            }
        }
        if (TextUtils.isEmpty(path)) {
            path = context.getFilesDir().getAbsolutePath();
        }
        return path;
    }

    /**
     * Returns the text after the last dot and keeps its case: "a/b.JPG" gives "JPG". With no dot,
     * lastIndexOf is -1 and the whole path comes back; null or empty input gives null.
     */
    public static String getExtensionFromPath(String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                return path.substring(path.lastIndexOf(".") + 1);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Computed once from getFilesDir and kept until the next init; it stays null while no context
     * is set.
     */
    public String getInternalStoragePath() {
        if (cachedInternalStoragePath == null && context != null) {
            File privateRootDir = context.getFilesDir();
            if (privateRootDir != null) {
                cachedInternalStoragePath = privateRootDir.getAbsolutePath();
            }
        }
        return cachedInternalStoragePath;
    }

    /**
     * Uses the application context directly, so it works before init. It creates the blackbox
     * directory under the files dir and returns the log.txt path inside it without creating the
     * file.
     */
    public String getBlackBoxPath(){
        File f = new File(NoteBookBaseApplication.getInstance().getApplicationContext().getFilesDir()+File.separator+"blackbox");
        if (!f.exists()){
            f.mkdirs();
        }
        return f.getAbsolutePath()+File.separator+"log.txt";
    }

    public int getPrimaryStoragePath() {
        return primaryStoragePath;
    }

    /**
     * getExternalFilesDirs lists the primary volume first and any secondary volumes after it. With
     * more than one entry, a removable primary is used and otherwise the second entry; with one
     * entry the primary is used. The chosen root gets a package-named subfolder, created if
     * missing, and its path is returned; a null entry for an unavailable volume yields null.
     */
    public String getExternalStoragePath() {
        File f = null;
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs.length > 1) {
            if (dirs[0] != null && dirs[0].getAbsolutePath() != null) {
                if (Environment.isExternalStorageRemovable()) {
                    f = dirs[0];
                } else {
                    f = dirs[1];
                }
            }
        } else {
            f = dirs[0];
        }
        if (f != null) {
            String path = f.getAbsolutePath();
            File folder = new File(path, context.getPackageName());
            if (!folder.exists()) {
                folder.mkdirs();
            }
            return folder.getAbsolutePath();
        }
        return null;
    }

    /**
     * Same package-named subfolder as getExternalStoragePath, but always on the primary external
     * files dir.
     */
    private String getExternalFilename() {
        String name = "";
        File f = context.getExternalFilesDir(null);
        String path = f.getAbsolutePath();
        File folder = new File(path, context.getPackageName());
        if (!folder.exists()) {
            folder.mkdirs();
        }
        name = folder.getAbsolutePath();
        return name;
    }

    // Matches leftover temporary font downloads
    private static boolean isTempFontFile(File dir, String name) {
        // The (dir, name) shape fits FilenameFilter, so cleanupTempFontFiles can pass it as a
        // method reference; dir is not used.
        return name != null && name.endsWith(".tmp");
    }

    /**
     * Image extension strings without a leading dot.
     */
    public class ImageType {
        public static final String PNG = "png";
        public static final String JPG = "jpg";
        public static final String GIF = "gif";
    }

    /**
     * Backup extensions with a leading dot; getGuestVersionPath and getSignedInBackupPath write
     * the same .znml suffix inline.
     */
    public class Extensions {
        public static final String EXT_ZNML = ".znml";
        public static final String EXT_ZNEL = ".znel";
    }

    /**
     * Private so that the shared instance from getInstance is the only one.
     */
    private StorageUtils() {

    }

    public static StorageUtils getInstance() {
        if (storageUtils == null) {
            storageUtils = new StorageUtils();
        }
        return storageUtils;
    }

    /**
     * Must be called before any instance method that uses context. It resets the internal-path
     * memo and both marker flags, so values from an earlier context or storage choice are not
     * carried over.
     */
    public void init(Context context, int primaryStoragePath) {
        this.context = context;
        this.primaryStoragePath = primaryStoragePath;
        cachedInternalStoragePath = null;
        cacheInvalidateFileExistsUI = null;
        cacheInvalidateFileExistsSync = null;
    }

    /**
     * "notebook_export-" followed by epoch milliseconds, so names differ between calls made in
     * different milliseconds.
     */
    public static String getExportFolderName() {
        return "notebook_export-" + new Date().getTime();
    }

    /**
     * Removes the direct entries of storagePath/noteBookId and then the directory itself.
     * File.delete does not remove non-empty directories, so a nested folder that still holds files
     * is left in place; deleteDir handles whole trees.
     */
    public void deleteNoteBookDir(String noteBookId) {
        String path = getStoragePath() + File.separator + noteBookId;
        File dir = new File(path);
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                new File(dir, child).delete();
            }
        }
        dir.delete();
    }

    /**
     * Uses mkdir, not mkdirs, so parentPath must already exist; the path is returned whether or
     * not creation succeeded.
     */
    public String createDirIn(String dirName, String parentPath) {
        String folderPath = parentPath + File.separator + dirName;
        File directory = new File(folderPath);
        if (!directory.exists()) {
            directory.mkdir();
        }
        return directory.getAbsolutePath();
    }

    /**
     * Builds storagePath/noteBookName/resourceName.jpg and creates the notebook directory as a
     * side effect, but not the file.
     */
    public File getJPGResourceFile(String noteBookName, String resourceName) {
        File dirFile = makeFileDir(getStoragePath(), noteBookName);
        String resourceDirPath = File.separator + resourceName + ".jpg";
        return new File(dirFile.getAbsolutePath() + resourceDirPath);
    }

    /**
     * PNG counterpart of getJPGResourceFile.
     */
    public File getPNGResourceFile(String noteBookName, String resourceName) {
        File dirFile = makeFileDir(getStoragePath(), noteBookName);
        String resourceDirPath = File.separator + resourceName + ".png";
        return new File(dirFile.getAbsolutePath() + resourceDirPath);
    }

    /**
     * Thumbnail path next to the resource: resource "r1" with extension "png" gives
     * <notebook>/r1_thumb.png. The extension is passed without a dot.
     */
    public File getThumbFile(String noteBookName, String resourceName, String extension) {
        File dirFile = makeFileDir(getStoragePath(), noteBookName);
        return new File(dirFile.getAbsolutePath() + File.separator + resourceName + "_thumb." + extension);
    }

    /**
     * UUID-named path directly in the storage root. Nothing is created, and a fresh UUID is drawn
     * each time, so every call returns a different path.
     */
    public File getRandomGeneratedJPGPath() {
        return new File(getStoragePath() + File.separator + getFileName() + ".jpg");
    }

    public File getRandomGeneratedPNGPath() {
        return new File(getStoragePath() + File.separator + getFileName() + ".png");
    }

    /**
     * The extension is passed without a leading dot: "pdf" gives <uuid>.pdf.
     */
    public File getRandomGenPathForGivenExt(String extension) {
        return new File(getStoragePath() + File.separator + getFileName() + "." + extension);
    }

    public File getRandomGeneratedThumbPath() {
        return new File(getStoragePath() + File.separator + getFileName() + "_thumb.jpg");
    }

    /**
     * The audio path getters share one shape: storagePath/noteBookName/cardId plus a fixed suffix,
     * returning null when the storage path or the notebook name is empty.
     */
    public File get3gpFile(String noteBookName, String cardId) {
        File dirFile = makeFileDir(getStoragePath(), noteBookName);
        if (dirFile == null) {
            return null;
        }
        String amrFilePath = dirFile.getAbsolutePath() +
                File.separator + cardId +
                ".3gp";
        return new File(amrFilePath);
    }

    public File getMP3File(String noteBookName, String cardId) {
        File dirFile = makeFileDir(getStoragePath(), noteBookName);
        if (dirFile == null) {
            return null;
        }
        String amrFilePath = dirFile.getAbsolutePath() +
                File.separator + cardId +
                ".mp3";
        return new File(amrFilePath);
    }

    public File getM4AFile(String noteBookName, String cardId) {
        File dirFile = makeFileDir(getStoragePath(), noteBookName);
        if (dirFile == null) {
            return null;
        }
        String amrFilePath = dirFile.getAbsolutePath() +
                File.separator + cardId +
                ".m4a";
        return new File(amrFilePath);
    }

    public File getMPEGFile(String noteBookName, String cardId) {
        File dirFile = makeFileDir(getStoragePath(), noteBookName);
        if (dirFile == null) {
            return null;
        }
        String amrFilePath = dirFile.getAbsolutePath() +
                File.separator + cardId +
                ".mpeg";
        return new File(amrFilePath);
    }

    /**
     * Picks the suffix by substring tests in a fixed order, so "x.mp3" maps to .mp3 and "x.mpeg"
     * to .mpeg. Anything unmatched, ".m4a" included, falls through to the m4a file; extension must
     * not be null.
     */
    public File getNewAudioFile(String noteBookName, String cardId, String extension) {
        if (extension.contains(".3gp")) {
            return get3gpFile(noteBookName, cardId);
        } else if (extension.contains(".amr")) {
            return getAmrFile(noteBookName, cardId);
        } else if (extension.contains(".mp3")) {
            return getMP3File(noteBookName, cardId);
        } else if (extension.contains(".mpeg")) {
            return getMPEGFile(noteBookName, cardId);
        }
        return getM4AFile(noteBookName, cardId);
    }

    private File getAmrFile(String noteBookName, String cardId) {
        File dirFile = makeFileDir(getStoragePath(), noteBookName);
        if (dirFile == null) {
            return null;
        }
        String amrFilePath = dirFile.getAbsolutePath() +
                File.separator + cardId +
                ".amr";
        return new File(amrFilePath);
    }

    /**
     * Same layout with an .html suffix; foldername is the directory under the storage root.
     */
    public File getHtmlFile(String foldername, String cardId) {
        File dirFile = makeFileDir(getStoragePath(), foldername);
        if (dirFile == null) {
            return null;
        }
        String htmlFilePath = dirFile.getAbsolutePath() +
                File.separator + cardId +
                ".html";
        return new File(htmlFilePath);
    }

    /**
     * Two levels under the storage root, <notebook>/<resourceType>/<fileName>.html, with both
     * directories created on demand. Returns null when either name is null or empty.
     */
    public File getOcrHtmlFile(String noteBookName, String resourceType, String fileName) {
        if (resourceType != null && noteBookName != null && !TextUtils.isEmpty(noteBookName) && !TextUtils.isEmpty(resourceType)) {
            File dirFile = makeFileDir(getStoragePath(), noteBookName);
            if (dirFile == null) {
                return null;
            }
            File resourceTypeDir = makeFileDir(dirFile.getAbsolutePath(), resourceType);
            if (resourceTypeDir != null) {
                return new File(resourceTypeDir.getAbsolutePath() + File.separator + fileName + ".html");
            }
        }
        return null;
    }

    /**
     * Same layout as getOcrHtmlFile, with a .json suffix.
     */
    public File getTranscriptFile(String noteBookName, String resourceType, String fileName) {
        if (resourceType != null && noteBookName != null && !TextUtils.isEmpty(noteBookName) && !TextUtils.isEmpty(resourceType)) {
            File dirFile = makeFileDir(getStoragePath(), noteBookName);
            if (dirFile == null) {
                return null;
            }
            File resourceTypeDir = makeFileDir(dirFile.getAbsolutePath(), resourceType);
            if (resourceTypeDir != null) {
                return new File(resourceTypeDir.getAbsolutePath() + File.separator + fileName + ".json");
            }
        }
        return null;
    }

    /**
     * Always under internal storage, whatever the storage selector, so note bodies stay in the
     * private files dir; isHtml chooses .html over .txt.
     */
    public File getNoteContentFile(String parentDirectory, String noteId, boolean isHtml) {
        File dirFile = makeFileDir(getInternalStoragePath(), parentDirectory);
        String htmlFilePath = "";
        if(isHtml) {
            htmlFilePath = dirFile.getAbsolutePath() +
                    File.separator + noteId +
                    ".html";
        } else {
            htmlFilePath = dirFile.getAbsolutePath() +
                    File.separator + noteId +
                    ".txt";
        }
        return new File(htmlFilePath);
    }

    /**
     * Returns the path only; the cover writers below create the covers directory.
     */
    public String getNoteCoversDir() {
        return getStoragePath() + File.separator + NOTEBOOK_COVERS_DIR;
    }

    public String getNotesDir(String noteBookId) {
        return getStoragePath() + File.separator + noteBookId;
    }

    /**
     * Copies the asset fileName to thumbPath and overwrites any existing file; thumbPath's
     * directory must already exist. Failures are logged.
     */
    public void copyImageFromAsset(String thumbPath, String fileName) {
        AssetManager assetManager = context.getAssets();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(fileName);
            out = new FileOutputStream(thumbPath);
            copyFile(in, out);
            in.close();
            out.flush();
            out.close();
        } catch (IOException e) {
            Log.logException(e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                Log.logException(e);
            }
        }
    }

    /**
     * Creates an empty .png temp file with a millisecond prefix in the JVM temp directory. If that
     * fails, it falls back to a UUID path in the storage root that is not created.
     */
    public File getTempImageFile() {
        try {
            return File.createTempFile(String.valueOf(System.currentTimeMillis()), ".png");
        } catch (IOException e) {
            Log.logException(e);
        }
        return getRandomGeneratedJPGPath();
    }

    /**
     * File.createTempFile rejects prefixes shorter than three characters with
     * IllegalArgumentException, which this method does not catch.
     */
    public File getTempTextFile(String prefix) {
        try {
            return File.createTempFile(prefix, ".txt");
        } catch (IOException e) {
            Log.logException(e);
        }
        return getRandomGenPathForGivenExt("txt");
    }

    /**
     * Catches Throwable, so any failure falls back to an uncreated <uuid>_thumb.jpg path in the
     * storage root.
     */
    public File getTempThumbFile() {
        try {
            return File.createTempFile(System.currentTimeMillis() + "_thumb", ".jpg");
        } catch (Throwable t) {
            Log.logException(t);
        }
        return getRandomGeneratedThumbPath();
    }

    /**
     * The extension is passed without a dot; the fallback is an uncreated UUID path with the same
     * extension.
     */
    public File getTempFileWithExtension(String extension) {
        try {
            return File.createTempFile(String.valueOf(System.currentTimeMillis()), "." + extension);
        } catch (IOException e) {
            Log.logException(e);
        }
        return getRandomGenPathForGivenExt(extension);
    }

    /**
     * Path for fileName inside storagePath/notebookId, creating that folder; null when notebookId
     * is empty.
     */
    public File getImageFile(String notebookId, String fileName) {
        File dirFile = makeFileDir(getStoragePath(), notebookId);
        if (dirFile == null) {
            return null;
        }
        return new File(dirFile.getAbsolutePath() +
                File.separator + fileName);
    }

    /**
     * Uses the current time in milliseconds as the folder name, so a call can create a new
     * directory under the storage root; the file name is the part of path after its last '/'.
     */
    public File generatePathForFileName(String path) {
        return getImageFile(String.valueOf(System.currentTimeMillis()), getFileNameWithExtension(path));
    }

    /**
     * Places the file under the app cache dir, which the system may clear, in a notebookId
     * subfolder created on demand.
     */
    public File getPlaceholderFile(String notebookId, String fileName) {
        File dirFile = makeFileDir(context.getCacheDir().getAbsolutePath(), notebookId);
        if (dirFile == null) {
            return null;
        }
        return new File(dirFile.getAbsolutePath() +
                File.separator + fileName);
    }

    /**
     * Same cache layout as getPlaceholderFile; saveSnapshot builds snapshot paths from it.
     */
    public File getSnapshotFile(String notebookId, String fileName) {
        File dirFile = makeFileDir(context.getCacheDir().getAbsolutePath(), notebookId);
        if (dirFile == null) {
            return null;
        }
        return new File(dirFile.getAbsolutePath() +
                File.separator + fileName);
    }

    /**
     * Matches the folder that generateAllNotesPath uses, since getSnapshotFile puts
     * NOTEBOOK_SNAPSHOT_DIR under the cache dir.
     */
    public String getNoteSnapshotPath() {
        return context.getCacheDir().getAbsolutePath() + File.separator + NOTEBOOK_SNAPSHOT_DIR;
    }

    public File getShareChipFile(String fileName) {
        return new File(context.getCacheDir().getAbsolutePath() + File.separator + fileName + ".png");
    }

    /**
     * A name that already contains a dot is used as is; otherwise a non-empty extension without a
     * dot is appended, so "board" with "png" gives whiteboard/board.png.
     */
    public File getWhiteBoardPreviewFile(String fileName, String extension) {
        File dirFile = makeFileDir(getStoragePath(), "whiteboard");
        String previewFileName;
        if (fileName.contains(".")) {
            previewFileName = dirFile.getAbsolutePath() + File.separator + fileName;
        } else if (TextUtils.isEmpty(extension)) {
            previewFileName = dirFile.getAbsolutePath() + File.separator + fileName;
        } else {
            previewFileName = dirFile.getAbsolutePath() + File.separator + fileName + "." + extension;
        }
        return new File(previewFileName);
    }

    /**
     * Path storage/notebook/cardId with no suffix; any exception while building it is logged and
     * null is returned.
     */
    public File getFileCardPath(String noteBookName, String cardId) {
        try {
            File dirFile = makeFileDir(getStoragePath(), noteBookName);
            if (dirFile == null) {
                return null;
            }
            String amrFilePath = dirFile.getAbsolutePath() +
                    File.separator + cardId;
            return new File(amrFilePath);
        } catch (Exception e) {
            Log.logException(e);
        }
        return null;
    }

    /**
     * Takes the text between the last '/' and the last '.': "/a/b/photo.jpg" gives "photo". No
     * dot, a dot before the last slash, or null input makes substring throw, and a random UUID is
     * returned instead.
     */
    public static String getFileNameFromPath(String path) {
        try {
            return path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
        } catch (Exception ignored) {

        }
        return getFileName();
    }

    public static String getFilenameWithoutExtension(String fileName) {
        try {
            return fileName.substring(fileName.lastIndexOf("."));
        } catch (Exception e) {
            Log.logException(e);
        }
        return "";
    }

    /**
     * Everything after the last '/', or the whole string when it has no slash; null input falls
     * back to a random <uuid>.jpg.
     */
    public static String getFileNameWithExtension(String path) {
        try {
            return path.substring(path.lastIndexOf("/") + 1);
        } catch (Exception ignored) {

        }
        return getFileName() + ".jpg";
    }

    /**
     * A random UUID string, used throughout as a collision-resistant file name.
     */
    public static String getFileName() {
        return UUID.randomUUID().toString();
    }

    /**
     * Returns 0 for an empty path or a missing file.
     */
    public static long getFileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        return file.exists() ? file.length() : 0;
    }

    /**
     * Integer division truncates: 1500 bytes gives 1 KB.
     */
    public static long getFileSizeInKB(String path) {
        return getFileSize(path) / 1024;
    }

    /**
     * Hex MD5 of the file's bytes, read in 1 KB chunks. A read error is logged, and the digest of
     * whatever was read before it is returned; an empty string comes back only when the MD5
     * algorithm is unavailable.
     */
    public static String getFileChecksum(File file) {
        MessageDigest digest = null;
        FileInputStream fis = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = fis.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        } catch (Exception e) {
            Log.logException(e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Log.logException(e);
                }
            }
        }
        if (digest != null) {
            byte[] bytes = digest.digest();
            StringBuilder checksum = new StringBuilder();
            for (byte b : bytes) {
                // Adding 256 forces three hex digits and substring(1) drops the first, which
                // zero-pads each byte: 0x0a becomes 266, then "10a", then "0a".
                checksum.append(Integer.toString((b & 0xff) + 256, 16).substring(1));
            }
            return checksum.toString();
        }
        return "";
    }

    /**
     * A content URI asks the app's ContentResolver; any other scheme derives the type from the
     * URL's extension, lowercased so "IMG.JPG" still maps. Any exception, such as a URI with no
     * scheme, yields null.
     */
    public static String getMimeTypeByUri(Uri uri) {
        String mimeType;
        try {
            if (uri.getScheme().equals("content")) {
                mimeType = NoteBookBaseApplication.getContext().getContentResolver().getType(uri);
            } else {
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
            }
        } catch (Exception e) {
            Log.logException(e);
            mimeType = null;
        }
        return mimeType;
    }

    /**
     * Instance form of getMimeTypeByUri that uses the init context; it catches nothing, so a URI
     * without a scheme throws.
     */
    public String getMimeType(Uri uri) {
        String mimeType;
        if (uri.getScheme().equals("content")) {
            mimeType = context.getContentResolver().getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        return mimeType;
    }

    /**
     * Creates storage/attachments if needed and returns its path.
     */
    public String getAttachmentDir() {
        File dirFile = makeFileDir(getStoragePath(), "attachments");
        return dirFile.getAbsolutePath();
    }

    /**
     * False for null or empty input; true for files and directories alike.
     */
    public boolean checkFileExist(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        File dirFile = new File(dirPath);
        return dirFile.exists();
    }

    /**
     * Creates rootDir/folderName, with parents, when missing and returns it even if mkdirs failed;
     * null when either argument is null or empty. Many path builders here check for this null to
     * detect an unset storage root or name.
     */
    public static File makeFileDir(String rootDir, String folderName) {
        if (TextUtils.isEmpty(rootDir) || TextUtils.isEmpty(folderName)) {
            return null;
        }
        File folder = new File(rootDir, folderName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * Unlike the two getters below it, this one creates its directory.
     */
    public String getTemporaryStorageFolderPath() {
        String path = getStoragePath() + File.separator + "tempFolder";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            StorageUtils.makeFileDir(getStoragePath(), "tempFolder");
        }
        return dirFile.getAbsolutePath();
    }

    /**
     * Path string only; getImageFromGalleryIntent appends "." and an extension to it, so it serves
     * as a file-name base rather than a directory.
     */
    public String getTemporaryFileStoragePath() {
        String path = getStoragePath() + File.separator + "file_temp";
        File dirFile = new File(path);
        return dirFile.getAbsolutePath();
    }

    /**
     * Used as a file path itself: getImageFromGalleryIntent writes picked images here and
     * isImageFileExists tests it.
     */
    public String getTemporaryStoragePath() {
        String path = getStoragePath() + File.separator + "temp";
        File dirFile = new File(path);
        return dirFile.getAbsolutePath();
    }

    /**
     * Fixed .vcf file path in the storage root; nothing is created.
     */
    public String getVcardTempStoragePath() {
        String path = getStoragePath() + File.separator + "vcard_temp.vcf";
        File dirFile = new File(path);
        return dirFile.getAbsolutePath();
    }

    /**
     * Joins the cache File's path with the extension, giving
     * cache/<dirPath>/<fileName>.<fileExtension>.
     */
    public String saveSnapshot(String dirPath, String fileName, String fileExtension) {
        return getSnapshotFile(dirPath, fileName) + "." + fileExtension;
    }

    public String generateAllNotesPath() {
        return saveSnapshot(NOTEBOOK_SNAPSHOT_DIR, "all_notes_path", "png");
    }

    /**
     * RGB_565 uses two bytes per pixel and has no alpha, half the memory of ARGB_8888, which suits
     * opaque snapshots.
     */
    public Bitmap getSnapshotFromPath(String path) {
        BitmapFactory.Options bfOptions = new BitmapFactory.Options();
        bfOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(path, bfOptions);
    }

    /**
     * On Android O and later a full-size decode is tried first and kept when it is a wide-gamut
     * RGBA_F16 bitmap, so such images keep their full size. Otherwise the file is decoded again as
     * ARGB_8888 at half width and height, so a 4000x3000 image becomes 2000x1500. Decode errors
     * are logged and give null.
     */
    public Bitmap getResourceFromPath(String path) {
        Bitmap myBitmap = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Bitmap testBmp = BitmapFactory.decodeFile(path);
                if (testBmp != null && testBmp.getConfig() != null && testBmp.getConfig().equals(Bitmap.Config.RGBA_F16)) {
                    return testBmp;
                }
            }
            BitmapFactory.Options bfOptions = new BitmapFactory.Options();
            bfOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bfOptions.inSampleSize = 2;
            myBitmap = BitmapFactory.decodeFile(path, bfOptions);

        } catch (Exception e) {
            Log.logException(e);
        }
        return myBitmap;
    }

    /**
     * Same as getResourceFromPath, but inSampleSize 1 keeps full resolution.
     */
    public Bitmap getResFromPathWithoutSampling(String path) {
        Bitmap myBitmap = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Bitmap testBmp = BitmapFactory.decodeFile(path);
                if (testBmp != null && testBmp.getConfig() != null && testBmp.getConfig().equals(Bitmap.Config.RGBA_F16)) {
                    return testBmp;
                }
            }
            BitmapFactory.Options bfOptions = new BitmapFactory.Options();
            bfOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bfOptions.inSampleSize = 1;
            myBitmap = BitmapFactory.decodeFile(path, bfOptions);
        } catch (Exception e) {
            Log.logException(e);
        }
        return myBitmap;
    }

    /**
     * Half-size ARGB_8888 decode with no RGBA_F16 check.
     */
    public Bitmap getResourceForSnapFromPath(String path) {
        Bitmap myBitmap = null;
        try {
            BitmapFactory.Options bfOptions = new BitmapFactory.Options();
            bfOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bfOptions.inSampleSize = 2;
            myBitmap = BitmapFactory.decodeFile(path, bfOptions);

        } catch (Exception e) {
            Log.logException(e);
        }
        return myBitmap;
    }

    /**
     * Writes jsonString to storage/SortOrder/SortOrder.json, replacing earlier content, using the
     * default charset. The path is returned even if writing failed; the directory is made with
     * mkdir, so the storage root must exist.
     */
    public String saveBackedUpSortOrderJSON(String jsonString) {
        String sortOrderFileName = "SortOrder.json";
        String folderPath = getStoragePath() + File.separator + "SortOrder";
        File backupDirectory = new File(folderPath);
        if (!backupDirectory.exists()) {
            backupDirectory.mkdir();
        }
        String fileName = backupDirectory.getAbsolutePath() +
                File.separator + sortOrderFileName;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileName);
            fos.write(jsonString.getBytes());
            fos.flush();
            fos.close();

        } catch (Exception e) {
            Log.logException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    Log.logException(e);
                }
            }
        }
        return fileName;
    }

    /**
     * The first decode with inJustDecodeBounds only fills outWidth and outHeight and returns no
     * bitmap; the second decodes the whole image at its original size. Only OutOfMemoryError is
     * caught.
     */
    public Bitmap getResourceFromPathWithoutInSampleSize(String path) {
        Bitmap myBitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            BitmapFactory.decodeFile(path , options);
            options.inDither = false;
            options.inJustDecodeBounds = false;
            myBitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError oom) {
            Log.logException(oom);
        }
        return myBitmap;
    }

    /**
     * A sampleSize above 1 divides each dimension by that factor, which BitmapFactory rounds down
     * to a power of two; 1 or less keeps full size.
     */
    public Bitmap getCoverPreviewImage(String path, int sampleSize) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options bfOptions = new BitmapFactory.Options();
            bfOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if(sampleSize > 1) {
                bfOptions.inSampleSize = sampleSize;
            }
            bitmap = BitmapFactory.decodeFile(path, bfOptions);
        } catch (Exception e) {
            Log.logException(e);
        }
        return bitmap;
    }

    /**
     * Returns null for an empty or missing path instead of letting BitmapFactory fail; otherwise
     * it decodes ARGB_8888 at half size.
     */
    public Bitmap getImageFromPath(String path) {
        Bitmap bitmap = null;
        try {
            if(!TextUtils.isEmpty(path) && new File(path).exists()) {
                BitmapFactory.Options bfOptions = new BitmapFactory.Options();
                bfOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                int sampleSize = 2;
                bfOptions.inSampleSize = sampleSize;
                bitmap = BitmapFactory.decodeFile(path, bfOptions);
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return bitmap;
    }

    /**
     * Fetches the URL synchronously on the calling thread, so it must not run on the main thread.
     * Any failure, a malformed URL included, gives null.
     */
    public Bitmap getResourceFromUrl(String url) {
        Bitmap bitmap = null;
        try (InputStream inputStream = (InputStream) new URL(url).getContent()) {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            Log.logException(e);
        }
        return bitmap;
    }

    /**
     * Deletes the marker only when this run recorded it as created, then marks it absent.
     */
    public void deleteCacheInvalidateFileSync() {
        deleteCacheInvalidateFile(CACHE_INVALIDATION_FILE_SYNC, cacheInvalidateFileExistsSync);
        cacheInvalidateFileExistsSync = false;
    }

    public void deleteCacheInvalidateFileUI() {
        deleteCacheInvalidateFile(CACHE_INVALIDATION_FILE_UI, cacheInvalidateFileExistsUI);
        cacheInvalidateFileExistsUI = false;
    }

    /**
     * True only after createEmptyCacheInvalidateFileSync in this run; the null left by init counts
     * as false.
     */
    public boolean doesCacheInvalidateFileExistSync() {
        return Boolean.TRUE.equals(cacheInvalidateFileExistsSync);
    }

    public boolean doesCacheInvalidateFileExistUI() {
        return Boolean.TRUE.equals(cacheInvalidateFileExistsUI);
    }

    /**
     * The flag is set before the file is created, so readers see true even if creating the file
     * fails.
     */
    public void createEmptyCacheInvalidateFileSync() {
        cacheInvalidateFileExistsSync = true;
        createCacheInvalidateFile(CACHE_INVALIDATION_FILE_SYNC);
    }

    public void createEmptyCacheInvalidateFileUI() {
        cacheInvalidateFileExistsUI = true;
        createCacheInvalidateFile(CACHE_INVALIDATION_FILE_UI);
    }

    /**
     * Creates an empty marker in internal storage if absent; does nothing when no internal path is
     * known.
     */
    private void createCacheInvalidateFile(String filename) {
        File invalidateFile = getCacheInvalidateFile(filename);
        if(invalidateFile == null) {
            return;
        }
        try {
            invalidateFile.createNewFile();
        } catch (IOException e) {
            Log.logException(e);
        }
    }

    /**
     * state is the flag value the caller read; null or false skips the delete.
     */
    private void deleteCacheInvalidateFile(String filename, Boolean state) {
        if(!Boolean.TRUE.equals(state)) {
            return;
        }
        File invalidateFile = getCacheInvalidateFile(filename);
        if(invalidateFile != null) {
            invalidateFile.delete();
        }
    }

    /**
     * Null when the internal storage path is unknown, which is the case until init supplies a
     * context.
     */
    private File getCacheInvalidateFile(String filename) {
        String filepath = getInternalStoragePath();
        if(TextUtils.isEmpty(filepath)) {
            return null;
        }
        return new File(filepath, filename);
    }

    /**
     * Recursively deletes path. A file or an empty directory is deleted directly; otherwise each
     * child goes first and the directory is removed once empty. If the directory stays non-empty,
     * the result is that of the last child's deletion. Exceptions are logged and give false.
     */
    public boolean deleteDir(String path) {
        boolean success = false;
        try {
            File dir = new File(path);
            if (dir.isDirectory()) {
                if (dir.list().length == 0) {
                    return dir.delete();
                }
                String[] children = dir.list();
                if (children != null) {
                    for (String aChildren : children) {
                        success = deleteDir(new File(dir, aChildren).getAbsolutePath());
                    }
                } else {
                    return success;
                }
                // The directory is now empty so delete it
                if (dir.list().length == 0) {
                    return dir.delete();
                } else {
                    return success;
                }
            } else {
                return dir.delete();
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return success;
    }

    /**
     * Runs the gallery copy on an AsyncTask background thread and does nothing when permission was
     * not granted. Errors are logged there, so the caller gets no result.
     */
    public void saveImageToGallery(final File imageFile, final boolean isPermissionGiven, final Context context) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                try {
                    if (isPermissionGiven) {
                        saveFileToGallery(imageFile, context);
                    }
                } catch (IOException e) {
                    Log.logException(e);
                }
                return null;
            }
        }.execute();
    }

    /**
     * On Android Q and later, inserts a MediaStore image record under Pictures and streams the
     * file into it. Earlier versions copy the file into Pictures/NoteBook on external storage and
     * pass the path to ImageUtil.scanPhoto.
     */
    private void saveFileToGallery(File tempFile, Context context) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Calendar cal = Calendar.getInstance();
            // The parts are joined without padding and Calendar.MONTH counts from zero, so the
            // name is only roughly time-based and two different moments can give the same digits.
            String timestampName = String.valueOf(cal.get(Calendar.MONTH)) +
                    cal.get(Calendar.DAY_OF_MONTH) +
                    cal.get(Calendar.YEAR) +
                    cal.get(Calendar.HOUR_OF_DAY) +
                    cal.get(Calendar.MINUTE) +
                    cal.get(Calendar.SECOND);
            String fileName = timestampName + ".jpg";
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri fileUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream outputStream = null;
            FileInputStream inputStream = null;
            try {
                outputStream = context.getContentResolver().openOutputStream(fileUri);
                inputStream = new FileInputStream(tempFile);
                copyStream(inputStream, outputStream, null);
            } catch (Exception e) {
                Log.logException(e);
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } else {
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "NoteBook");
            folder.mkdir();
            Calendar cal = Calendar.getInstance();
            String timestampName = String.valueOf(cal.get(Calendar.MONTH)) +
                    cal.get(Calendar.DAY_OF_MONTH) +
                    cal.get(Calendar.YEAR) +
                    cal.get(Calendar.HOUR_OF_DAY) +
                    cal.get(Calendar.MINUTE) +
                    cal.get(Calendar.SECOND);
            String fileName = timestampName + ".jpg";
            File destinationFile = new File(folder, fileName);
            // Avoids overwriting: tries name.jpg, then name_1.jpg, name_2.jpg and so on until a
            // name is free.
            for (int i = 1; destinationFile.exists(); i++) {
                destinationFile = new File(folder, timestampName + "_" + i + ".jpg");
            }
            StorageUtils.copyFile(tempFile, destinationFile);
            ImageUtil.scanPhoto(destinationFile.toString(), context);
        }
    }

    /**
     * Saves the stream in the public Downloads folder and returns its URI, or null on failure. On
     * Android Q and later a MediaStore Downloads record is created and filled, and if any step
     * fails the record is deleted so no empty entry is left. The caller's input stream is closed
     * on every path.
     */
    public static Uri saveFileInDownloads(Context context, FileInputStream inputStream, String mimeType, String fileName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = null;
            OutputStream outputStream = null;
            try {
                uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    throw new IOException("Failed to create Media store record");
                }
                outputStream = resolver.openOutputStream(uri);
                if (outputStream == null) {
                    throw new IOException("Failed to open stream");
                }
                copyStream(inputStream, outputStream, null);
            } catch (Exception e) {
                Log.logException(e);
                if (uri != null) {
                    resolver.delete(uri, null, null);
                    uri = null;
                }
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        Log.logException(e);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        Log.logException(e);
                    }
                }
            }
            return uri;
        }
        // Before Q the file is written directly. createNewFile returns false when the name already
        // exists, so an existing file is left as it is and its URI is still returned.
        FileOutputStream outputStream = null;
        try {
            File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (!downloadsDir.exists()) {
                downloadsDir.mkdirs();
            }
            File file = new File(downloadsDir, fileName);
            if (file.createNewFile()) {
                outputStream = new FileOutputStream(file);
                copyStream(inputStream, outputStream, null);
            }
            return Uri.fromFile(file);
        } catch (Exception e) {
            Log.logException(e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Log.logException(e);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.logException(e);
                }
            }
        }
        return null;
    }

    /**
     * Copies the picked image to the temp path and queues a gallery copy. For
     * "selectImageFromFile" intents the path is the file_temp base plus the supplied extension; if
     * its canonical form lands outside the storage root, for example with an extension holding
     * "../", the plain temp path is used instead.
     */
    public File getImageFromGalleryIntent(Intent data, final Boolean isPermissionGiven) {
        InputStream inputStream = null;
        String mImageFilePath = null;
        if (data.getBooleanExtra("selectImageFromFile", false)) {
            File tempFileBase = new File(getTemporaryFileStoragePath());
            mImageFilePath = tempFileBase.getAbsolutePath() + "." + data.getStringExtra("fileExtension");
            if (!isInsideDir(new File(mImageFilePath), tempFileBase.getParentFile())) {
                mImageFilePath = getTemporaryStoragePath();
            }
        } else {
            mImageFilePath = getTemporaryStoragePath();
        }
        File imageFile = KtExtensions.INSTANCE.getFile(mImageFilePath);
        FileOutputStream fileOutputStream = null;
        try {
            // Copies only when the intent carries a URI and cropping is not enabled; with cropping
            // enabled nothing is copied and imageFile is returned as found.
            if (data.getData() != null && (data.getExtras() == null || (data.getExtras() != null && !data.getExtras().getBoolean("imageCropEnabled", false)))) {
                inputStream = context.getContentResolver().openInputStream(data.getData());
                fileOutputStream = KtExtensions.INSTANCE.getFileOutputStream(imageFile);
                copyStream(inputStream, fileOutputStream, null);
            }
            // Runs even when nothing was copied; the gallery copy itself happens asynchronously.
            saveImageToGallery(imageFile, isPermissionGiven, context);
        } catch (FileNotFoundException e) {
            Log.logException(e);
        } catch (IOException ioe) {
            Log.logException(ioe);
            if (imageFile.exists()) {
                imageFile.delete();
            }
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                Log.logException(e);
            }
        }
        return imageFile;
    }

    /**
     * Compares canonical paths, which resolves ".." and symlinks, and requires dir plus a trailing
     * separator as the prefix, so "/a/temp2/x" is not counted as inside "/a/temp". A path that
     * cannot be made canonical counts as outside.
     */
    private static boolean isInsideDir(File file, File dir) {
        if (file == null || dir == null) {
            return false;
        }
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
        } catch (IOException e) {
            Log.logException(e);
            return false;
        }
    }

    /**
     * Copies a file path to destPath and returns destPath's absolute path even when the copy
     * failed.
     */
    public String getImageFromGalleryUri(String sourcePath, String destPath) {
        File file = new File(destPath);
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(new File(sourcePath));
            outputStream = new FileOutputStream(file);
            copyStream(inputStream, outputStream, null);
        } catch (Exception e) {
            Log.e("TAG", "Error while creating temp file", e);
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                Log.logException(e);
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Same as getImageFromGalleryUri, but reads a URI string through the ContentResolver.
     */
    public String getAudioFromUri(String uri, String destPath) {
        File file = new File(destPath);
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(Uri.parse(uri));
            outputStream = new FileOutputStream(file);
            copyStream(inputStream, outputStream, null);
        } catch (FileNotFoundException e) {
            Log.e("TAG", "Error while creating temp file", e);
        } catch (IOException e) {
            Log.logException(e);
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                Log.logException(e);
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Decodes the stream and passes the bitmap, with the MediaStore path of fileUri, to
     * BitmapUtils.rotateImage.
     */
    private Bitmap getImageRotated(InputStream inputStream, Uri fileUri) {
        return BitmapUtils.rotateImage(BitmapFactory.decodeStream(inputStream), getRealPathFromURI(fileUri));
    }

    public String getRealPathFromURI(Uri contentUri) {
        String mAssetthumbImagePath = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        // A null cursor means the provider is unavailable, and the raw URI path is used. An
        // empty cursor gives null.
        Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
        if (cursor != null) {
            try {
                // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no
                // DATA column; the finally still closes the cursor.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    mAssetthumbImagePath = cursor.getString(column_index);
                }
            } finally {
                cursor.close();
            }
        } else {
            mAssetthumbImagePath = contentUri.getPath();
        }
        return mAssetthumbImagePath;
    }

    /**
     * Cuts from the first occurrence of folderName: "/data/x/covers/a.png" with "covers" gives
     * "covers/a.png". Without a match the path is returned unchanged.
     */
    public String getRelativePath(String path, String folderName) {
        return path.contains(folderName) ? path.substring(path.indexOf(folderName)) : path;
    }

    /**
     * Prepares a thumbnail image for the custom cover by scaling the given bitmap based on the size of the original file.
     * If the bitmap is successfully scaled, it writes the scaled bitmap to a new file and returns the file path.
     * If the bitmap cannot be scaled, it returns an empty string.
     *
     * @param coverFilePath The file path of the original cover image.
     * @param coverName The name to be used for the thumbnail file.
     * @param fileExtension The file extension to be used for the thumbnail file.
     * @return The file path of the scaled thumbnail image, or an empty string if the bitmap cannot be scaled.
     * @throws IOException If an I/O error occurs writing the scaled bitmap to the file.
     */
    public String prepareCoverPreview(String coverFilePath, String coverName, String fileExtension) throws IOException {
        // Size in KB divided by 150, truncated: 400 KB gives 2 (no scaling, quality 80), 500 KB
        // gives 3 (half size, quality 60), and 750 KB gives 5 (quarter size, quality 40). A
        // missing file counts as 0.
        long fileSize = getFileSizeInKB(coverFilePath) / 150;
        int scaleDownFactor;
        int quality;
        if (fileSize <= 2) {
            scaleDownFactor = 1;
            quality = 80;
        } else if (fileSize > 2 && fileSize <= 4) {
            scaleDownFactor = 2;
            quality = 60;
        } else {
            scaleDownFactor = 4;
            quality = 40;
        }
        Bitmap originalBmp = getCoverPreviewImage(coverFilePath, scaleDownFactor);
        String path = "";
        if (originalBmp != null) {
            path = writeCustomCoverPreview(originalBmp, coverName, fileExtension, quality);
            // The decoded bitmap serves only this write, so it is recycled at once to free its
            // pixels.
            if (!originalBmp.isRecycled()) {
                originalBmp.recycle();
            }
        }
        return path;
    }

    /**
     * Writes <storage>/covers/<path>_thumb.<extension>. Only "png" exactly selects PNG, where
     * quality is ignored; anything else is JPEG. The image is compressed into memory before the
     * file is opened, and "" is returned when bitmap is null; covers is made with mkdir, so the
     * storage root must exist.
     */
    public String writeCustomCoverPreview(Bitmap bitmap, String path, String extension, int quality) throws IOException {
        File imageFile = null;
        if (bitmap != null) {
            FileOutputStream fos = null;
            try {
                File dirFile = new File(getStoragePath()+"/covers");
                if (!dirFile.exists()) {
                    dirFile.mkdir();
                }
                String fileName = dirFile.getAbsolutePath() + "/" + path + "_thumb." + extension;
                Bitmap.CompressFormat compressFormat = extension.equals("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(compressFormat, quality, byteArrayOutputStream);
                imageFile = new File(fileName);
                fos = new FileOutputStream(imageFile);
                fos.write(byteArrayOutputStream.toByteArray());
            } catch (Exception e) {
                Log.logException(e);
            } finally {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            }
        }
        return imageFile != null ? imageFile.getAbsolutePath():"";
    }

    /**
     * Full-quality PNG at covers/<path>.png; the path is returned even if saveImageToPath fails.
     */
    public String writeCustomCover(Bitmap bitmap, String path) {
        File dirFile = new File(getStoragePath()+"/covers");
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        String fileName = dirFile.getAbsolutePath() + "/" + path + ".png";
        saveImageToPath(bitmap, fileName);
        return fileName;
    }

    /**
     * Write a custom cover to the covers directory, using the given InputStream as the source.
     * The output file will have the specified name and extension.
     *
     * @param ipStream The InputStream to use as the source of the cover image.
     * @param path The name of the output file.
     * @param extension The file extension to use for the output file.
     * @return The path to the output file.
     */
    public String writeCustomCover(InputStream ipStream, String path, String extension) {
        File dirFile = new File(getStoragePath()+"/covers");
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        // A non-empty extension gets a leading dot; an empty one adds no suffix.
        String ext = !TextUtils.isEmpty(extension) ? "." + extension : extension;
        String fileName = dirFile.getAbsolutePath() + "/" + path + ext;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileName);
            // Bytes are copied unchanged, so the extension should match the stream's real format;
            // ipStream is not closed here.
            copyStream(ipStream, fos, null);
        } catch (Exception e) {
            Log.logException(e);
            Log.logException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    Log.logException(e);
                }
            }
        }
        return fileName;
    }

    /**
     * Writes the stream to storage/profilePic/<path>.png, replacing any earlier picture with that
     * name, and returns the path even if the copy failed.
     */
    public String writeProfilePic(InputStream ipStream, String path) {
        File dirFile = new File(getStoragePath());
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        File profilePicFile = new File(dirFile, "profilePic");
        if (!profilePicFile.exists()){
            profilePicFile.mkdirs();
        }
        String fileName = profilePicFile.getAbsolutePath() + File.separator + path + ".png";
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileName);
            copyStream(ipStream, fos, null);
        } catch (Exception e) {
            Log.logException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    Log.logException(e);
                }
            }
        }
        return fileName;
    }

    /**
     * Writes the JSON to internal notebookAI/transcript_languages.json and returns the path, or
     * null on failure. It ignores the storage selector, so the file stays in private storage.
     */
    public String writeTranscriptLanguagesFileInInternalStorage(String jsonString) {
        String supportedTranscriptLanguagesFileName = "transcript_languages.json";
        String folderPath = getInternalStoragePath() + File.separator + "notebookAI";
        File bkDirectory = new File(folderPath);
        if (!bkDirectory.exists()) {
            bkDirectory.mkdir();
        }
        String fname = bkDirectory.getAbsolutePath() + File.separator + supportedTranscriptLanguagesFileName;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fname);
            fos.write(jsonString.getBytes());
            fos.flush();
            fos.close();
            return fname;
        } catch (Exception e) {
            Log.logException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    Log.logException(e);
                }
            }
        }
        return null;
    }

    /**
     * Same as the transcript-languages writer, for ai_prompts.json in the same folder.
     */
    public String writeAiPromptsFileInInternalStorage(String jsonString) {
        String aiPromptsFileName = "ai_prompts.json";
        String folderPath = getInternalStoragePath() + File.separator + "notebookAI";
        File bkDirectory = new File(folderPath);
        if (!bkDirectory.exists()) {
            bkDirectory.mkdir();
        }
        String fname = bkDirectory.getAbsolutePath() + File.separator + aiPromptsFileName;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fname);
            fos.write(jsonString.getBytes());
            fos.flush();
            fos.close();
            return fname;
        } catch (Exception e) {
            Log.logException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    Log.logException(e);
                }
            }
        }
        return null;
    }

    /**
     * Writes to internal IAPFile/<fileName> and records the save time in app preferences once the
     * bytes are written, before closing. A failed write skips the timestamp and returns null.
     */
    public String writeIapFileInInternalStorage(String inAppJson, String fileName) {
        String folderPath = getInternalStoragePath() + File.separator + "IAPFile";
        File bkDirectory = new File(folderPath);
        if (!bkDirectory.exists()) {
            bkDirectory.mkdir();
        }
        String fname = bkDirectory.getAbsolutePath() + File.separator + fileName;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fname);
            fos.write(inAppJson.getBytes());
            NoteBookBaseApplication.getInstance().getAppPreferences().setLastIapPageSaved(new Date().getTime());
            fos.flush();
            fos.close();
            return fname;
        } catch (Exception e) {
            Log.logException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    Log.logException(e);
                }
            }
        }
        return null;
    }

    /**
     * Writes htmlContent in the platform default charset; closing the writer flushes its buffer.
     * Returns false only when opening or appending throws; errors while closing are logged and
     * still return true.
     */
    public boolean writeTextFile(String htmlContent, String txtFilePath) {
        FileOutputStream fos = null;
        OutputStreamWriter fosWritter = null;
        try {
            fos = new FileOutputStream(new File(txtFilePath));
            fosWritter = new OutputStreamWriter(fos);
            fosWritter.append(htmlContent);
        } catch (IOException e) {
            Log.logException(e);
            return false;
        } finally {
            try {
                if (fosWritter != null) {
                    fosWritter.close();
                }
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (Exception e) {
                Log.logException(e);
            }
        }
        return true;
    }

    /**
     * PNG written to covers/<noteId>_icon.png.
     */
    public String saveCoverIcon(Bitmap bitmap, String noteId) {
        File dirFile = new File(getStoragePath() + "/covers");
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        String fileName = dirFile.getAbsolutePath() + "/" + noteId + "_" + "icon" + ".png";

        saveImageToPath(bitmap, fileName);
        return fileName;
    }

    /**
     * Creates the parent directories and the file, then writes a lossless PNG. Returns null for a
     * null bitmap or an empty name; otherwise it returns the File whether or not writing
     * succeeded, so check its length when that matters.
     */
    public File saveImageToPath(Bitmap bitmap, String fileName) {
        if (bitmap == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        File imageFile = new File(fileName);
        FileOutputStream fos = null;
        try {
            File file = new File(new File(fileName).getParent());
            if (!file.exists()) {
                file.mkdirs();
            }
            if (!imageFile.exists()) {
                imageFile.createNewFile();
            }
            fos = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            Log.logException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    Log.logException(e);
                }
            }
        }
        return imageFile;
    }

    /**
     * Like saveImageToPath, but with a caller-chosen format and quality and no null check on
     * bitmap; a null bitmap makes compress throw, which is logged.
     */
    public File saveSnapshotToPath(Bitmap bitmap, String fileName, Bitmap.CompressFormat format, int quality) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        File imageFile = new File(fileName);
        FileOutputStream fos = null;
        try {
            File file = new File(new File(fileName).getParent());
            if (!file.exists()) {
                file.mkdirs();
            }
            if (!imageFile.exists()) {
                imageFile.createNewFile();
            }
            fos = new FileOutputStream(fileName);
            bitmap.compress(format, quality, fos);
        } catch (Exception e) {
            Log.logException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    Log.logException(e);
                }
            }
        }
        return imageFile;
    }

    /**
     * The result of File.renameTo is not reported, so callers learn of a failure only by checking
     * the paths.
     */
    public void renameFile(String oldPath, String newPath) {
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath)) {
            return;
        }
        File f1 = new File(oldPath);
        File f2 = new File(newPath);
        f1.renameTo(f2);
    }

    /**
     * Returns the File even when nothing was deleted, so callers can test exists(); null for an
     * empty path.
     */
    public File deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File f1 = new File(path);
        if (f1.exists()) {
            f1.delete();
        }
        return f1;
    }

    /**
     * Works by name in the public Downloads folder and creates that folder if missing; the delete
     * result is ignored.
     */
    public static void deleteFileInDownloads(String fileName) {
        File file = Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);
        if (!file.exists()) {
            file.mkdirs();
        }
        File f1 = new File(file, fileName);
        f1.delete();
    }

    /**
     * The same-path and missing-source rules of the File overload apply.
     */
    public static File copyFile(String source, String dest) throws IOException {
        return copyFile(new File(source), new File(dest));
    }

    /**
     * Copies the file at oldUri, which is a file-system path, into cache/resources/<picName> and
     * returns a FileProvider content URI whose authority comes from the notebook_provider string.
     * The URI is returned even when the copy failed.
     */
    public Uri copyFileToInternal(String oldUri, String picName) {
        InputStream is = null;
        OutputStream os = null;
        File destDir = new File(context.getCacheDir(), "resources");
        if (!destDir.exists()) {
            destDir.mkdir();
        }
        File destFile = new File(destDir, picName);

        try {
            is = new FileInputStream(new File(oldUri));
            os = new FileOutputStream(destFile.getAbsolutePath());
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.flush();
        } catch (IOException e) {
            Log.logException(e);
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                Log.logException(e);
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                Log.logException(e);
            }
        }
        return FileProvider.getUriForFile(context, context.getResources().getString(R.string.notebook_provider), destFile);
    }

    public File writeImage(File destFile, Bitmap bitmap) throws IOException {
        return writeImage(destFile, bitmap, 80);
    }

    /**
     * Merges internal/<subfolder> and external/<subfolder> into storage/<dest>. External is copied
     * second, so a file found in both ends up as the external copy.
     */
    public void copyResources(String subfolder, String dest) {
        String srcFolderPath = getInternalStoragePath() + File.separator + subfolder;
        File srcFolder = new File(srcFolderPath);

        String extRsrcFileName = getExternalStoragePath() + File.separator + subfolder;
        File extRsrcFolder = new File(extRsrcFileName);

        String dstFileName = getStoragePath() + File.separator + dest;
        File dstFile = new File(dstFileName);

        // Check if source folder exists
        if (srcFolder.exists()) {
            copyFolderContents(srcFolder, dstFile);
        }

        // Check if external resource folder exists
        if (extRsrcFolder.exists()) {
            copyFolderContents(extRsrcFolder, dstFile);
        }

    }

    /**
     * Mirrors src onto dst recursively and overwrites files of the same name. Each level is
     * created with mkdir, so dst's parent must exist; a file that fails is logged and the rest
     * continue.
     */
    public void copyFolderContents(File src, File dst) {
        if (src.isDirectory()) {
            if (!dst.exists()) {
                dst.mkdir();
            }
            String files[] = src.list();
            for (String file : files) {
                File srcFile = new File(src, file);
                File dstFile = new File(dst, file);
                copyFolderContents(srcFile, dstFile);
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
            } catch (Exception e) {
                Log.logException(e);
            }
        }
    }

    /**
     * Copies each entry listed in the asset folder subfolder into storage/<subfolder>; the private
     * copyFile closes both streams. Nested asset folders are not descended into.
     */
    public void copyFolderFromAssets(String subfolder) {
        String FROM_ASSETS = subfolder;

        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            files = assetManager.list(FROM_ASSETS);
        } catch (IOException e) {
            Log.logException(e);
        }

        for (String filename : files) {
            String folderPath = getStoragePath() + File.separator + FROM_ASSETS;
            File folder = new File(folderPath);
            boolean success = true;
            if (!folder.exists()) {
                success = folder.mkdir();
            }
            if (success) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open(FROM_ASSETS + File.separator + filename);
                    String outPath = getStoragePath() + File.separator + FROM_ASSETS + File.separator + filename;
                    out = new FileOutputStream(outPath);
                    copyFile(in, out);
                    in.close();
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    Log.logException(e);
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
                        Log.logException(e);
                    }
                }
            }
        }
    }

    /**
     * Null when listing fails.
     */
    public String[] listAssetFiles(String path) {
        String[] list = null;
        try {
            list = context.getAssets().list(path);
        } catch (IOException e) {
            Log.logException(e);
        }
        return list;
    }

    /**
     * Checked three-argument form: null when a name is missing; both directories are created on
     * demand.
     */
    public File getResourceFile(String noteBookName, String resourceType, String resourceName) {
        if (resourceType != null && noteBookName != null && !TextUtils.isEmpty(noteBookName) && !TextUtils.isEmpty(resourceType)) {
            File dirFile = makeFileDir(getStoragePath(), noteBookName);
            if (dirFile == null) {
                return null;
            }
            File resourceTypeDir = makeFileDir(dirFile.getAbsolutePath(), resourceType);
            if (resourceTypeDir != null) {
                return new File(resourceTypeDir.getAbsolutePath() + File.separator + resourceName);
            }
        }
        return null;
    }

    public File getImageResourceFile(String noteBookName, String resourceType, String resourceName) {
        return getResourceFile(noteBookName, resourceType, resourceName + ".png");
    }

    /**
     * extension is appended as given, so it must include its dot, as in ".jpg".
     */
    public File getImageResourceFileByExtension(String noteBookName, String resourceType, String resourceName, String extension) {
        return getResourceFile(noteBookName, resourceType, resourceName + extension);
    }

    /**
     * Unchecked four-argument form, so both names must be non-empty. A resourceName containing a
     * dot is used as is; otherwise a non-empty extension without a dot is appended.
     */
    public File getResourceFile(String noteBookName, String resourceType, String resourceName, String extension) {
        File dirFile = makeFileDir(getStoragePath(), noteBookName);
        File resourceTypeDir = makeFileDir(dirFile.getAbsolutePath(), resourceType);
        String resourceFileName;
        if (resourceName.contains(".")) {
            resourceFileName = resourceTypeDir.getAbsolutePath() + File.separator + resourceName;
        } else {
            if (TextUtils.isEmpty(extension)) {
                resourceFileName = resourceTypeDir.getAbsolutePath() + File.separator + resourceName;
            } else {
                resourceFileName = resourceTypeDir.getAbsolutePath() + File.separator + resourceName + "." + extension;
            }
        }
        return new File(resourceFileName);
    }

    /**
     * Sizes the buffer with available() and reads once, relying on asset streams reporting their
     * full length; decodes as UTF-8. Null on failure.
     */
    public String readFileFromAsset(String filePath) {
        String text = null;
        try {
            InputStream fis = context.getAssets().open(filePath);
            int size = fis.available();
            byte[] buffer = new byte[size];
            fis.read(buffer);
            fis.close();
            text = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            Log.logException(ex);
        }
        return text;
    }

    /**
     * Finds the first free <notebook>_<n>.znml in folderPath, starting at index or at 1 when index
     * is 0 or less. With _1 and _2 present: the first pass rebuilds _1 and moves to 2, the next
     * builds _2 and moves to 3, the next builds _3, which is free and returned.
     */
    public String getGuestVersionPath(int index, String folderPath, String notebookName) {
        int version = 1;
        if(index > 0) {
            version = index;
        }
        String fileName = notebookName+"_"+version+".znml";
        File file = new File(folderPath, fileName);
        while(file.exists()) {
            fileName = notebookName + "_" + version + ".znml";
            file = new File(folderPath, fileName);
            version += 1;
        }
        return file.getAbsolutePath();
    }

    /**
     * Always the _1.znml name with no existence check, so a later backup replaces the earlier one.
     */
    public String getSignedInBackupPath(String folderPath, String notebookName) {
        String fileName = notebookName+"_1.znml";
        File file = new File(folderPath, fileName);
        return file.getAbsolutePath();
    }

    /**
     * Recurses until the path is free, numbering from originalName's part before the first dot:
     * with "a.png" taken it tries "a1.png", then "a2.png". The extension is the segment after the
     * first dot of fileName.
     */
    public String getValidNonExistingFileName(String dirPath, String fileName, String originalName, int count) {
        String filePath = dirPath + File.separator + fileName;
        if (new File(filePath).exists()) {
            String[] nameParts = fileName.split("\\.");
            String baseName = originalName.split("\\.")[0];
            int nextCount = count + 1;
            String ext = nameParts.length > 1 ? "." + nameParts[1] : "";
            return getValidNonExistingFileName(dirPath, baseName + nextCount + ext, originalName, nextCount);
        }
        return filePath;
    }

    public File getFileFromTemporaryStoragePath() {
        String path = getStoragePath() + File.separator + "temp";
        return new File(path);
    }

    /**
     * Reads the whole file into memory. Java arrays are indexed by int, so a length that changes
     * under the cast, such as 3,000,000,000 bytes turning negative, is rejected before any
     * allocation.
     */
    public byte[] getFileFromPath(String path) throws Exception {
        RandomAccessFile file = new RandomAccessFile(new File(path), "r");
        try {
            long longLength = file.length();
            int length = (int) longLength;
            if (length != longLength) {
                throw new IOException("File size >= 2 GB");
            }
            byte[] data = new byte[length];
            file.readFully(data);
            return data;
        } finally {
            file.close();
        }
    }

    /**
     * Creates internal fonts/ if needed and returns a path inside it; the file itself may not
     * exist.
     */
    public String getAbsPathForFont(String fileName) {
        File dir = new File(getInternalStoragePath() + File.separator + "fonts");
        if(!dir.exists()) {
            dir.mkdir();
        }
        return dir.getAbsolutePath() + File.separator + fileName;
    }

    public String getAbsPathForBin(String fileName) {
        File dir = new File(getInternalStoragePath() + File.separator + "bins");
        if(!dir.exists()) {
            dir.mkdir();
        }
        return dir.getAbsolutePath() + File.separator + fileName;
    }

    /**
     * Exact-name match against the files listed under the fonts asset folder, using the
     * application context.
     */
    public boolean isFontInAssets(String fontFileName) {
        try {
            AssetManager assetManager = NoteBookBaseApplication.getContext().getResources().getAssets();
            String[] fontsList = assetManager.list("fonts/");
            List<String> assetsFontFileList = Arrays.asList(fontsList);
            return assetsFontFileList.contains(fontFileName);
        } catch (IOException ex) {
            Log.logException(ex);
        }
        return false;
    }

    /**
     * Writes into a temp file named with the thread id and nanoTime, so concurrent writers of the
     * same font never share one. The temp is synced to disk and accepted only above 1024 bytes;
     * smaller files count as bad downloads and are deleted. The delete and rename of the final
     * file run under FONT_RENAME_LOCK so two writers do not interleave them. The input stream is
     * not closed here.
     */
    public void writeFontFileInInternalStorage(InputStream stream, String fileName) {
        File bkDirectory = new File(getInternalStoragePath()+ File.separator + "fonts");
        if (!bkDirectory.exists()) {
            bkDirectory.mkdir();
        }
        String tempPath = bkDirectory.getAbsolutePath() + File.separator + fileName+ "." + Thread.currentThread().getId() + "." + System.nanoTime() + ".tmp";
        String finalPath = bkDirectory.getAbsolutePath() + File.separator + fileName;
        FileOutputStream fos = null;
        File tempFile = new File(tempPath);
        File finalFile = new File(finalPath);
        try {
            fos = new FileOutputStream(tempFile);
            copyStream(stream, fos, null);
            fos.flush();
            // Forces the bytes to the device before the rename, so the renamed file is complete on
            // disk.
            fos.getFD().sync();
            fos.close();
            fos = null;
            if (tempFile.exists() && tempFile.length() > 1024) {
                synchronized (FONT_RENAME_LOCK) {
                    if (finalFile.exists()) {
                        finalFile.delete();
                    }
                    // After a failed rename no final file is left, since it was deleted above, and
                    // the temp is removed, so the next existence check reports the font as
                    // missing.
                    if (!tempFile.renameTo(finalFile)) {
                        Log.e("StorageUtils", "Failed to rename font file: " + fileName);
                        tempFile.delete();
                    }
                }
            } else {
                Log.e("StorageUtils", "Invalid font file downloaded: " + fileName + ", size: " + tempFile.length());
                tempFile.delete();
            }
        } catch (Exception e) {
            Log.logException(e);
            try {
                if (tempFile.exists()) {
                    tempFile.delete();
                }
            } catch (Exception ex) {
                Log.logException(ex);
            }
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.logException(e);
                }
            }
        }
    }

    /**
     * getAbsPathForBin creates the bins directory as a side effect of this check.
     */
    public boolean isBinInInternalStorage(String fileName) {
        File f = new File(getAbsPathForBin(fileName));
        return f.exists();
    }

    /**
     * Unlike getAbsPathForFont, checks without creating the fonts directory; false for empty
     * inputs.
     */
    public boolean isFontInInternalStorage(String fileName) {
        String fontsDirPathStr = getInternalStoragePath();
        if(TextUtils.isEmpty(fontsDirPathStr) || TextUtils.isEmpty(fileName)) {
            return false;
        }
        File file = new File(fontsDirPathStr + File.separator + "fonts" + File.separator + fileName);
        return file.exists();
    }

    /**
     * Removes .tmp leftovers of writeFontFileInInternalStorage. An in-progress temp file matches
     * too, so call it only when no font write is running.
     */
    public void cleanupTempFontFiles() {
        try {
            File fontsDir = new File(getInternalStoragePath() + File.separator + "fonts");
            if (fontsDir.exists() && fontsDir.isDirectory()) {
                File[] tempFiles = fontsDir.listFiles(StorageUtils::isTempFontFile);
                if (tempFiles != null) {
                    for (File tempFile : tempFiles) {
                        try {
                            tempFile.delete();
                            Log.d("StorageUtils", "Deleted temp font file: " + tempFile.getName());
                        } catch (Exception e) {
                            Log.e("StorageUtils", "Failed to delete temp font file: " + tempFile.getName(), e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Writes straight to the final path with no temp file or size check; the stream is not closed
     * here.
     */
    public void writeBinFileInInternalStorage(InputStream stream, String fileName) {
        File bkDirectory = new File(getInternalStoragePath()+ File.separator + "bins");
        if (!bkDirectory.exists()) {
            bkDirectory.mkdir();
        }
        String fname = bkDirectory.getAbsolutePath() + File.separator+ fileName;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fname);
            copyStream(stream, fos, null);
        } catch (Exception e) {
            Log.logException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    Log.logException(e);
                }
            }
        }
    }

    /**
     * Same lookup as the one-argument form, using the supplied context.
     */
    public boolean isFontInAssets(Context context, String fontFileName) {
        try {

            AssetManager assetManager = context.getResources().getAssets();
            String[] fontsList = assetManager.list("fonts/");
            List<String> assetsFontFileList = Arrays.asList(fontsList);
            return assetsFontFileList.contains(fontFileName);
        } catch (IOException ex) {
            Log.logException(ex);
        }
        return false;
    }

    /**
     * Copies the stream to destPath with progress callbacks and returns true when the copy
     * finished without an exception; in is not closed here.
     */
    public boolean writeImage(InputStream in, String destPath, FileWriteCallback callback) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(destPath);
            copyStream(in, fos, callback);
            return true;
        } catch (Exception e) {
            Log.logException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    Log.logException(e);
                }
            }
        }
        return false;
    }

    /**
     * JPEG at the given quality, 0 to 100. A null bitmap leaves the file untouched and returns it;
     * a null file returns null.
     */
    public File writeImage(File imageFile, Bitmap bitmap, int quality) throws IOException {
        if(imageFile != null) {
            FileOutputStream fos = null;
            try {
                if(bitmap != null) {
                    fos = KtExtensions.INSTANCE.getFileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                    fos.flush();
                    fos.close();
                }
            } catch (Exception e) {
                Log.logException(e);
            } finally {
                if(fos != null) {
                    fos.close();
                }
            }
        }
        return imageFile;
    }

    /**
     * PNG is lossless, so the default 100, like any quality value, does not change the output.
     */
    public File writePngImage(File destFile, Bitmap bitmap) throws IOException {
        return writePngImage(destFile, bitmap, 100);
    }

    /**
     * Unlike most writers here, open and write errors propagate as exceptions.
     */
    public File writePngImage(File destFile, Bitmap bitmap, int quality) throws IOException {
        if(destFile != null && bitmap != null) {
            OutputStream destinationStream = new FileOutputStream(destFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, destinationStream);
            destinationStream.flush();
            destinationStream.close();
        }
        return destFile;
    }

    /**
     * Returns cache/<pathPrefix>/<fileName>/<placeHolderName> as a string; only cache/<pathPrefix>
     * is created.
     */
    public String savePlaceholder(String pathPrefix, String fileName, String placeHolderName) {
        File file = getPlaceholderFile(pathPrefix, fileName);
        return file+ File.separator+placeHolderName;
    }

    /**
     * Deletes any existing file first, then writes the bytes; failures are logged.
     */
    public void writeImageFileFromBytes(byte[] inArray, String path) {
        File imageFile = new File(path);
        if(imageFile.exists()) {
            imageFile.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile.getPath());
            fos.write(inArray);
        } catch (Exception e) {
            Log.logException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    Log.logException(e);
                }
            }
        }
    }

    /**
     * Streams in to filename in 2 KB chunks and closes both streams. If a close throws after the
     * copy, that exception replaces the pending true and the outer catch returns false.
     */
    public boolean writeResponseBodyToDisk(InputStream in, long size, String filename) {
        try {
            File futureStudioIconFile = new File(filename);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[2048];
                inputStream = in;
                outputStream = new FileOutputStream(futureStudioIconFile);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();
                return true;
            } catch (Exception e) {
                Log.logException(e);
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (Exception e) {
            Log.logException(e);
            return false;
        }
    }

    /**
     * Null when the file does not exist; the caller must close the returned stream.
     */
    @Nullable
    public InputStream getInputStreamForFile(String filePath) throws FileNotFoundException {
        File f = new File(filePath);
        if (f.exists()) {
            return new FileInputStream(f);
        } else {
            return null;
        }
    }

    /**
     * Same as the bin writer, into internal mov/.
     */
    public void writeMovFileInInternalStorage(InputStream stream, String fileName) {
        File bkDirectory = new File(getInternalStoragePath()+ File.separator + "mov");
        if (!bkDirectory.exists()) {
            bkDirectory.mkdir();
        }
        String fname = bkDirectory.getAbsolutePath() + File.separator + fileName;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fname);
            copyStream(stream, fos, null);
        } catch (Exception e) {
            Log.logException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    Log.logException(e);
                }
            }
        }
    }

    /**
     * A ClipData with no single URI, as from a multiple selection, counts as present without
     * checking any file. Gallery-action or file-selection intents with a URI are copied through
     * getImageFromGalleryIntent, so this check has side effects; otherwise the temp path is
     * tested.
     */
    public boolean isImageFileExists(Intent data, Boolean isPermissionGiven) {
        File file = null;
        if(data!=null && data.getClipData()!=null && data.getData() == null){
            return true;
        }
        if(data!=null && ((data.getAction() != null && data.getAction().equalsIgnoreCase("gallery_Image")) || data.getBooleanExtra("selectImageFromFile", false)) && data.getData() != null) {
            file = getImageFromGalleryIntent(data, isPermissionGiven);
        } else {
            file = new File(getTemporaryStoragePath());
        }
        return file != null && file.exists();
    }
}
