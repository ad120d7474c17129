/*
 * Provides four stateless row contents for an error screen: a white 16sp button label and three
 * styled paragraphs built as AnnotatedString values. Each paragraph first reads its strings and
 * color from resources. It then pushes a SpanStyle, appends text and pops the style in finally, so
 * a failing append cannot leave a style open over later text. Two of the paragraphs give their
 * second phrase a resource color that sets it apart from the black lead-in.
 */
package com.zoho.notebook.activities

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zoho.notebook.R

internal object `ComposableSingletons$ZOneErrorActivityKt` {
    internal val `lambda$-27603149`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.zoho_one_error_button), color = Color.White, fontSize = 16.sp)
    }

    internal val `lambda$1746417862`: @Composable RowScope.() -> Unit = {
        // Resources are read before the builder: composable calls may not sit inside try.
        val text0 = stringResource(R.string.zoho_one_error_got_access)
        val color1 = colorResource(R.color.blue_selection_color)
        val text2 = stringResource(R.string.zoho_one_error_open_notebook)
        Text(text = with(AnnotatedString.Builder()) {
                        // pushStyle returns the style's index, and pop(index) closes that style
                        // along with any pushed after it, which keeps the spans nested correctly.
                        val index = pushStyle(SpanStyle(color = Color.Black))
                        try {
                            append(text0)
                            // The space sits inside the black span, so it separates the two
                            // phrases without being colored: for example, "A" + " " + "B" gives "A
                            // B" with only "B" in the second color.
                            append(" ")
                        } finally {
                            pop(index)
                        }
                        val linkIndex = pushStyle(SpanStyle(color = color1))
                        try {
                            append(text2)
                        } finally {
                            pop(linkIndex)
                        }
                        // The finished text holds two back-to-back ranges: black covers the first
                        // string plus the space, and the resource color covers the second string.
                        toAnnotatedString()
                    }, fontSize = 14.sp)
    }

    internal val `lambda$1752883068`: @Composable RowScope.() -> Unit = {
        // Resources are read before the builder: composable calls may not sit inside try.
        val text0 = stringResource(R.string.COM_NOTEBOOK_SIGNOUT)
        Text(text = with(AnnotatedString.Builder()) {
                        // This paragraph has only one span, the whole sign-out label in red, while
                        // the Medium weight is set on the Text rather than in the span.
                        val index = pushStyle(SpanStyle(color = Color.Red))
                        try {
                            append(text0)
                        } finally {
                            pop(index)
                        }
                        toAnnotatedString()
                    }, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }

    internal val `lambda$653226917`: @Composable RowScope.() -> Unit = {
        // Resources are read before the builder: composable calls may not sit inside try.
        val text0 = stringResource(R.string.zoho_one_error_support_text)
        val color1 = colorResource(R.color.blue_selection_color)
        val text2 = stringResource(R.string.zoho_one_error_support_link)
        Text(text = with(AnnotatedString.Builder()) {
                        val index = pushStyle(SpanStyle(color = Color.Black))
                        try {
                            append(text0)
                        } finally {
                            pop(index)
                        }
                        // Unlike the access message, this one appends no space, so the black and
                        // colored strings join directly.
                        val linkIndex = pushStyle(SpanStyle(color = color1))
                        try {
                            append(text2)
                        } finally {
                            pop(linkIndex)
                        }
                        // TextAlign.Center centers each line within the Text's width, and the
                        // Medium weight applies across both spans.
                        toAnnotatedString()
                    }, fontSize = 14.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
    }
}
