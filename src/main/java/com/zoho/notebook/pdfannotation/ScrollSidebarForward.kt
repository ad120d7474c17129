/*
 * Suspends while scrolling the sidebar grid 72 pixels forward toward its end.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.grid.LazyGridState

suspend fun scrollSidebarForward(sidebarGridState : LazyGridState){
    sidebarGridState.scrollBy(72f)
}
