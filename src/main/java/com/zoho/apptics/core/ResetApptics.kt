/*
 * Declares suspending operations that reset Apptics state or clear all preferences.
 */
package com.zoho.apptics.core

interface ResetApptics {
    suspend fun reset()
    suspend fun resetIfDCSwitched()
    suspend fun resetAll()
    suspend fun clearAllPref()
}
