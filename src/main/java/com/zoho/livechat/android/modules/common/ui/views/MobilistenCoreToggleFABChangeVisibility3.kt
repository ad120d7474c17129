package com.zoho.livechat.android.modules.common.ui.views

import kotlinx.coroutines.delay

// Shows the badge counts 30 ms before the given duration has elapsed
internal suspend fun MobilistenCoreToggleFAB.changeVisibility3(duration: Long) {
    // A duration below 30 gives a non-positive delay, so the badges show at once.
    delay(duration - 30)
    // Expanded shows only the first mini FAB's badge; collapsed shows the base FAB's and the alias
    // badge.
    if (isIconsExpanded) {
        miniFabOneBadgeCountTextView.showIfTextAvailable()
    } else {
        baseFabBadgeCountTextView.showIfTextAvailable()
        aliasBaseFabBadgeCountView?.showIfTextAvailable()
    }
}
