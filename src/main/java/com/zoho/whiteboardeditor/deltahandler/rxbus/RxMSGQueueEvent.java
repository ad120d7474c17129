/*
 * Event that wraps a delta message queue, so subscribers receive the queue object itself and can
 * read or change its state.
 */
package com.zoho.whiteboardeditor.deltahandler.rxbus;

import com.zoho.whiteboardeditor.deltahandler.model.DeltaMessageQueue;

public class RxMSGQueueEvent implements RxEvent {
    DeltaMessageQueue msgQueue;

    public RxMSGQueueEvent(DeltaMessageQueue queue) {
        this.msgQueue = queue;
    }

    public DeltaMessageQueue getMsgQueue() {
        return msgQueue;
    }
}
