package com.zoho.notebook.nb_sync.sync.models

/**
 * An immutable reply of code, message and status, each nullable and with no defaults.
 */
data class APITrialAllowed(val code: Int?, val message: String?, val status: String?)
