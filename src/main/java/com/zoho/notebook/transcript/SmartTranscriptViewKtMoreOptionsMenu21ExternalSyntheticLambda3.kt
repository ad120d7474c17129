/*
 * Defers one of two MoreOptionsMenuActions composables until invoked with a Composer. The
 * MutableState constructor sets classId 0 and renders menuComposable. The TranscriptType
 * constructor sets classId 1 and renders menuItemComposable.
 */
package com.zoho.notebook.transcript

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

// target holds a MutableState for classId 0 and a TranscriptType otherwise.
class SmartTranscriptViewKtMoreOptionsMenu21ExternalSyntheticLambda3 private constructor(
    val classId: Int,
    val target: Any?,
    val zSmartTranscriptCallback: ZSmartTranscriptCallback,
    val onToggle: Function1<Boolean, Unit>
) : Function2<Composer, Int, Any?> {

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

    override fun invoke(composer: Composer, changed: Int): Any? {
        // Any classId other than 0 takes the item branch. The casts hold only because each public
        // constructor pairs its classId with the matching target type, and the primary constructor
        // is private so no other pairing can be built.
        return when (classId) {
            0 -> MoreOptionsMenuActions.menuComposable(
                target as MutableState<*>, zSmartTranscriptCallback, onToggle, composer, changed
            )
            else -> MoreOptionsMenuActions.menuItemComposable(
                zSmartTranscriptCallback, target as TranscriptType, onToggle, composer, changed
            )
        }
    }
}
