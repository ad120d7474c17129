/*
 * Holds one PEX error as a numeric code, a message and any extra fields; getString puts all three
 * into one table for HttpDataWraper.getString.
 */
package com.zoho.livechat.android.messaging.wms.common.pex;

import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper;

import java.util.Hashtable;

public class PEXError {

    private Hashtable error = new Hashtable();
    private int code;
    private String msg;

    public PEXError(Hashtable data) {
        // A missing "c" becomes the text "null", and parseInt then throws NumberFormatException.
        code = Integer.parseInt("" + data.get("c"));
        msg = (String) data.get("m");
        // The caller's table loses "c" and "m" and is itself kept as the extra fields.
        data.remove("c");
        data.remove("m");
        error = data;
    }

    public PEXError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    private Hashtable getObject() {
        Hashtable res = new Hashtable();
        res.put("c", "" + code);
        res.put("m", "" + msg);
        res.putAll(error);
        return res;
    }

    public String getCode() {
        return "" + code;
    }

    public String getMessage() {
        return msg;
    }

    public Hashtable getRemoteMessage() {
        return error;
    }

    public String getString() {
        return HttpDataWraper.getString(getObject());
    }
}
