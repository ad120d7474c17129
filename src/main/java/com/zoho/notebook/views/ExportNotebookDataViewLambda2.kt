/*
 * Bundles a Context and four captured values with an id, and on each two-argument call forwards
 * them to one of three top-level functions chosen by id. The captures are stored untyped and cast
 * only at call time, so their types must match the branch that the id selects.
 */
package com.zoho.notebook.views

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.transcript.TranscriptType
import com.zoho.notebook.transcript.transcriptUnavailableOptionCheck
import com.zoho.notebook.transcript.transcriptUnavailableOptionClick
import kotlinx.coroutines.CoroutineScope

class ExportNotebookDataViewLambda2(
    val context: Context,
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val fourthCapture: Any?,
    val id: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        // Id 0 runs the export click action, 1 the transcript click handler, and any other id the
        // transcript check; a capture or argument of the wrong type throws ClassCastException.
        return when (id) {
            0 -> exportNotebookDataClickAction(context, firstCapture as ComposeClickListener, secondCapture as MutableState<*>, thirdCapture as CoroutineScope, fourthCapture as ModalBottomSheetState, first as Composer, second as Int)
            1 -> transcriptUnavailableOptionClick(context, firstCapture as TranscriptType, secondCapture as ZResource, thirdCapture as ZNoteDataHelper, fourthCapture as Function1<*, *>, first as Boolean, second as Boolean)
            else -> transcriptUnavailableOptionCheck(context, firstCapture as TranscriptType, secondCapture as ZResource, thirdCapture as ZNoteDataHelper, fourthCapture as Function1<*, *>, first as Boolean, second as Boolean)
        }
    }
}
