package com.zoho.livechat.android.modules.calls.domain

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

/**
 * Forwards a dialog button click, together with the shared ref, to one of two consent handlers
 * chosen by classId.
 */
class ZSIQAVCallHelperExternalSyntheticLambda0 public constructor(
    val ref: Ref.ObjectRef<Any?>,
    val classId: Int
) : DialogInterface.OnClickListener {
  public override fun onClick(dialog: DialogInterface?, which: Int) {
    // classId selects which of the two dialog button callbacks this listener forwards to
    when (classId) {
          // A classId of 0 picks the first handler, and any other value picks the second.
          0 -> ZSIQAVCallHelper.`promptForOfflineCallConsent$lambda$4`(ref, dialog, which)
          else -> ZSIQAVCallHelper.`promptForOfflineCallConsent$lambda$5`(ref, dialog, which)
        }
  }
}
