/*
 * Builds a click listener that forwards clicks on the first mini FAB to the fab's
 * miniFABOneClickListener, read at click time; a null handler means no action.
 */
package com.zoho.livechat.android.modules.common.ui.views

import android.view.View

internal class MobilistenCoreToggleFABDefaultMiniFabOneOnClickListener(
    private val fab: MobilistenCoreToggleFAB
) : () -> View.OnClickListener {
    override operator fun invoke(): View.OnClickListener = View.OnClickListener { fab.miniFABOneClickListener?.onClick(it) }

    companion object{
        fun onClick(fab: MobilistenCoreToggleFAB,view: View) {
            fab.miniFABOneClickListener?.onClick(view)
        }
    }
}
