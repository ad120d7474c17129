/*
 * Marks functions with a runtime-visible flag that reflection can read.
 */
package com.zoho.livechat.android.modules.common.data.remote.annotations

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class IgnoreAccessTokenRenewal
