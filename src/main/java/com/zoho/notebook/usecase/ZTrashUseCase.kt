/*
 * Injectable use case that holds the user database repository helper passed to its constructor.
 */
package com.zoho.notebook.usecase

import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import javax.inject.Inject

class ZTrashUseCase @Inject constructor(private val userRepo: UserDBRepoHelper) : BaseUseCase()
