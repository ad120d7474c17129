/*
 * Load state: not started, loading, loaded content, or failed with a message.
 */
package com.zoho.whiteboardeditor.util

sealed class LCE<out T> {

    object YetToFetch : LCE<Nothing>()

    object Loading : LCE<Nothing>()

    data class Content<out T : Any>(val data: T) : LCE<T>()

    data class Error(val errorMessage: String) : LCE<Nothing>()
}
