/*
 * Hides the narrator overlay and progress bar, then asks the fragment to initialize the narrator,
 * in that order.
 */
package com.zoho.notebook.readerview

import android.view.View

class GenerateNarratorFileLambda2(
    private val fragment: ReaderViewFragment,
) {
    fun run() {
        fragment.narratorBinding.overlay.setVisibility(View.GONE)
        fragment.narratorBinding.progressBar.setVisibility(View.GONE)
        fragment.initializeNarrator()
    }
}
