/*
 * Holds two string action values, each the lowercased constant name.
 */
package com.zoho.zia_sdk.constants;

public final class ChatWindowActions {

    public static final String REFRESH_LIST="refresh_list";

    public static final String REFRESH_LIST_ON_SCROLL="refresh_list_on_scroll";
}
