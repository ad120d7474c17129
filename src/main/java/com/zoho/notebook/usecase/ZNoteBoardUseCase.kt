/*
 * Injectable use case that holds the user repository helper but defines no operations.
 */
package com.zoho.notebook.usecase

import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import javax.inject.Inject

class ZNoteBoardUseCase @Inject constructor(private val userRepo: UserDBRepoHelper) : BaseUseCase() {


}
