/*
 * Loads one attachment for preview, first from local storage and otherwise by downloading it
 * through the portal API that sourceType selects. getAttachmentPreview picks one of five private
 * loaders. Each loader builds a fresh wrapper, LiveData and AttachmentDownloader, and returns at
 * once if the file is already on disk; otherwise it hands the downloader to the API call as its
 * callback. The downloader saves the stream through storage and publishes a map from file path to
 * attachment id inside the wrapper. The LiveData is kept in cachedPreview and reused by later
 * calls until its value carries an exception, so storage and sourceType must be set before the
 * first call.
 */
package com.zoho.desk.asap.common.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalCommunityAPI;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZDPortalKBAPI;
import com.zoho.desk.asap.api.ZDPortalTicketsAPI;
import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.common.utils.AttachmentStorage;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

public class AttachmentPreviewViewmodel extends ViewModel {
    /**
     * Values 1 to 5 select the article, topic, topic comment, ticket thread and ticket comment
     * loaders in that order; any other value starts no load.
     */
    public int sourceType;
    public AttachmentStorage storage;
    /**
     * LiveData from the latest load; while it holds no exception, later calls return it and ignore
     * their own arguments.
     */
    private MutableLiveData<DeskModelWrapper<HashMap>> cachedPreview;

    /**
     * One instance per load; the same object does the disk check and then serves as the download
     * callback, filling the wrapper and LiveData it was given.
     */
    public final class AttachmentDownloader implements ZDPortalCallback.DownloadAttachmentCallback {
        private ASAPAttachment attachment;
        private DeskModelWrapper<HashMap> wrapper;
        private MutableLiveData<DeskModelWrapper<HashMap>> liveData;
        /**
         * Keyed by local file path with the attachment id as value; this map object itself becomes
         * the wrapper's data.
         */
        private HashMap<String, String> downloadedPaths = new HashMap<>();

        public AttachmentDownloader(ASAPAttachment attachment, DeskModelWrapper<HashMap> wrapper,
                MutableLiveData<DeskModelWrapper<HashMap>> liveData) {
            this.attachment = attachment;
            this.wrapper = wrapper;
            this.liveData = liveData;
        }

        /**
         * Looks for the file at getFilePath(id, name); on a hit it publishes that path
         * synchronously and returns true so the caller skips the network, and on a miss it leaves
         * the LiveData empty and returns false.
         */
        public boolean loadFromCache() {
            String attachmentFileName = getStorage(AttachmentPreviewViewmodel.this)
                    .getFilePath(attachment.getId(), attachment.getName());
            File file = new File(attachmentFileName);
            String attachId = attachment.getId();
            if (file.exists()) {
                downloadedPaths.put(attachmentFileName, attachId);
                wrapper.setData(downloadedPaths);
                liveData.setValue(wrapper);
                return true;
            }
            return false;
        }

        @Override
        public void onAttachmentDownloaded(InputStream stream) {
            // A null stream means nothing was saved, so no path is published; the load ends in an
            // exception and the next request starts a new one.
            if (stream == null) {
                onException(new ZDPortalException(106, "Server exception"));
                return;
            }
            // Saves under buildFileName(id, name), then publishes the path from the same
            // getFilePath lookup that loadFromCache uses for its disk check.
            getStorage(AttachmentPreviewViewmodel.this).save(
                    AttachmentStorage.buildFileName(attachment.getId(), attachment.getName()), stream);
            String filePath = getStorage(AttachmentPreviewViewmodel.this).getFilePath(
                    attachment.getId(), attachment.getName());
            downloadedPaths.put(filePath, attachment.getId());
            wrapper.setData(downloadedPaths);
            // setValue delivers right away and, per LiveData, is meant for the main thread,
            // whereas onException uses postValue, which any thread may call.
            liveData.setValue(wrapper);
        }

        @Override
        public void onException(ZDPortalException exception) {
            // The failure travels in the same wrapper, and getAttachmentPreview checks
            // getException on the cached value to decide whether to start a fresh load.
            wrapper.setException(exception);
            liveData.postValue(wrapper);
        }
    }

    /**
     * Like the other loaders, returns its LiveData at once; the value arrives either inside
     * loadFromCache or later through the downloader callback. Only the topic id is needed here, so
     * childId is not used.
     */
    private MutableLiveData<DeskModelWrapper<HashMap>> loadTopicAttachment(String topicId,
            ASAPAttachment attachment) {
        DeskModelWrapper<HashMap> wrapper = new DeskModelWrapper<>();
        MutableLiveData<DeskModelWrapper<HashMap>> liveData = new MutableLiveData<>();
        AttachmentDownloader downloader = new AttachmentDownloader(attachment, wrapper, liveData);
        if (downloader.loadFromCache()) {
            return liveData;
        }
        ZDPortalCommunityAPI.downloadTopicAttachment(downloader, topicId, attachment.getId(),
                null);
        return liveData;
    }

