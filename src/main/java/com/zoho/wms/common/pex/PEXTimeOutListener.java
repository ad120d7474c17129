/*
 * Passes its name and 10000 ms to TimeOutListener and hands each expired event back to the owning
 * PEX, one by one.
 */
package com.zoho.wms.common.pex;

import com.zoho.wms.common.TimeOutListener;

import java.util.ArrayList;
import java.util.Iterator;

public class PEXTimeOutListener extends TimeOutListener {

    private PEX pexobj;

    public PEXTimeOutListener(PEX pexobj) {

        super("PEXTimeOutListener", 10 * 1000L);
        this.pexobj = pexobj;
    }

    @Override
    public void handleExpired(ArrayList expiredlist) {

        for (Iterator it = expiredlist.iterator(); it.hasNext();) {

            PEXEvent event = (PEXEvent)it.next();
            pexobj.handleExpired(event);
        }
    }

    @Override
    public boolean isExpired(Object obj) {

        // An event counts as expired once its age exceeds PEX's event timeout, so an equal age
        // does not. Every object checked must be a PEXEvent.
        return ((System.currentTimeMillis() - ((PEXEvent)obj).getCreatedTime()) > pexobj.getEventTimeout());
    }
}
