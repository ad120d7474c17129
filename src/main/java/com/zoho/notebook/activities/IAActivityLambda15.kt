/*
 * Holds two-argument lambda bodies that capture an activity and one value, forwarding both
 * captures and then both call arguments to the target picked by `$r8$classId`.
 */
package com.zoho.notebook.activities

import androidx.compose.runtime.Composer
import com.zoho.notebook.widgets.ProgressDialog
import com.zoho.notebook.widgets.composables.TrialCancelParams

// Two-argument lambda bodies over an activity and one captured value, picked by `$r8$classId`.
public class `IAActivity$$ExternalSyntheticLambda15`(
  @JvmField public val `f$0`: BaseActivity?,
  @JvmField public val `f$1`: Any?,
  @JvmField public val `$r8$classId`: Int,
) : Function2<Any?, Any?, Any?> {
  override fun invoke(p0: Any?, p1: Any?): Any? {
    return when (`$r8$classId`) {
      0 -> IAActivity.`$r8$lambda$98HIBxTHL8Gh38fXgMgm7qcyLyU`(`f$0` as IAActivity?, `f$1` as String?, p0 as Composer?,
          p1 as Int)
      // Unlike id 0 and the else branch, which take a Composer and a non-null Int, id 1 reads the
      // call arguments as a nullable Int and a String.
      1 -> SettingsNavBarActivity.`$r8$lambda$eTwYa9UQqmGBRX2xuOsyruk0uyE`(`f$0` as SettingsNavBarActivity?,
          `f$1` as ProgressDialog?, p0 as Int?, p1 as String?)
      else -> TrialCancelActivity.`$r8$lambda$6Q_4zV45pSXHiWBrbLz_oHSaV_8`(`f$0` as TrialCancelActivity?,
          `f$1` as TrialCancelParams?, p0 as Composer?, p1 as Int)
    }
  }
}
