package com.zoho.livechat.android.messaging.wms.common.pex;

/**
 * Receives the outcome of one event sent through {@link PEX#process(PEXEvent)}.
 */
public interface PEXEventHandler {

    void onBeforeSend(PEXEvent event);

    void onComplete(PEXResponse response, boolean success);

    void onFailure(PEXError error);

    void onProgress(PEXResponse response);

    void onSuccess(PEXResponse response);

    void onTimeOut(PEXEvent event);
}
