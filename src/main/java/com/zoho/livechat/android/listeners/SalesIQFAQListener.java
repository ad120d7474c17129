package com.zoho.livechat.android.listeners;

/**
 * Knowledge base events of articles the visitor reads.
 */
public interface SalesIQFAQListener {
    void handleArticleOpened(String articleID);

    void handleArticleClosed(String articleID);

    void handleArticleLiked(String articleID);

    void handleArticleDisliked(String articleID);
}
