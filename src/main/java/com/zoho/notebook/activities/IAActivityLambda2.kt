/*
 * Holds no-argument lambda bodies over two captured values; invoke casts them, calls the target
 * chosen by `$r8$classId` and returns its result, and any id above 7 or below 0 runs the
 * ZOneErrorActivity target.
 */
package com.zoho.notebook.activities

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zoho.notebook.models.BottomBarItem
import com.zoho.notebook.utils.HandoffPayload
import com.zoho.notebook.widgets.bottomsheets.StorageInfoBottomSheet
import kotlinx.coroutines.CoroutineScope

// No-argument lambda bodies over two captured values, picked by `$r8$classId`.
public class `IAActivity$$ExternalSyntheticLambda2`(
  @JvmField public val `$r8$classId`: Int,
  @JvmField public val `f$0`: Any?,
  @JvmField public val `f$1`: Any?,
) : Function0<Any?> {
  override fun invoke(): Any? {
    return when (`$r8$classId`) {
      // Field order differs per id: id 0 reads the CoroutineScope from f$0 but passes it second,
      // while id 4 and the else branch expect a non-activity value in f$0 and the activity in f$1.
      0 -> IAActivity.`$r8$lambda$0Y2xMsFcFL901kfAJLKWowD_HTA`(`f$1` as ModalBottomSheetState?, `f$0` as CoroutineScope?)
      // Ids 1 and 5 both take a String in f$1 but differ in f$0: an instance of
      // `NoteBookActivity$47` versus the activity itself.
      1 -> `NoteBookActivity$47`.`$r8$lambda$HErCDbqIP4m8mkEzNiVIoSS028c`(`f$0` as `NoteBookActivity$47`?,
          `f$1` as String?)
      2 -> `NoteBookActivityExtensionKt$initializeTotalStorageBanner$1$onSuccess$2$1`.`$r8$lambda$ZgHUyEbYIQ5bYiSK9iFb__bsAbE`(`f$0` as NoteBookActivity?, `f$1` as StorageInfoBottomSheet.StorageParams?)
      3 -> BaseActivity.`$r8$lambda$2OBJeQI5COjXAJ0J4Q7q__lJQOA`(`f$0` as BaseActivity?, `f$1` as HandoffPayload?)
      4 -> NoteBookActivityExtensionKt.`$r8$lambda$JtIT_nRjSIKfwQnIUJo7uTb6r9o`(`f$0` as BottomBarItem?, `f$1` as NoteBookActivity?)
      5 -> NoteBookActivityExtensionKt.`$r8$lambda$uI8HO6CZExpkGj2kFoEPUH2OkXE`(`f$0` as NoteBookActivity?, `f$1` as String?)
      6 -> NoteBookActivityExtensionKt.`$r8$lambda$d3BbannZBlWSS7XsqqCDUYwEpo0`(`f$0` as NoteCardActivity?, `f$1` as String?)
      7 -> `NoteCardExternalDrop$attach$1`.`$r8$lambda$k7VD0L68ftwxR9_6lh9IQ7tfCIM`(`f$0` as NoteCardActivity?,
          `f$1` as List<*>?)
      else -> ZOneErrorActivity.`$r8$lambda$50_T8OnurJtHOfodKZapf3yoNAE`(`f$0` as MutableState<*>?,
          `f$1` as ZOneErrorActivity?)
    }
  }
}
