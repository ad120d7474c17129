/*
 * Hands the launcher's base FAB and the current activity to ZSIQAVCallHelper, which reports
 * through a callback whether the launcher must be hidden for call navigation. The callback swaps
 * visibility between the launcher views and the loading dialog, then collapses the toggle FAB with
 * a listener carrying the same flag.
 */
package com.zoho.livechat.android.modules.common.ui

import com.zoho.livechat.android.databinding.SiqLauncherBinding
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB
import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.show

internal class ChatBubbleLaunchTask(
    private val binding: SiqLauncherBinding,
    private val launcherUtil: LauncherUtil,
    private val launcherView: LauncherUtil.LauncherView,
    private val fab: MobilistenToggleFAB
) {

    suspend fun run() {
        ZSIQAVCallHelper.navigateIfFormFieldExistOrStartCall(
            binding.siqCustomCoreFab.baseFab,
            launcherUtil.currentActivity
        ) { shouldHideForCallNavigation ->

            // While navigating, the launcher is swapped for the loading dialog
            if (shouldHideForCallNavigation) {
                launcherView.baseFabAliasBinding?.root?.hide()
                binding.root.hide()
                launcherView.loadingDialogViewBinding?.root?.show()
            } else {
                // Restores the launcher and dismisses the loading dialog; if the nullable alias or
                // dialog bindings are absent, only binding.root changes.
                launcherView.baseFabAliasBinding?.root?.show()
                binding.root.show()
                launcherView.loadingDialogViewBinding?.root?.hide()
            }

            // Collapsing happens after visibility is set, and the listener gets the same flag,
            // launcherUtil and binding.
            fab.collapse(onCollapsed = ChatBubbleCollapseListener(
                shouldHideForCallNavigation,
                launcherUtil,
                binding
            ))
        }
    }
}
