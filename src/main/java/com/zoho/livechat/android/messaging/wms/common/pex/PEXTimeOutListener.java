/*
 * Expires PEX events by age and hands each expired event back to the PEX object this listener was
 * built with.
 */
package com.zoho.livechat.android.messaging.wms.common.pex;

import com.zoho.livechat.android.messaging.wms.common.TimeOutListener;

import java.util.ArrayList;

public class PEXTimeOutListener extends TimeOutListener {

    private PEX pexobj;

    public PEXTimeOutListener(PEX pexobj) {
        super("PEXTimeOutListener", 10000L);
        this.pexobj = pexobj;
    }

    @Override
    public void handleExpired(ArrayList expiredEvents) {
        int len = expiredEvents.size(), i = 0;
        PEXEvent event;
        while (i < len) {
            event = (PEXEvent) expiredEvents.get(i++);
            this.pexobj.handleExpired(event);
        }
    }

    @Override
    public boolean isExpired(Object obj) {
        PEXEvent event = (PEXEvent) obj;

        // The comparison is strict: an event created at 1000 with a timeout of 30000 is still live
        // at 31000 and expires at 31001.
        return System.currentTimeMillis() - event.getCreatedTime() > this.pexobj.getEventTimeout();
    }

}
