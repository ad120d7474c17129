/*
 * Backs the add/edit topic screen by turning each request into a community API call and handing
 * back a new MutableLiveData that the callback fills in. Attachment uploads read the picked file
 * through the public context field and tag each result with the caller's slot index. saveTopic
 * builds one field map and chooses between creating and updating a topic by whether a topic id is
 * given. Drafts are paged five at a time from an offset the caller supplies. Results reach the
 * screen only through the returned LiveData, never as return values.
 */
package com.zoho.desk.asap.asap_community.viewmodels;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalCommunityAPI;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPAttachmentUploadResponse;
import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.api.response.DeskTopicsList;
import com.zoho.desk.asap.common.utils.DeskAttachmentModelWrapper;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Model class for Add / edit topic screen
 * Handle operations like upload attachment, getting drafts, performing create or edit topic
 */
public class AddEditTopicViewModel extends ViewModel {

    /**
     * Used to open the picked file and to delete the temporary copy afterwards; nothing in this
     * class assigns it, so a caller has to set it before uploadAttachment runs.
     */
    public Context context;

    /**
     * Uploads attachment.
     *
     * @param path        the path
     * @param attTruePath the uri of the attachment
     * @param attachIndex the attach index
     * @return the mutable live data
     */
    public final MutableLiveData<DeskAttachmentModelWrapper<ASAPAttachmentUploadResponse>> uploadAttachment(String path, Uri attTruePath, int attachIndex) {
        // Resolves the Uri and path into a File, which is handed to the upload call as its input.
        File input = DeskCommonUtil.getInstance().getInputStream(context, attTruePath, path);
        final MutableLiveData<DeskAttachmentModelWrapper<ASAPAttachmentUploadResponse>> liveAttach = new MutableLiveData<>();
        final DeskAttachmentModelWrapper<ASAPAttachmentUploadResponse> attachmentWrapper = new DeskAttachmentModelWrapper<>();
        ZDPortalCommunityAPI.uploadAttachment(new ZDPortalCallback.UploadAttachmentCallback() {
            @Override
            public void onAttachmentUploaded(ASAPAttachmentUploadResponse attachment) {
                // The file at path is deleted on success and on failure alike, so a retry needs
                // the file to be produced again.
                DeskCommonUtil.getInstance().deleteUploadedFile(context, path);
                // attachIndex is copied into the wrapper so the screen can tell which attachment
                // slot this result belongs to when several uploads are running.
                attachmentWrapper.setAttachIndex(attachIndex);
                attachmentWrapper.setData(attachment);
                // Success publishes with setValue, which LiveData allows only on the main thread;
                // the failure branch below uses postValue, which may be called from any thread and
                // delivers later.
                liveAttach.setValue(attachmentWrapper);
            }

            @Override
            public void onException(ZDPortalException zdPortalException) {
                DeskCommonUtil.getInstance().deleteUploadedFile(context, path);
                attachmentWrapper.setAttachIndex(attachIndex);
                attachmentWrapper.setException(zdPortalException);
                liveAttach.postValue(attachmentWrapper);

            }
        }, input, null);
        return liveAttach;
    }

    /**
     * An empty or null topicId creates a new topic, and any other value updates that topic; both
     * paths send the same field map and include=attachments query, and fill one wrapper with
     * either the topic or the exception.
     */
    public final MutableLiveData<DeskModelWrapper<CommunityTopic>> saveTopic(String topicId, String subject, String content, String topicType, String categoryId, boolean isDraft, List<String> tags, List<String> attachmentIds) {
        MutableLiveData<DeskModelWrapper<CommunityTopic>> liveData = new MutableLiveData<>();
        DeskModelWrapper<CommunityTopic> wrapper = new DeskModelWrapper<>();
        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("include", "attachments");
        HashMap<String, Object> communityTopicDetails = new HashMap<>();
        communityTopicDetails.put("subject", subject);
        communityTopicDetails.put("content", content);
        communityTopicDetails.put("type", topicType);
        communityTopicDetails.put("tags", tags);
        communityTopicDetails.put("attachmentIds", attachmentIds);
        // categoryId is sent only when non-empty, so with no category the key is left out, whereas
        // tags and attachmentIds are put into the map even when null.
        if (!TextUtils.isEmpty(categoryId)) {
            communityTopicDetails.put("categoryId", categoryId);
        }
        communityTopicDetails.put("isDraft", isDraft);
        if (!TextUtils.isEmpty(topicId)) {
            ZDPortalCommunityAPI.updateTopic(new ZDPortalCallback.CommunityUpdateTopicCallback() {
                @Override
                public void onTopicUpdated(CommunityTopic topic) {
                    wrapper.setData(topic);
                    liveData.setValue(wrapper);
                }

                @Override
                public void onException(ZDPortalException e) {
                    wrapper.setException(e);
                    liveData.postValue(wrapper);
                }
            }, topicId, communityTopicDetails, queryParams);
        } else {
            ZDPortalCommunityAPI.addNewTopic(new ZDPortalCallback.CommunityAddTopicCallback() {
                @Override
                public void onTopicAdded(CommunityTopic topic) {
                    wrapper.setData(topic);
                    liveData.setValue(wrapper);
                }

                @Override
                public void onException(ZDPortalException e) {
                    wrapper.setException(e);
                    liveData.postValue(wrapper);
                }
            }, communityTopicDetails, queryParams);
        }

        return liveData;
    }

    /**
     * Gets drafts.
     *
     * @return the mutable live data
     */
    public final MutableLiveData<DeskTopicsList> loadTopicDrafts(int topicSize) {
        // topicSize is the number of drafts already shown and becomes the from offset; for
        // example, 5 loaded drafts gives from=5 and limit=5, asking for up to five more. Each call
        // returns its own LiveData holding only that page, so the caller has to append it to what
        // it already shows.
        MutableLiveData<DeskTopicsList> liveData = new MutableLiveData<>();
        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("from", String.valueOf(topicSize));
        queryParams.put("limit", "5");
        ZDPortalCommunityAPI.getTopicDraftsList(new ZDPortalCallback.CommunityTopicsCallback() {
            @Override
            public void onCommunityTopicsDownloaded(DeskTopicsList deskTopicsList) {
                liveData.setValue(deskTopicsList);
            }

            @Override
            public void onException(ZDPortalException e) {

            }
        }, queryParams);
        return liveData;
    }
}
