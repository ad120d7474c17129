/*
 * Holds no-argument lambda bodies that capture an activity, a string and two further values;
 * invoke forwards them to the target chosen by `$r8$classId` and returns its result.
 */
package com.zoho.notebook.activities

import androidx.compose.material.ModalBottomSheetState
import com.zoho.notebook_api_kit.response.Content
import kotlinx.coroutines.CoroutineScope

// No-argument lambda bodies over an activity and a string, picked by `$r8$classId`.
public class `IAActivity$$ExternalSyntheticLambda13`(
  @JvmField public val `f$0`: BaseActivity?,
  @JvmField public val `f$1`: String?,
  @JvmField public val `f$2`: Any?,
  @JvmField public val `f$3`: Any?,
  @JvmField public val `$r8$classId`: Int,
) : Function0<Any?> {
  /**
   * f$1 needs no cast since it is already String?; any id other than 0 or 1 reaches the
   * BaseActivity target, which takes f$0 uncast and casts f$2 and f$3 to String?.
   */
  override fun invoke(): Any? {
    return when (`$r8$classId`) {
      0 -> IAActivity.`$r8$lambda$35i_eb_HdQNlYv_TWazo46RGqYI`(`f$0` as IAActivity?, `f$1`, `f$2` as CoroutineScope?,
          `f$3` as ModalBottomSheetState?)
      1 -> `IAActivity$handleAskWithContentAction$1`.`$r8$lambda$KmVOgky5Hzu516Rz7_X_rEhqgWY`(`f$0` as IAActivity?,
          `f$1`, `f$2` as Content?, `f$3` as Function0<*>?)
      else -> BaseActivity.`$r8$lambda$cQHQTlclEA_yJO9Zpgyj3_4hJxQ`(`f$0`, `f$1`, `f$2` as String?, `f$3` as String?)
    }
  }
}
