/*
 * Toggles the search icon between a magnifier and a close cross depending on whether the search
 * field is open.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

/**
 * Reading searchOpen.value inside invoke makes the icon recompose on every toggle: false shows
 * Search and true shows Close, so one slot both opens and dismisses search.
 */
private class SearchCloseIconContent(private val searchOpen: MutableState<Boolean>) :
    @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Icon(
            modifier = Modifier.size(24.dp),
            imageVector = if (!searchOpen.value) Icons.Rounded.Search else Icons.Rounded.Close,
            contentDescription = "back_icon",
            tint = lightOnPrimary
        )
    }
}
