/*
 * Holds Runnable bodies over an activity and a string, where the private primary constructor is
 * reachable only through the three public ones, each fixing id 0, 1 or 2 and shuffling its
 * arguments into the fields.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.widgets.ProgressDialog
import com.zoho.notebook_api_kit.response.Content
import kotlinx.coroutines.flow.MutableStateFlow

// Runnables over an activity and a string; each public constructor fixes its own `$r8$classId`.
public class `IAActivity$$ExternalSyntheticLambda24` private constructor(
  @JvmField public val `$r8$classId`: Int,
  @JvmField public val `f$0`: Any?,
  @JvmField public val `f$1`: BaseActivity?,
  @JvmField public val `f$2`: String?,
  @JvmField public val `f$3`: Any?,
) : Runnable {
  public constructor(activity: IAActivity?, s: String?, content: Content?, function: Function0<*>?) :
      this(1, content, activity, s, function)

  /**
   * run() undoes the constructor's shuffle; for example new(settingsActivity, dialog, 5, s) stores
   * f$0=dialog, f$1=settingsActivity, f$2=s, f$3=5, and id 2 calls the target with
   * (settingsActivity, dialog, 5, s).
   */
  override fun run() {
    when (`$r8$classId`) {
      0 -> IAActivity.`$r8$lambda$TmS5zg3khfZYZq7bDNa8ceWFV5w`(`f$1` as IAActivity?, `f$2`, `f$3` as Function0<*>?,
          `f$0` as MutableStateFlow<*>?)
      1 -> `IAActivity$handleAskWithContentAction$1`.`$r8$lambda$KeTJpVke4Ln1ziKcX0zNpL_JCyo`(`f$1` as IAActivity?,
          `f$2`, `f$0` as Content?, `f$3` as Function0<*>?)
      else -> SettingsNavBarActivity.`$r8$lambda$Z5xF0Um_rfiorS0zEipblUfwgbE`(`f$1` as SettingsNavBarActivity?,
          `f$0` as ProgressDialog?, `f$3` as Int?, `f$2`)
    }
  }

  public constructor(activity: IAActivity?, s: String?, function: Function0<*>?, flow: MutableStateFlow<*>?) :
      this(0, flow, activity, s, function)

  public constructor(activity: SettingsNavBarActivity?, dialog: ProgressDialog?, integer: Int?, s: String?) :
      this(2, dialog, activity, s, integer)
}
