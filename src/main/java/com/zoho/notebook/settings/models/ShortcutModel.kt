/*
 * Data holder for one shortcut entry; it stays disabled unless isEnabled is passed as true.
 */
package com.zoho.notebook.settings.models

data class ShortcutModel(
    var description: String,
    var noteTypeTemplate: String,
    var iconResource: Int,
    var isEnabled: Boolean = false
) {

}
