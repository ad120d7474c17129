/*
 * Declares callbacks for adding and removing selected user ids, handling text edits and the end of
 * editing, and receiving the available maximum height.
 */
package com.zoho.zia.suggestion;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ZiaChatSuggestionsCoordinator {

    void addSelectedUser(String id);

    void removeSelectedUser(String id);

    void removeSelectedUsers();

    boolean afterTextChanged(final String content);

    void onEditingEnd();

    void setAvailableMaxHeight(int height);
}
