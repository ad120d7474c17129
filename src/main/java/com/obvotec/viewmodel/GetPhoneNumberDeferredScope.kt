/*
 * Suspend invokable taking a CoroutineScope; every call throws NullPointerException without using
 * the scope.
 */
package com.obvotec.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class GetPhoneNumberDeferredScope {
    suspend operator fun invoke(scope: CoroutineScope) {
        throw NullPointerException()
    }
}
