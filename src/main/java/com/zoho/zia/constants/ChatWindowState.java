/*
 * Integer states for the chat list (1 to 3) and for invocation (101 to 103); the ranges never
 * overlap, so a value from one group never equals one from the other.
 */
package com.zoho.zia.constants;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ChatWindowState {
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_LIST = 3;

    public static final int INVOCATION_STATE_LOADING = 101;
    public static final int INVOCATION_STATE_EMPTY = 102;
    public static final int INVOCATION_STATE_LOADED = 103;
}
