package com.zoho.notebook.activities

// Runnables over an activity, a string and a callback, picked by `$r8$classId`.
public class `IAActivity$$ExternalSyntheticLambda19`(
  @JvmField public val `f$0`: IAActivity?,
  @JvmField public val `f$1`: String?,
  @JvmField public val `f$2`: Function0<*>?,
  @JvmField public val `$r8$classId`: Int,
) : Runnable {
  /**
   * All three fields are already typed, so neither branch casts. Any id other than 0 runs the
   * second body.
   */
  override fun run() {
    when (`$r8$classId`) {
      0 -> IAActivity.`$r8$lambda$OsNjcD3ubsiue9fXYTN13_eJWlk`(`f$0`, `f$1`, `f$2`)
      else -> `IAActivity$handleTextCompletionAction$1`.`$r8$lambda$rtLpZnRkX3EcMF7ZartoonxSw90`(`f$0`, `f$1`, `f$2`)
    }
  }
}
