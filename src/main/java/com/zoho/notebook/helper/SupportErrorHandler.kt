/*
 * Holds an untyped payload and an integer error type, which default to null and 0.
 */
package com.zoho.notebook.helper

class SupportErrorHandler {
    var obj: Any? = null
    var errorType: Int = 0
}
