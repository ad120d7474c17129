/*
 * A private bitmap callback that ignores every bitmap it receives.
 */
package com.zoho.rtcp_ui.ui

import android.graphics.Bitmap

private object MeetingVideoRendererBitmapCallback: Function1<Bitmap, Unit> {
    override fun invoke(it: Bitmap) {

    }
}
