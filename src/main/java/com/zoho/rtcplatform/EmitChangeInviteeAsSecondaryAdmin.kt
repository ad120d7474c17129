/*
 * Passes the single table name MeetingsMemberEntity to the supplied emit callback when invoked.
 */
package com.zoho.rtcplatform

import kotlin.Unit
import kotlin.jvm.functions.Function1

internal object EmitChangeInviteeAsSecondaryAdmin : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit("MeetingsMemberEntity")
  }
}
