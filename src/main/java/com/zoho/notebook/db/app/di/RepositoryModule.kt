/*
 * Hilt providers that build every repository from the one shared AppDB. They then assemble the
 * preference helpers and the RepoAppDataHelper on top of those repositories. Each provider is
 * scoped @Singleton, so the whole app component shares one instance of each type. Dagger works out
 * the build order from parameter types, not from the order the providers are declared. The order
 * it resolves is AppPreferences first, then LoginPreferences, which needs AppPreferences, then
 * UserPreferences, which needs both.
 */
package com.zoho.notebook.db.app.di

import android.content.Context

import com.zoho.notebook.db.app.AppDB
import com.zoho.notebook.db.app.helper.AppPreferences
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.db.app.repository.ZAppPreferenceRepo
import com.zoho.notebook.db.app.repository.ZAppPreferenceRepoImpl
import com.zoho.notebook.db.app.repository.ZCopiedDataRepo
import com.zoho.notebook.db.app.repository.ZCopiedDataRepoImpl
import com.zoho.notebook.db.app.repository.ZGarbageRepo
import com.zoho.notebook.db.app.repository.ZGarbageRepoImpl
import com.zoho.notebook.db.app.repository.ZLoginPreferenceRepo
import com.zoho.notebook.db.app.repository.ZLoginPreferenceRepoImpl
import com.zoho.notebook.db.app.repository.ZPublicCoverRepo
import com.zoho.notebook.db.app.repository.ZPublicCoverRepoImpl
import com.zoho.notebook.db.app.repository.ZUserPreferenceRepo
import com.zoho.notebook.db.app.repository.ZUserPreferenceRepoImpl
import com.zoho.notebook.db.app.repository.ZUserRepo
import com.zoho.notebook.db.app.repository.ZUserRepoImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class RepositoryModule {
    /**
     * All repository providers follow this pattern: they wrap the injected AppDB, so every
     * repository reads and writes the same database.
     */
    @Singleton
    @Provides
    fun provideUserRepositoryImpl(appDb:AppDB):ZUserRepo{
        return ZUserRepoImpl(appDb)
    }

    /**
     * Gathers seven repositories into one helper. Dagger must be able to supply each parameter
     * type, so removing any repository provider below stops the graph from compiling.
     */
    @Singleton
    @Provides
    fun provideRepoHelper(zUserRepo: ZUserRepo,
                          zGarbageRepo: ZGarbageRepo,
                          zCopiedDataRepo: ZCopiedDataRepo,
                          zPublicCoverRepo: ZPublicCoverRepo,
                          zAppPreferenceRepo: ZAppPreferenceRepo,
                          zUserPreferenceRepo: ZUserPreferenceRepo,
                          zLoginPreferenceRepo: ZLoginPreferenceRepo): RepoAppDataHelper{
        return RepoAppDataHelper(
            zUserRepo,
            zGarbageRepo,
            zCopiedDataRepo,
            zPublicCoverRepo,
            zAppPreferenceRepo,
            zUserPreferenceRepo,
            zLoginPreferenceRepo)
    }

    @Singleton
    @Provides
    fun provideAppPreferenceRepositoryImpl(appDb:AppDB):ZAppPreferenceRepo{
        return ZAppPreferenceRepoImpl(appDb)
    }

    @Singleton
    @Provides
    fun provideCopiedDataRepositoryImpl(appDb:AppDB):ZCopiedDataRepo{
        return ZCopiedDataRepoImpl(appDb)
    }

    @Singleton
    @Provides
    fun provideGarbageRepositoryImpl(appDb:AppDB):ZGarbageRepo{
        return ZGarbageRepoImpl(appDb)
    }

    @Singleton
    @Provides
    fun provideLoginPreferenceRepositoryImpl(appDb:AppDB):ZLoginPreferenceRepo{
        return ZLoginPreferenceRepoImpl(appDb)
    }


    @Singleton
    @Provides
    fun providePublicCoverRepositoryImpl(appDb:AppDB):ZPublicCoverRepo{
        return ZPublicCoverRepoImpl(appDb)
    }


    @Singleton
    @Provides
    fun provideUserPreferenceRepositoryImpl(appDb:AppDB):ZUserPreferenceRepo{
        return ZUserPreferenceRepoImpl(appDb)
    }



    /**
     * Takes the AppPreferences singleton from provideAppPreference, so both helpers share one
     * instance rather than each creating its own.
     */
    @Singleton
    @Provides
    fun provideLoginPreferences(repo: ZLoginPreferenceRepo,
                                appPreferences: AppPreferences): LoginPreferences{
        return LoginPreferences(repo, appPreferences)
    }

    /**
     * AppPreferences depends only on its repository, so it sits at the bottom of the preference
     * helper chain.
     */
    @Singleton
    @Provides
    fun provideAppPreference(repo: ZAppPreferenceRepo): AppPreferences{
        return AppPreferences(repo)
    }

    /**
     * The application-scoped Context comes from Hilt. The login and app preference helpers are the
     * same singletons passed to the other providers here.
     */
    @Singleton
    @Provides
    fun provideUserPreferences(@ApplicationContext context: Context, repo: ZUserPreferenceRepo,
                               loginPreferences: LoginPreferences,
                               appPreferences: AppPreferences): UserPreferences{
        return UserPreferences(context, repo, loginPreferences, appPreferences)
    }
}
