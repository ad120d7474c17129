/*
 * Resolves a theme color attribute from a context into a Compose Color, falling back to black when
 * the attribute cannot be resolved.
 */
@file:JvmName("ComposeUIUtilsKt")

package com.zoho.notebook.utils

import android.content.Context
import androidx.annotation.AttrRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.android.material.color.MaterialColors

@Composable
fun colorAttr(context: Context, @AttrRes attr: Int): Color {
    return Color(MaterialColors.getColor(context, attr, android.graphics.Color.BLACK))
}
