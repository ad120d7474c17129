/*
 * Coroutine and broadcast helpers. safeResume resumes a cancellable continuation only while it is
 * still active and otherwise runs the given callback. sendBroadCast posts an intent through the
 * app's LocalBroadcastManager, so only receivers registered with it in this process receive it.
 */
package com.zoho.notebook.nb_core.extensions

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

fun <T> Continuation<T>.safeResume(value: T, onExceptionCalled : () -> Unit) {
    if (this is CancellableContinuation) {
        if (isActive) resume(value) else onExceptionCalled()
    } else {
        // A continuation from plain suspendCoroutine has no isActive check, so it is rejected with
        // an exception instead of being resumed.
        throw Exception("Must use suspendCancellableCoroutine instead of suspendCoroutine")
    }
}


fun Intent.sendBroadCast() {
    LocalBroadcastManager.getInstance(NoteBookBaseApplication.getInstance().applicationContext).sendBroadcast(this)
}
