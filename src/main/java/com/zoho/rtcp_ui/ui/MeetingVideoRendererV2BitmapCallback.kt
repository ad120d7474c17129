/*
 * A private bitmap callback that does nothing with any bitmap.
 */
package com.zoho.rtcp_ui.ui

import android.graphics.Bitmap

private object MeetingVideoRendererV2BitmapCallback: Function1<Bitmap, Unit> {
    override fun invoke(it: Bitmap) {

    }
}
