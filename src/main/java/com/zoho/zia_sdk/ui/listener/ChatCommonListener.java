/*
 * Declares no methods; ChatOnScrollListener casts any instance it gets to ChatActivity.
 */
package com.zoho.zia_sdk.ui.listener;

public interface ChatCommonListener {

}
