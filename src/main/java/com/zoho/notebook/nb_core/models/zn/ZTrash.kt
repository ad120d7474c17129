/*
 * Holds the display state of one row in the trash list, and carries the trashed item itself in
 * `object`.
 */
package com.zoho.notebook.nb_core.models.zn

class ZTrash {
    @JvmField
    var isSelected = false
    var title: String = ""
    var isEligibleToSelect: Boolean = true
    @JvmField
    var isShowTitle: Boolean = false
    var isShowNGTitle: Boolean = false
    var isLoading: Boolean = false
    var isParentActive: Boolean = true
    var isLocked: Boolean = false
    var `object`: Any? = null
}
