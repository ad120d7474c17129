/*
 * The three load stages of PEX, numbered 0 to 2 in order through getReadyState.
 */
package com.zoho.livechat.android.messaging.wms.common.pex;

public enum PEXReadyState {
    NOT_LOADED(0),
    LOADING(1),
    LOADED(2);

    private final int readyState;

    PEXReadyState(int readyState) {
        this.readyState = readyState;
    }

    public int getReadyState() {
        return readyState;
    }
}
