/*
 * Reports MeetingsMemberEntity, and no other table name, to the emit callback it receives.
 */
package com.zoho.rtcplatform

import kotlin.Unit
import kotlin.jvm.functions.Function1

internal object EmitChangeMemberRolesAsSecondaryAdmins : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit("MeetingsMemberEntity")
  }
}
