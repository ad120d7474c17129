/*
 * Serves as the Compose content function for two unrelated call sites, selected by classId, and
 * stores a Long and five untyped slots that invoke casts back. The private constructor is reached
 * only through the two public ones, which fix classId at 0 for the translation case and at 1 for
 * the filters sheet.
 */
package com.zoho.notebook.views

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.zoho.notebook.activities.TranslateParams
import com.zoho.notebook.noteboards.FiltersBottomSheet
import kotlin.jvm.internal.Ref

class TranslationViewLambda10 private constructor(
    private val classId: Int,
    private val longValue: Long,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?
) : Function2<Composer, Int, Any?> {
  constructor(
      unitId: Long,
      focusRequester: FocusRequester,
      translateParams: TranslateParams,
      context: Context,
      isEditMode: MutableState<Boolean>,
      showViewType: MutableState<Boolean>
  ) : this(
      0,
      unitId,
      focusRequester,
      translateParams,
      context,
      isEditMode,
      showViewType)

  /**
   * The Long moves to the second argument here. With this constructor, first holds the sheet and
   * listState through key fill the second to fifth slots.
   */
  constructor(
      sheet: FiltersBottomSheet,
      unitId: Long,
      listState: LazyListState,
      reverseScrollDirection: Ref.LongRef,
      list: ArrayList<*>,
      key: String
  ) : this(1, unitId, sheet, listState, reverseScrollDirection, list, key)

  /**
   * Each branch casts the five slots in the order its constructor filled them, so reordering a
   * constructor's arguments means changing the matching branch too.
   */
  override fun invoke(composer: Composer, intValue: Int): Any? {
    return when (classId) {
      0 ->
          com.zoho.notebook.views.translationLambda2(
              longValue,
              first as FocusRequester,
              second as TranslateParams,
              third as Context,
              fourth as MutableState<Boolean>,
              fifth as MutableState<Boolean>,
              composer,
              intValue)
      else ->
          FiltersBottomSheet.lambda0(
              first as FiltersBottomSheet,
              longValue,
              second as LazyListState,
              third as Ref.LongRef,
              fourth as ArrayList<*>,
              fifth as String,
              composer,
              intValue)
    }
  }
}
