/*
 * Composable that shows a tag's label, inset 16dp from the start, in the color kept in the shared
 * LongRef.
 */
package com.zoho.notebook.noteboards

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.zoho.notebook.nb_data.zusermodel.ZTag

import kotlin.jvm.internal.Ref

class FilterTagLabel(private val tag: ZTag, private val textColor: Ref.LongRef) : @Composable () -> Unit {
   @Composable
    override fun invoke() {
       // textColor holds the packed Color value, not an ARGB int
       Text(modifier = Modifier.padding(start = 16.dp),text = tag.label,color = Color(textColor.element.toULong()))
    }
}
