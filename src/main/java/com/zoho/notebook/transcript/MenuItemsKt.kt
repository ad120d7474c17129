/*
 * Builds five Compose rows styled as menu entries. Each row spans the full width and uses
 * SpaceBetween to put a 16sp medium black label on the left and a black icon at the right edge.
 * ChooseLanguage, EditTranscript and OpenMindMap apply a caller's Modifier to the outer Box, so
 * the caller sets padding, sizing or click handling. CreateNewNoteCard and
 * RegenerateTranscriptCard take no parameters and cannot be adjusted from outside. None of the
 * rows handles input or holds state, so any behaviour must come from the caller.
 */
package com.zoho.notebook.transcript

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.notebook.R

@Composable
fun ChooseLanguage(modifier: Modifier) {
    Box(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                "Choose Language",
                color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Medium
            )
            // The content description repeats the visible label, so a screen reader speaks the
            // same words that are shown. The 8dp start padding keeps the icon off the text when
            // the label runs long.
            Icon(Icons.Filled.ArrowForwardIos, "Choose Language", tint = Color.Black,
                modifier = Modifier.padding(start = 8.dp))
        }
    }
}

@Composable
fun CreateNewNoteCard() {
    Box {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                "Create New Note",
                color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Medium
            )
            Icon(
                painterResource(R.drawable.icn_text_card), "Create New Note",
                modifier = Modifier.padding(start = 8.dp),
                tint = Color.Black
            )
        }
    }
}

@Composable
fun EditTranscript(modifier: Modifier) {
    Box(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                "Edit Transcript",
                color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Medium
            )
            Icon(
                Icons.Filled.Edit, "Edit Transcript",
                modifier = Modifier.padding(start = 8.dp),
                tint = Color.Black
            )
        }
    }
}

/**
 * title supplies both the visible label and the icon's content description. An empty title
 * therefore gives an empty label and an empty description.
 */
@Composable
fun OpenMindMap(modifier: Modifier, title: String) {
    Box(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                title,
                color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Medium
            )
            Icon(
                painterResource(R.drawable.mindmap_icon_2px), title,
                modifier = Modifier.padding(start = 8.dp),
                tint = Color.Black
            )
        }
    }
}

@Composable
fun RegenerateTranscriptCard() {
    Box {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the Column only the width left after the icon has been measured.
            // The long warning text then wraps inside that space. Without the weight, the Column
            // could take the whole row and squeeze the icon out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    "Regenerate",
                    color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Medium
                )
                // An 18sp line height on 12sp text adds spacing between the lines once the warning
                // wraps.
                Text(
                    "Re-transcribing will consume your credits again and may take some time to complete the transcription.",
                    color = Color.Black, fontSize = 12.sp, lineHeight = 18.sp
                )
            }

            // Verticals are aligned to Top, so the icon lines up with the "Regenerate" heading
            // rather than with the middle of the wrapped text.
            Icon(
                Icons.Filled.Refresh,
                "Refresh", modifier = Modifier.padding(start = 8.dp),
                tint = Color.Black
            )
        }
    }
}
