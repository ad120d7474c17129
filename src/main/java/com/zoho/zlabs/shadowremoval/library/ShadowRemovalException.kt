/*
 * Carries a message for OpenCV loading or shadow-removal failures.
 */
package com.zoho.zlabs.shadowremoval.library

class ShadowRemovalException(message: String) : Exception(message)
