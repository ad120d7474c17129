/*
 * Lazily builds one shared Retrofit instance on first access, for the API base URL, with Gson
 * converting request and response bodies.
 */
package com.zoho.notebook.twitter

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object TwitterApiClient {

    private const val BASE_URL = "https://api.service.example"

    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
    }
}
