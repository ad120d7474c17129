/*
 * Performs the same steps as GenerateNarratorFileLambda2: both busy views are hidden before the
 * narrator is initialized.
 */
package com.zoho.notebook.readerview

import android.view.View

class GenerateNarratorFileLambda3(
    private val fragment: ReaderViewFragment,
) {
    fun run() {
        fragment.narratorBinding.overlay.setVisibility(View.GONE)
        fragment.narratorBinding.progressBar.setVisibility(View.GONE)
        fragment.initializeNarrator()
    }
}
