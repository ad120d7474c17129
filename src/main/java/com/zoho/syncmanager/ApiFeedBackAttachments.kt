/*
 * Holds one feedback attachment: a file path and whether it is a log file.
 */
package com.zoho.syncmanager

data class ApiFeedBackAttachments(val isLogFile: Boolean, val filePath: String)
