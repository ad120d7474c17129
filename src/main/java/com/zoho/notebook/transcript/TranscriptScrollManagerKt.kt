@file:JvmName("TranscriptScrollManagerKt")

package com.zoho.notebook.transcript

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

@Composable
fun TranscriptScrollBehavior(
    scrollManager: TranscriptScrollManager
) {
    // Handle user scroll state changes
    LaunchedEffect(scrollManager.listState.isScrollInProgress) {
        // Any scroll in progress is treated as the user's, including the animated scroll started
        // below.
        if (scrollManager.listState.isScrollInProgress) {
            // Scroll is now in progress -> user is scrolling
            scrollManager.onUserScrollStart()
        } else {
            // Scroll has stopped -> user not scrolling anymore, enable auto scroll
            scrollManager.updateUserScrollingState(false)
            // Auto-scroll is turned back on whenever scrolling stops, so disabling it lasts only
            // until the next scroll ends.
            scrollManager.updateAutoScrollState(true) // Enables auto-scroll again
        }
    }

    // Handle auto scroll logic
    LaunchedEffect(scrollManager.activeIndex) {
        // Runs again each time the active index changes, unless the user is scrolling or
        // auto-scroll is off.
        if (scrollManager.isAutoScrolling()) scrollManager.forceScrollToActiveIndex()
    }
}

@Composable
fun rememberTranscriptScrollManager(
    listState: LazyListState,
    activeIndex: Int,
    totalItems: Int
): TranscriptScrollManager {
    // These states outlive the manager, which is rebuilt whenever the list state, active index or
    // item count changes.
    val isUserScrolling = remember { mutableStateOf(false) }
    val shouldAutoScroll = remember { mutableStateOf(true) }

    return remember(listState, activeIndex, totalItems) {
        TranscriptScrollManager(
            listState = listState,
            activeIndex = activeIndex,
            totalItems = totalItems,
            isUserScrolling = isUserScrolling.value,
            shouldAutoScroll = shouldAutoScroll.value,
            onUserScrollingChanged = { isUserScrolling.value = it },
            onShouldAutoScrollChanged = { shouldAutoScroll.value = it }
        )
    }
}
