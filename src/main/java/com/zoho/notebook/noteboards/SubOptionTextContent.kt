/*
 * Renders a sub-option's label, indented 16 dp from the start, in the color held by the shared
 * LongRef.
 */
package com.zoho.notebook.noteboards

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

class SubOptionTextContent(
    val subOpt: Map.Entry<Int, String>,
    val textColor: Ref.LongRef,
    val isCollaboratorSelected: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The label is bold only for key 18 while the collaborator state is true, the same state
        // that CollaboratorOptionClickAction flips. The key is checked first, so the state is read
        // only for key 18.
        Text(
            text = subOpt.value,
            modifier = Modifier.padding(start = 16.dp),
            color = Color(textColor.element.toULong()),
            fontWeight = if (subOpt.key == 18 &&
                FiltersBottomSheet.isCollaboratorSelected(isCollaboratorSelected)
            ) FontWeight.Bold else FontWeight.Normal
        )
    }
}
