/*
 * Shows a custom "audio duration exceeded" bottom bar built on Material's transient bar. make()
 * first walks up from the given view to pick a host ViewGroup, then inflates an
 * AudioPremiumSnackbarView into it and passes that view as both the bar's content and its
 * animation callback. make() also wraps the view's close and body click slots so that each one
 * dismisses the bar before forwarding to the caller's listener. The bar is indefinite, so it stays
 * until one of those clicks or the caller dismisses it.
 */
package com.zoho.notebook.nb_core.widgets

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.zoho.notebook.nb_core.R

class AudioDurationExceedSnackBar(
    parent: ViewGroup, content: AudioPremiumSnackbarView
) : BaseTransientBottomBar<AudioDurationExceedSnackBar>(parent.context, parent, content, content) {

    /**
     * Clears the bar's own background and padding so that only the custom content view is visible,
     * with no frame around it.
     */
    init {
        view.setBackgroundColor(
            ContextCompat.getColor(
                view.context, android.R.color.transparent
            )
        )
        view.setPadding(0, 0, 0, 0)
        this.setDuration(Snackbar.LENGTH_INDEFINITE)
    }

    companion object {
        /**
         * Climbs the parent chain and returns the first CoordinatorLayout, or else the FrameLayout
         * whose id is android.R.id.content. Any other FrameLayout is kept as a fallback, and each
         * later one replaces it, so the outermost one wins. A null receiver returns null.
         */
        internal fun View?.findSuitableParent(): ViewGroup? {
            var view = this
            var fallback: ViewGroup? = null
            do {
                if (view is CoordinatorLayout) { // We've found a CoordinatorLayout, use it
                    return view
                } else if (view is FrameLayout) {
                    if (view.id == android.R.id.content) { // If we've hit the decor content view, then we didn't find a CoL in the hierarchy, so use it.
                        return view
                    } else { // It's not the content view but we'll use it as our fallback
                        fallback = view
                    }
                }
                view?.let {
                    val parent = it.parent
                    // A parent that is not a View, such as the view root, ends the walk.
                    view = if (parent is View) parent else null
                }
            } while (view != null)
            // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
            return fallback
        }

        fun make(
            view: View,
            caption: String,
            onClickListener: View.OnClickListener,
            closeListern: View.OnClickListener
        ): AudioDurationExceedSnackBar {
            // Throws when no host can be found, for example when the view has no
            // CoordinatorLayout, content frame or FrameLayout above it.
            val parent = view.findSuitableParent() ?: throw IllegalArgumentException(
                "No suitable parent found from the given view. " + "Please provide a valid view."
            )
            // Passing the parent with attachToRoot false gives the inflated view layout params
            // that match the parent, but leaves attaching to the bar.
            val customView = LayoutInflater.from(view.context).inflate(
                R.layout.layout_snackbar_audio_premium, parent, false
            ) as AudioPremiumSnackbarView

            @SuppressLint("RestrictedApi") val snackbar =
                AudioDurationExceedSnackBar(parent, customView)
            customView.setText(caption)
            // Dismissal runs before the caller's listener, so the caller sees the bar already
            // leaving.
            customView.closeClickListener = View.OnClickListener {
                snackbar.dismiss()
                closeListern.onClick(it)
            }
            customView.snackBarClickListener = View.OnClickListener {
                snackbar.dismiss()
                onClickListener.onClick(it)
            }
            return snackbar
        }
    }

}
