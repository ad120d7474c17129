package com.zoho.livechat.android.constants;

/**
 * Which conversations a list call returns.
 */
public enum ConversationType {
    OPEN
}
