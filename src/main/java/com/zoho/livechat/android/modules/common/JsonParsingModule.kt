package com.zoho.livechat.android.modules.common

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The Gson the SDK's models are read and written with.
 */
object JsonParsingModule {
    private val gsonInstance: Gson by lazy { GsonBuilder().create() }

    val gson: Gson
        @JvmName("gsonValue") get() = gsonInstance

    @JvmStatic
    fun getGson(): Gson = gsonInstance
}
