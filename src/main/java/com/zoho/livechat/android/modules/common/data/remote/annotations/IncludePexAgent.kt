/*
 * Function-level marker kept at runtime so reflection can detect it.
 */
package com.zoho.livechat.android.modules.common.data.remote.annotations

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class IncludePexAgent
