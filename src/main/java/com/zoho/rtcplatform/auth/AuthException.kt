/*
 * Exception raised when a client access token cannot be obtained or refreshed.
 */
package com.zoho.rtcplatform.auth

class AuthException(message: String?, t: Throwable? = null) : Exception(message, t)
