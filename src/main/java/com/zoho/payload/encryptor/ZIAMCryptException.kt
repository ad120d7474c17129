/*
 * Throwable pairing a ZIAMCryptCause with the underlying exception; both are nullable and mutable.
 */
package com.zoho.payload.encryptor

open class ZIAMCryptException(var errorCause: ZIAMCryptCause?, var exception: Exception?): Throwable() {
}
