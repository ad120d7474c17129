/*
 * Builds the view that hosts the note-create options menu. It wraps the given ComposeView in a new
 * FrameLayout and attaches the activity to that container as lifecycle owner and saved-state
 * owner. It then sets Compose content that renders NoteCreateOptionsMenu with the passed
 * visibility flags and click callbacks. The owners are set before the content, so the ComposeView
 * can find them through its parent when it attaches. setLifecycleOwnerOnPopupContent repeats the
 * lifecycle-owner step for any other view a Java caller passes in.
 */
package com.zoho.notebook.composeviews

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * Helper for showing the create options menu as a PopupWindow.
 */
object NoteCreateOptionsMenuProvider {

    @JvmStatic
    fun setNoteCreateOptionsContent(
        composeView: ComposeView,
        activity: AppCompatActivity,
        context: Context,
        items: List<MenuItemConfig>,
        showNotebookAI: Boolean,
        showCreateGroup: Boolean,
        showWhiteboard: Boolean,
        showNoteboard: Boolean,
        onNotebookAIClick: () -> Unit,
        onCreateGroupClick: () -> Unit,
        onCreateWhiteboardClick: () -> Unit,
        onCreateNoteboardClick: () -> Unit
    ): View {
        // The container, not the ComposeView, is returned, so the owners are set on it and reached
        // by the ComposeView through its view-tree parent.
        val popupView = FrameLayout(context).apply {
            setLifecycleOwner(activity, this)
            setViewTreeSavedStateRegistryOwner(activity)
            addView(composeView)
        }
        // LocalLifecycleOwner is also provided explicitly, so composables read the activity's
        // lifecycle even when the reflective tree lookup did not succeed.
        composeView.setContent {
            CompositionLocalProvider(
                LocalLifecycleOwner provides activity
            ) {
                NoteCreateOptionsMenu(
                    context = context,
                    items = items,
                    showAskZia = showNotebookAI,
                    showGroup = showCreateGroup,
                    showWhiteboard = showWhiteboard,
                    showNoteboard = showNoteboard,
                    onNotebookAIClick = onNotebookAIClick,
                    onCreateGroupClick = onCreateGroupClick,
                    onCreateWhiteboardClick = onCreateWhiteboardClick,
                    onCreateNoteboardClick = onCreateNoteboardClick
                )
            }
        }
        return popupView
    }

    private fun setLifecycleOwner(activity: AppCompatActivity, view: View) {
        try {
            // ViewTreeLifecycleOwner.set is looked up by name and invoked statically with a null
            // receiver. Any exception, such as a missing class or method, is caught and ignored,
            // which leaves the view without a tree lifecycle owner.
            val clazz = Class.forName("androidx.lifecycle.ViewTreeLifecycleOwner")
            val method = clazz.getMethod("set", View::class.java, LifecycleOwner::class.java)
            method.invoke(null, view, activity)
        } catch (e: Exception) {
        }
    }

    /**
     * Performs the same reflective call as setLifecycleOwner, exposed as a static method to Java
     * callers for views built outside setNoteCreateOptionsContent.
     */
    @JvmStatic
    fun setLifecycleOwnerOnPopupContent(popupContentView: View, activity: AppCompatActivity) {
        try {
            val clazz = Class.forName("androidx.lifecycle.ViewTreeLifecycleOwner")
            val setMethod = clazz.getMethod("set", View::class.java, LifecycleOwner::class.java)
            setMethod.invoke(null, popupContentView, activity)
        } catch (e: Exception) {
        }
    }
}
