package com.zoho.livechat.android.modules.common.ui.views

import android.view.View

// Dispatches the click to one of the toggle FAB's handlers, chosen by classId
class MobilistenCoreToggleFABExternalSyntheticLambda0(private val fab:MobilistenCoreToggleFAB, private val classId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // 0 toggles the FAB, 1 forwards to the first mini FAB's listener, and any other id to the
        // second.
        when(classId) {
            0 -> MobilistenCoreToggleFAB.onToggleClick(fab, v)
            1 -> MobilistenCoreToggleFABDefaultMiniFabOneOnClickListener.onClick(fab, v)
            else ->  MobilistenCoreToggleFABDefaultMiniFabTwoOnClickListener.onClick(fab, v)
        }
    }
}
