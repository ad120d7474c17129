/*
 * Provides the lazily created ZUiSyncUseCase whose syncManager both token callbacks use, and the
 * listener contract they report to.
 */
package com.obvotec.util.temp

import com.obvotec.usecase.ZUiSyncUseCase
import com.zoho.notebook.db.app.helper.AppPreferences

class UnregisterUtil(appPreferences: AppPreferences) {

    val zUiSyncUseCase: ZUiSyncUseCase by lazy {
        ZUiSyncUseCase()
    }

    interface UnregisterUtilCallback {
        fun onUnRegisterDeviceSuccess()
        fun onUnRegisterSyncSuccess()
        fun onFailure()
    }
}
