/*
 * Reads an annotation from the Retrofit service method that built an OkHttp request.
 */
package com.zoho.livechat.android.modules.common.data.remote.ktx

import okhttp3.Request

import retrofit2.Invocation

/**
 * Returns null if the request has no Invocation tag or the method lacks the annotation.
 */
internal fun <Type : Annotation> Request.getAnnotation(annotationClass: Class<Type>): Type? =
    tag(Invocation::class.java)?.method()?.getAnnotation(annotationClass)
