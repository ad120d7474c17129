/*
 * Captures the arguments of one composeHeader call and replays them when invoked with a Composer
 * and an Int flag value.
 */
package com.zoho.notebook.transcript

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource

class SmartTranscriptViewKtExternalSyntheticLambda3(
    val note: ZNote,
    val resource: ZResource,
    val modifier: Modifier,
    val zSmartTranscriptCallback: ZSmartTranscriptCallback,
    val type: TranscriptType,
    val currentPosition: Long,
    val isPlaying: Boolean,
    val onToggle: Function1<*, *>,
    val selectedState: MutableState<*>,
    val query: String,
    val items: ArrayList<*>,
    val onItemClick: Function1<*, *>,
    val index: Int,
    val isExpanded: Boolean,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : Function2<Composer, Int, Any?> {

    /**
     * The captured changed, changed1 and defaults are passed before this invocation's composer and
     * changedFlags. Because the call is positional, reordering the fields or composeHeader's
     * parameters would mismatch them with no compile error wherever the types agree.
     */
    override fun invoke(composer: Composer, changedFlags: Int): Any? {
        return composeHeader(
            note, resource, modifier, zSmartTranscriptCallback, type, currentPosition, isPlaying, onToggle,
            selectedState, query, items, onItemClick, index, isExpanded, changed, changed1, defaults,
            composer, changedFlags
        )
    }
}
