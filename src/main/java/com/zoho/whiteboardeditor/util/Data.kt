/*
 * Result wrapper holding success data, an error message, or nothing.
 */
package com.zoho.whiteboardeditor.util

sealed class Data<out T> {

    data class Success<out T : Any>(val data: T) : Data<T>()

    data class Error(val errorMessage: String) : Data<Nothing>()

    object Empty : Data<Nothing>()
}
