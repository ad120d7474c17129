/*
 * Wraps three Android P (API 28) calls behind @RequiresApi: a WebView data directory suffix, an
 * ImageDecoder source built from a byte buffer, and a display-cutout mode on window layout
 * parameters. Callers must check the SDK level themselves.
 */
package com.zoho.notebook

import android.graphics.ImageDecoder
import android.os.Build
import android.view.WindowManager
import android.webkit.WebView

import androidx.annotation.RequiresApi

import java.nio.ByteBuffer

// ktlint-disable filename
/* ktlint-disable */
// @formatter:off
internal object ExternalSyntheticApiModelOutline0 {
    @RequiresApi(Build.VERSION_CODES.P)
    fun setWebViewDataDirectorySuffix() {
        // The suffix must be set before the process creates its first WebView.
        WebView.setDataDirectorySuffix("WebViewDirectory");
    }

    @RequiresApi(Build.VERSION_CODES.P)
    fun createImageSource(buffer: ByteBuffer): ImageDecoder.Source {
        return ImageDecoder.createSource(buffer);
    }

    @RequiresApi(Build.VERSION_CODES.P)
    fun setDefaultCutoutMode(layoutDetails: WindowManager.LayoutParams) {
        layoutDetails.layoutInDisplayCutoutMode = 0;
    }
}
