/*
 * Shows a notebook's title as text, colored by the shared LongRef, whose value is read as packed
 * color bits on each composition.
 */
package com.zoho.notebook.noteboards

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import kotlin.jvm.internal.Ref

internal class NotebookTitleLabel (
    private val notebook: ZNotebook,
    private val textColor: Ref.LongRef
) : (@Composable () -> Unit) {

    @Composable
    override fun invoke(
    ) {
        Text(
            text = notebook.title,
            color = Color(textColor.element.toULong())
        )
    }
}
