/*
 * Draws the "ask" string resource as text inside a row. The text is colored with the activity
 * theme's primaryBackground attribute and padded by the standard button content padding.
 */
package com.zoho.notebook.activities

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.zoho.notebook.R
import com.zoho.notebook.utils.colorAttr
import com.zoho.notebook.views.GeneralTextView

class IAActivityOnCreateLambda24(private val activity: IAActivity) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The color is resolved from the activity's theme attribute during composition rather than
        // being a fixed value.
        GeneralTextView(stringResource(id = R.string.ask),
            color = activity.colorAttr(R.attr.primaryBackground),
            modifier = Modifier.padding(ButtonDefaults.ContentPadding)
        )
    }
}
