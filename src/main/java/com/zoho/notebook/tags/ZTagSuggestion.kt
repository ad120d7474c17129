/*
 * Holds one entry of tag suggestions: its label, stock flag, tag id, a row type taken from the
 * companion constants, and whether the tag is associated. The second constructor always makes a
 * TYPE_TAG entry and sets isAssociated, while the first leaves isAssociated false.
 */
package com.zoho.notebook.tags

import androidx.compose.runtime.internal.StabilityInferred
import kotlin.jvm.JvmField

@StabilityInferred(parameters = 0)
class ZTagSuggestion {
    @get:JvmName("getLabel")
    var mLabel: String? = null
    var isStock = false
    var tagId: Long = 0
    var itemType = 0
    var isAssociated = false

    constructor(label: String, isStock: Boolean, tagId: Long, itemType: Int) {
        mLabel = label
        this.isStock = isStock
        this.tagId = tagId
        this.itemType = itemType
    }

    constructor(label: String, isStock: Boolean, tagId: Long, isAssociated: Boolean) : this(label, isStock, tagId, TYPE_TAG) {
        this.isAssociated = isAssociated
    }

    companion object {
        @JvmField
        val TYPE_TAG = 1

        @JvmField
        val TYPE_ERROR = 2

        @JvmField
        val TYPE_HEADER = 3
    }
}
