/*
 * Calls the given suspending operation once and lets any exception it throws reach the caller.
 */
package com.zoho.syncmanager.repo

suspend fun safeDatabaseOperation(operation: suspend () -> Unit) {
    operation()
}
