/*
 * Keeps a process-wide registry of message ids whose attachments are downloading, so each id has
 * at most one FileDownload thread at a time. An id is added before its thread starts and removed
 * by that thread when it ends; removing it earlier makes the running copy treat it as cancelled.
 * Every method locks the shared instance.
 */
package com.zoho.livechat.android.utils;

import java.util.ArrayList;

import okhttp3.HttpUrl;

public class FileDownloader {
    private static FileDownloader fileDownloader;

    public static synchronized FileDownloader getInstance() {
        if(fileDownloader == null) {
            fileDownloader = new FileDownloader();
        }
        return fileDownloader;
    }

    private ArrayList<String> downloadfilesmap = new ArrayList<>();

    public synchronized void downloadFile(String chatId, String messageId, HttpUrl.Builder urlBuilder, String attachId, long size) {
        if (!isAlreadyDownloading(messageId)) {
            downloadfilesmap.add(messageId);
            new FileDownload(chatId, messageId, urlBuilder, attachId, size).start();
        }
    }

    public synchronized boolean isAlreadyDownloading(String messageId) {
        return downloadfilesmap.contains(messageId);
    }

    /**
     * A missing id means remove was called, which the copy loop reads as a cancel request.
     */
    public synchronized boolean isCancelDownload(String messageId) {
        return !downloadfilesmap.contains(messageId);
    }

    public synchronized void remove(String messageId) {
        downloadfilesmap.remove(messageId);
    }
}
