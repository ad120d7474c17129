package com.zoho.zsiqcore.av.listeners

/**
 * Exception thrown when required permissions are not granted.
 *
 * @property permission The permission that was not granted.
 * @param message The error message.
 */
class PermissionNotGrantedException(
	private val permission: String,
	message: String = "Permissions not granted.",
	cause: Throwable? = null
) : Exception(message, cause)
