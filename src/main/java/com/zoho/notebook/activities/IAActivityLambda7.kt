/*
 * Runs one of seventeen argument-free actions across several activities, chosen by classId, and
 * returns whatever that action returns. No state is captured besides the id, and any id outside 0
 * to 15 runs the translate action.
 */
package com.zoho.notebook.activities

/** Argument-free lambdas of several activities, picked by [classId]. */
class IAActivityLambda7(val classId: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> IAActivity.compositionAction()
            1 -> NoteCardActivity6.showAdjustCoverViewAction()
            2 -> NoteCardActivity6.queryAction()
            3 -> NoteCardActivity6.addRowToTableAction()
            4 -> AudioTextActivity.initAnimatedIconCheck()
            5 -> ExplicitShareActivity.customiseLayoutToolbarPrimaryAction()
            6 -> ExplicitShareActivity.customiseLayoutToolbarSecondaryAction()
            7 -> ExplicitShareActivity.customiseLayoutToolbarTertiaryAction()
            8 -> MindMapActivity.nightModeCheck()
            9 -> NoteBookActivity.twilightModeCheck()
            // Ids 10 to 12 call functions that are not qualified by any class name.
            10 -> validateNoteStoreUrlAction()
            11 -> validateNoteStoreUrlCallback()
            12 -> createLocalZuidFirstAction()
            13 -> NoteCardActivity.noteCardAction()
            14 -> PrivacySettingsActivity.privacySettingsAction()
            15 -> ResourceActivity.resourceAction()
            else -> TranslateActivity.translateAction()
        }
    }
}
