/*
 * Sends guest-version resource writes to the zGuestVersionResourceRepo that the injected user
 * database helper holds.
 */
package com.zoho.notebook.usecase

import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.GuestVersionResource

import javax.inject.Inject

internal class ZGuestVersionResourceUseCase @Inject constructor(private val userRepo: UserDBRepoHelper) : BaseUseCase() {

    suspend fun deleteGuestVersionResourcesByGuestVersionId(guestVersionId : Long){
    }

    /**
     * Passes the model straight to that repo and returns its Long result unchanged.
     */
    suspend fun insertOrUpdate(model: GuestVersionResource): Long {
        return userRepo.zGuestVersionResourceRepo.insertOrUpdate(model)
    }
}
