/*
 * Routes a three-argument call to one of many composable bodies, or to a constructor, chosen by an
 * integer fixed when the instance is built. Implementing Function3 over Any? lets one class stand
 * in wherever such a three-argument function is expected; invoke then casts each argument to what
 * the chosen target takes. Id 0 and ids 2 to 24 forward a scope receiver, a Composer and an Int;
 * id 1 builds a DualSurfaceProcessor; every other id reaches the TrialExpiredAlert singleton's
 * lambda.
 */
package com.zoho.notebook.views

import androidx.camera.core.DynamicRange
import androidx.camera.core.LayoutSettings
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

import com.zoho.notebook.composeviews.`ComposableSingletons$TravelCardComponentsKt`
import com.zoho.notebook.ia.`ComposableSingletons$IAPrivacyBottomSheetKt`
import com.zoho.notebook.migration.`ComposableSingletons$KeepMigrationBottomSheetKt`
import com.zoho.notebook.noteboards.`ComposableSingletons$FiltersBottomSheetKt`
import com.zoho.notebook.notification.`ComposableSingletons$ZSmartTranscriptFeatureIntroBottomSheetKt`
import com.zoho.notebook.search.composable.notes.`ComposableSingletons$NotecardListUIKt`
import com.zoho.notebook.transcript.`ComposableSingletons$SmartTranscriptViewKt`
import com.zoho.notebook.transcript.`ComposableSingletons$SummaryContainerKt`
import com.zoho.notebook.transcript.`ComposableSingletons$TranscriptUnavailableViewKt`
import com.zoho.notebook.widgets.`ComposableSingletons$StorageAlertKt`
import com.zoho.notebook.widgets.bottomsheets.`ComposableSingletons$ComposeBottomSheetKt`
import com.zoho.notebook.widgets.bottomsheets.`ComposableSingletons$StorageInfoBottomSheetKt`
import com.zoho.notebook.widgets.bottomsheets.askzia.`ComposableSingletons$AskZiaAnnouncementKt`
import com.zoho.notebook.widgets.composables.`ComposableSingletons$TrialExpiredAlertKt`

/**
 * classId is the only state and is read on every invoke; nothing limits its range, so for example
 * 25 or -1 both take the else branch.
 */
