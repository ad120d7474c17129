/*
 * Binds one AnnotationTool together with the launcher, the view model and the screen states into a
 * no-argument action. This gives each tool entry its own click handler, which calls onToolSelected
 * with that tool.
 */
package com.zoho.notebook.pdfannotation

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class PdfAnnotationScreenToolSelection(
    private val tool: AnnotationTool,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val viewModel: PdfAnnotateViewModel,
    private val mutableState1: MutableState<*>,
    private val state: State<*>,
    private val mutableState2: MutableState<*>,
    private val mutableState3: MutableState<*>,
    private val mutableState4: MutableState<*>
) : () -> Any? {

    override fun invoke(): Any? =
        onToolSelected(tool, launcher, viewModel, mutableState1, state, mutableState2, mutableState3, mutableState4)
}
