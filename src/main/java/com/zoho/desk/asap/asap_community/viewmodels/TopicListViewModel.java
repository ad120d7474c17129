/*
 * Pages through community topics for one category and optional type, keeping a single LiveData per
 * query. getTopics drops that LiveData when the category or type changes or a refresh is forced,
 * then asks fetchTopics for data when nothing is cached or a later page is wanted. fetchTopics
 * sends the query through ZDPortalCommunityAPI and appends each returned page to the list already
 * published. Every result travels in one DeskModelWrapper that carries both the data and any
 * exception.
 */
package com.zoho.desk.asap.asap_community.viewmodels;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalCommunityAPI;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.api.response.DeskTopicsList;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicListViewModel extends ViewModel {

    public MutableLiveData<DeskModelWrapper<List<CommunityTopic>>> topics;
    private String categoryId;
    private String type;

    /**
     * Example: the first call with categoryId "c1" and from 1 resets the state and fetches; a
     * later call with "c1" and from 11 appends to the same LiveData; repeating "c1" with from 1
     * returns the cached LiveData and makes no request.
     */
    public final LiveData<DeskModelWrapper<List<CommunityTopic>>> getTopics(String categoryId, final int from, int limit, String type, boolean forceRefresh) {
        // Drop cached results when the query changes or a refresh is forced
        if ((categoryId != null && !categoryId.equals(this.categoryId)) || !TextUtils.equals(type, this.type) || forceRefresh) {
            // A null categoryId never counts as a change here, so only the type or forceRefresh
            // can reset a query that has no category.
            this.type = type;
            this.categoryId = categoryId;
            topics = null;
        }
        if (topics == null || from > 1) {
            this.topics = fetchTopics(categoryId, from, limit, type, topics);
        }
        return topics;
    }

    private MutableLiveData<DeskModelWrapper<List<CommunityTopic>>> fetchTopics(String categoryId, final int from, int limit, String type,
                                                                                MutableLiveData<DeskModelWrapper<List<CommunityTopic>>> methodLiveData) {
        final MutableLiveData<DeskModelWrapper<List<CommunityTopic>>> liveData;
        final DeskModelWrapper<List<CommunityTopic>> result;
        // A later page reuses the caller's LiveData and its current wrapper, so the new page and
        // any exception update the object observers already hold.
        if (methodLiveData == null) {
            liveData = new MutableLiveData<>();
            result = new DeskModelWrapper<>();
        } else {
            liveData = methodLiveData;
            result = liveData.getValue() != null ? liveData.getValue() : new DeskModelWrapper<List<CommunityTopic>>();
        }
        // All values are sent as strings, and categoryId is added even when null; type is added
        // only when non-empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("categoryId", categoryId);
        params.put("limit", String.valueOf(limit));
        params.put("from", String.valueOf(from));
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        ZDPortalCommunityAPI.getTopics(new ZDPortalCallback.CommunityTopicsCallback() {
            @Override
            public void onCommunityTopicsDownloaded(DeskTopicsList response) {
                List<CommunityTopic> topicList = null;
                if (liveData.getValue() != null) {
                    topicList = liveData.getValue().getData();
                }
                // The list restarts when nothing is held yet or from is 0; otherwise the page is
                // appended, so 10 held topics plus a 10-item page give 20.
                if (topicList == null || from == 0) {
                    topicList = new ArrayList<>();
                }
                // Clears any exception left by an earlier failed page before the new result is
                // published.
                result.setException(null);
                if (response.getData() != null) {
                    topicList.addAll(response.getData());
                    // An empty page still publishes the unchanged list, together with exception
                    // 104 "No data", so observers get both the list and an end-of-data signal.
                    if (response.getData().size() == 0) {
                        ZDPortalException exception = new ZDPortalException(104, "No data");
                        result.setException(exception);
                    }
                }
                result.setData(topicList);
                liveData.setValue(result);
            }

            @Override
            public void onException(ZDPortalException exception) {
                result.setException(exception);
                // postValue queues the update for the main thread, unlike setValue on the success
                // path; the wrapper keeps its last data with the exception attached.
                liveData.postValue(result);
            }
        }, params);
        // Returned at once; its value is set later, when the callback fires.
        return liveData;
    }


}
