/*
 * Wraps the platform input method and connectivity services in static helpers that show or hide
 * the soft keyboard for a view and report whether a connected network is active. hideSoftKeyboard
 * and openKeyBoard return quietly on a null view, and the hide and show helpers do nothing without
 * a context.
 */
package com.zoho.notebook.nb_core.utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

object KeyBoardUtil {

    const val DIFF_SCALE = 0.19999999f    // 1f - 0.8f;
    const val BIG_SCALE = 1f
    /**
     * Comes to about 0.8, because DIFF_SCALE is just under 0.2.
     */
    const val SMALL_SCALE = BIG_SCALE - DIFF_SCALE
    const val FIRST_PAGE = 9
    const val PAGES = 10
    const val LOOPS = 10

    @JvmStatic
    fun hideSoftKeyboard(context: Context?, view: View?) {
        // HIDE_NOT_ALWAYS hides the keyboard only if the user did not open it explicitly.
        view?.let {
            val inputMethodManager = context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    @JvmStatic
    fun showSoftKeyboard(context: Context?, view: View?) {
        val inputMethodManager = context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        // SHOW_IMPLICIT marks the request as not made directly by the user, so the input method
        // may decline it.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Opens the soft keyboard for the view that holds focus; a null view does nothing. */
    @JvmStatic
    fun openKeyBoard(view: View?) {
        view ?: return
        view.requestFocus()
        showSoftKeyboard(view.context, view)
    }

    @JvmStatic
    fun visibleSoftKeyboard(v: View, activity: Activity) {
        // Does nothing unless the view already has focus; otherwise the whole window is told to
        // keep the keyboard visible.
        if (v.hasFocus()) {
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    fun isNetworkCheck(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }


}
