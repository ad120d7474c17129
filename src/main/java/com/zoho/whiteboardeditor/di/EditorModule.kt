/*
 * Supplies the editor's dependencies to Dagger, each created once per EditorScope component. A
 * single OkHttpClient adds an authorization header while the user is signed in and logs traffic
 * through Chucker. The network service, repository and shape request API all reuse that client,
 * and the shape API and renderer are built on the shared shape request API. The constructor's
 * context and authentication helper go into every object that needs them.
 */
package com.zoho.whiteboardeditor.di

import android.content.Context

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.zoho.shapes.ShapeApi
import com.zoho.shapes.ShapeApiImpl
import com.zoho.shapes.ShapeNetworkRequestApi
import com.zoho.whiteboardeditor.api.AuthenticationHelper
import com.zoho.whiteboardeditor.domain.EditorRepository
import com.zoho.whiteboardeditor.domain.EditorRepositoryImpl
import com.zoho.whiteboardeditor.network.EditorNetworkServiceApi
import com.zoho.whiteboardeditor.network.EditorNetworkServiceApiImpl
import com.zoho.whiteboardeditor.renderer.WhiteBoardRendererApi
import com.zoho.whiteboardeditor.renderer.WhiteBoardRendererApiImpl
import com.zoho.whiteboardeditor.view.ShapeNetworkRequestApiImpl

import dagger.Module
import dagger.Provides

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

@Module
class EditorModule(
    private val appContext: Context,
    private val authenticationHelper: AuthenticationHelper
) {
    @EditorScope
    @Provides
    fun provideOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder().addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val original = chain.request()
                val builder = original.newBuilder()
                // Sign-in state and token are read on every request, so a later sign-in or
                // sign-out takes effect without rebuilding the client; signed-out requests go out
                // unchanged.
                if (authenticationHelper.isUserSignedIn) {
                    builder.addHeader("Authorization", "Zoho-oauthtoken ${authenticationHelper.oauthToken}")
                }
                return chain.proceed(builder.build())
            }
        })

        // Chucker is added after the auth interceptor, so the requests it records already carry
        // the header.
        return builder.addInterceptor(ChuckerInterceptor(appContext)).build()
    }

    @EditorScope
    @Provides
    fun provideEditorRepository(
        networkServiceApi: EditorNetworkServiceApi,
        okHttpClient: OkHttpClient
    ): EditorRepository {
        return EditorRepositoryImpl(networkServiceApi, authenticationHelper, okHttpClient, appContext)
    }

    @EditorScope
    @Provides
    fun provideNetworkService(okHttpClient: OkHttpClient): EditorNetworkServiceApi {
        return EditorNetworkServiceApiImpl(okHttpClient)
    }

    @EditorScope
    @Provides
    fun provideAuthenticationHelper(): AuthenticationHelper {
        // Hands back the helper given to the constructor, the one EditorComponentProvider.init
        // received, so no second instance is created.
        return authenticationHelper
    }

    @EditorScope
    @Provides
    fun provideWhiteboardRendererApi(shapeApi: ShapeApi, shapeNetworkRequestApi: ShapeNetworkRequestApi): WhiteBoardRendererApi {
        return WhiteBoardRendererApiImpl(appContext, shapeApi, shapeNetworkRequestApi)
    }

    @EditorScope
    @Provides
    fun provideShapeNetworkRequestApi(okHttpClient: OkHttpClient): ShapeNetworkRequestApi {
        return ShapeNetworkRequestApiImpl(appContext, okHttpClient)
    }

    @EditorScope
    @Provides
    fun provideShapeApi(shapeNetworkRequestApi: ShapeNetworkRequestApi): ShapeApi {
        return ShapeApiImpl(appContext, shapeNetworkRequestApi)
    }
}
