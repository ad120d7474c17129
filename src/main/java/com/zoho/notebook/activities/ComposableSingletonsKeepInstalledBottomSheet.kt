/*
 * Keeps two stateless row-content lambdas that draw bold 16sp labels from string resources, one
 * plain and one preceded by a bug-report icon. Callers place them inside a RowScope, and each
 * reads its string again whenever it composes.
 */
package com.zoho.notebook.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zoho.notebook.R

internal object `ComposableSingletons$KeepInstalledBottomSheetKt` {
    internal val `lambda$1494934568`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.keep_installed), fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }

    /**
     * The inner Row centers icon and text on both axes, and with a bare Modifier it takes only the
     * size its children need.
     */
    internal val `lambda$831781905`: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
        ) {
            // A null contentDescription leaves the icon out of accessibility services, so the text
            // beside it carries the meaning.
            Icon(imageVector = Icons.Filled.BugReport, contentDescription = null)
            Text(text = stringResource(R.string.feedback_widget), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
    }
}