    private MutableLiveData<DeskModelWrapper<HashMap>> loadArticleAttachment(String categoryId,
            String articleId, ASAPAttachment attachment) {
        DeskModelWrapper<HashMap> wrapper = new DeskModelWrapper<>();
        MutableLiveData<DeskModelWrapper<HashMap>> liveData = new MutableLiveData<>();
        AttachmentDownloader downloader = new AttachmentDownloader(attachment, wrapper, liveData);
        if (downloader.loadFromCache()) {
            return liveData;
        }
        ZDPortalKBAPI.downloadArticleAttachment(downloader, categoryId, articleId,
                attachment.getId(), null);
        return liveData;
    }

    private MutableLiveData<DeskModelWrapper<HashMap>> loadTopicCommentAttachment(String topicId,
            String commentId, ASAPAttachment attachment) {
        DeskModelWrapper<HashMap> wrapper = new DeskModelWrapper<>();
        MutableLiveData<DeskModelWrapper<HashMap>> liveData = new MutableLiveData<>();
        AttachmentDownloader downloader = new AttachmentDownloader(attachment, wrapper, liveData);
        if (downloader.loadFromCache()) {
            return liveData;
        }
        ZDPortalCommunityAPI.downloadTopicCommentAttachment(downloader, topicId, commentId,
                attachment.getId(), null);
        return liveData;
    }

    private MutableLiveData<DeskModelWrapper<HashMap>> loadTicketThreadAttachment(String ticketId,
            String threadId, ASAPAttachment attachment) {
        DeskModelWrapper<HashMap> wrapper = new DeskModelWrapper<>();
        MutableLiveData<DeskModelWrapper<HashMap>> liveData = new MutableLiveData<>();
        AttachmentDownloader downloader = new AttachmentDownloader(attachment, wrapper, liveData);
        if (downloader.loadFromCache()) {
            return liveData;
        }
        ZDPortalTicketsAPI.downloadTicketThreadAttachment(downloader, ticketId, threadId,
                attachment.getId(), null);
        return liveData;
    }

    private MutableLiveData<DeskModelWrapper<HashMap>> loadTicketCommentAttachment(String ticketId,
            String commentId, ASAPAttachment attachment) {
        DeskModelWrapper<HashMap> wrapper = new DeskModelWrapper<>();
        MutableLiveData<DeskModelWrapper<HashMap>> liveData = new MutableLiveData<>();
        AttachmentDownloader downloader = new AttachmentDownloader(attachment, wrapper, liveData);
        if (downloader.loadFromCache()) {
            return liveData;
        }
        ZDPortalTicketsAPI.downloadTicketCommentAttachment(downloader, ticketId, commentId,
                attachment.getId(), null);
        return liveData;
    }

    public final MutableLiveData<DeskModelWrapper<HashMap>> getAttachmentPreview(String parentId,
            String childId, ASAPAttachment attachment) {
        // Starts a load only if none exists yet or the current value holds an exception. A load
        // still in progress has a null value and is reused, so repeated calls while it runs start
        // no second download.
        if (cachedPreview == null
                || (cachedPreview.getValue() != null && cachedPreview.getValue().getException()
                != null)) {
            // sourceType selects which API the attachment belongs to
            switch (sourceType) {
                case 1:
                    cachedPreview = loadArticleAttachment(parentId, childId, attachment);
                    break;
                case 2:
                    cachedPreview = loadTopicAttachment(parentId, attachment);
                    break;
                case 3:
                    cachedPreview = loadTopicCommentAttachment(parentId, childId, attachment);
                    break;
                case 4:
                    cachedPreview = loadTicketThreadAttachment(parentId, childId, attachment);
                    break;
                case 5:
                    cachedPreview = loadTicketCommentAttachment(parentId, childId, attachment);
                    break;
                // An unknown sourceType leaves cachedPreview unchanged, so the first such call
                // returns null.
                default:
                    break;
            }
        }
        return cachedPreview;
    }

    /**
     * Static accessor the inner downloader calls with its outer instance to reach storage.
     */
    public static AttachmentStorage getStorage(AttachmentPreviewViewmodel viewmodel) {
        return viewmodel.storage;
    }

}
