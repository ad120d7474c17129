/*
 * Supplies the database; suspends, so call it from a coroutine.
 */
package com.zoho.apptics.core

interface AppticsDBWrapper {
    suspend fun getInstance(): AppticsDB
}
