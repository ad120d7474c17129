/*
 * Downloads a URL into the SDK files directory, or returns the copy already there, and lets only
 * one download per target file name run at a time. Every instance shares the static name list,
 * which is also the lock, and the name-to-task map. download() checks them and then does one of
 * three things: returns the cached file, registers behind a running download and returns null, or
 * records the name and hands the task to ZiaExecutor. execute() streams the body to disk, reports
 * through the task mapped to the name and releases the name from both structures.
 */
package com.zoho.zia.utils;

import com.zoho.zia.networking.ZiaExecutor;
import com.zoho.zia.networking.ZiaResponse;
import com.zoho.zia.networking.ZiaTask;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class FileDownloadTask extends ZiaTask {

    private static final String TAG = FileDownloadTask.class.getSimpleName();

    /**
     * File names with a download in progress, shared by all instances and used as the lock for
     * both static collections.
     */
    private static ArrayList<String> downloadList = new ArrayList<>();
    /**
     * Holds the task whose completed or failed is called when the download for a name ends. A
     * later request for the same name overwrites the entry, so the running download reports to the
     * newest requester.
     */
    private static Hashtable<String, FileDownloadTask> ListenerMap = new Hashtable<>();
    private HashMap<String, String> mHeaders = new HashMap<>();

    private String mFileName, mFileUrl;

    /**
     * When false, an existing file is fetched again and overwritten.
     */
    private boolean mCanLoadFromCache = true;

    private boolean mIsContactsApi = false;

    public FileDownloadTask(String url, String name) {
        this.mFileUrl = url;
        if (name == null || name.isEmpty()) {
            mFileName = getUrlFileName(url);
        } else {
            mFileName = name;
        }
    }

    public FileDownloadTask(String url, String name, HashMap<String, String> headers) {
        this.mFileUrl = url;
        if (name == null || name.isEmpty()) {
            mFileName = getUrlFileName(url);
        } else {
            mFileName = name;
        }
        this.mHeaders = headers;
    }

    public FileDownloadTask(String fileUrl, String fileName, boolean canLoadFromCache, boolean isContactsApi) {
        this.mFileUrl = fileUrl;
        if (fileName == null || fileName.isEmpty()) {
            mFileName = getUrlFileName(fileUrl);
        } else {
            mFileName = fileName;
        }
        mCanLoadFromCache = canLoadFromCache;
        mIsContactsApi = isContactsApi;
    }

    private String getUrlFileName(String url) {
        String fileName = url.replaceAll("/", "_");
        final int MAX_LENGTH = 242;
        if (fileName.length() > MAX_LENGTH) {
            fileName = fileName.substring(0, MAX_LENGTH);
        }
        return fileName;
    }

    /**
     * Returns the cached file when it may be used; returns null when the result will arrive
     * through taskListener instead.
     */
    public File download(Listener taskListener) {
        synchronized (downloadList) {
            // A download of this name is already running, so this task only registers for its
            // outcome and starts nothing.
            if (downloadList.contains(mFileName)) {
                setListener(taskListener);
                ListenerMap.put(mFileName, this);
                return null;
            } else {
                final File file = new File(FileUtil.getInstance().getFilesDirectory(), mFileName);
                if (!file.exists() || !mCanLoadFromCache) {
                    downloadList.add(mFileName);
                    ZiaExecutor.execute(this, new Listener() {
                        @Override
                        public void initiated() {
                            taskListener.initiated();
                        }

                        @Override
                        public void completed(ZiaResponse response) {
                            taskListener.completed(response);
                        }

                        @Override
                        public void error(ZiaResponse response) {
                            taskListener.error(response);
                        }

                        @Override
                        public void failed(ZiaResponse response) {
                            // With no handler or token execute() never runs, so the name added
                            // above is released here or later downloads of it would wait forever.
                            if (response.getCode() == ZiaResponse.Code.HANDLER_INITIALIZATION_ERROR) {
                                synchronized (downloadList) {
                                    downloadList.remove(mFileName);
                                    ListenerMap.remove(mFileName);
                                }
                            }
                            taskListener.failed(response);
                        }
                    });
                } else {
                    return file;
                }
            }
        }
        return null;
    }

    @Override
    public ZiaResponse execute() {
        ZiaResponse ziaResponse = new ZiaResponse();
        File file;
        FileOutputStream out = null;
        DataInputStream in = null;
        try {
            file = new File(FileUtil.getInstance().getFilesDirectory(), mFileName);
            // Registers the name in case execute() runs without a preceding download(); existing
            // entries, including a newer requester, stay in place.
            synchronized (downloadList) {
                if (!downloadList.contains(mFileName)) {
                    downloadList.add(mFileName);
                }
                if (!ListenerMap.containsKey(mFileName)) {
                    ListenerMap.put(mFileName, this);
                }
            }
            // The file may have appeared since download() checked, and then it is reported with no
            // network work.
            if (file.exists() && mCanLoadFromCache) {
                ziaResponse.setCode(ZiaResponse.Code.OK);
                ziaResponse.setData(file);
                ListenerMap.get(mFileName).completed(ziaResponse);
                synchronized (downloadList) {
                    ListenerMap.remove(mFileName);
                    downloadList.remove(mFileName);
                }
            } else {
                final URL url = new URL(mFileUrl);
                URLConnection con;
                if (mIsContactsApi) {
                    con = getURLConnection(url);
                } else {
                    // A URL whose connection is not HTTPS fails this cast and ends in the catch
                    // below.
                    con = (HttpsURLConnection) (url).openConnection();
                }
                // Headers are added before getInputStream(), because request properties can no
                // longer be set once the connection is open.
                if (!mHeaders.isEmpty()) {
                    for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
                        con.addRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
                in = new DataInputStream(con.getInputStream());
                byte[] buffer = new byte[4096];
                out = new FileOutputStream(file);
                // Copies in 4096-byte chunks until read returns -1 at end of stream, or 0.
                for (int data = in.read(buffer); data > 0; data = in.read(buffer)) {
                    out.write(buffer, 0, data);
                }
                ziaResponse.setCode(ZiaResponse.Code.OK);
                ziaResponse.setData(file);
                ListenerMap.get(mFileName).completed(ziaResponse);
                synchronized (downloadList) {
                    ListenerMap.remove(mFileName);
                    downloadList.remove(mFileName);
                }
            }
        } catch (Exception ex) {
            ZiaLog.e(TAG, ex.getMessage());
            // Only a file opened for writing is deleted, so a failure before the stream opened
            // leaves any existing copy in place.
            if (out != null) {
                new File(FileUtil.getInstance().getFilesDirectory(), mFileName).delete();
            }
            ziaResponse.setCode(ZiaResponse.Code.OK);
            ziaResponse.setData(null);
            // The name is released before failed() is called, so a retry from that callback starts
            // a new download instead of waiting on this one.
            synchronized (downloadList) {
                downloadList.remove(mFileName);
            }
            ListenerMap.get(mFileName).failed(ziaResponse);
            ListenerMap.remove(mFileName);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                ZiaLog.e(TAG, e.getMessage());
                ZiaLog.e(TAG, "Exception caught while closing file stream.");
            }
        }
        return ziaResponse;
    }
}
