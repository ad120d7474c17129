/*
 * Holds the values the annotation bottom sheet needs and, when invoked with a Composer and change
 * flags, renders the sheet by calling annotationSheetContent.
 */
package com.zoho.notebook.pdfannotation

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class PdfAnnotationScreenSheetContent(
    private val firstList: List<*>,
    private val secondList: List<*>,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val viewModel: PdfAnnotateViewModel,
    private val firstState: State<*>,
    private val mutableState1: MutableState<*>,
    private val mutableState2: MutableState<*>,
    private val mutableState3: MutableState<*>,
    private val mutableState4: MutableState<*>,
    private val mutableState5: MutableState<*>,
    private val mutableState6: MutableState<*>,
    private val mutableState7: MutableState<*>,
    private val mutableState8: MutableState<*>,
    private val secondState: State<*>,
    private val thirdState: State<*>
) : (Composer, Int) -> Any? {

    /**
     * The argument order differs from the constructor order. The three State values, launcher and
     * view model come first, then the two lists, then the eight mutable states in numbered order,
     * then composer and changed. Since many parameters share a type, keep both lists aligned by
     * name when editing.
     */
    override fun invoke(composer: Composer, changed: Int): Any? =
        annotationSheetContent(
            firstState, launcher, viewModel, secondState, thirdState, firstList, secondList,
            mutableState1, mutableState2, mutableState3, mutableState4, mutableState5,
            mutableState6, mutableState7, mutableState8, composer, changed
        )
}
