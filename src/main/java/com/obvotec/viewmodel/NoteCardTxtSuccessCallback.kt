/*
 * Passes the saved file path to the success callback.
 */
package com.obvotec.viewmodel

internal fun noteCardTxtSuccessCallback(onSuccess: (String) -> Unit, savedPath: String) {
    onSuccess(savedPath)
}
