/*
 * Holds one menu entry's title, optional icon resource id and item id.
 */
package com.zoho.notebook.notemenu

data class MenuItemData(
    val title: String,
    val iconResourceId: Int?,
    val itemId: Int
)
