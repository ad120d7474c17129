/*
 * Immutable sort choice that pairs a SortField with display text, optional event strings and a
 * premium flag.
 */
package com.zoho.notebook.sort

/**
 * Only field and displayName must be passed; every other property defaults to null or false.
 */
data class SortFieldOption(
    val field: SortField,
    val displayName: String,
    val description: String? = null,
    val noteEvent: String? = null,
    val noteBookEvent: String? = null,
    val noteBoardEvent: String? = null,
    val isPremium: Boolean = false
)
