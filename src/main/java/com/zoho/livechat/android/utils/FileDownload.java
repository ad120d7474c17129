/*
 * Downloads one chat attachment on its own thread into the on-disk file for the attachment name,
 * posting percentage progress and final media extras onto the message. run opens the connection
 * and passes the body to writeAttachtoFile, which replaces the file and streams into it through
 * copyStream. Between chunks copyStream polls FileDownloader, so removing the message id there
 * aborts the copy. run removes the id and clears progress on every exit.
 */
package com.zoho.livechat.android.utils;

import android.util.Log;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.listeners.OperatorImageListener;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil;
import com.zoho.livechat.android.provider.MobilistenInitProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import okhttp3.HttpUrl;

public class FileDownload extends Thread {
    private HttpUrl.Builder urlBuilder;
    private String fName;
    /**
     * Expected size in bytes; zero turns off progress reporting and cancellation checks in
     * copyStream.
     */
    private double fSize;
    private String chatId;
    private String messageId;
    /**
     * Optional callback, notified only when the server answers with a non-200 status.
     */
    private OperatorImageListener imageListener = null;
    /**
     * When true, that callback receives the bundled default operator drawable instead of null.
     */
    private Boolean fetchDefaultImage = false;

    public FileDownload(String chatId, String messageId, HttpUrl.Builder urlBuilder, String fName, long fSize) {
        this.urlBuilder = urlBuilder;
        this.fName = fName;
        this.fSize = fSize;
        this.chatId = chatId;
        this.messageId = messageId;
    }

    /**
     * Copies in 8 KiB chunks until read returns -1, then flushes; the caller owns and closes both
     * streams.
     */
    private void copyStream(InputStream is, OutputStream os) throws IOException {
        final int buffer_size = 8*1024;
        int totalBytesRead = 0;
        boolean isCompleted = false;
        int prevPercentage = -1;
        byte[] bytes = new byte[buffer_size];
        while(true)
        {
            int count = is.read(bytes, 0, buffer_size);
            if(count == -1)
                break;
            os.write(bytes, 0, count);

            // Progress and cancellation are tracked only when the expected size is known
            if (fSize != 0) {
                totalBytesRead += count;
                // Example: with fSize 16384 and two 8192-byte reads this gives 50 then 100, so
                // progress is posted once per change of whole percent.
                double percentage = ((double)totalBytesRead/fSize)*100.0;
                int intpercentage = (int) percentage;
                if(chatId != null && !messageId.isEmpty() && prevPercentage != intpercentage) {
                    prevPercentage = intpercentage;
                    MessagesUtil.updateMessageProgress(chatId, messageId, prevPercentage);
                }
                // At 100 percent the extras read from the written file are stored; if media
                // metadata extraction failed, the message type becomes File.
                if (intpercentage == 100) {
                    isCompleted = true;
                    Message.Extras extras = MessagesUtil.getMessageExtras(fName);
                    if (extras != null) {
                        MessagesUtil.updateMessageExtras(chatId, messageId, extras);
                        if (extras.isMediaMetaDataRetrieverFailed()) {
                            MessagesUtil.updateMessageType(chatId, messageId, Message.Type.File);
                        }
                    }
                }
                // Cancellation is checked only while the count has not passed fSize and completion
                // has not been reached; the IOException is caught by writeAttachtoFile, which
                // deletes the partial file.
                if (totalBytesRead <= fSize && !isCompleted) {
                    if (FileDownloader.getInstance().isCancelDownload(messageId)) {
                        throw new IOException();
                    }
                    continue;
                }
                // At 100 percent this test reduces to totalBytesRead >= fSize, clearing the
                // completion flag after the chunk that reached it.
                if (totalBytesRead >= (fSize * intpercentage) / 100) {
                    isCompleted = false;
                }
            }
        }
        os.flush();
    }

    /**
     * Deletes any existing file for fName, creates it afresh and fills it from the stream; on
     * failure the partial file is deleted, extras are set to null and the exception is logged, not
     * rethrown.
     */
    private void writeAttachtoFile(InputStream stream) {
        FileOutputStream fos = null;
        File file = null;
        try
        {
            file = ImageUtils.INSTANCE.getFileFromDisk(fName);
            if (file.exists()) {
                FileCache.deleteSafe(file);
            }
            FileCache.createNewSafe(file);
            fos = new FileOutputStream(file);
            copyStream(stream, fos);
        }
        catch(Exception e)
        {
            if (file != null) {
                FileCache.deleteSafe(file);
            }
            MessagesUtil.updateMessageExtras(chatId, messageId, null);
            LiveChatUtil.log(e);
        }
        finally
        {
            if(fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    Log.e(com.zoho.livechat.android.config.DeviceConfig.getLogName(),e.getMessage());
                }
            }
        }
    }

    @Override
    public void run() {
        InputStream stream = null;
        try {
            // Empty extras are set before connecting; each failure path below replaces them with
            // null.
            MessagesUtil.updateMessageExtras(chatId, messageId, new Message.Extras());
            HttpURLConnection urlConnection = UrlUtil.openConnectionSecurely(urlBuilder);
            urlConnection.setConnectTimeout(30*1000);
            urlConnection.setReadTimeout(30 * 1000);
            urlConnection.setInstanceFollowRedirects(true);
            int responseCode=urlConnection.getResponseCode();
            // Any status other than 200 ends the download without writing a file.
            if(responseCode!=HttpURLConnection.HTTP_OK) {
                MessagesUtil.updateMessageExtras(chatId, messageId, null);
                if (imageListener != null) {
                    if (fetchDefaultImage) {
                        imageListener.onSuccess(MobilistenInitProvider.application().getResources().getDrawable(R.drawable.salesiq_operator_default_light));
                    } else {
                        imageListener.onSuccess(null);
                    }
                    // Clearing the listener means this thread notifies it at most once.
                    imageListener = null;
                }
                return;
            }
            stream = urlConnection.getInputStream();
            writeAttachtoFile(stream);
        } catch (Exception e) {
            // Only failures before the body is streamed land here, since writeAttachtoFile handles
            // its own exceptions.
            MessagesUtil.updateMessageExtras(chatId, messageId, null);
        } finally {
            // Runs on every exit, including the non-200 return, so the message can be downloaded
            // again afterwards.
            MessagesUtil.updateMessageProgress(chatId,messageId,null);
            FileDownloader.getInstance().remove(messageId);
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    LiveChatUtil.log(e);
                }
            }
        }
    }
}
