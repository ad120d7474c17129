/*
 * A gesture listener that reports every single tap-up as handled by returning true.
 */
package com.zoho.livechat.android.modules.common.ui

import android.view.GestureDetector
import android.view.MotionEvent

class LauncherTouchGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(event: MotionEvent): Boolean = true
}
