/*
 * Fetches help articles on its own thread, for one category or for all when none is given, and
 * refreshes the local article store from the reply. run builds the request URL from the screen
 * name, the app id and an optional category and limit, reads the error body or the success body,
 * and parses it with HttpDataWraper into a Hashtable. A successful "list" reply replaces the
 * stored articles of that category and, if a listener was given, reports the stored list back or
 * reports failure 608. Any 200 reply that parses ends by marking the category as updated and
 * sending a local "receivearticles" broadcast.
 */
package com.zoho.livechat.android.utils;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.listeners.FAQListener;
import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper;
import com.zoho.livechat.android.models.SalesIQArticle;
import com.zoho.livechat.android.provider.CursorUtility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Hashtable;

public class GetArticles extends Thread {
    /**
     * Optional callback; when it is null, results are only stored and broadcast.
     */
    private FAQListener listener = null;
    private String category_id;
    /**
     * Zero means the limit parameter is left out of the request.
     */
    private int limit;

    public GetArticles(String category_id, int limit) {
        this.category_id = category_id;
        this.limit = limit;
    }

    public GetArticles(String category_id, int limit, FAQListener listener) {
        this.category_id = category_id;
        this.limit = limit;
        this.listener = listener;
    }

    @Override
    public void run() {

        // Without a screen name the URL cannot be built, so the thread ends at once with no
        // listener callback and no broadcast.
        if(LiveChatUtil.getScreenName() == null) {
            return;
        }

        InputStream responseStream = null;
        try {
            // Example: category "c1" and limit 5 give service URL + "/visitor/v2/<screen
            // name>/articles?app_id=<app id>&category_id=c1&limit=5"; a null or empty category and
            // a zero limit leave only app_id.
            String articles_list_url = UrlUtil.getServiceUrl() + String.format("/visitor/v2/%1$s/articles", LiveChatUtil.getScreenName());

            articles_list_url += "?app_id=" + LiveChatUtil.getAppID();

            String category_id = this.category_id;
            if (category_id != null && category_id.length() > 0) {
                articles_list_url += "&category_id=" + this.category_id;
            }

            if (limit != 0) {
                articles_list_url += "&limit=" + limit;
            }

            LiveChatUtil.log("Get articles | url: " + articles_list_url);

            URL url = new URL(articles_list_url);
            URLConnection urlConnection = LiveChatUtil.getCommonHeaders((HttpURLConnection) url.openConnection());
            // Both timeouts are 30 seconds.
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            ((HttpURLConnection) urlConnection).setInstanceFollowRedirects(true);
            int statusCode = ((HttpURLConnection) urlConnection).getResponseCode();
            LiveChatUtil.log("Get articles | status code: " + statusCode);

            // Every non-200 status takes this branch and returns early, so no broadcast is sent.
            // The listener hears back only for the two category errors below; any other error is
            // silent.
            if (statusCode != 200) {
                responseStream = ((HttpURLConnection) urlConnection).getErrorStream();
                BufferedReader r = new BufferedReader(new InputStreamReader(responseStream));
                String response = "";
                String line;
                while ((line = r.readLine()) != null) {
                    response += line;
                }
                Hashtable dataHash = (Hashtable) HttpDataWraper.getObject(response);
                if (dataHash.containsKey("error")) {
                    Hashtable errorHash = (Hashtable) dataHash.get("error");
                    if (errorHash.containsKey("code")) {
                        int errorCode = LiveChatUtil.getInteger(errorHash.get("code"));
                        // Code 17001 counts only when its message matches "Invalid Category Id"
                        // ignoring case, and code 1007 counts only when its param is
                        // "category_id"; both report the same failure 608.
                        if (17001 == errorCode) {
                            if (errorHash.containsKey("message")) {
                                if ("Invalid Category Id".equalsIgnoreCase(LiveChatUtil.getString(errorHash.get("message")))) {
                                    if (listener != null) {
                                        listener.onFailure(608, "invalid category id");
                                    }
                                }
                            }
                        } else if (1007 == errorCode) {
                            String param = LiveChatUtil.getString(errorHash.get("param"));
                            if ("category_id".equalsIgnoreCase(param)) {
                                if (listener != null) {
                                    listener.onFailure(608, "invalid category id");
                                }
                            }
                        }
                    }
                }
                r.close();
                return;
            }

            responseStream = ((HttpURLConnection) urlConnection).getInputStream();

            BufferedReader r = new BufferedReader(new InputStreamReader(responseStream));
            String response = "";
            String line;
            while ((line = r.readLine()) != null) {
                response += line;
            }

            Hashtable dataHash = (Hashtable) HttpDataWraper.getObject(response);

            String object = LiveChatUtil.getString(dataHash.get("object"));
            LiveChatUtil.log("Get articles | object type: " + object);
            // Any other object type skips the store update and the listener, but still falls
            // through to the update status and the broadcast.
            if("list".equalsIgnoreCase(object)) {

                // Old rows for the category are deleted before the new ones are synced, so
                // articles missing from the reply disappear; an empty or missing data list leaves
                // the category with none.
                LiveChatUtil.deleteArticles(this.category_id);

                LiveChatUtil.log("Deleting previous articles | category_id : "+this.category_id);

                ArrayList articlesList = (ArrayList) dataHash.get("data");
                if (articlesList != null) {
                    LiveChatUtil.log("Get articles | total_count : " + articlesList.size());
                    for (int i = 0; i < articlesList.size(); i++) {
                        Hashtable articleHash = (Hashtable) articlesList.get(i);
                        // Each entry is wrapped in a SalesIQArticle and written one at a time
                        // through the application's ContentResolver.
                        CursorUtility.INSTANCE.syncArticles(ZohoLiveChat.getApplicationManager().getApplication().getContentResolver(),new SalesIQArticle(articleHash));
                    }
                }
                if(listener != null) {
                    // The listener gets the list read back from the store after the sync, not the
                    // parsed reply. A null category reads all articles, while an empty string is
                    // not treated as null and goes through isValidCategoryID.
                    ArrayList<SalesIQArticle> salesIQArticles = null;
                    if (this.category_id == null) {
                        salesIQArticles = LiveChatUtil.getArticles(null);
                        listener.onSuccess(salesIQArticles);
                    } else if(LiveChatUtil.isValidCategoryID(this.category_id)) {
                        salesIQArticles = LiveChatUtil.getArticles(this.category_id);
                        listener.onSuccess(salesIQArticles);
                    } else {
                        listener.onFailure(608, "invalid category id");
                    }
                }
            }
            // Reached after any parsed 200 reply, whether or not it was a list.
            SalesIQCache.setArticlesUpdateStatus(this.category_id);
            Intent intent1 = new Intent("receivearticles");
            intent1.putExtra("message", "articles");
            LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(intent1);
        } catch (Exception e) {
            LiveChatUtil.log(e);
        } finally {
            // The stream of either path is closed here; the error-path reader is also closed just
            // before its early return.
            if (responseStream != null) {
                try {
                    responseStream.close();
                } catch (IOException e) {
                    LiveChatUtil.log(e);
                }
            }
        }
    }
}
