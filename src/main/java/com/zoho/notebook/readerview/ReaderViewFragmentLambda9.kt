package com.zoho.notebook.readerview

// Dispatches to the fragment task selected by classId.
class ReaderViewFragmentLambda9(
    private val fragment: ReaderViewFragment,
    private val classId: Int,
) : Runnable {
    /**
     * classId 0 cleans the reader HTML; every other value starts narration.
     */
    override fun run() {
        when (classId) {
            0 -> ReaderViewFragment.cleanReaderHtmlLambda5(fragment)
            else -> ReaderViewFragment.onStartNarrationLambda19(fragment)
        }
    }
}
