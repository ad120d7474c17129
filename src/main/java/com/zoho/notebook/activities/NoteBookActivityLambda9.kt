/*
 * Runs one of several NoteBookActivity actions selected by classId; any id other than 0 through 3
 * runs checkForWorkDriveScopeCallback.
 */
package com.zoho.notebook.activities

class NoteBookActivityLambda9(
    private val activity: NoteBookActivity,
    private val classId: Int,
) : Runnable {
    override fun run() {
        when (classId) {
           0 -> NoteBookActivity.lambda0(activity)
           1 -> activity.signOutNExit()
           2 -> extensionLambda2(activity)
           3 -> extensionLambda3(activity)
           else -> checkForWorkDriveScopeCallback(activity)
        }
    }
}
