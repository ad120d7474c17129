/*
 * Appends the entries queued in Log.mLogs to notelog.txt in a note_logs_tmp folder under the
 * storage path from StorageUtils. writeToLogFiles counts the file's lines and first drops just
 * enough of the oldest lines that they plus the queued entries fit within mMaxNumberOfLines. It
 * then rewrites the file with the entries appended. Both rewrites go through one temp_details.txt
 * file, so they must run one after the other. The queue is cleared only when the append step threw
 * nothing.
 */
package com.zoho.notebook.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.cache.Utils;
import com.zoho.notebook.feedback.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class ZFileUtils {

    /**
     * Upper bound on the log file's line count after an append.
     */
    private int mMaxNumberOfLines = 10000;

    /**
     * Returns the log file whether or not the update worked; it stays null only if an exception
     * was thrown before the File was built.
     */
    public File writeToLogFiles (){
        File logFile = null;
        try {
            String storagePath = new StorageUtils(NoteBookApplication.getContext()).getStoragePath();
            File logTmpDir = new File(storagePath + "/note_logs_tmp");
            logFile = new File(logTmpDir, "notelog.txt");
            if(!logTmpDir.exists()) {
                logTmpDir.mkdirs();
            }
            if(!logFile.exists()) {
                logFile.createNewFile();
            }
            // Worked example: 9990 lines in the file and 25 queued entries give allowedLineCount
            // 10 and extraLogItemsCount 15, so the 15 oldest lines go and the append brings the
            // file to exactly 10000.
            int totalFileLinesCount = countLines(logFile.getAbsolutePath());
            int totalLogItemsCount = Log.mLogs.size();
            // A file already over the limit makes this negative, and the extra count then also
            // covers the overshoot: 10005 lines and 3 entries remove 8 lines.
            int allowedLineCount = mMaxNumberOfLines - totalFileLinesCount;
            if(totalLogItemsCount > allowedLineCount) {
                int extraLogItemsCount = totalLogItemsCount - allowedLineCount;
                removeSnapCreatedDetails(logFile, logTmpDir.getAbsolutePath(), extraLogItemsCount);
            }
            // The append iterates this LinkedList copy, so entries added to Log.mLogs during the
            // write are not part of it.
            Queue<String> updatedQueue = new LinkedList<String>(Log.mLogs);
            boolean isUpdated = updateSnapCreatedDate(logFile, logTmpDir.getAbsolutePath() , updatedQueue);
            if(isUpdated) {
                Log.mLogs.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logFile;
    }
    /**
     * Copies each line of inputFile into temp_details.txt with "\n" appended, then appends each
     * queued string the same way, and renames the copy over inputFile. Returns false if any step
     * threw, which leaves the queue uncleared for the next call.
     */
    private boolean updateSnapCreatedDate(File inputFile, String tempFolderPath, Queue<String> updatedQueue) {
        try {
            File outputFile = new File(tempFolderPath + File.separator+"temp_details.txt");
            BufferedReader reader = new BufferedReader(new FileReader(inputFile));
            BufferedWriter writer = new BufferedWriter(new FileWriter(outputFile));
            String currentLine;
            while((currentLine = reader.readLine()) != null) {
                String trimmedLine = currentLine;
                writer.write(trimmedLine + "\n");
            }
            Iterator<String> iterator = updatedQueue.iterator();
            while (iterator.hasNext()) {
                String element = iterator.next();
                element = element+"\n";
                writer.write(element);
            }
            reader.close();
            writer.close();
            outputFile.renameTo(inputFile);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Keeps only the lines after the first lineCount, by the same copy-and-rename; a lineCount of
     * zero or less keeps every line. Exceptions are printed, not passed on.
     */
    private void removeSnapCreatedDetails(File inputFile, String tempFolderPath,int lineCount) {
        try {
            File outputFile = new File(tempFolderPath + File.separator+"temp_details.txt");
            BufferedReader reader = new BufferedReader(new FileReader(inputFile));
            BufferedWriter writer = new BufferedWriter(new FileWriter(outputFile));
            String currentLine;
            int i = 0;
            // skips the first lineCount lines and keeps the rest
            while((currentLine = reader.readLine()) != null) {
                if(i >= lineCount) {
                    String trimmedLine = currentLine;
                    writer.write(trimmedLine + "\n");
                }
                i++;
            }
            reader.close();
            writer.close();
            outputFile.renameTo(inputFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts '\n' bytes in 1024-byte chunks, which matches the line count for files written by the
     * rewrites above, as each line ends in "\n". An empty file gives 0, a non-empty one with no
     * newline gives 1.
     */
    private int countLines(String filename) throws IOException {
        InputStream is = new BufferedInputStream(new FileInputStream(filename));
        try {
            byte[] c = new byte[1024];
            int count = 0;
            int readChars = 0;
            boolean empty = true;
            while ((readChars = is.read(c)) != -1) {
                empty = false;
                for (int i = 0; i < readChars; i++) {
                    if (c[i] == '\n') {
                        ++count;
                    }
                }
            }
            return (count == 0 && !empty) ? 1 : count;
        } finally {
            is.close();
        }
    }

    /**
     * Picks the external cache when storage is mounted or not removable, else the internal cache;
     * if the external cache path does not exist, the internal cache is used anyway. The uniqueName
     * folder is not created.
     */
    private File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())|| !isExternalStorageRemovable()) {
            cachePath = getExternalCacheDir(context).getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        File file = new File(getExternalCacheDir(context).getPath());
        if(!file.exists()){
            cachePath = context.getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * Reports storage as removable whenever Utils.hasGingerbread() is false.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private boolean isExternalStorageRemovable() {
        if (Utils.hasGingerbread()) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }
    /**
     * Get the external app cache directory.
     *
     * @param context The context to use
     * @return The external cache dir
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public File getExternalCacheDir(Context context) {
        if (Utils.hasFroyo()) {
            return context.getExternalCacheDir();
        }

        // Before Froyo we need to construct the external cache dir ourselves
        final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }
}
