/*
 * Receives the suggestion panel's pixel height and the chosen user.
 */
package com.zoho.zia_sdk.suggestion;

import com.zoho.zia_sdk.model.ZiaUser;

public interface ZiaChatSuggestionsListener {
    public void onRequiredHeightChange(int i);
    public void onItemSelected(ZiaUser user);
}
