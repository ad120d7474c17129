/*
 * Two-argument composable callback that casts its arguments to Composer and Int. It forwards them,
 * with one captured value, to the function picked by classId and returns that function's result.
 * Ids 0 to 13 each name a target that reads the captured value as a Context. Those targets are
 * spread over NotebookIAViewKt, ExportNotebookDataViewKt and TranslationViewKt.
 */
package com.zoho.notebook.views

import android.content.Context
import androidx.compose.runtime.Composer

// Forwards the captured value to the composable lambda selected by classId.
class `NotebookIAViewKt$$ExternalSyntheticLambda6`(
    val captured: Any?,
    val classId: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * A composer that is not a Composer, or a changed value that is not an Int, fails these casts
     * before any target runs.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composerInstance = composer as Composer
        val changedInstance = changed as Int

        // Any id outside 0 to 13 goes to the last target, which casts the captured value to
        // Function2 instead, so a captured Context with such an id fails there.
        return when (classId) {
            // Ids 0, 5 and 6 go to NotebookIAViewKt, 1 to 4 go to ExportNotebookDataViewKt, and 7
            // to 13 go to TranslationViewKt.
            0 -> NotebookIAViewKt.`$r8$lambda$HRipWluWPnryROV9ojlZa9oEw5E`(captured as Context, composerInstance, changedInstance)
            1 -> ExportNotebookDataViewKt.`$r8$lambda$00XFGPK9KxmL9brLeBhAmrLwZuA`(captured as Context, composerInstance, changedInstance)
            2 -> ExportNotebookDataViewKt.`$r8$lambda$wRnMAnRrl8d3iOb9lftO8NUCImY`(captured as Context, composerInstance, changedInstance)
            3 -> ExportNotebookDataViewKt.`$r8$lambda$uPYVfH8PPWDR0PLm_XZ_Qfi_vwA`(captured as Context, composerInstance, changedInstance)
            4 -> ExportNotebookDataViewKt.`$r8$lambda$MdgEhSJLgX7QeTKszADx2rEbx_c`(captured as Context, composerInstance, changedInstance)
            5 -> NotebookIAViewKt.`$r8$lambda$zPeYSf5OR4AN0Q2hYBqV05o0fbo`(captured as Context, composerInstance, changedInstance)
            6 -> NotebookIAViewKt.`$r8$lambda$G_ZUeZujzxzAqhSg__60id5uawY`(captured as Context, composerInstance, changedInstance)
            7 -> TranslationViewKt.`$r8$lambda$8vo8XIyl54PpS__PkTkbMqjjKjU`(captured as Context, composerInstance, changedInstance)
            8 -> TranslationViewKt.`$r8$lambda$io5dAZ_gmNGdRge9MNcEckBtBBg`(captured as Context, composerInstance, changedInstance)
            9 -> TranslationViewKt.`$r8$lambda$ariFKZa_HDQwqnYCYvj7KwcKe9s`(captured as Context, composerInstance, changedInstance)
            10 -> TranslationViewKt.`$r8$lambda$PRkwOe9JvrMHR7trn6_dj7xOTCQ`(captured as Context, composerInstance, changedInstance)
            11 -> TranslationViewKt.`$r8$lambda$HVmD4uWCc_7YFSdDaiiRMEP0mwo`(captured as Context, composerInstance, changedInstance)
            12 -> TranslationViewKt.`$r8$lambda$WQPBPaNuJT4zw4ZK9graOYVVTVs`(captured as Context, composerInstance, changedInstance)
            13 -> TranslationViewKt.`$r8$lambda$2cYCZMFWjlUOMgqWhsgRRno5HWM`(captured as Context, composerInstance, changedInstance)
            else -> TranslationViewKt.`$r8$lambda$OswXv9BF8lmmedT0CuFBSK9H9rg`(captured as Function2<*, *, *>, composerInstance, changedInstance)
        }
    }
}
