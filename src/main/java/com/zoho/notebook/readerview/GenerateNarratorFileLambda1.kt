/*
 * Shows the narrator overlay and its progress bar, putting the narrator panel into a busy state.
 */
package com.zoho.notebook.readerview

import android.view.View

class GenerateNarratorFileLambda1(
    private val fragment: ReaderViewFragment,
) {
    fun run() {
        fragment.narratorBinding.overlay.setVisibility(View.VISIBLE)
        fragment.narratorBinding.progressBar.setVisibility(View.VISIBLE)
    }
}
