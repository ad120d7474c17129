/*
 * Holds an injected UserDBRepoHelper but declares no methods of its own.
 */
package com.zoho.notebook.usecase

import com.zoho.notebook.nb_data.user.UserDBRepoHelper

import javax.inject.Inject

internal class ZAssociationUseCase @Inject constructor(private val userRepo: UserDBRepoHelper) : BaseUseCase() {

}
