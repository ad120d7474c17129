/*
 * Holds the reply to an event. A plain response is stored as given. A progressive one also
 * collects every chunk as comma-joined text and re-parses it, wrapped in brackets, into the
 * combined object returned by getList, while get returns the latest chunk.
 */
package com.zoho.wms.common.pex;

import com.zoho.wms.common.HttpDataWraper;

public class PEXResponse {

    private boolean progressive;
    private Object response;
    private Object responseObject;
    private String responseText;
    private int readystate = PEXReadyState.NOT_LOADED.getReadyState();
    private long responseTime = 0;

    public PEXResponse(Object response) {

        // The argument's static type is Object, so this chains to the Object overload even for a
        // String.
        this(response, false);
    }

    public PEXResponse(String response, boolean isProgr) {

        this.progressive = isProgr;
        if (isProgr) {

            // An empty chunk returns early, leaving response, text and list all null.
            if (response.length() <= 0) {
                return;
            }
            // Only one trailing comma is dropped, so "a,b," becomes "a,b".
            if (response.endsWith(",")) {
                response = response.substring(0, response.length() - 1);
            }
            responseText = response;
            responseObject = HttpDataWraper.getObject(response);
        }
        this.response = response;
    }

    public PEXResponse(Object response, boolean isProgr) {

        this.progressive = isProgr;
        if (isProgr) {

            responseText = HttpDataWraper.getString(response);
            responseObject = response;
        }
        this.response = response;
    }

    public void addResponse(Object response) {

        if (this.progressive) {

            if (response == null) {
                return;
            }

            // Example: text "x" plus chunk y gives "x,y", which is parsed as "[x,y]".
            responseText = (responseText == null ? "" : responseText + ",") + HttpDataWraper.getString(response);
            responseObject = HttpDataWraper.getObject("[" + responseText + "]");
            this.response = response;
        }
    }

    public void addResponse(String response) {

        if (this.progressive) {

            if (response.length() <= 0) {
                return;
            }
            if (response.endsWith(",")) {
                response = response.substring(0, response.length() - 1);
            }
            // As in the Object overload, the joined text is parsed as a bracketed list.
            responseText = responseText == null ? response : responseText + "," + response;
            responseObject = HttpDataWraper.getObject("[" + responseText + "]");
            // Only the latest chunk is parsed for get; when the response is not progressive, both
            // addResponse overloads do nothing.
            this.response = HttpDataWraper.getObject(response);
        }
    }

    public Object get() {

        return response;
    }

    public Object getList() {

        return responseObject;
    }

    public long getResponseTime() {

        return responseTime;
    }

    public String getText() {

        return responseText;
    }

    public boolean isProgressive() {

        return this.progressive;
    }

    public void setResponseTime(long time) {

        this.responseTime = time;
    }

    public String toString() {

        return "Now:" + response + ", All:" + responseObject;
    }
}
