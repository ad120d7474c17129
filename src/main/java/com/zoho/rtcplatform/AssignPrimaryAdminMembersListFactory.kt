/*
 * Builds a GetAssignPrimaryAdminMembersList from twenty-two column values, passing each argument
 * straight to its constructor in the same order.
 */
package com.zoho.rtcplatform

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * Its parameter list has the same shape as the mapper function that
 * AssignPrimaryAdminMembersListMapper accepts, so this object can be handed to it to produce
 * GetAssignPrimaryAdminMembersList rows.
 */
internal object AssignPrimaryAdminMembersListFactory : (
  v0: Long,
  v1: String,
  v2: String,
  v3: String?,
  v4: ViewType,
  v5: MemberType,
  v6: MemberRole,
  v7: Boolean,
  v8: Boolean,
  v9: Boolean,
  v10: Boolean,
  v11: Boolean,
  v12: Long,
  v13: Long,
  v14: Long,
  v15: String?,
  v16: String?,
  v17: Long?,
  v18: Long?,
  v19: Long?,
  v20: Long?,
  v21: String?,
) -> GetAssignPrimaryAdminMembersList {
  /**
   * Arguments are matched by position only: v12, v13 and v14 are all Long, so a swap would still
   * compile but store the wrong values.
   */
  override fun invoke(
    v0: Long,
    v1: String,
    v2: String,
    v3: String?,
    v4: ViewType,
    v5: MemberType,
    v6: MemberRole,
    v7: Boolean,
    v8: Boolean,
    v9: Boolean,
    v10: Boolean,
    v11: Boolean,
    v12: Long,
    v13: Long,
    v14: Long,
    v15: String?,
    v16: String?,
    v17: Long?,
    v18: Long?,
    v19: Long?,
    v20: Long?,
    v21: String?,
  ): GetAssignPrimaryAdminMembersList = GetAssignPrimaryAdminMembersList(
    v0,
    v1,
    v2,
    v3,
    v4,
    v5,
    v6,
    v7,
    v8,
    v9,
    v10,
    v11,
    v12,
    v13,
    v14,
    v15,
    v16,
    v17,
    v18,
    v19,
    v20,
    v21,
  )
}
