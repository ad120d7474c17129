/*
 * Blocks the calling thread while both preference stores read their hot keys on the IO dispatcher,
 * user preferences first.
 */
package com.zoho.notebook.db.app.helper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

object PreferenceWarmup {

    @JvmStatic
    fun warmStartup(userPreferences: UserPreferences, loginPreferences: LoginPreferences){
        runBlocking(Dispatchers.IO){
            userPreferences.warmHotKeys()
            loginPreferences.warmHotKeys()
        }
    }
}
