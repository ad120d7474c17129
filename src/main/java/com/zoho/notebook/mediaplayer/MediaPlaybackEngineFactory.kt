/*
 * Creates the Media3-backed implementation behind the MediaPlaybackEngine type.
 */
package com.zoho.notebook.mediaplayer

import android.content.Context

object MediaPlaybackEngineFactory {

    @JvmStatic
    fun createMedia3Engine(context: Context): MediaPlaybackEngine {
        return Media3ExoPlaybackEngine(context)
    }
}
