/*
 * Forwards each new whiteboard state to the fragment's onStateChanged together with the two
 * observers supplied at construction, so the handler receives both alongside the state.
 */
package com.zoho.whiteboardeditor.view

import androidx.lifecycle.Observer

import com.zoho.whiteboardeditor.model.WhiteboardState

/**
 * Observer for WhiteboardState changes
 */
class WhitebordEditorFragmentStateObserver(
    private val fragment: WhitebordEditorFragment,
    private val otherObserver: Observer<*>,
    private val observer: Observer<WhiteboardState>
) : Observer<WhiteboardState> {
    
    override fun onChanged(state: WhiteboardState) {
        fragment.onStateChanged(otherObserver, observer, state)
    }
}
