/*
 * Hides the show-more options sheet only when the show-more button flag is false and the sheet is
 * visible. When the flag is true, it returns without acting.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcp_ui.ui.viewmodel.ActiveGridViewModel

internal suspend fun hideShowMoreSheet(
    activeGridViewModel: ActiveGridViewModel
) {
    if (activeGridViewModel.showMoreButton.value) {
    } else {
        if (activeGridViewModel.showMoreOptionSheetState.isVisible)
            activeGridViewModel.showMoreOptionSheetState.hide()
    }
}
