/*
 * Defers one of two MoreOptionsMenuActions handlers until invoked with no arguments. With classId
 * 0 it dismisses the menu through its MutableState, and with any other classId it selects a menu
 * item for the stored TranscriptType.
 */
package com.zoho.notebook.transcript

import androidx.compose.runtime.MutableState

// target holds a MutableState for classId 0 and a TranscriptType otherwise.
class SmartTranscriptViewKtMoreOptionsMenu21ExternalSyntheticLambda6 private constructor(
    val classId: Int,
    val target: Any?,
    val zSmartTranscriptCallback: ZSmartTranscriptCallback,
    val onToggle: Function1<Boolean, Unit>
) : Function0<Any?> {

    constructor(
        mutableState: MutableState<*>,
        zSmartTranscriptCallback: ZSmartTranscriptCallback,
        onToggle: Function1<Boolean, Unit>
    ) : this(0, mutableState, zSmartTranscriptCallback, onToggle)

    constructor(
        zSmartTranscriptCallback: ZSmartTranscriptCallback,
        transcriptType: TranscriptType,
        onToggle: Function1<Boolean, Unit>
    ) : this(1, transcriptType, zSmartTranscriptCallback, onToggle)

    override fun invoke(): Any? {
        // Only the MutableState constructor sets classId 0, so the cast below matches the stored
        // target. The other constructor sets 1 together with a TranscriptType.
        if (classId == 0) {
            return MoreOptionsMenuActions.menuDismiss(target as MutableState<*>, zSmartTranscriptCallback, onToggle)
        }
        return MoreOptionsMenuActions.menuItemSelect(zSmartTranscriptCallback, target as TranscriptType, onToggle)
    }
}
