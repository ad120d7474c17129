/*
 * Calling this suspending function throws NullPointerException; neither argument is read.
 */
package com.obvotec.util.temp

internal suspend fun sendMailCoroutine (userEmail: String, apiUtilCallback: com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl) : Unit {
    throw NullPointerException()
}
