/*
 * Mutable sort entry: caption, description, an Int type, three nullable event strings and two
 * flags.
 */
package com.zoho.notebook.sort

/**
 * Every property is var, so equals and hashCode change if an instance is altered after it is
 * stored in a hashed set.
 */
data class SortByItem(
    var caption: String,
    var description: String,
    var type: Int,
    var noteEvent: String?,
    var noteBookEvent: String?,
    var noteBoardEvent: String?,
    var isEnable: Boolean = true,
    var isInfo: Boolean = false
)
