package com.zoho.notebook.transcript

// classId selects which of the wrapped lambda bodies runs.
class SmartTranscriptViewKtExternalSyntheticLambda0(
    val function: Function1<*, *>,
    val classId: Int
) : Function0<Any?> {

    /**
     * Any classId other than 0, 1 or 2 falls through to onMoreClick, so an unknown id never
     * throws.
     */
    override fun invoke(): Any? {
        return when (classId) {
            0 -> onHeaderToggleClick(function)
            1 -> onCopyClick(function)
            2 -> onShareClick(function)
            else -> onMoreClick(function)
        }
    }
}
