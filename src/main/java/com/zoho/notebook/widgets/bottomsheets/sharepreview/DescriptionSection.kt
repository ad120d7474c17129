/*
 * Renders a rounded, padded text field for a share description that holds its own copy of the
 * text. Every edit goes through acceptDescription before it is stored and passed to
 * onDescriptionChange, so the caller never receives text over the limits. A "Description"
 * placeholder is drawn only while the text is empty.
 */
package com.zoho.notebook.widgets.bottomsheets.sharepreview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * This is a character count, applied before the line limit.
 */
private const val MAX_DESCRIPTION_LENGTH = 300
/**
 * Only explicit "\n" breaks count as lines; soft-wrapped lines are not counted.
 */
private const val MAX_LINES = 4

/**
 * Editable description field with a 300 char / 4 line limit
 */
@Composable
fun DescriptionSection(
    initialDescription: String,
    backgroundColor: Color,
    textColor: Color,
    placeholderColor: Color,
    onDescriptionChange: (String) -> Unit
) {
    // Because remember is keyed on initialDescription, a new initial value from the caller
    // replaces the local edits; otherwise the edits persist across recompositions.
    var description by remember(initialDescription) { mutableStateOf(initialDescription) }
    
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .background(backgroundColor, RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BasicTextField(
            value = description,
            onValueChange = { newValue ->
                // Enforce 300 char limit and 4 line limit
                val filteredValue = acceptDescription(newValue)
                description = filteredValue
                onDescriptionChange(filteredValue)
            },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 80.dp)
                .padding(16.dp),
            textStyle = TextStyle(
                color = textColor,
                fontSize = 16.sp
            ),
            decorationBox = { innerTextField ->
                if (description.isEmpty()) {
                    // The placeholder is drawn in the same box as innerTextField, behind the text
                    // the user types.
                    Text(
                        text = "Description",
                        color = placeholderColor,
                        fontSize = 16.sp
                    )
                }
                innerTextField()
            }
        )
    }
}

/**
 * Accept description with char and line limits
 */
private fun acceptDescription(value: String): String {
    // Text is cut to 300 characters first and then split on newlines, so both limits apply to the
    // shortened string.
    val trimmed = value.take(MAX_DESCRIPTION_LENGTH)
    val lines = trimmed.split("\n")
    
    // Example: "a\nb\nc\nd\ne" splits into 5 parts and becomes "a\nb\nc\nd". Typing a fourth
    // newline at the end gives 5 parts, the last one empty, so that newline is dropped.
    return if (lines.size > MAX_LINES) {
        // Keep only first MAX_LINES lines
        lines.take(MAX_LINES).joinToString("\n")
    } else {
        trimmed
    }
}
