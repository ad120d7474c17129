package com.zoho.notebook.composeviews

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log

object NoteCreateOptionsDialogHelper {

    /**
     * Calculates and sets the dialog position based on the anchor view and screen dimensions.
     * Ensures the dialog stays within screen bounds, placing it above the anchor.
     *
     * Recursively retries if anchor view location hasn't been laid out yet.
     */
    private fun calculateAndSetPosition(dialog: Dialog, anchorView: View, activity: AppCompatActivity) {
        val window = dialog.window ?: return

        val dialogWindow = window.decorView

        val anchorLocation = IntArray(2)
        anchorView.getLocationOnScreen(anchorLocation)

        val anchorX = anchorLocation[0]
        val anchorY = anchorLocation[1]
        val anchorWidth = anchorView.width

        // Check if location data is available yet (not ready = 0,0 with zero width)
        val locationReady = anchorX != 0 || anchorY != 0 || anchorWidth != 0

        // If location data is not ready, recursively retry after a short delay
        if (!locationReady) {
            // The retry repeats every 50 ms until the anchor reports a location. Nothing caps the
            // number of attempts.
            anchorView.postDelayed({
                calculateAndSetPosition(dialog, anchorView, activity)
            }, 50)
            return
        }

        // Get screen dimensions
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels

        // Edge padding in pixels
        val padding = (16 * displayMetrics.density).toInt()

        val dialogWidth = dialogWindow.width
        val dialogHeight = dialogWindow.height

        // If dialog dimensions aren't available yet, retry after a short delay
        if (dialogWidth == 0 || dialogHeight == 0) {
            dialogWindow.postDelayed({
                calculateAndSetPosition(dialog, anchorView, activity)
            }, 50)
            return
        }

        // Calculate optimal X position (center dialog horizontally on anchor)
        var posX = anchorX + (anchorWidth / 2) - (dialogWidth / 2)

        // Ensure dialog doesn't go off-screen horizontally
        posX = when {
            // Only one edge is corrected per call. A dialog wider than the screen, less the
            // padding, can still overflow the opposite side.
            posX < 0 -> padding
            // Example: with a screen 1080 px wide, a dialog 470 px wide and 32 px of padding, x
            // becomes 578.
            posX + dialogWidth > screenWidth -> screenWidth - dialogWidth - padding
            else -> posX
        }

        // Calculate optimal Y position (position above the button with spacing)
        val spacing = (16 * displayMetrics.density).toInt()
        // Example: with the anchor at y=1800, a dialog 400 px tall and 32 px of spacing, the
        // dialog's top lands at 1368.
        var posY = anchorY - dialogHeight - spacing

        // If dialog would go off-screen at top, clamp it to the top padding
        if (posY < padding) {
            posY = padding
        }

        // Place the window at the computed top-start offsets
        val layoutParams = WindowManager.LayoutParams()
        // Starting from the current attributes keeps the animation, dim amount and other flags
        // already set on the window. Only gravity and offset are replaced.
        layoutParams.copyFrom(window.attributes)
        layoutParams.gravity = Gravity.TOP or Gravity.START
        layoutParams.x = posX
        layoutParams.y = posY
        window.attributes = layoutParams
    }

