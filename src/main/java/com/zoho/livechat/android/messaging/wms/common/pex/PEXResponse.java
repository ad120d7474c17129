/*
 * Holds the response to a PEX event, either whole or built up from progressive chunks. For
 * progressive responses, each chunk is joined to responseText with commas, and HttpDataWraper
 * parses the joined text, wrapped in brackets, into responseObject. Meanwhile response holds only
 * the latest chunk, so get returns that chunk and getList returns the accumulated result.
 * Non-progressive responses fill only response.
 */
package com.zoho.livechat.android.messaging.wms.common.pex;

import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper;

public class PEXResponse {

    private Object response;
    private Object responseObject;
    private String responseText;
    private int readystate = PEXReadyState.NOT_LOADED.getReadyState();
    private boolean progressive;

    public PEXResponse(Object data) {
        this(data, false);
    }

    public PEXResponse(Object data, boolean progressive) {
        this.progressive = progressive;
        if (this.progressive) {
            // A String-typed argument selects the String overload below instead. This constructor
            // sees other static types, including every call from the one-argument constructor.
            this.responseText = HttpDataWraper.getString(data);
            this.responseObject = data;
        }
        this.response = data;
    }

    public PEXResponse(String data, boolean progressive) {
        this.progressive = progressive;
        if (this.progressive) {
            // Empty progressive input returns early and leaves response, text and list null.
            // addResponse then starts the text with the first non-empty chunk.
            if (data.length() <= 0) {
                return;
            }
            // The trailing comma is dropped so that "a," joined with "b" gives "a,b" rather than
            // "a,,b".
            if (data.endsWith(",")) {
                data = data.substring(0, data.length() - 1);
            }
            this.responseText = data;
            this.responseObject = HttpDataWraper.getObject(data);
        }
        this.response = data;
    }

    public void addResponse(Object data) {
        // Non-progressive responses ignore further chunks.
        if (this.progressive) {
            if (data == null) {
                return;
            }
            // If the first chunk was empty, responseText is still null here and this chunk starts
            // the joined text.
            this.responseText = (this.responseText == null ? "" : this.responseText + ",") + HttpDataWraper.getString(data);
            this.responseObject = HttpDataWraper.getObject("[" + this.responseText + "]");
            this.response = data;
        }
    }

    public void addResponse(String data) {
        if (this.progressive) {
            if (data.length() <= 0) {
                return;
            }
            if (data.endsWith(",")) {
                data = data.substring(0, data.length() - 1);
            }
            // Text "a" plus the chunk "b," becomes "a,b", which is parsed as "[a,b]".
            this.responseText = this.responseText == null ? data : this.responseText + "," + data;
            // As in the Object overload, the joined text is parsed as a bracketed list.
            this.responseObject = HttpDataWraper.getObject("[" + this.responseText + "]");
            // Unlike the Object overload, response here holds the parsed chunk rather than the raw
            // argument.
            this.response = HttpDataWraper.getObject(data);
        }
    }

    public Object get() {
        return this.response;
    }


    public Object getList() {
        return this.responseObject;
    }


    public String getText() {
        return this.responseText;
    }


    public boolean isProgressive() {
        return this.progressive;
    }

    public String toString() {
        return "Now:" + this.response + ", All:" + this.responseObject;
    }

}
