package com.zoho.zia.utils;

/**
 * Holds shared chat state; the flag marks whether a transcript load is in process (a refresh, or
 * a page started by scrolling), so scrolling starts no second one meanwhile.
 */
public final class ChatCache {
    public boolean istranscpritloadingonscroll = false;

    public boolean isRequestOnProcess() {
        return istranscpritloadingonscroll;
    }

    public void setRequestOnProcess(boolean requestOnProcess) {
        istranscpritloadingonscroll = requestOnProcess;
    }
}
