/*
 * Wraps an error that arrives as a Hashtable. The code under "c" and the message under "m" are
 * taken out and the rest is kept as detail, while getObject and getString rebuild the full shape.
 */
package com.zoho.wms.common.pex;

import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

public class PEXError {

    private Hashtable error = new Hashtable();
    private int code;
    private String msg;

    public PEXError(Hashtable data) {

        // A missing "c" becomes the text "null", which makes parseInt throw NumberFormatException.
        code = Integer.parseInt("" + data.get("c"));
        msg  = (String) data.get("m");
        data.remove("c");
        data.remove("m");
        // The caller's own table is kept, now without "c" and "m".
        error = data;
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
