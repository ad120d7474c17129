package com.zoho.notebook.views

import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Manages smooth automatic scrolling for streaming WebView content
 * Scrolls only when:
 * 1. Auto-scrolling is enabled
 * 2. User is not manually scrolling
 * 3. User is near the bottom of the page
 * Content loading does NOT pause auto-scrolling
 */
class StreamingWebViewAutoScrollManager(
    private val webView: WebView,
    private val coroutineScope: CoroutineScope
) {

    private var isAutoScrollingEnabled: Boolean = true
    private var scrollCheckJob: Job? = null
    private var userScrollTimeoutJob: Job? = null
    private var lastKnownScrollHeight = 0
    private var lastKnownScrollY = 0
    private var isUserScrolling = false
    private var isAutoScrollingInProgress = false
    private var resyncScrollYPending = false
    
    // Threshold: once the user has viewed at least 60% of the page, auto-scroll follows new content
    private val scrollThreshold = 0.6

    // Check if auto-scroll should be active
    fun isEnabled(): Boolean = isAutoScrollingEnabled && !isUserScrolling

    fun start() {
        // Guards against launching a second polling loop and replacing the touch listener again.
        if (scrollCheckJob != null && scrollCheckJob!!.isActive) {
            // Already running
            return
        }

        isAutoScrollingEnabled = true
        isUserScrolling = false

        // Start continuous scroll detection that runs every 50ms
        scrollCheckJob = coroutineScope.launch {
            // Also ends the loop after disable(). That method leaves the job to finish on its next
            // iteration rather than cancelling it.
            while (isActive && isAutoScrollingEnabled) {
                checkAndAutoScroll()
                delay(50) // Check every 50ms
            }
        }

        setupTouchListener()
    }

    fun stop() {
        // Cleared first, so a loop iteration already running exits at its condition check.
        isAutoScrollingEnabled = false
        scrollCheckJob?.cancel()
        scrollCheckJob = null
        userScrollTimeoutJob?.cancel()
        userScrollTimeoutJob = null
    }

    fun disable() {
        isAutoScrollingEnabled = false
    }

    fun enable() {
        isAutoScrollingEnabled = true
        isUserScrolling = false
        // Restarts the polling loop if disable() or stop() let it end. A loop that is still active
        // is reused.
        if (scrollCheckJob?.isActive != true) {
            start()
        }
    }

    fun cleanup() {
        stop()
        // Removes the touch listener that start() installed, so no more touch events reach this
        // manager.
        webView.setOnTouchListener(null)
    }

    private suspend fun checkAndAutoScroll() {
        // Skips while a smooth scroll is still animating, so the animation's own movement is not
        // taken for a user scroll.
        if (!isAutoScrollingEnabled || isUserScrolling || isAutoScrollingInProgress) return

        try {
            // Get current scroll position and content height
            val checkScrollScript = """
                (function() {
                    var scrollTop = window.pageYOffset || document.documentElement.scrollTop;
                    var scrollHeight = document.documentElement.scrollHeight;
                    var clientHeight = document.documentElement.clientHeight;
                    var scrollPercentage = scrollHeight > 0 ? (scrollTop + clientHeight) / scrollHeight : 0;
                    var distanceFromBottom = scrollHeight - scrollTop - clientHeight;
                    return scrollTop + ',' + scrollHeight + ',' + clientHeight + ',' + scrollPercentage + ',' + distanceFromBottom;
                })();
            """.trimIndent()

            webView.evaluateJavascript(checkScrollScript) { result ->
                try {
                    // evaluateJavascript hands back the script's string result JSON-encoded, so
                    // the surrounding quotes are stripped before splitting on commas.
                    val cleanedResult = result.removeSurrounding("\"")
                    val cleanedValue = cleanedResult.replace("\\n", "")
                    val parts = cleanedValue.split(",")
                    if (parts.size >= 5) {
                        // If any field fails to parse, the whole tick is dropped without updating
                        // the stored height or position.
                        val scrollTop = parts[0].toDoubleOrNull() ?: return@evaluateJavascript
                        val scrollHeight = parts[1].toDoubleOrNull() ?: return@evaluateJavascript
                        val clientHeight = parts[2].toDoubleOrNull() ?: return@evaluateJavascript
                        val scrollPercentage = parts[3].toDoubleOrNull() ?: return@evaluateJavascript
                        val distanceFromBottom = parts[4].toDoubleOrNull() ?: return@evaluateJavascript

                        val currentHeight = scrollHeight.toInt()
                        val contentGrowth = currentHeight - lastKnownScrollHeight
                        
                        // Detect if user manually scrolled
                        val scrollDelta = Math.abs(scrollTop.toInt() - lastKnownScrollY)
                        // A jump of more than 15px with no content growth counts as a manual
                        // scroll. Growth is excluded because new content can shift the offset on
                        // its own.
                        if (scrollDelta > 15 && !isAutoScrollingInProgress && contentGrowth <= 0 && !resyncScrollYPending) {
                            markUserScrolling()
                        }
                        // Recorded on every tick, so the next delta measures only the movement
                        // within one 50ms interval.
                        lastKnownScrollY = scrollTop.toInt()
                        resyncScrollYPending = false

                        // Condition 1: Content has grown
                        val hasContentGrown = contentGrowth > 0
                        
                        // Condition 2: User has viewed at least 60% of the page or is within 200px of the bottom
                        val isWithinThreshold = scrollPercentage >= scrollThreshold || distanceFromBottom < 200
                        
                        // Allow auto-scroll ONLY if:
                        // - Content has grown AND user is within threshold AND user not manually scrolling
                        if (hasContentGrown && isWithinThreshold && !isUserScrolling) {
                            // Caps each step at 100px. For example, a growth of 240px scrolls
                            // 100px, and a growth of 4px scrolls nothing because it falls under
                            // the 5px minimum.
                            val scrollAmount = minOf(contentGrowth, 100)
                            if (scrollAmount > 5) {
                                scrollIncrementally(scrollAmount)
                            }
                        }
                        
                        // Updated whether or not a scroll happened, so growth is always measured
                        // against the previous tick's height.
                        lastKnownScrollHeight = currentHeight
                    }
                } catch (e: Exception) {
                    // Ignore parsing errors
                }
            }
        } catch (e: Exception) {
            // Ignore script execution errors
        }
    }

    private fun scrollIncrementally(pixels: Int) {
        if (!isAutoScrollingEnabled || isUserScrolling) return

        try {
            // Set flag before scroll execution
            isAutoScrollingInProgress = true
            
            val scrollScript = """
                (function() {
                    var currentScroll = window.pageYOffset || document.documentElement.scrollTop;
                    var newScroll = Math.min(currentScroll + $pixels, document.documentElement.scrollHeight);
                    window.scrollTo({
                        top: newScroll,
                        behavior: 'smooth'
                    });
                })();
            """.trimIndent()

            webView.evaluateJavascript(scrollScript) {
                // After scroll completes, clear flag after scroll animation finishes
                coroutineScope.launch {
                    // The 300ms covers the smooth animation. Until it ends, checkAndAutoScroll
                    // returns early.
                    delay(300) // Wait for smooth scroll animation to complete
                    resyncScrollYPending = true
                    isAutoScrollingInProgress = false
                }
            }
        } catch (e: Exception) {
            // Ignore scroll errors
            isAutoScrollingInProgress = false
        }
    }

    private fun isUserInteracting(): Boolean {
        return try {
            // Check if user is currently touching the WebView using pressed state
            webView.isPressed
        } catch (e: Exception) {
            // Any failure reading the pressed state counts as not interacting, which lets
            // auto-scroll resume.
            false
        }
    }

    private fun setupTouchListener() {
        webView.setOnTouchListener { _, event ->
            when (event.action) {
                android.view.MotionEvent.ACTION_DOWN -> {
                    markUserScrolling()
                }
                android.view.MotionEvent.ACTION_MOVE -> {
                    markUserScrolling()
                }
                android.view.MotionEvent.ACTION_UP -> {
                    // Reset after 2 seconds of no interaction
                    coroutineScope.launch {
                        delay(2000)
                        // A finger still pressed on the view keeps auto-scroll paused past the
                        // 2-second wait.
                        if (!isUserInteracting()) {
                            isUserScrolling = false
                        }
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the WebView still scrolls and
            // handles taps normally.
            false
        }
    }

    private fun markUserScrolling() {
        isUserScrolling = true
        // Cancelling the previous timer restarts the 2-second countdown from the latest
        // interaction.
        userScrollTimeoutJob?.cancel()
        userScrollTimeoutJob = coroutineScope.launch {
            delay(2000) // Resume auto-scroll after 2 seconds of no interaction
            if (!isUserInteracting()) {
                isUserScrolling = false
            }
        }
    }
}
