/*
 * An immutable entry of identifiers, an added time and an optional name; equality uses all five
 * fields.
 */
package com.zoho.rtcplatform

public data class GetSpeakRequestMembersList(
  public val pkId: Long,
  public val confId: String,
  public val userId: String,
  public val addedTime: Long,
  public val name: String?,
)
