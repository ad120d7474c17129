/*
 * Routes the string result of a WebView script evaluation to a static handler on VideoFragment or
 * VideoResourceFragment.
 */
package com.zoho.notebook.videocard

import android.webkit.ValueCallback

import com.zoho.notebook.fragments.BaseCardFragmentKotlin

// Forwards a script result to the fragment selected by actionId.
class VideoFragmentValueCallback(val fragment: BaseCardFragmentKotlin, val actionId: Int) : ValueCallback<String?> {

    override fun onReceiveValue(value: String?) {
        // The value may be null and is passed on unchanged; the fragment must be the subtype that
        // the id expects.
        when (actionId) {
            0 -> VideoFragment.onJavascriptResult(fragment as VideoFragment, value)
            else -> VideoResourceFragment.onJavascriptResult(fragment as VideoResourceFragment, value)
        }
    }
}
