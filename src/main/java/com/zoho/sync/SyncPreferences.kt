/*
 * Holds one SyncPreferences table row with its key, value and offset.
 */
package com.zoho.sync

public data class SyncPreferences(
  public val id: Long,
  public val _key: String,
  public val offset: Long,
  public val _value: String,
)
