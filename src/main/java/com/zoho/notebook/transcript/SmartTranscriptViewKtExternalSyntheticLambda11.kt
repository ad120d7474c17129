/*
 * Captures every argument of one composeTranscript call, so that the call can be made later from
 * only a Composer and an Int. The stored values are passed through unchanged.
 */
package com.zoho.notebook.transcript

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource

class SmartTranscriptViewKtExternalSyntheticLambda11(
    val note: ZNote,
    val resource: ZResource,
    val zSmartTranscriptCallback: ZSmartTranscriptCallback,
    val modifier: Modifier,
    val type: TranscriptType,
    val currentPosition: Long,
    val onSeek: Function1<*, *>,
    val isPlaying: Boolean,
    val onToggle: Function1<*, *>,
    val isExpanded: Boolean,
    val onExpandChange: Function1<*, *>,
    val selectedState: MutableState<*>,
    val query: String,
    val items: ArrayList<*>,
    val onItemClick: Function1<*, *>,
    val index: Int,
    val scrollState: MutableState<*>,
    val menuState: MutableState<*>,
    val changed: Int,
    val defaults: Int
) : Function2<Composer, Int, Any?> {

    /**
     * The captured changed and defaults values go in ahead of this invocation's own composer and
     * changedFlags. composeTranscript takes all of them by position, so the argument order here
     * must match its parameter list exactly or values land in the wrong parameters.
     */
    override fun invoke(composer: Composer, changedFlags: Int): Any? {
        return composeTranscript(
            note, resource, zSmartTranscriptCallback, modifier, type, currentPosition, onSeek, isPlaying, onToggle,
            isExpanded, onExpandChange, selectedState, query, items, onItemClick, index, scrollState, menuState,
            changed, defaults, composer, changedFlags
        )
    }
}
