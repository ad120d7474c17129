/*
 * Holds a menu entry's id, name and resource id, with syncStatus defaulting to 1.
 */
package com.zoho.notebook.activities

data class TabletMenuModel(
    val id: Int,
    val menuName: String,
    val resourceId: Int,
    val syncStatus: Int = 1
)
