package com.zoho.zia_sdk.utils;

/**
 * Holds shared chat state; the flag marks whether a transcript load was started by scrolling.
 */
public final class ChatCache {
    public boolean istranscpritloadingonscroll = false;
}
