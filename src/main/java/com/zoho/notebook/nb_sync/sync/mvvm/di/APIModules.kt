package com.zoho.notebook.nb_sync.sync.mvvm.di

import android.content.Context
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.nb_sync.sync.api.RestClient
import com.zoho.notebook.nb_sync.sync.mvvm.ApiRepoHelper
import com.zoho.notebook.nb_sync.sync.mvvm.interceptor.ConnectivityInterceptor
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZNoteBoardsRemoteRepo
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZPageRemoteRepo
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZRTCPRemoteRepo
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZWhiteBoardRemoteRepo
import com.zoho.notebook.nb_sync.sync.util.SyncUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

/**
 * Hilt module of the board, page and conference APIs: one Retrofit on the notes API of the signed-in
 * user's data centre, and the repo helper that bundles their repositories.
 */
@Module
@InstallIn(SingletonComponent::class)
object APIModules {

    /**
     * Each request carries the app's User-Agent and, while a user is signed in, a fresh OAuth token
     * of that user; the token is fetched on the calling OkHttp thread.
     */
    @Singleton
    @Provides
    fun provideOkHttpClient(@ApplicationContext context: Context, loginPreferences: LoginPreferences): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val builder = chain.request().newBuilder()
                    .header("User-Agent", SyncUtils.userAgentString)
                if (loginPreferences.isLoggedIn()) {
                    val iamSDK = IAMOAuth2SDK.getInstance(context)
                    val user = iamSDK.getUser(loginPreferences.getZuid()) ?: iamSDK.currentUser
                    val token = user?.let { iamSDK.getToken(it)?.token }
                    if (!token.isNullOrEmpty()) {
                        builder.header("Authorization", "Zoho-oauthtoken $token")
                    }
                }
                chain.proceed(builder.build())
            }
            .build()
    }

    /**
     * The base URL is taken once, from the data centre of the user signed in when it is first
     * asked for.
     */
    @Singleton
    @Provides
    fun provideRetrofit(@ApplicationContext context: Context, okHttpClient: OkHttpClient): Retrofit {
        val dclData = IAMOAuth2SDK.getInstance(context).currentUser?.getDCLData()
        val baseUrl = RestClient.getBaseUrl(dclData?.location, dclData?.baseDomain, dclData?.isPrefixed ?: false, "v1")
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(RestClient.getGsonObject()))
            .client(okHttpClient)
            .build()
    }

    @Singleton
    @Provides
    fun provideConnectivityInterceptor(@ApplicationContext context: Context): ConnectivityInterceptor {
        return ConnectivityInterceptor(context)
    }

    @Singleton
    @Provides
    fun apiRepoHelper(zSpaceRemoteRepo: ZPageRemoteRepo, zWhiteBoardRemoteRepo: ZWhiteBoardRemoteRepo,
                      zRtcpRemoteRepo: ZRTCPRemoteRepo, zBoardsRemoteRepo: ZNoteBoardsRemoteRepo): ApiRepoHelper {
        return ApiRepoHelper(zSpaceRemoteRepo, zWhiteBoardRemoteRepo, zRtcpRemoteRepo, zBoardsRemoteRepo)
    }
}
