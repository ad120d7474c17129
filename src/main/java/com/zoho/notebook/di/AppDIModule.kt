/*
 * Registers with Hilt's application-wide singleton component a provider that builds one shared
 * AccountHelper from the injected ZAppDataHelper and UserPreferences, so every injection point
 * receives that same instance.
 */
package com.zoho.notebook.di

import android.content.Context
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.db.app.helper.ZAppDataHelper
import com.zoho.notebook.utils.AccountHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppDIModule {

    @Provides
    @Singleton
    fun provideAccountUtil(
        helper: ZAppDataHelper,
        @ApplicationContext context: Context,
        userPreferences: UserPreferences
    ) : AccountHelper {
        return AccountHelper(helper, userPreferences)
    }
}
