package com.zoho.notebook.transcript

// classId selects which of the wrapped lambda bodies runs.
class SmartTranscriptViewKtExternalSyntheticLambda9(
    val function: Function1<*, *>,
    val otherFunction: Function1<*, *>,
    val classId: Int
) : Function0<Any?> {

    /**
     * Only classId 0 confirms; every other value dismisses, and both receive the same two
     * functions.
     */
    override fun invoke(): Any? {
        return when (classId) {
            0 -> onLanguageConfirm(function, otherFunction)
            else -> onLanguageDismiss(function, otherFunction)
        }
    }
}
