package com.zoho.livechat.android.modules.messages.ui

import android.text.util.Linkify
import java.util.regex.Matcher

/**
 * Linkify TransformFilter that leaves the matched url unchanged.
 */
internal object MessagesAdapterCompanionTransformFilter : (() -> (Linkify.TransformFilter)) {
    override fun invoke(): Linkify.TransformFilter {
        // Returns the matched text as the link target, so no scheme or prefix is added.
        return Linkify.TransformFilter { matcher: Matcher?, str: String? -> str }
    }
}
