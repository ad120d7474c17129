/*
 * Runtime-retained function marker, readable through reflection at call time.
 */
package com.zoho.livechat.android.modules.common.data.remote.annotations

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class IgnoreBaseUrlRedirection
