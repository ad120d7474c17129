/*
 * Saves a ZNotification through the user repository's notification repo and returns the Long
 * result of that repo's insertOrUpdate call.
 */
package com.zoho.notebook.usecase

import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.ZNotification
import javax.inject.Inject

class ZNotificationUseCase @Inject constructor(
    val userRepo: UserDBRepoHelper): BaseUseCase() {
    suspend fun createOrUpdateNotification(model: ZNotification) : Long{
        return userRepo.zNotificationRepo.insertOrUpdate(model)
    }
}
