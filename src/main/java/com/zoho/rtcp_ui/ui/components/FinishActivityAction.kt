/*
 * Finishes whichever Activity the State holds when invoked, not when constructed.
 */
package com.zoho.rtcp_ui.ui.components

import android.app.Activity
import androidx.compose.runtime.State

private class FinishActivityAction(
    private val activity: State<Activity>
) : Function0<Unit> {
    override fun invoke() {
        activity.value.finish()
    }
}
