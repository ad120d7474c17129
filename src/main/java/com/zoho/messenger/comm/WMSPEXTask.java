/*
 * Wraps the data and type in a PEXTask, attaches the caller's event handler, and passes the task
 * to PEXLibrary under the named service. PEXException and WMSCommunicationException propagate to
 * the caller unchanged.
 */
package com.zoho.messenger.comm;

import com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXEventHandler;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXException;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXTask;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXTaskTypes;
import com.zoho.messenger.api.PEXLibrary;

import java.util.Hashtable;

/**
 * Sends one task of the given type with the given data on the service's connection.
 */
public class WMSPEXTask {

    public void process(String service, Hashtable data, PEXTaskTypes type, PEXEventHandler handler) throws PEXException, WMSCommunicationException {
        PEXTask task = new PEXTask(type, data);
        // Set before dispatch, so the task already carries its handler when PEXLibrary takes it.
        task.setHandler(handler);
        PEXLibrary.process(service, task);
    }
}
