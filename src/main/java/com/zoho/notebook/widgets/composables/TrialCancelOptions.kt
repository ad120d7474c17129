/*
 * Draws the trial cancellation form from a TrialCancelParams and writes the user's input back into
 * its MutableStates. Tapping a reason row or its radio stores that row's index in cancelReason,
 * and the recomposition then marks just that radio. The comment box is bound to cancelComments.
 * The back arrow and the cancel button only send a string command to the listener; the caller
 * reads the chosen reason and comments from the states.
 */
package com.zoho.notebook.widgets.composables

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.notebook.R
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.utils.colorAttr

/**
 * The reasons to pick from, a comment box when feedback can be sent, and the cancel button. Clicks
 * reach the listener as "HOME" (back) and "CANCEL_TRIAL".
 */
@Composable
fun TrialCancelOptions(context: Context, params: TrialCancelParams, listener: ComposeClickListener) {
    // Resolved from the theme through the context, so text and icon follow light or dark themes.
    val textColor = colorAttr(context, R.attr.commonTextColor)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorAttr(context, android.R.attr.colorBackground))
            .verticalScroll(rememberScrollState())
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { listener.onClick("HOME") }) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = textColor)
            }
            Text(text = stringResource(R.string.cancel_trial_caption), color = textColor, fontSize = 18.sp)
        }
        // The stored value is the row index. A value matching no index, such as -1, leaves every
        // radio off.
        params.options.forEachIndexed { index, option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { params.cancelReason.value = index }
                    .padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Makes the same write as the row's click, so tapping the radio itself also picks
                // the reason.
                RadioButton(
                    selected = params.cancelReason.value == index,
                    onClick = { params.cancelReason.value = index }
                )
                Text(text = option, color = textColor, fontSize = 16.sp)
            }
        }
        // Shown only when isValidEmail is true. When hidden, cancelComments keeps whatever it
        // already held.
        if (params.isValidEmail) {
            OutlinedTextField(
                value = params.cancelComments.value,
                onValueChange = { params.cancelComments.value = it },
                label = { Text(stringResource(R.string.tell_us_what_could_be_better)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            )
        }
        // The button is enabled whether or not a reason is picked. The caller gets "CANCEL_TRIAL"
        // and checks the states itself.
        Button(
            onClick = { listener.onClick("CANCEL_TRIAL") },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Text(text = stringResource(R.string.cancel_trial_caption))
        }
    }
}
