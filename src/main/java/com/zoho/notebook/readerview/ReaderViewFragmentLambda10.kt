package com.zoho.notebook.readerview

import android.view.View

// Dispatches the click to the fragment handler selected by classId.
class ReaderViewFragmentLambda10(
    private val fragment: ReaderViewFragment,
    private val classId: Int,
) : View.OnClickListener {
    /**
     * Only classId 0 reaches handler 3; every other value, including negatives, goes to handler 4.
     */
    override fun onClick(view: View) {
        when (classId) {
            0 -> ReaderViewFragment.handleMenuEventsLambda3(fragment, view)
            else -> ReaderViewFragment.handleMenuEventsLambda4(fragment, view)
        }
    }
}
