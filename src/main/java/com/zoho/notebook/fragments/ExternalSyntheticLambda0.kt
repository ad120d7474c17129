/*
 * Holds a fragment and an integer id, and on run calls one static helper chosen by that id with
 * the fragment as its only argument. Ids 0 to 5 go to helpers on the fragment class, and 6 to 8 go
 * to helpers on its nested listener classes.
 */
package com.zoho.notebook.fragments

// Runnable that dispatches to the fragment lambda selected by classId
class ExternalSyntheticLambda0(
    val fragment: NoteBookGridFragmentKt,
    val classId: Int
) : Runnable {
    override fun run() {
        // Any id outside 0 to 8, negatives included, falls to the pause-subscription banner
        // helper, so no id is rejected.
        when (classId) {
            0 -> NoteBookGridFragmentKt.runLambda0(
                this.fragment
            )
            1 -> NoteBookGridFragmentKt.runLambda1(
                this.fragment
            )
            2 -> NoteBookGridFragmentKt.runLambda2(
                this.fragment
            )
            3 -> NoteBookGridFragmentKt.runLambda3(
                this.fragment
            )
            4 -> NoteBookGridFragmentKt.runLambda4(
                this.fragment
            )
            5 -> NoteBookGridFragmentKt.runLambda5(
                this.fragment
            )
            6 -> `NoteBookGridFragmentKt$mLockSessionBroadCast$1`.runLambda(
                this.fragment
            )
            7 -> `NoteBookGridFragmentKt$processFileCardResult$1$1`.runLambda0(
                this.fragment
            )
            8 -> `NoteBookGridFragmentKt$processFileCardResult$1$1`.runLambda1(
                this.fragment
            )
            else -> `NoteBookGridFragmentKt$showPauseSubscriptionBanner$1$1`.runLambda(
                this.fragment
            )
        }
    }
}
