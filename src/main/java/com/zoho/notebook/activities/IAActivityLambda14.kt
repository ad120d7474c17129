/*
 * Holds two-argument lambda bodies that capture two values and a Long; invoke passes the captures
 * first, then p0 as a Composer and p1 as an Int, to the target picked by `$r8$classId`, returning
 * its result. Ids 0 to 3 pick listed targets and every other id goes to the TranslationViewKt
 * target.
 */
package com.zoho.notebook.activities

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.zoho.notebook.fragments.FlightCardFragment
import com.zoho.notebook.search.composable.SearchResultsKt
import com.zoho.notebook.views.NotebookIAViewKt
import com.zoho.notebook.views.TranslationViewKt
import com.zoho.notebook.views.ZIAListener

// Composable bodies taking two captured values and a long, picked by `$r8$classId`.
public class `IAActivity$$ExternalSyntheticLambda14`(
  @JvmField public val `f$0`: Any?,
  @JvmField public val `f$1`: Any?,
  @JvmField public val `f$2`: Long,
  @JvmField public val `$r8$classId`: Int,
) : Function2<Any?, Any?, Any?> {
  override fun invoke(p0: Any?, p1: Any?): Any? {
    return when (`$r8$classId`) {
      // p1 is cast to non-null Int, so a null p1 fails the cast before the target runs, while a
      // null p0 is passed on; f$2 is a primitive Long and needs no cast.
      0 -> IAActivity.`$r8$lambda$RA0TIBE8jfRktMkVktMWmSW0Un8`(`f$0` as IAActivity?, `f$1` as String?, `f$2`,
          p0 as Composer?, p1 as Int)
      1 -> FlightCardFragment.`$r8$lambda$eYz5bLjDoyEY_fpsStUSL4o9IEk`(`f$0` as FlightCardFragment?, `f$1` as
          List<*>?, `f$2`, p0 as Composer?, p1 as Int)
      2 -> SearchResultsKt.`$r8$lambda$0wg59kaDmEZ2Ck4oetqqiFJ4s_s`(`f$0` as List<*>?, `f$1` as MutableIntState?, `f$2`, p0 as
          Composer?, p1 as Int)
      3 -> NotebookIAViewKt.`$r8$lambda$vaSgNZ6Zn6qXsQJxFAE1sxrgSvc`(`f$0` as MutableState<*>?, `f$1` as
          ZIAListener?, `f$2`, p0 as Composer?, p1 as Int)
      else -> TranslationViewKt.`$r8$lambda$ArkgtBYqzXBCETsTdpBkIg9u_As`(`f$0` as TranslateParams?, `f$1` as Context?, `f$2`, p0 as
          Composer?, p1 as Int)
    }
  }
}
