/*
 * Invokes the given emit callback once, with MeetingsMemberEntity as its only table name.
 */
package com.zoho.rtcplatform

import kotlin.Unit
import kotlin.jvm.functions.Function1

internal object EmitChangeInviteesAsParticipants : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit("MeetingsMemberEntity")
  }
}
