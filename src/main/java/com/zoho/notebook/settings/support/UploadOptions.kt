/*
 * Mutable holder for an upload option's type, caption and selection state.
 */
package com.zoho.notebook.settings.support

class UploadOptions {
    var type: String? = null
    var caption: String? = null
    var isSelected: Boolean = false
}
