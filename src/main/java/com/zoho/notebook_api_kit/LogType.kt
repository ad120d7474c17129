/*
 * Log detail choices, from ALL down to NONE.
 */
package com.zoho.notebook_api_kit

enum class LogType {
    ALL,
    HEADERS,
    BODY,
    INFO,
    NONE
}
