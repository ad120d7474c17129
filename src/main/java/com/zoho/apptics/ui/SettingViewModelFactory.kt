/*
 * Builds view models whose constructor takes a single SettingAction. If the core SettingActionFake
 * INSTANCE can be read and cast by reflection, it is passed in. Any exception falls back to the
 * given settingAction.
 */
package com.zoho.apptics.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class SettingViewModelFactory(private val settingAction: SettingAction) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return try {
            val clazz = Class.forName("com.zoho.apptics.core.SettingActionFake")
            val field = clazz.getDeclaredField("INSTANCE")
            field.get(null) as SettingAction
        } catch (e: Exception) {
            settingAction
        }.let { settingActionFromTryCatch ->
            modelClass.getConstructor(SettingAction::class.java).newInstance(settingActionFromTryCatch)
        }
    }

}
