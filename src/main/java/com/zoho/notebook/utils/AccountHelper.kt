package com.zoho.notebook.utils

import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.db.app.helper.ZAppDataHelper

/**
 * The account state the screens share, provided once for the app by AppDIModule.
 */
class AccountHelper(val appDataHelper: ZAppDataHelper, val userPreferences: UserPreferences)
