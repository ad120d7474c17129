package com.zoho.notebook.readerview

import android.view.View
import android.view.ViewStub

// Dispatches the stub inflation to the fragment handler selected by classId.
class ReaderViewFragmentLambda5(
    private val fragment: ReaderViewFragment,
    private val classId: Int,
) : ViewStub.OnInflateListener {
    /**
     * Runs once when the stub inflates; classId 0 builds the cleaned reader view, any other id the
     * pinned UI.
     */
    override fun onInflate(stub: ViewStub, view: View) {
        when (classId) {
            0 -> ReaderViewFragment.initializeCleanedReaderViewLambda12(fragment, stub, view)
            else -> ReaderViewFragment.initializePinnedUILambda6(fragment, stub, view)
        }
    }
}
