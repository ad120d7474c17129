/*
 * Shared key string for the snackbar text, kept in one place.
 */
package com.zoho.notebook.usecase

object ZPrefConstants {
    const val SNACK_BAR_TEXT = "snackBarText"
}
