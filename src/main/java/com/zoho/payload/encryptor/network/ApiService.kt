/*
 * Declares the handshake call. create() wraps KtorClient.httpClient in a new ApiImpl, so each call
 * returns a fresh service instance.
 */
package com.zoho.payload.encryptor.network

import android.content.Context
import com.zoho.payload.encryptor.model.HandshakeResponse

interface ApiService {

    fun performHandshake(context: Context,baseURL: String, scope: String, publicKey: String, customParams: Map<String, String>?):HandshakeResponse
    
    companion object {
        fun create(): ApiService {
           return ApiImpl(KtorClient.httpClient)
        }
    }
}
