/*
 * Callbacks from the suggestion list to its host: a chosen user, and the pixel height the list now
 * needs, where 0 hides it.
 */
package com.zoho.zia.suggestion;

import androidx.annotation.RestrictTo;

import com.zoho.zia.model.ZiaUser;

import static androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP;

@RestrictTo(LIBRARY_GROUP)
public interface ZiaChatSuggestionsListener {
    void onItemSelected(ZiaUser user);

    void onRequiredHeightChange(int requiredHeightInPx);
}
