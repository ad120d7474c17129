package com.zoho.notebook.activities

/**
 * Set when a file card check starts, so only the first answer of that check creates a card.
 */
object FileCardHelper {
    @JvmField
    var mAllowCreateFileCard: Boolean = false
}