class `ComposableSingletons$NotebookIAViewKt$$ExternalSyntheticLambda0`(
    val classId: Int) : Function3<Any?, Any?, Any?, Any?> {
  /**
   * Needed for the cast in case 0 to a generic Function3, which cannot be checked at run time; the
   * casts to concrete types throw if an argument has the wrong type or the Int is null.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? = when (classId) {
    // Calls the plain continueButtonLabel rather than its wrapped lambda$_2078617057 instance,
    // passing the receiver first, then the Composer, then the Int.
    0 -> (`ComposableSingletons$NotebookIAViewKt`.continueButtonLabel as Function3<RowScope, Composer, Int, Unit>)(
        p0 as RowScope, p1 as Composer, p2 as Int)
    // The only branch that returns a new object instead of running a composable: a
    // DualSurfaceProcessor built from one DynamicRange and two LayoutSettings.
    1 -> DualSurfaceProcessor(p0 as DynamicRange, p1 as LayoutSettings, p2 as LayoutSettings)
    // Cases 2 and 3 reach two members of the same travel card singleton with identical argument
    // types.
    2 -> `ComposableSingletons$TravelCardComponentsKt`.`$r8$lambda$p_SsJSKgWMk9hvWCFKbi32hvV48`(p0 as RowScope, p1 as Composer, p2 as Int)
    3 -> `ComposableSingletons$TravelCardComponentsKt`.`$r8$lambda$RnzfELjIlfz3OQRdBjcdpG1hzv4`(p0 as RowScope, p1 as Composer, p2 as Int)
    4 -> `ComposableSingletons$IAPrivacyBottomSheetKt`.`$r8$lambda$_qQpfHXGpvEUfLtg9pdUEHSpuig`(p0 as RowScope, p1 as Composer, p2 as Int)
    5 -> `ComposableSingletons$KeepMigrationBottomSheetKt`.`$r8$lambda$f5gYBKEDF4J5Qr_PmYl1qnf_xYU`(p0 as RowScope, p1 as Composer, p2 as Int)
    // Cases 6 to 10 all target members of the filters bottom sheet singleton.
    6 -> `ComposableSingletons$FiltersBottomSheetKt`.`$r8$lambda$UmTNcw19q_T7_rtomHYSM9li6Bo`(p0 as RowScope, p1 as Composer, p2 as Int)
    7 -> `ComposableSingletons$FiltersBottomSheetKt`.`$r8$lambda$0B13loN_NRHsjGH2RDOGzDEl_Ac`(p0 as RowScope, p1 as Composer, p2 as Int)
    8 -> `ComposableSingletons$FiltersBottomSheetKt`.`$r8$lambda$_DOMxm2yncfI9pepj_X5i3tKBCI`(p0 as RowScope, p1 as Composer, p2 as Int)
    9 -> `ComposableSingletons$FiltersBottomSheetKt`.`$r8$lambda$SnrIpbV9f9UHoMpCFNq09FzePMc`(p0 as RowScope, p1 as Composer, p2 as Int)
    10 -> `ComposableSingletons$FiltersBottomSheetKt`.`$r8$lambda$19oy4x_OmSciiQf56qZWHH_Qcq4`(p0 as RowScope, p1 as Composer, p2 as Int)
    11 -> `ComposableSingletons$ZSmartTranscriptFeatureIntroBottomSheetKt`.`$r8$lambda$LkPRhx65ADPtCHERK4GG9k46SYs`(p0 as RowScope, p1 as Composer, p2 as Int)
    // The only case whose receiver must be a LazyItemScope; a RowScope passed here fails the cast.
    12 -> `ComposableSingletons$NotecardListUIKt`.`$r8$lambda$Ryrfx5xdOMMFYYPco6jCTLw30KM`(p0 as LazyItemScope, p1 as Composer, p2 as Int)
    // Cases 13 to 18 all target the smart transcript view singleton.
    13 -> `ComposableSingletons$SmartTranscriptViewKt`.`$r8$lambda$fAaqUOuUlmKXJ3VVK__TmVYtQQo`(p0 as RowScope, p1 as Composer, p2 as Int)
    14 -> `ComposableSingletons$SmartTranscriptViewKt`.`$r8$lambda$D8eHRXXAdMR7jyYwbGYgAMugWGU`(p0 as RowScope, p1 as Composer, p2 as Int)
    15 -> `ComposableSingletons$SmartTranscriptViewKt`.`$r8$lambda$GpjIyzxOx5BHpd2ng25K_fycQqU`(p0 as RowScope, p1 as Composer, p2 as Int)
    16 -> `ComposableSingletons$SmartTranscriptViewKt`.`$r8$lambda$BeXsKicbvjXAH_YOh2hUk7HRSFI`(p0 as RowScope, p1 as Composer, p2 as Int)
    17 -> `ComposableSingletons$SmartTranscriptViewKt`.`$r8$lambda$2GXd05LuQnZIxbFtmHPffbiikoM`(p0 as RowScope, p1 as Composer, p2 as Int)
    18 -> `ComposableSingletons$SmartTranscriptViewKt`.`$r8$lambda$ZvTjmFzFFE5SuQ30dyVLM9O75t8`(p0 as RowScope, p1 as Composer, p2 as Int)
    19 -> `ComposableSingletons$SummaryContainerKt`.`$r8$lambda$iL4AFuX621WLaj7Iy0kWx4JXP0s`(p0 as RowScope, p1 as Composer, p2 as Int)
    20 -> `ComposableSingletons$TranscriptUnavailableViewKt`.`$r8$lambda$sTLykgwKv6wDbZapl3XpGtnATUY`(p0 as RowScope, p1 as Composer, p2 as Int)
    21 -> `ComposableSingletons$StorageAlertKt`.`$r8$lambda$xjCmfW5mn_FasDMomQsy5Y_2TXY`(p0 as RowScope, p1 as Composer, p2 as Int)
    22 -> `ComposableSingletons$ComposeBottomSheetKt`.`$r8$lambda$WV3ZZhru_hjQk2aUdIURiGKCUCU`(p0 as RowScope, p1 as Composer, p2 as Int)
    23 -> `ComposableSingletons$StorageInfoBottomSheetKt`.`$r8$lambda$IVt9F_7bHcr3oHqnIUDqapRQV2s`(p0 as RowScope, p1 as Composer, p2 as Int)
    24 -> `ComposableSingletons$AskZiaAnnouncementKt`.`$r8$lambda$QMsmXs_1LFJi_OrO_2pMCzCQNkU`(p0 as RowScope, p1 as Composer, p2 as Int)
    else -> `ComposableSingletons$TrialExpiredAlertKt`.`$r8$lambda$pHbr7dsNpHG2Gu74MJ6KWf6081w`(p0 as RowScope, p1 as Composer, p2 as Int)
  }
}
