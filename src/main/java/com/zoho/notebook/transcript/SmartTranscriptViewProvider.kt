/*
 * Binds SmartTranscriptView into a ComposeView and keeps the transcript type selected last,
 * readable from Java as a static property.
 */
package com.zoho.notebook.transcript

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LiveData
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource

object SmartTranscriptViewProvider {

    /**
     * Starts as RAW and can only be changed through updateTranscriptType within this module.
     */
    @JvmStatic
    var currentTranscriptType : TranscriptType = TranscriptType.RAW
        private set

    @JvmStatic
    fun setContent(
        composeView: ComposeView,
        note: ZNote,
        zResource: ZResource,
        currentTimeMillisInAudio: LiveData<Long>,
        zSmartTranscriptCallback: ZSmartTranscriptCallback,
        isEditMode: MutableState<Boolean>,
        noteColor: Int
    ) {
        composeView.setContent {
            SmartTranscriptView(note, zResource, currentTimeMillisInAudio, zSmartTranscriptCallback, isEditMode, noteColor)
        }
    }

    /**
     * Records the active type so later reads of currentTranscriptType reflect it.
     */
    internal fun updateTranscriptType(type: TranscriptType) {
        currentTranscriptType = type
    }

}
