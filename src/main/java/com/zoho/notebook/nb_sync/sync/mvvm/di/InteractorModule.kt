/*
 * Provides the four remote repositories, each built from the Retrofit and ConnectivityInterceptor
 * that APIModules supplies as singletons. None of these methods is scoped, so every injection gets
 * a new repository instance. The repos bundled into the singleton ApiRepoHelper are therefore
 * built once, for that helper.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.di

import com.zoho.notebook.nb_sync.sync.mvvm.interceptor.ConnectivityInterceptor
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZNoteBoardsRemoteRepo
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZNoteBoardsRemoteRepoImpl
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZPageRemoteRepo
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZPageRemoteRepoImpl
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZRTCPRemoteRepo
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZRTCPRemoteRepoImpl
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZWhiteBoardRemoteRepo
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZWhiteBoardRemoteRepoImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit

/**
 * Binds each remote repository to its Retrofit implementation. The space provider gives the
 * whiteboard repo and the whiteboard provider the page repo.
 */
@Module
@InstallIn(SingletonComponent::class)
class InteractorModule {

    /**
     * Dagger matches by return type, so every ZWhiteBoardRemoteRepo injection comes here, whatever
     * the method is called.
     */
    @Provides
    fun provideZSpaceRepoImpl(retrofit: Retrofit, connectivityInterceptor: ConnectivityInterceptor): ZWhiteBoardRemoteRepo {
        return ZWhiteBoardRemoteRepoImpl(retrofit, connectivityInterceptor)
    }

    @Provides
    fun provideZWhiteBoardRepoImpl(retrofit: Retrofit, connectivityInterceptor: ConnectivityInterceptor): ZPageRemoteRepo {
        return ZPageRemoteRepoImpl(retrofit, connectivityInterceptor)
    }

    /**
     * InteractorModule is a class, not an object, so these are instance methods; the factories
     * hold a module instance and call the methods on it.
     */
    @Provides
    fun provideZRTCPRepoImpl(retrofit: Retrofit, connectivityInterceptor: ConnectivityInterceptor): ZRTCPRemoteRepo {
        return ZRTCPRemoteRepoImpl(retrofit, connectivityInterceptor)
    }

    @Provides
    fun provideZNoteBoardsRepoImpl(retrofit: Retrofit, connectivityInterceptor: ConnectivityInterceptor): ZNoteBoardsRemoteRepo {
        return ZNoteBoardsRemoteRepoImpl(retrofit, connectivityInterceptor)
    }
}
