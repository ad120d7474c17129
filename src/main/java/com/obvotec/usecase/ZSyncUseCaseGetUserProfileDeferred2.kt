/*
 * Suspending ZNUserProfile handler that can be created only through its protected constructor from
 * within the class.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.response.ZNUserProfile

internal class ZSyncUseCaseGetUserProfileDeferred2 protected constructor() : suspend (ZNUserProfile) -> Unit {
    override suspend fun invoke(response: ZNUserProfile) {
        throw NullPointerException()
    }
}
