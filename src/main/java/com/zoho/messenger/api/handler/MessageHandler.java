package com.zoho.messenger.api.handler;

import com.zoho.wms.common.WmsService;

import java.util.Hashtable;

/**
 * Every callback defaults to doing nothing, so subclasses override just the messages they handle.
 */
public class MessageHandler {
    public void onMessage(Integer mtype, Object msg){}

    public void onCustomMessage(Object message){}

    public void onCrossProductMessage(WmsService service, Object message){}

    public void onZohoMessage(WmsService service, Object message, String url, String urlString, String category, String sender, Object attachments, String params, String msgid, String dname, String orgs, String groups){}

    public void onACSMessage(String type, Object acsData){}

    public void onPresenceChange(Hashtable presence){}
}
