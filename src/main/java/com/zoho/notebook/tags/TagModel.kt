/*
 * Mutable holder for a tag row's flags, tag object and icon resource ids.
 */
package com.zoho.notebook.tags

class TagModel {
    var isFavourite = false
    var isSelected = false
    var tagObject: Any? = null
    var favResourceId = 0
    var lockResourceId = 0
}
