/*
 * Runs the given content lambda inside ComposeView.setContent, exposed as a static method for Java
 * callers.
 */
package com.zoho.notebook.nb_core.utils

import androidx.compose.ui.platform.ComposeView
import kotlin.jvm.JvmStatic

class ComposeUtils {
    companion object{
        @JvmStatic
        fun setContentViewForCompose(composeView: ComposeView, content: () -> Unit) {
            composeView.setContent {
                content()
            }
        }
    }
}
