/*
 * Suspends while scrolling the sidebar grid 72 pixels back toward its start.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.grid.LazyGridState

suspend fun scrollSidebarBackward(sidebarGridState : LazyGridState){
    sidebarGridState.scrollBy(-72f)
}
