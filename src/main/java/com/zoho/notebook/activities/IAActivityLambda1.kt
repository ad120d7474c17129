/*
 * Packs many one-argument lambda bodies into one Function1 class, where the `$r8$classId` given at
 * construction picks which static target invoke forwards to. Each target belongs to an activity,
 * extension or helper class and takes one argument of a fixed type. The id is read on every call
 * and never changes, so one instance always runs the same target.
 */
package com.zoho.notebook.activities

import android.webkit.WebView
import androidx.compose.animation.AnimatedContentTransitionScope
import com.bumptech.glide.RequestBuilder
import com.google.mlkit.genai.prompt.GenerateContentRequest
import com.zoho.sync.SYNC_CAPSULE

// Single-argument lambda bodies, picked by `$r8$classId`.
public class `IAActivity$$ExternalSyntheticLambda1`(@JvmField public val `$r8$classId`: Int) : Function1<Any?, Any?> {
  /**
   * Casts p0 to the target's parameter type and returns whatever the target returns. Each cast is
   * to a nullable type, so null passes through, while an argument of another class throws
   * ClassCastException before the target runs.
   */
  override fun invoke(p0: Any?): Any? {
    // Any id not listed, such as 23 or -1, falls into the else branch and has p0 cast to WebView?.
    return when (`$r8$classId`) {
      0 -> IAActivity.`$r8$lambda$yprvWWygLR3ZI_i0EkxD6rOJP2c`(p0 as IAActivity.IAModel?)
      // Generic casts such as Map.Entry<*, *> and RequestBuilder<*> check only the raw class at
      // run time, so the entry's key and value types are not verified here.
      1 -> `NoteBookActivityExtensionKt$logPendingTaskInSyncDb$1`.`$r8$lambda$_yOfNPBvIimRbvRd8hIa3cTpRvo`(p0 as
          Map.Entry<*, *>?)
      2 -> `NoteBookActivityExtensionKt$printPendingLogsInSyncDB$1`.`$r8$lambda$L_KBfauzWeZeTnXl63MZxvvKGd0`(p0 as
          SYNC_CAPSULE?)
      3 -> `NoteBookActivityExtensionKt$printPendingLogsInSyncDB$1`.`$r8$lambda$qozCjwUYCcBrPrLCRQslbsccyio`(p0 as
          SYNC_CAPSULE?)
      4 -> `NoteBookActivityExtensionKt$printPendingLogsInSyncDB$1`.`$r8$lambda$f1qz59RdfdiibX4jfqDP0YvlzHs`(p0 as
          SYNC_CAPSULE?)
      5 ->
          IAActivity.`$r8$lambda$0M_K_JjWMTpIr86RjnSvFQGAVwE`(p0 as GenerateContentRequest.Builder?)
      6 -> IAActivity.`$r8$lambda$oOvJ9wsYfcngNwQly6ULFlucPMA`(p0 as String?)
      7 ->
          IAActivity.`$r8$lambda$kmneROaqqQe7FFIU1tRDkgJ4KnA`(p0 as GenerateContentRequest.Builder?)
      8 -> MoveCopyExtensionKt.`$r8$lambda$kgubTTLCP_RzjjY8NIazm2Tvq8M`(p0 as Int?)
      9 -> MoveCopyExtensionKt.`$r8$lambda$lKl30rqi5p3nGyRQWcHHWszmcW8`(p0 as Int?)
      10 -> MoveCopyExtensionKt.`$r8$lambda$yvoDDbFXbTLRRVojX2LNe7qvQsU`(p0 as Int?)
      11 -> MoveCopyExtensionKt.`$r8$lambda$6QOEseHS7_9Dl74eOL8SDWHsbfw`(p0 as Int?)
      12 -> MoveCopyExtensionKt.`$r8$lambda$P7YQ5EndoJw4iGOKjuBiebGxq2A`(p0 as Int?)
      13 -> MoveCopyExtensionKt.`$r8$lambda$tTwejZ6lCrfUOc2u7beY64qNX6g`(p0 as AnimatedContentTransitionScope<*>?)
      14 -> MoveCopyExtensionKt.`$r8$lambda$P0Shp2wXOpG8MAOfzWA3gcP4nvM`(p0 as AnimatedContentTransitionScope<*>?)
      15 -> MoveCopyExtensionKt.`$r8$lambda$jOytiDnNaU0Vlc_8U4U2LeU2rFE`(p0 as Int?)
      16 -> MoveCopyExtensionKt.`$r8$lambda$4PiW_B63xc6eeqwGlmSB0C5SGE4`(p0 as Int?)
      17 -> MoveCopyExtensionKt.`$r8$lambda$W_XghmxWk_gAatd9W2IVHYTo9I0`(p0 as Int?)
      18 -> MoveCopyExtensionKt.`$r8$lambda$cZa_J83Rz_Af1Yyzd1pxxblAGOo`(p0 as Int?)
      19 -> MoveCopyExtensionKt.`$r8$lambda$l_BgnVhRu1d5piTKB7X8I_qYdWk`(p0 as Int?)
      20 -> NoteBookActivityExtensionKt.`$r8$lambda$Q6EMmdMiWzYv5UPxndd29voGIoc`(p0 as RequestBuilder<*>?)
      21 -> ResourceActivity.`$r8$lambda$a3glJBAD8rjuBCpQzdm9ubCI5Q0`(p0 as RequestBuilder<*>?)
      22 -> ResourceActivityKt.`$r8$lambda$BvzLcFJXILQBPvZeUd8mr80TqW8`(p0 as RequestBuilder<*>?)
      else -> ZOneErrorActivity.`$r8$lambda$Sc_jCH8pSNicPrSws7w4_QP3yvI`(p0 as WebView?)
    }
  }
}
