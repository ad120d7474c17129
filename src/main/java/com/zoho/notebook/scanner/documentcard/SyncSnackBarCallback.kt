package com.zoho.notebook.scanner.documentcard

import android.os.Handler

import com.google.android.material.snackbar.Snackbar

/**
 * When the snackbar is dismissed any way other than its action button, sends an empty message with
 * what set to -1 to the handler.
 */
class SyncSnackBarCallback(private val handler: Handler) : Snackbar.Callback() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
            handler.sendEmptyMessage(-1)
        }
    }
}
