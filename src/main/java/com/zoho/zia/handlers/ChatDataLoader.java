/*
 * Runs on a background thread as an androidx AsyncTaskLoader: loadInBackground walks the data
 * store's messages in their order and turns each Hashtable into a HashMap row keyed by the
 * ZiaSdkContract.Messages columns, with values converted through CommonUtil.
 */
package com.zoho.zia.handlers;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.zoho.zia.provider.ZiaSdkContract;
import com.zoho.zia.store.DataStore;
import com.zoho.zia.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Loads the chat's rows from the messages the data store holds (newest first: the welcome message,
 * then the transcript loaded from the server), each message a row of the chat adapter.
 */
public final class ChatDataLoader extends AsyncTaskLoader<ArrayList<HashMap>> {

    public ChatDataLoader(Context context) {
        super(context);
    }

    @Override
    public ArrayList<HashMap> loadInBackground() {
        // The loop walks its own copy of the list the store returns, so later changes to the
        // store's list don't reach it.
        List<Hashtable<String, Object>> messages = new ArrayList<>(DataStore.getMessages());
        ArrayList<HashMap> rows = new ArrayList<>();
        for (Hashtable<String, Object> message : messages) {
            HashMap<String, Object> row = new HashMap<>();
            row.put(ZiaSdkContract.Messages.MSGID, CommonUtil.getString(message.get("id")));
            row.put(ZiaSdkContract.Messages.MESSAGE, CommonUtil.getString(message.get("message")));
            row.put(ZiaSdkContract.Messages.SENDER, CommonUtil.getString(message.get("sender")));
            row.put(ZiaSdkContract.Messages.TIME, CommonUtil.getLong(message.get("time")));
            // The content type text becomes a message type, and its ordinal is stored;
            // appendMsgType adds that ordinal to side times 100.
            row.put(ZiaSdkContract.Messages.MSG_TYPE, CommonUtil.getMsgType(CommonUtil.getString(message.get("content_type"))).ordinal());
            // Every row read from the store is marked sent, whoever its sender.
            row.put(ZiaSdkContract.Messages.MSG_STATUS, ZiaSdkContract.MSG_STATUS.SENT.value());
            // Without a status the row has no reply status key; getMetaMsgType then gets null,
            // matches none of its statuses and keeps the message type.
            if (message.get("status") != null) {
                row.put(ZiaSdkContract.Messages.REPLY_STATUS, CommonUtil.getString(message.get("status")));
            }
            // A card is kept only as a list and data only as a Hashtable; values of any other
            // shape are left out of the row.
            if (message.get("card") instanceof ArrayList) {
                row.put(ZiaSdkContract.Messages.CARD, message.get("card"));
            }
            if (message.get("data") instanceof Hashtable) {
                row.put(ZiaSdkContract.Messages.DATA, message.get("data"));
            }
            rows.add(row);
        }
        return rows;
    }
}
