/*
 * Two string action names for refreshing the chat window's list, plainly or on scroll.
 */
package com.zoho.zia.constants;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ChatWindowActions {
    public static final String REFRESH_LIST = "refresh_list";

    public static final String REFRESH_LIST_ON_SCROLL = "refresh_list_on_scroll";
}
