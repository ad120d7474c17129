/*
 * Holds fixed label lambdas for the filters bottom sheet's dropdown items and buttons as
 * object-level values. Each lambda is created once and shared by every use, and each emits a
 * single Text with a literal label.
 */
package com.zoho.notebook.noteboards

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Shared content of the filters bottom sheet's dropdown menu items and buttons.
 */
internal object ComposableSingletonsFiltersBottomSheetKt {
    val allNotesItem: @Composable RowScope.() -> Unit = {
        Text("All Notes")
    }

    val sharedByMeItem: @Composable RowScope.() -> Unit = {
        Text("Shared by me")
    }

    val sharedWithMeItem: @Composable RowScope.() -> Unit = {
        Text("Shared with me")
    }

    val clearButton: @Composable RowScope.() -> Unit = {
        Text("Clear")
    }

    val saveButton: @Composable RowScope.() -> Unit = {
        Text("Save")
    }
}
