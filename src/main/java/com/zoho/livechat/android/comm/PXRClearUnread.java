/*
 * Sends a CLEAR_UNREAD task with the given chat ids through LiveChatAdapter and registers itself
 * as the task's handler. Every callback is empty, so the outcome of the request is not acted on.
 */
package com.zoho.livechat.android.comm;

import com.zoho.livechat.android.messaging.wms.common.pex.PEXError;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXEvent;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXEventHandler;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXException;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXResponse;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXTask;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXTaskTypes;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;

public class PXRClearUnread implements PEXEventHandler {
    /**
     * The ids go as one string under "chids". If the adapter is not CONNECTED, the task is dropped
     * without an error.
     */
    public void request(String chids) {
        Hashtable data = new Hashtable();
        data.put("chids", chids);

        PEXEvent task = new PEXTask(PEXTaskTypes.CLEAR_UNREAD, data);
        task.setHandler(this);

        try {
            LiveChatAdapter.process(task);
        } catch (PEXException e) {
            // Only a PEXException is caught here, and it is only logged.
            LiveChatUtil.log("" + e);
        }
    }

    @Override
    public void onBeforeSend(PEXEvent event) {}

    @Override
    public void onComplete(PEXResponse result, boolean success) {}

    @Override
    public void onFailure(PEXError error) {}

    @Override
    public void onProgress(PEXResponse result) {}

    @Override
    public void onSuccess(PEXResponse result) {}

    @Override
    public void onTimeOut(PEXEvent event) {}
}
