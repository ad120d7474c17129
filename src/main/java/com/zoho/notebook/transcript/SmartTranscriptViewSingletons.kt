/*
 * Keeps composable content as top-level lambda vals, so each lambda is created once and the same
 * instance is passed on every recomposition. Each RowScope lambda fills a row slot with a fixed
 * text label or a card, and the two dividers draw identical thin black lines.
 */
package com.zoho.notebook.transcript

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal val rawTranscriptLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Raw transcript"
        )
}

internal val aiTranscriptLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "AI transcript"
        )
}

internal val regenerateTranscriptItem: @Composable RowScope.() -> Unit = {
        RegenerateTranscriptCard()
}

/**
 * A 0.5.dp thickness gives a hairline half a density-independent pixel thick.
 */
internal val dividerOne: @Composable () -> Unit = {
        Divider(
            color  = Color.Black,
            thickness = 0.5.dp
        )
}

/**
 * An empty Modifier is passed, so no extra layout changes are applied here.
 */
internal val editTranscriptItem: @Composable RowScope.() -> Unit = {
        EditTranscript(Modifier)
}

internal val dividerTwo: @Composable () -> Unit = {
    Divider(
        color = Color.Black,
        thickness = 0.5.dp
    )
}

internal val createNewNoteItem: @Composable RowScope.() -> Unit = {
        CreateNewNoteCard()
}

internal val chooseLanguageItem: @Composable RowScope.() -> Unit = {
        ChooseLanguage(Modifier)
}
