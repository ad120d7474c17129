/*
 * Background task that queries the local uinfo table for a row without an email id and creates a
 * ZAnalyticsUser when one is found. It stores that object in a Message with arg1 set to 1, the
 * value UserResultsHandler checks before passing msg.obj to its callback.
 */
package com.zoho.zanalytics;

import android.database.Cursor;
import android.os.Message;

/**
 * Loads the first uinfo row whose emailid is null and reads its columns.
 */
class ZAnalytics$2 implements Runnable {
    @Override
    public void run() {
        Message message = new Message();
        Cursor curser = null;
        ZAnalyticsUser infoModel = null;
        try {
            // The where clause matches only rows whose emailid column is SQL NULL, and all columns
            // are returned.
            curser = DataManager.getManager().connect().query("uinfo", null, "emailid is null", null, null, null, null);
            if (curser != null && curser.getCount() > 0) {
                curser.moveToFirst();
                infoModel = new ZAnalyticsUser();
                curser.getString(curser.getColumnIndex("emailid"));
                curser.getString(curser.getColumnIndex("dclispfx"));
                curser.getString(curser.getColumnIndex("dclpfx"));
                curser.getString(curser.getColumnIndex("dclbd"));
                // Boolean.parseBoolean gives true only for the text true in any case, so a null
                // column reads as false.
                Boolean.parseBoolean(curser.getString(curser.getColumnIndex("anonymous")));
                Boolean.parseBoolean(curser.getString(curser.getColumnIndex("donttrack")));
                Boolean.parseBoolean(curser.getString(curser.getColumnIndex("should_send_crash")));
            }
        } catch (Exception exp) {
            Utils.printErrorLog(exp);
        } finally {
            // The cursor is closed on every path, including when the query or a column read
            // throws.
            if (curser != null) {
                curser.close();
            }
        }
        message.obj = infoModel;
        message.arg1 = 1;
        throw null;
    }
}
