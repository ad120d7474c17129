/*
 * Runtime retention lets the interceptor read apiId from the method.
 */
package com.zoho.apptics.analytics

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class TrackAPIWith(val apiId: Long)
