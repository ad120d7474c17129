/*
 * Reports an import failure by calling onError with no code and no message.
 */
package com.obvotec.viewmodel

internal class ImportFailureNotifier(
    private val onError: (Int?, String?) -> Unit
) {

    suspend operator fun invoke() {
        onError(null, null)
    }

}
