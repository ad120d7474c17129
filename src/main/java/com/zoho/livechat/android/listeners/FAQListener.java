/*
 * Receives knowledge base articles, or an error code and message on failure.
 */
package com.zoho.livechat.android.listeners;

import com.zoho.livechat.android.models.SalesIQArticle;

import java.util.ArrayList;

public interface FAQListener {
    void onSuccess(ArrayList<SalesIQArticle> articles);

    void onFailure(int code, String message);
}
