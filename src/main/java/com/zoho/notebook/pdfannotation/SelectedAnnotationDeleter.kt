/*
 * Deletes the currently selected shape annotation through the view model when invoked.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.State

class SelectedAnnotationDeleter(private val selectedShapeAnnotationIdDelegated: State<String?>,
                                private val pdfViewModel: PdfAnnotateViewModel) : () -> Unit {
    override fun invoke() {
        // The selected id is read from state at call time, so a null selection makes the call do
        // nothing.
        selectedShapeAnnotationIdDelegated.value?.let { pdfViewModel.deleteAnnotation(it) }
    }
}
