/*
 * Passes each click to one of three handlers in SalesIQActivityHandleFABs1, chosen by the classId
 * fixed at construction.
 */
package com.zoho.livechat.android.modules.common.ui.activities

import android.view.View

internal class SalesIQActivityFabClickListener(
    private val activity: SalesIQActivity,
    private val classId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Ids 0 and 1 pick the first two handlers; any other value picks the third.
        when (classId) {
            0 -> SalesIQActivityHandleFABs1.onFabClick(activity, view)
            1 -> SalesIQActivityHandleFABs1.onSecondFabClick(activity, view)
            else -> SalesIQActivityHandleFABs1.onThirdFabClick(activity, view)
        }
    }
}
