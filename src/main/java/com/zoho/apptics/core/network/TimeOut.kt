/*
 * Per-method timeout in milliseconds, read by ModifyTimeoutInterceptor from Retrofit functions.
 */
package com.zoho.apptics.core.network

@Target(AnnotationTarget.FUNCTION)
annotation class TimeOut(val timeInMillis: Int)
