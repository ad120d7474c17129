/*
 * Invokes the error callback, which the error handler calls on the main dispatcher.
 */
package com.obvotec.viewmodel

internal fun noteCardTxtErrorNotifier(onError: () -> Unit) {
    onError()
}
