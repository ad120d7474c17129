/*
 * Renders a centered h6 text label that passes taps to onClick and shows "English" when text is
 * null.
 */
package com.zoho.notebook.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The gray background and padding exist only in the default modifier, so any caller passing its
 * own modifier, such as LanguageDropDown's fillMaxWidth, drops them.
 */
@Composable
fun LanguageTextView(
    text: String?,
    modifier: Modifier = Modifier
        .background(
            shape = RoundedCornerShape(0.dp),
            color = Color.Gray
        )
        .padding(horizontal = 15.dp, vertical = 7.dp),
    clickable: Boolean = true,
    onClick: () -> Unit,
) {
    // The clickable modifier is appended to whichever modifier is in use, so clickable = false
    // disables taps while the text still shows.
    Text(
        text = text ?: "English",
        modifier =  modifier.clickable(
            enabled = clickable,
            onClick = {
                onClick()
            }
        ),
        style = MaterialTheme.typography.h6,
        textAlign = TextAlign.Center
    )
}
