package com.zoho.notebook.tags

import android.text.Annotation

/**
 * The "tag" annotation span drawn with a rounded background, keeping the prefix character the user
 * typed before the tag ('#' when none is kept).
 */
class CustomTagAnnotation(key: String, value: String) : Annotation(key, value) {
    var prefix: String? = null
}
