/*
 * Sends fragment back-stack changes to a handler chosen by classId, casting the untyped target to
 * the type that handler expects.
 */
package com.zoho.livechat.android.modules.common.ui.activities

import androidx.fragment.app.FragmentManager

internal class SalesIQActivityBackStackListener(
    private val target: Any,
    private val classId: Int
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        // Ids 0 and 1 need an activity target; any other id needs a no-arg function, or the cast
        // throws.
        when (classId) {
            0 -> SalesIQActivity.handleBackStackChanged(target as SalesIQActivity)
            1 -> PreChatFormActivity.handleBackStackChanged(target as PreChatFormActivity)
            else -> SalesIQActivity.invokeBackStackCallback(target as Function0<*>)
        }
    }
}
