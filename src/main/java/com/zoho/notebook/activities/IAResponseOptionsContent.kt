/*
 * Builds the entries of the response options dropdown for one assistant response. The
 * create-as-new-note entry is always shown, and the add-or-replace entry is shown only under the
 * condition checked below. Both entries take their enabled state from the disable flag. Their
 * click handlers are remembered and receive the shared expanded state, the activity and the item.
 * Their labels are drawn from the disable flag and the enabled and disabled colours.
 */
package com.zoho.notebook.activities

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.zoho.notebook.composeviews.setSemanticsAndDescription
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.utils.IAUtils

class IAResponseOptionsContent(
    private val isNeedToDisableOptions: Boolean,
    private val activity: IAActivity,
    private val item: IAActivity.IAModel,
    private val isSharedWithReadOnly: Boolean,
    private val expanded: MutableState<Boolean>,
    private val disabledTextColor: Long,
    private val textColor: Long
) {

    /**
     * This is an extension on ColumnScope because DropdownMenu content runs in a column scope, and
     * IAResponseOptionsMenu calls it through with() on an instance of this class.
     */
    @Composable
    fun ColumnScope.IAResponseOptionsContent() {
        DropdownMenuItem(
            modifier = Modifier.Companion.setSemanticsAndDescription(
                true,
                "IA_DROPDOWN_CREATE_AS_NEW_NOTE",
                Role.Button,
                null
            ),
            enabled = !isNeedToDisableOptions,
            onClick = remember(activity, item) {
                // The handler is keyed on activity and item only. It is rebuilt when either of
                // them changes, and otherwise it keeps the expanded state it captured at first
                // composition.
                ResponseOptionsCreateAsNewClick(expanded, activity, item)
            },
            contentPadding = PaddingValues(0.dp),
            content = {
                ResponseOptionsCreateAsNewLabel(
                    isNeedToDisableOptions,
                    disabledTextColor,
                    textColor,
                    activity
                )
            }
        )
        // Add/replace is offered only for page actions or a text selection, and never for read-only shares
        if (IAUtils.isFromPageIAType(activity.mAssistantAction.value) ||
            activity.mSelectionText.isValidString()
        ) {
            // Returning here ends the whole composable, so a read-only share gets a menu with the
            // single create-as-new-note entry.
            if (isSharedWithReadOnly) return
            DropdownMenuItem(
                modifier = Modifier.Companion.setSemanticsAndDescription(
                    true,
                    "IA_DROPDOWN_ADD_OR_REPLACE",
                    Role.Button,
                    null
                ),
                enabled = !isNeedToDisableOptions,
                onClick = remember(activity, item) {
                    // The handler is keyed the same way as the first entry's, remembered per
                    // activity and item.
                    ResponseOptionsAddOrReplaceClick(
                        expanded,
                        activity,
                        item
                    )
                },
                contentPadding = PaddingValues(0.dp),
                content = {
                    ResponseOptionsAddOrReplaceLabel(
                        activity,
                        isNeedToDisableOptions,
                        disabledTextColor,
                        textColor
                    )
                }
            )
        }
    }

}