    @JvmStatic
    fun showDialog(
        activity: AppCompatActivity,
        items: List<MenuItemConfig>,
        showNotebookAI: Boolean,
        showCreateGroup: Boolean,
        showWhiteboard: Boolean,
        showNoteboard: Boolean,
        onNotebookAIClick: () -> Unit,
        onCreateGroupClick: () -> Unit,
        onCreateWhiteboardClick: () -> Unit,
        onCreateNoteboardClick: () -> Unit,
        onDismiss: () -> Unit,
        anchorView: View? = null,
    ): Dialog {

        val dialog = Dialog(activity)

        val composeView = ComposeView(activity)
        val container = FrameLayout(activity)

        // SetViewTreeLifecycleOwner on the container before adding it so Compose
        // can find the LifecycleOwner when the View is attached to the window.
        setLifecycleOwner(activity, container)
        setSavedStateRegistryOwner(activity, container)

        container.addView(composeView)

        composeView.setContent {
            // Composables reading LocalLifecycleOwner get the activity rather than whatever the
            // view tree resolves.
            CompositionLocalProvider(LocalLifecycleOwner provides activity) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            // A tap on the empty area around the menu closes it, and the Box's
                            // indication is null so no ripple shows.
                            dialog.dismiss()
                        },
                    contentAlignment = Alignment.TopStart,
                ) {
                    NoteCreateOptionsDialogContent(
                        context = activity,
                        menuItems = items,
                        isNotebookAIEnabled = showNotebookAI,
                        isCreateGroupEnabled = showCreateGroup,
                        isWhiteboardEnabled = showWhiteboard,
                        isNoteboardEnabled = showNoteboard,
                        onNotebookAIClick = {
                            dialog.dismiss()
                            onNotebookAIClick.invoke()
                        },
                        onCreateGroupClick = {
                            dialog.dismiss()
                            onCreateGroupClick.invoke()
                        },
                        onCreateWhiteboardClick = {
                            dialog.dismiss()
                            onCreateWhiteboardClick.invoke()
                        },
                        onCreateNoteboardClick = {
                            dialog.dismiss()
                            onCreateNoteboardClick.invoke()
                        },
                        onDismiss = {
                            dialog.dismiss()
                            onDismiss.invoke()
                        },
                        modifier = Modifier
                            .align(androidx.compose.ui.Alignment.BottomCenter)
                            .padding(start = 32.dp, bottom = 95.dp),
                    )
                }
            }
        }

        // Set transparent window background
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )

        // Make the decorView (and the ComposeView inside it) visible to LifecycleOwner discovery.
        dialog.window?.peekDecorView()?.let { decorView ->
            setLifecycleOwner(activity, decorView)
            setSavedStateRegistryOwner(activity, decorView)
        }

        // Set content view to the pre-configured container (which already has ComposeView inside)
        dialog.setContentView(container)

        // Explicitly set up LifecycleOwner in dialog's decorView after setContentView
        dialog.window?.decorView?.let { decorView ->
            setLifecycleOwner(activity, decorView)
            setSavedStateRegistryOwner(activity, decorView)
        }

        // Also ensure on container (set earlier, but safe to do again)
        setLifecycleOwner(activity, container)
        setSavedStateRegistryOwner(activity, container)

        // window is nullable, so every access inside this block is guarded with this?.
        dialog.window.apply {
            this?.attributes?.windowAnimations =
                R.style.DialogAnimation
            // A zero dim amount leaves the screen behind the menu undimmed.
            this?.attributes?.dimAmount = 0f

            // Align to top start when positioned relative to an anchor
            if (anchorView != null) {
                this?.attributes?.gravity = Gravity.TOP or Gravity.START
            }
        }

        // Enable interactions
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        // Handle dismiss event
        dialog.setOnDismissListener {
            // This listener runs on every dismissal, including those started from the click
            // handlers above.
            onDismiss?.invoke()
        }

        // Final safety check: set LifecycleOwner on dialog window's decorView
        dialog.window?.decorView?.let { decorView ->
            setLifecycleOwner(activity, decorView)
            setSavedStateRegistryOwner(activity, decorView)
        }

        // Show dialog after positioning
        if (anchorView != null) {
            // Position first, then show
            anchorView.post {
                // Posting delays this until the anchor has been laid out, so its width and screen
                // location are real. The dialog is shown from inside this call, not here.
                positionDialogForFab(anchorView, activity, dialog)
            }
        } else {
            dialog.show()
        }

        return dialog
    }

    private fun positionDialogForFab(anchorView: View, activity: AppCompatActivity, dialog: Dialog) {
        // Get the FAB's location on screen
        val fabLocation = IntArray(2)
        anchorView.getLocationOnScreen(fabLocation)
        val fabCenterX = fabLocation[0]
        val fabWidth = anchorView.width

        // Only position if FAB dimensions are available
        if (fabWidth > 0) {
            // Get screen dimensions
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenWidth = displayMetrics.widthPixels
            val density = displayMetrics.density

            // Dialog width and edge padding in pixels
            val dialogWidth = (235 * density).toInt() // 235.dp
            val dialogPadding = (16 * density).toInt()

            // Position dialog relative to the FAB center, shifted left by 32.dp
            val dialogCenterX = fabCenterX + (fabWidth / 2)
            // Example at density 2: a FAB at x=900 that is 112 px wide gives a center of 956. The
            // left edge is 956 - 235 - 64 = 657.
            val dialogLeftX = dialogCenterX - (dialogWidth / 2) - (32 * density).toInt()

            // Clamp to screen bounds
            val clampedX = dialogLeftX
                .coerceIn(dialogPadding, screenWidth - dialogWidth - dialogPadding)

            Log.d("FAB_UI_LOGS", "Horizontal Position - X: $clampedX")

            // Apply positioning with BOTTOM | START alignment
            dialog.window?.let { window ->
                val layoutParams = window.attributes
                // Only x is set, so y keeps its existing value and the dialog rests against the
                // bottom edge. The 95.dp bottom padding in the content supplies the visible gap.
                layoutParams.gravity = Gravity.BOTTOM or Gravity.START
                layoutParams.x = clampedX

                window.attributes = layoutParams
            }
        }

        // The dialog is shown even when the FAB has no width yet. In that case it appears with the
        // gravity set earlier in showDialog and no horizontal offset.
        dialog.show()
    }

    private fun setLifecycleOwner(activity: AppCompatActivity, view: View) {
        try {
            // The setter is looked up by reflection. Any failure is swallowed, leaving the view
            // without an owner and Compose without one to find.
            val setMethod = Class.forName("androidx.lifecycle.ViewTreeLifecycleOwner").getMethod(
                "set",
                View::class.java,
                LifecycleOwner::class.java
            )
            setMethod.invoke(null, view, activity)
        } catch (_: Exception) {
        }
    }

    private fun setSavedStateRegistryOwner(activity: AppCompatActivity, view: View) {
        try {
            val setMethod = Class.forName("androidx.savedstate.ViewTreeSavedStateRegistryOwner").getMethod(
                "set",
                View::class.java,
                SavedStateRegistryOwner::class.java
            )
            setMethod.invoke(null, view, activity)
        } catch (_: Exception) {
        }
    }
}
