/*
 * Holds the data for one community topic screen: the topic itself, its paged comments and the
 * locally stored categories. The topic and comments LiveData live in fields so repeated loads can
 * reuse them, while delete and category requests return a new LiveData per call. API responses are
 * converted to local entity types by serializing them to JSON with Gson and parsing that JSON
 * back, which relies on matching field names. The database field has to be assigned before
 * loadCategories is called.
 */
package com.zoho.desk.asap.asap_community.viewmodels;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalCommunityAPI;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.api.response.CommunityTopicComment;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;
import com.zoho.desk.asap.asap_community.entities.CommunityTopicCommentEntity;
import com.zoho.desk.asap.asap_community.entities.CommunityTopicEntity;
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicDetailsViewModel extends ViewModel {

    private Gson gson = new Gson();
    /**
     * Cache of the last topic load; it is replaced by a new instance whenever a fresh load is
     * needed, so observers must attach to the LiveData that loadTopic returns on each call.
     */
    public MutableLiveData<DeskModelWrapper<CommunityTopicEntity>> topic;

    /**
     * Id or permalink of the topic the cached topic LiveData belongs to, compared on every
     * loadTopic call.
     */
    private String topicId;

    /**
     * Accumulated comment pages; created by the first loadComments call, appended to by later
     * pages and edited in place by removeComment.
     */
    public MutableLiveData<List<CommunityTopicCommentEntity>> comments;

    public DeskCommunityDatabase database;

    public final LiveData<DeskModelWrapper<CommunityTopicEntity>> loadTopic(final String topicId, boolean isTopicPermalink) {
        // A new request is made when nothing is cached, when the last load left no data (for
        // instance after a failure), or when a different id is asked for; loading id A twice after
        // a success returns the same LiveData with no second request.
        if (topic == null || topic.getValue() == null || topic.getValue().getData() == null || this.topicId == null || !this.topicId.equals(topicId)) {
            this.topicId = topicId;
            topic = new MutableLiveData<>();
            final DeskModelWrapper<CommunityTopicEntity> wrapper = new DeskModelWrapper<>();
            HashMap<String, String> queryParams = new HashMap<>();
            ZDPortalCallback.CommunityTopicDetailsCallback callback = new ZDPortalCallback.CommunityTopicDetailsCallback() {
                @Override
                public void onCommunityTopicDetailsDownloaded(CommunityTopic communityTopic) {

                    // The Gson round trip maps the API object onto the entity class by JSON field
                    // name; fields the entity does not declare are dropped.
                    String topicString = gson.toJson(communityTopic);
                    CommunityTopicEntity topicEntity = gson.fromJson(topicString, CommunityTopicEntity.class);
                    wrapper.setData(topicEntity);
                    topic.setValue(wrapper);
                }

                @Override
                public void onException(ZDPortalException e) {

                    wrapper.setException(e);
                    topic.postValue(wrapper);
                }
            };

            // With a permalink the id is sent as the permalink query value and no attachments are
            // requested; otherwise it is passed as the topic id together with include=attachments.
            if (isTopicPermalink) {
                queryParams.put("permalink", topicId);
                ZDPortalCommunityAPI.getCommunityTopicWithPermalink(callback, queryParams);
            } else {
                queryParams.put("include", "attachments");
                ZDPortalCommunityAPI.getTopicDetails(callback, topicId, queryParams);
            }
        }

        return topic;
    }


    public final MutableLiveData<DeskModelWrapper<ArrayList<CommunityCategoryEntity>>> loadCategories() {

        MutableLiveData<DeskModelWrapper<ArrayList<CommunityCategoryEntity>>> liveData = new MutableLiveData<>();
        // Categories are read synchronously from the local database and published with setValue,
        // so this must run on the main thread.
        ArrayList<CommunityCategoryEntity> categoryList = database.getCategories();
        DeskModelWrapper<ArrayList<CommunityCategoryEntity>> wrapper = new DeskModelWrapper<>();
        wrapper.setData(categoryList);
        liveData.setValue(wrapper);
        return liveData;
    }

    public final MutableLiveData<DeskModelWrapper<Boolean>> deleteTopic(String topicId) {
        MutableLiveData<DeskModelWrapper<Boolean>> liveData = new MutableLiveData<>();
        final DeskModelWrapper<Boolean> wrapper = new DeskModelWrapper<>();
        ZDPortalCommunityAPI.deleteTopic(new ZDPortalCallback.CommunityDeleteTopicCallback() {

            @Override
            public void onTopicDeleted() {
                // Success carries true; a failure leaves the data unset and carries the exception
                // instead.
                wrapper.setData(true);
                liveData.setValue(wrapper);
            }

            @Override
            public void onException(ZDPortalException e) {
                wrapper.setException(e);
                liveData.postValue(wrapper);
            }
        }, topicId, null);
        return liveData;
    }

    // An empty replyId removes the whole comment, otherwise only the matching reply
    public final void removeComment(String commentId, String replyId) {
        if (comments == null || comments.getValue() == null) {
            return;
        }
        // parentIndex and childIndex count positions until a match; with no match they end equal
        // to the list size, which the later size checks use to skip removal. Example: comments
        // [c0, c1, c2] with commentId c1 and an empty replyId stops at parentIndex 1 and removes
        // c1, while an unknown commentId ends at 3 and removes nothing.
        int parentIndex = 0;
        int childIndex = 0;
        List<CommunityTopicCommentEntity> commentList = comments.getValue();
        for (CommunityTopicCommentEntity comment : commentList) {
            if (commentId != null && commentId.equals(comment.getId())) {
                if (!TextUtils.isEmpty(replyId)) {
                    List<CommunityTopicCommentEntity> replies = comment.getReplies();
                    if (replies != null) {
                        for (CommunityTopicCommentEntity reply : replies) {
                            if (replyId.equals(reply.getId())) {
                                break;
                            }
                            childIndex++;
                        }
                        if (childIndex < replies.size()) {
                            replies.remove(childIndex);
                        }
                        // The reply list is edited in place and written back into the same slot;
                        // no new value is set on comments, so observers are not notified by this
                        // method.
                        comment.setReplies(replies);
                        commentList.set(parentIndex, comment);
                    }
                }
                break;
            }
            parentIndex++;
        }
        // The whole comment is removed only when replyId is empty; with a replyId only the reply
        // removal above applies, even if no reply matched.
        if (TextUtils.isEmpty(replyId) && parentIndex < commentList.size()) {
            commentList.remove(parentIndex);
        }
    }

    public final MutableLiveData<List<CommunityTopicCommentEntity>> loadComments(String topicId, int commentsSize) {
        // The first page is fetched only once; further pages are always fetched
        if ((comments == null && commentsSize == 1) || commentsSize > 1) {
            // commentsSize is the from offset of the page: a first call with 1 asks for up to 15
            // comments starting at 1, and a later call with 16 asks for the next 15. A value of 0
            // or less fetches nothing and returns comments unchanged, which may still be null.
            if (comments == null) {
                comments = new MutableLiveData<>();
            }
            MutableLiveData<List<CommunityTopicCommentEntity>> liveData = comments;
            HashMap<String, String> queryParams = new HashMap<>();
            queryParams.put("from", String.valueOf(commentsSize));
            queryParams.put("limit", "15");
            queryParams.put("isDescending", "true");
            ZDPortalCommunityAPI.getTopicComments(new ZDPortalCallback.CommunityTopicCommentsCallback() {
                @Override
                public void onCommunityTopicCommentsDownloaded(List<CommunityTopicComment> allComments) {

                    String topicString = gson.toJson(allComments);
                    // Each downloaded page is appended to the list already held, so requesting the
                    // same offset twice adds the same comments again.
                    List<CommunityTopicCommentEntity> commentList = liveData.getValue();
                    if (commentList == null) {
                        commentList = new ArrayList<>();
                    }
                    List<CommunityTopicCommentEntity> tempComments = gson.fromJson(topicString, new TypeToken<List<CommunityTopicCommentEntity>>() {
                    }.getType());
                    commentList.addAll(tempComments);
                    liveData.setValue(commentList);


                }

                @Override
                public void onException(ZDPortalException e) {

                }
            }, topicId, queryParams);
        }
        return comments;
    }

}
