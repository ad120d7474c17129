/*
 * Builds a click listener that forwards clicks on the second mini FAB to the fab's
 * miniFABTwoClickListener, read at click time; a null handler means no action.
 */
package com.zoho.livechat.android.modules.common.ui.views

import android.view.View

internal class MobilistenCoreToggleFABDefaultMiniFabTwoOnClickListener(
    private val fab: MobilistenCoreToggleFAB
) : () -> View.OnClickListener {
    override operator fun invoke(): View.OnClickListener = View.OnClickListener { fab.miniFABTwoClickListener?.onClick(it) }
    companion object{
        fun onClick(fab: MobilistenCoreToggleFAB,v: View) {
            fab.miniFABTwoClickListener?.onClick(v)
        }
    }
}
