/*
 * Shows a column of three floating buttons anchored to the bottom end of this layout: call on top,
 * chat in the middle and the base button at the bottom. Callers push a FABsVisibility with
 * setFabsVisibility, which decides whether the base button shows and what tapping it does. When
 * both chat and call may show, a base tap expands or collapses the two mini buttons and the scrim
 * view given through setScrimView. The scrim should be set before the first expand, because expand
 * and collapse only touch the scrim held at that moment.
 */
package com.zoho.livechat.android.modules.common.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.commons.LauncherProperties

/**
 * Floating buttons of the SalesIQ screen: a chat button and a call button. When both may show,
 * the base button opens them over a scrim; when one may show, the base button is that one.
 */
class MobilistenToggleFAB @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class VerticalSide { Top, Bottom }

    data class FABsVisibility(
        val isCallFabLoading: Boolean,
        val isCallEnabled: Boolean,
        val canShowCallFab: Boolean,
        val isChatFabLoading: Boolean,
        val isConversationsEnabled: Boolean,
        val canShowChatFab: Boolean,
        val canShowLauncherChat: Boolean,
        val isKnowledgeBaseEnabled: Boolean,
        val hideChatFab: Boolean,
        val isFormOrEmptyState: Boolean,
        val launcherProperties: LauncherProperties?,
        val verticalSide: VerticalSide = VerticalSide.Bottom
    ) {
        /**
         * Only three flags decide the chat button: it must be allowed, not hidden and not loading.
         * The other flags do not change which buttons show.
         */
        val showChat: Boolean get() = canShowChatFab && !hideChatFab && !isChatFabLoading
        /**
         * The call button needs calls enabled and allowed, and no call loading. Any one of these
         * failing hides it.
         */
        val showCall: Boolean get() = isCallEnabled && canShowCallFab && !isCallFabLoading
    }

    data class ImageData(val imageUrl: String?, val fallbackDrawable: Drawable?, val id: String?)

    /**
     * This is the only button callers can reach directly. Its click listener is set in init, so
     * replacing it from outside bypasses the expand and collapse logic.
     */
    val baseFab = FloatingActionButton(context)
    private val chatFab = FloatingActionButton(context).apply { size = FloatingActionButton.SIZE_MINI }
    private val callFab = FloatingActionButton(context).apply { size = FloatingActionButton.SIZE_MINI }
    private var onChatClick: ((View) -> Unit)? = null
    private var onCallClick: ((View) -> Unit)? = null
    var fabsVisibility: FABsVisibility? = null
        private set
    var scrimView: View? = null
        private set
    /**
     * This is true only between expand and the next collapse or applyVisibility. Each base tap
     * reads it to choose between expanding and collapsing.
     */
    var isIconsExpanded = false
        private set

    /**
     * No data is set yet, so the closing applyVisibility call hides every button until
     * setFabsVisibility is called.
     */
    init {
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(callFab)
            addView(chatFab)
            addView(baseFab)
        }
        addView(column, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        // The buttons collapse, with the scrim hidden, before the listener runs. The listener
        // therefore sees the closed state even though the fade-out is still running.
        chatFab.setOnClickListener { collapse(true); onChatClick?.invoke(it) }
        callFab.setOnClickListener { collapse(true); onCallClick?.invoke(it) }
        baseFab.setOnClickListener { onBaseFabClick(it) }
        applyVisibility()
    }

    fun setFabsVisibility(data: FABsVisibility) {
        fabsVisibility = data
        applyVisibility()
    }

    fun setScrimView(view: View?) {
        scrimView = view
    }

    fun setOnChatClickListener(listener: (View) -> Unit) {
        onChatClick = listener
    }

    fun setOnCallClickListener(listener: (View) -> Unit) {
        onCallClick = listener
    }

    /**
     * With null data nothing happens. With both buttons allowed, a tap toggles expansion. With one
     * allowed, the base button acts as that button and passes its own view to the listener. With
     * neither allowed, the tap does nothing, and the base button is hidden in that case anyway.
     */
    private fun onBaseFabClick(view: View) {
        val data = fabsVisibility ?: return
        when {
            data.showChat && data.showCall -> if (isIconsExpanded) collapse(true) else expand()
            data.showChat -> onChatClick?.invoke(view)
            data.showCall -> onCallClick?.invoke(view)
        }
    }

    /**
     * Both mini buttons are shown whatever their own flags say. This is sound only because
     * onBaseFabClick calls expand just when both chat and call can show.
     */
    private fun expand() {
        isIconsExpanded = true
        scrimView?.visibility = View.VISIBLE
        for (fab in listOf(chatFab, callFab)) {
            fab.visibility = View.VISIBLE
            fab.alpha = 0f
            fab.animate().alpha(1f).setDuration(ANIMATION_DURATION).start()
        }
    }

    /**
     * Closes the chat and call buttons and the scrim, then calls back.
     */
    fun collapse(animate: Boolean = true, onCollapsed: (() -> Unit)? = null) {
        // The state and the scrim change at once, while the buttons may still be fading out.
        isIconsExpanded = false
        scrimView?.visibility = View.GONE
        // Only buttons that are still visible are faded. With none visible, onCollapsed runs right
        // away instead of never.
        val visible = listOf(chatFab, callFab).filter { it.visibility == View.VISIBLE }
        if (!animate || visible.isEmpty()) {
            visible.forEach { it.visibility = View.GONE }
            onCollapsed?.invoke()
            return
        }
        // onCollapsed fires once, from the last faded button. With both visible, that is index 1,
        // the call button. Alpha is reset to 1 so a button shown later without expand is not left
        // transparent.
        visible.forEachIndexed { index, fab ->
            fab.animate().alpha(0f).setDuration(ANIMATION_DURATION).withEndAction {
                fab.visibility = View.GONE
                fab.alpha = 1f
                if (index == visible.lastIndex) onCollapsed?.invoke()
            }.start()
        }
    }

    /**
     * Every data change closes the expansion without animation. The scrim is hidden only if it had
     * been opened, so a scrim the caller shows for its own reasons is left alone.
     */
    private fun applyVisibility() {
        val data = fabsVisibility
        chatFab.visibility = View.GONE
        callFab.visibility = View.GONE
        if (isIconsExpanded) scrimView?.visibility = View.GONE
        isIconsExpanded = false
        // The base button shows when at least one of chat or call can show. For example, showChat
        // false and showCall true shows it, and a tap then acts as the call button.
        baseFab.visibility = if (data != null && (data.showChat || data.showCall)) View.VISIBLE else View.GONE
    }

    private companion object {
        /**
         * Fade-in and fade-out length in milliseconds.
         */
        const val ANIMATION_DURATION = 150L
    }
}
