/*
 * Holds the overlay's context-menu labels and shape-action icons as composable lambdas stored in
 * vals of one object, so each slot is created once and every caller passes the same instance
 * instead of building a new lambda on each recomposition. The menu labels take a RowScope receiver
 * so they can be placed in row-shaped item content, while the icons and the opacity slot are plain
 * no-argument composables. Each label resolves its text through stringResource when it composes,
 * so it follows the current locale. Delete entries are drawn in red, and the other labels in
 * near-black at 12sp medium weight.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.LibraryAdd
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.zoho.notebook.R

internal object AnnotationOverlaySingletons {

        // Context menu labels.
        val TextboxEditMenuItem: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.pdf_annotate_textbox_menu_edit), color = Color(0xFF212121), fontSize = 12.sp, fontWeight = FontWeight.Medium)
    }
        val TextboxCopyMenuItem: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.pdf_annotate_textbox_menu_copy), color = Color(0xFF212121), fontSize = 12.sp, fontWeight = FontWeight.Medium)
    }
        val TextboxSelectAllMenuItem: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.pdf_annotate_textbox_menu_select_all), color = Color(0xFF212121), fontSize = 12.sp, fontWeight = FontWeight.Medium)
    }
        val TextboxDeleteMenuItem: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.pdf_annotate_textbox_menu_delete), color = Color(0xFFD32F2F), fontSize = 12.sp, fontWeight = FontWeight.Medium)
    }
        /**
         * Uses the same string resource and red styling as TextboxDeleteMenuItem, so either one
         * renders identical output in a delete slot.
         */
        val TextboxDeleteMenuLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.pdf_annotate_textbox_menu_delete), color = Color(0xFFD32F2F), fontSize = 12.sp, fontWeight = FontWeight.Medium)
    }
        val LinkOpenMenuItem: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.pdf_annotate_link_menu_open), color = Color(0xFF212121), fontSize = 12.sp, fontWeight = FontWeight.Medium)
    }
        val LinkCopyMenuItem: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.pdf_annotate_link_menu_copy), color = Color(0xFF212121), fontSize = 12.sp, fontWeight = FontWeight.Medium)
    }
        val LinkEditMenuItem: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.pdf_annotate_link_menu_edit), color = Color(0xFF212121), fontSize = 12.sp, fontWeight = FontWeight.Medium)
    }

        // Shape action icons.
        val DeleteIcon: @Composable () -> Unit = {
    Icon(Icons.Outlined.Delete, contentDescription = stringResource(R.string.pdf_annotate_shape_cd_delete), tint = Color(0xFFE53935))
    }
        /**
         * No tint is passed, so unlike DeleteIcon it takes Material's default tint from the
         * surrounding content color.
         */
        val DuplicateIcon: @Composable () -> Unit = {
        Icon(Icons.Outlined.LibraryAdd, contentDescription = stringResource(R.string.pdf_annotate_shape_cd_duplicate))
        }

        // Shape opacity icon.
    val ShapeGeometricOpacityIconSlot: @Composable () -> Unit = { ShapeGeometricOpacityIcon() }
}
