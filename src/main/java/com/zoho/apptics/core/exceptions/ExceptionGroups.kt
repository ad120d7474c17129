/*
 * Holds the three columns getCrashGroups selects to identify a batch.
 */
package com.zoho.apptics.core.exceptions

class ExceptionGroups(val deviceRowId : Int, val userRowId : Int, val firstAttemptTimestamp : Long)
