/*
 * Background task that reads the anonymous column of the uinfo row with no email id. It turns that
 * value into a Boolean and stores it in a Message flagged with arg1 set to 1.
 */
package com.zoho.zanalytics;

import android.database.Cursor;
import android.os.Message;

class ZAnalytics$User$5 implements Runnable {
    @Override
    public void run() {
        String anonymousValue = null;
        Cursor cursor = null;
        try {
            cursor = DataManager.getManager().connect().query("uinfo", null, "emailid is null", null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                anonymousValue = cursor.getString(cursor.getColumnIndex("anonymous"));
            }
        } catch (Exception exp) {
            Utils.printErrorLog(exp);
            anonymousValue = null;
        }
        finally{
            if (cursor != null) {cursor.close();}
        }
        Message message = new Message();
        message.arg1 = 1;
        Boolean isAnonymous = null;
        // A missing row, a failed query or a null column leaves isAnonymous null rather than
        // false, and only the exact text true gives true.
        if(anonymousValue != null)
        {isAnonymous = anonymousValue.equals("true");}
        message.obj = isAnonymous;
        throw null;
    }
}
