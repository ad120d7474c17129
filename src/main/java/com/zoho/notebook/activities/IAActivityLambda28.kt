/*
 * Forwards a two-argument call to one of eleven composable content functions, chosen by classId.
 * The captured target is cast to the type that branch expects and passed along.
 */
package com.zoho.notebook.activities

import androidx.compose.runtime.Composer

/** Composable content lambdas, picked by [classId]. */
class IAActivityLambda28(val target: Any?, val classId: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val id = classId
        // If the first argument is not a Composer, or the second is not an Int, the cast throws
        // before any content function runs.
        val composer = p1 as Composer
        val intValue = p2 as Int
        return when (id) {
            0 -> IAActivity.onCreateContent(target as IAActivity, composer, intValue)
            1 -> AdminConsoleActivity.onCreateContent(target as AdminConsoleActivity, composer, intValue)
            2 -> ExportNotebookDataActivity.onCreateContent(target as ExportNotebookDataActivity, composer, intValue)
            3 -> KeepInstalledBottomSheet.bottomSheetContent(target as KeepInstalledBottomSheet, composer, intValue)
            4 -> MindMapActivity.onCreateContent(target as MindMapActivity, composer, intValue)
            5 -> notebookSelectionContent(target as ZNoteBookSelectionActivity, composer, intValue)
            6 -> noteCardMoveCopyContent(target as NoteCardMoveCopyActivity, composer, intValue)
            7 -> OtherAppsActivity.onCreateContent(target as OtherAppsActivity, composer, intValue)
            8 -> ResourceActivity.onCreateContent(target as ResourceActivity, composer, intValue)
            9 -> TranslateActivity.onCreateContent(target as TranslateActivity, composer, intValue)
            else -> ZOneErrorActivity.onCreateContent(target as ZOneErrorActivity, composer, intValue)
        }
    }
}
