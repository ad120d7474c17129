/*
 * Declares an injectable use case that holds the user repository and user preferences and adds no
 * members beyond those inherited from BaseUseCase.
 */
package com.zoho.notebook.usecase

import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import javax.inject.Inject

class ZSearchUseCase @Inject constructor(private val userRepo: UserDBRepoHelper, private val userPreference: UserPreferences): BaseUseCase() {
}
