/*
 * Bundles many two-value Runnable bodies into one class: the constructor stores a `$r8$classId`
 * and two captured values, and run() later casts those values and calls the static target the id
 * selects. Results are dropped, since run returns nothing. Any id outside 0 to 17 runs the
 * SettingsNavBarActivity target.
 */
package com.zoho.notebook.activities

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_sync.sync.models.APIAppVersionResponse
import com.zoho.notebook.nb_sync.sync.models.APINoteboard
import com.zoho.notebook.widgets.NonAdapterTitleTextView
import kotlin.jvm.internal.Ref

// Two-value runnables, picked by `$r8$classId`.
public class `IAActivity$$ExternalSyntheticLambda12`(
  @JvmField public val `$r8$classId`: Int,
  @JvmField public val `f$0`: Any?,
  @JvmField public val `f$1`: Any?,
) : Runnable {
  /**
   * Each capture is cast to a nullable type, so a null capture reaches the target as null, but a
   * capture of the wrong class throws ClassCastException when run() is called, not when the object
   * is built.
   */
  override fun run() {
    when (`$r8$classId`) {
      0 -> IAActivity.`$r8$lambda$bF_oZ9ynUMK_ZL9NL2U0cdK4nxw`(`f$0` as IAActivity?, `f$1` as IAActivity.IAModel?)
      1 -> `BaseWidgetActivity$5`.`$r8$lambda$neqf8r5500CbKWitEVui4tsiAIk`(`f$0` as `BaseWidgetActivity$5`?, `f$1` as String?)
      2 -> `NoteBookActivityExtensionKt$showNoteCreateOptions$8$2$1`.`$r8$lambda$gOFC87J2Co27ON1OqI9NZJk1UgU`(`f$0` as
          NoteBookActivity?, `f$1` as APINoteboard?)
      3 -> `NoteBookActivityExtensionKt$showNoteCreateOptions$8$2$1$2$2`.`$r8$lambda$KBqp7CyHcMbT82_ofOdrpbCQ3Oc`(`f$0` as
          NoteBookActivity?, `f$1` as String?)
      4 -> `NoteCardActivity$3`.`$r8$lambda$UZbGw5Atp455OgynwZBTSbVgRqQ`(`f$0` as `NoteCardActivity$3`?, `f$1` as Intent?)
      5 -> `NoteCardActivity$31`.`$r8$lambda$AB8IvdhmuGwZimIX1giLPdrPbOk`(`f$0` as `NoteCardActivity$31`?, `f$1` as String?)
      6 -> AppLockActivity.`$r8$lambda$xD1fwJDGueVaQjm8ZpQbFYJ7dZY`(`f$0` as AppLockActivity?, `f$1` as View?)
      7 -> `AudioTextActivity$loadContent$1$1`.`$r8$lambda$cepbUyiUlC_RuFT2QqM5UeTbgsg`(`f$0` as AudioTextActivity?,
          `f$1` as ZResource?)
      8 ->
          `AudioTextActivity$mLockSessionBroadCast$1`.`$r8$lambda$N_RzFQOph4KNqVCDxgG37C2OU64`(`f$0` as AudioTextActivity?, `f$1` as Intent?)
      // Here the LongRef is the first capture and the activity the second; the LongRef is a
      // mutable box held by reference, so the target sees any change made to it after
      // construction.
      9 -> `AudioTextActivity$showFeatureConsumptionDialog$1`.`$r8$lambda$msZ1A0kW5QMCt3uGo5Pr0Fxj5ps`(`f$0` as
          Ref.LongRef?, `f$1` as AudioTextActivity?)
      10 -> `HelpFeedbackActivity$checkForUpdates$1`.`$r8$lambda$VBLhh3pl5q_01hlKReVEOWbVUwA`(`f$0` as HelpFeedbackActivity?,
          `f$1` as APIAppVersionResponse?)
      // Id 11 passes f$1 before f$0: the secondary constructor stores the activity in f$0 and the
      // string in f$1, so new(s, activity) reaches the target as (s, activity).
      11 -> IAActivity.`$r8$lambda$2Q2OYtHJlMejDKLcMXX1OJf8ajg`(`f$1` as String?, `f$0` as IAActivity?)
      12 -> LinkedNotesActivity.`$r8$lambda$rUdDIS3HSce26S1N0hKn54zcthw`(`f$0` as Intent?, `f$1` as LinkedNotesActivity?)
      13 -> MindMapActivity.`$r8$lambda$V8iDsOAAafEd1ZWkU_k5id9ACgY`(`f$0` as MindMapActivity?,
          `f$1` as NonAdapterTitleTextView?)
      14 -> `MindMapActivity$mLockSessionBroadCast$1`.`$r8$lambda$kPiS2Ee7Ou0h8VN9NWAobCNipTM`(`f$0` as MindMapActivity?, `f$1` as Intent?)
      15 -> NoteBookActivity.`$r8$lambda$p48iaW5AnwCHk6ro5IXvbtqrmCQ`(`f$0` as NoteBookActivity?, `f$1` as Fragment?)
      16 -> NoteCardActivity.`$r8$lambda$9fR7IPUd6WfNpFtk0Kksy4GP67E`(`f$0` as NoteCardActivity?, `f$1` as Boolean?)
      17 -> NoteCardActivity.`$r8$lambda$dspdWw3tBIczX1qOetNISjeV67c`(`f$0` as NoteCardActivity?, `f$1` as ZNote?)
      else -> SettingsNavBarActivity.`$r8$lambda$n8uUANergsgQUrwKeAcSnso94hg`(`f$0` as SettingsNavBarActivity?,
          `f$1` as String?)
    }
  }

  /**
   * Fixes the id at 11 and swaps the arguments into the field layout; run() swaps them back.
   */
  public constructor(s: String?, activity: IAActivity?) : this(11, activity, s)
}
