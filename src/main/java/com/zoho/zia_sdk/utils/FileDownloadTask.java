/*
 * Downloads a URL into a file under FileUtil's files directory and reports the result, merging
 * requests that share a file name. The static downloadList holds names whose download is running,
 * and ListenerMap names the task whose listener should hear about each; both are changed under the
 * downloadList lock. download either returns a cached file at once or submits this task to the
 * inherited thread pool and returns null. execute then fetches the bytes and calls back through
 * whichever task is registered for the name when it finishes.
 */
package com.zoho.zia_sdk.utils;

import com.zoho.zia_sdk.networking.ZiaResponse;
import com.zoho.zia_sdk.networking.ZiaTask;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class FileDownloadTask extends ZiaTask {

    public String mFileUrl;
    public String mFileName;
    public HashMap<String, String> mHeaders = new HashMap<>();
    public boolean mCanLoadFromCache = true;
    public boolean mIsContactsApi = false;
    public static ArrayList<String> downloadList = new ArrayList<>();
    /**
     * One task per name: a later registration replaces the earlier one, so only the latest
     * caller's listener is told.
     */
    public static Hashtable<String, FileDownloadTask> ListenerMap = new Hashtable<>();

    public FileDownloadTask(String fileUrl, String fileName) {
        this.mFileUrl = fileUrl;
        // A missing or empty name is derived from the URL.
        if (fileName == null || fileName.isEmpty()) {
            this.mFileName = getUrlFileName(this.mFileUrl);
        } else {
            this.mFileName = fileName;
        }
    }

    public FileDownloadTask(String fileUrl, String fileName, boolean canLoadFromCache, boolean isContactsApi) {
        this.mFileUrl = fileUrl;
        if (fileName == null || fileName.isEmpty()) {
            this.mFileName = getUrlFileName(this.mFileUrl);
        } else {
            this.mFileName = fileName;
        }
        this.mCanLoadFromCache = canLoadFromCache;
        this.mIsContactsApi = isContactsApi;
    }

    public FileDownloadTask(String fileUrl, String fileName, HashMap<String, String> headersMap) {
        this.mFileUrl = fileUrl;
        if (fileName == null || fileName.isEmpty()) {
            this.mFileName = getUrlFileName(this.mFileUrl);
        } else {
            this.mFileName = fileName;
        }
        this.mHeaders = headersMap;
    }

    /**
     * Turns the URL into one path component by replacing every slash with an underscore, cut to
     * its first 242 characters; e.g. a/b/c.png becomes a_b_c.png.
     */
    public final String getUrlFileName(String url) {
        url = url.replaceAll("/", "_");
        if (url.length() > 242) {
            url = url.substring(0, 242);
        }
        return url;
    }

    public File download(Listener listener) {
        synchronized (FileDownloadTask.downloadList) {
            // A running download of the same name gets this task, and so this listener, as its
            // recipient; nothing new starts.
            if (FileDownloadTask.downloadList.contains(mFileName)) {
                this.listener = listener;
                FileDownloadTask.ListenerMap.put(mFileName, this);
                return null;
            }
        }
        File file = new File(FileUtil.getInstance().getFilesDirectory(), mFileName);
        // A cached hit comes back directly and the listener is not called.
        if (file.exists() && mCanLoadFromCache) {
            return file;
        }
        this.listener = listener;
        threadPoolExecutor.submit(this);
        return null;
    }

    @Override
    public ZiaResponse execute() {
        ZiaResponse.Code code = ZiaResponse.Code.OK;
        ZiaResponse response = new ZiaResponse();
        DataInputStream dataInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {

            File file = new File(FileUtil.getInstance().getFilesDirectory(), mFileName);
            synchronized (FileDownloadTask.downloadList) {
                // Registering here overwrites any task that download put in the map for this name
                // before this ran.
                if (!FileDownloadTask.downloadList.contains(mFileName)) {
                    FileDownloadTask.downloadList.add(mFileName);
                }
                FileDownloadTask.ListenerMap.put(mFileName, this);
            }
            // The cache is checked again because another task may have written the file since
            // download looked.
            if (file.exists() && mCanLoadFromCache) {
                response.code = code;
                response.data = file;
                FileDownloadTask.ListenerMap.get(mFileName).completed(response);
                synchronized (FileDownloadTask.downloadList) {
                    FileDownloadTask.ListenerMap.remove(mFileName);
                    FileDownloadTask.downloadList.remove(mFileName);
                }
            } else {
                URL url = new URL(mFileUrl);
                HttpsURLConnection urlConnection;
                if (mIsContactsApi) {
                    urlConnection = getURLConnection(url);
                } else {
                    // A URL that is not https fails this cast and takes the failure path.
                    urlConnection = (HttpsURLConnection) url.openConnection();
                }
                // Headers must be set before getInputStream, which sends the request.
                if (!mHeaders.isEmpty()) {
                    for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
                        urlConnection.addRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
                InputStream inputStream = urlConnection.getInputStream();
                dataInputStream = new DataInputStream(inputStream);
                byte[] buffer = new byte[4096];
                int length;
                fileOutputStream = new FileOutputStream(file);
                // Copies in 4096-byte chunks until read returns -1 at end of stream.
                while ((length = dataInputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, length);
                }
                response.code = code;
                response.data = file;
                // A task that joined while bytes were copying is the one registered now, so it
                // gets the result.
                ListenerMap.get(mFileName).completed(response);
                synchronized (FileDownloadTask.downloadList) {
                    ListenerMap.remove(mFileName);
                    FileDownloadTask.downloadList.remove(mFileName);
                }
            }

        } catch (final Exception exception) {
            exception.printStackTrace();
            // The code stays OK on failure; null data and the failed callback are what mark it.
            response.code = code;
            response.data = null;
            // A partial file is deleted only once its output stream was opened.
            if (fileOutputStream != null) {
                new File(FileUtil.getInstance().getFilesDirectory(), mFileName).delete();
            }
            synchronized (FileDownloadTask.downloadList) {
                FileDownloadTask.downloadList.remove(mFileName);
            }
            Listener listener = FileDownloadTask.ListenerMap.get(mFileName).listener;
            if (listener != null) {
                listener.failed(response);
            }
            ListenerMap.remove(mFileName);

        } finally {
            // Both streams are closed on every path; close errors are only logged.
            if (dataInputStream != null) {
                try {
                    dataInputStream.close();
                } catch (IOException e) {
                    ChatMessageAdapterUtil.e(e.getMessage());
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    ChatMessageAdapterUtil.e(e.getMessage());
                }
            }
        }

        return response;
    }

}
