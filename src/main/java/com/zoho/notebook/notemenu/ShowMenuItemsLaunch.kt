/*
 * Starts loading the menu items into the given state on the IO dispatcher. It returns right away
 * without waiting for the load, so it never actually suspends.
 */
package com.zoho.notebook.notemenu

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun showMenuItemsLaunch(
    scope: CoroutineScope, sheet: ZNoteMenuBottomSheet,
    currentMenuItems: MutableState<List<MenuItemData>>
) {
    scope.launch(Dispatchers.IO) {
        sheet.loadMenuItems(currentMenuItems)
    }
}
