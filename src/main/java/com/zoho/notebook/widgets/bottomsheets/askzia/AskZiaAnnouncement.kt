/*
 * Lays out a full-size, padded, centred column with 16 dp spacing, coloured by the theme's
 * commonTextColor attribute. All strings are read through context.getString, so they follow the
 * resources of the context passed in. isExistingBYOK only chooses between two description strings;
 * the title and the OK button are the same in both cases.
 */
package com.zoho.notebook.widgets.bottomsheets.askzia

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.notebook.R
import com.zoho.notebook.utils.colorAttr

/**
 * Content of ZiaAnnouncementBottomSheet: the Ask Zia title, a description and a button that calls
 * doneTapped. Users who already bring their own key (isExistingBYOK) get the steps to use Zia;
 * the others get the subscription description.
 */
@Composable
fun AskZiaAnnouncement(context: Context, doneTapped: () -> Unit, isExistingBYOK: Boolean) {
    // Resolved from the passed context on every composition, not from the composition's local
    // context.
    val textColor = colorAttr(context, R.attr.commonTextColor)
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = context.getString(R.string.ask_zia_title),
            color = textColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(
            text = context.getString(if (isExistingBYOK) R.string.steps_to_use_zia else R.string.ask_zia_subscribe_desc),
            color = textColor,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
        // The button only forwards to doneTapped; closing the sheet is left to the caller.
        Button(onClick = doneTapped, modifier = Modifier.fillMaxWidth()) {
            Text(text = context.getString(android.R.string.ok))
        }
    }
}
