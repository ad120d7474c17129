/*
 * Shows or hides the system bars and controls whether content is laid out behind them. Both
 * functions use the WindowInsetsController API on Android R and later and decor view flags on
 * older versions, and do nothing for a null activity.
 */
package com.zoho.salesiqembed.ktx

import android.app.Activity
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController

/**
 * On R and later, hidden bars can reappear briefly on swipe. On older versions, showing resets the
 * flags to layout-stable only, which clears every fullscreen and hide-navigation flag. Any
 * exception is swallowed by runCatching.
 */
fun Activity?.changeStatusAndNavBarVisibility(show: Boolean) {
    runCatching {
        this ?: return@runCatching
        if (VERSION.SDK_INT >= VERSION_CODES.R) {
            // A window without an insets controller is left unchanged.
            window.insetsController?.let { controller ->
                if (show) {
                    controller.show(WindowInsets.Type.statusBars())
                    controller.show(WindowInsets.Type.navigationBars())
                } else {
                    controller.hide(WindowInsets.Type.navigationBars())
                    controller.hide(WindowInsets.Type.statusBars())
                    controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            }
        } else {
            if (show) {
                window?.decorView?.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        )
            } else window?.decorView?.systemUiVisibility = (
                    (
                            View.SYSTEM_UI_FLAG_FULLSCREEN
                                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            )
                    )
        }
    }
}

/**
 * True lets content draw under the status and navigation bars; false lays it out inside them
 * again.
 */
fun Activity?.extendContentBehindStatusAndNavigationBar(canExtent: Boolean) {
    this ?: return
    val window = window ?: return
    if (canExtent) {
        if (VERSION.SDK_INT >= VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        } else {
            // These layout flags only extend the content; the bars themselves stay visible.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    } else {
        if (VERSION.SDK_INT >= VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(true)
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }
}
