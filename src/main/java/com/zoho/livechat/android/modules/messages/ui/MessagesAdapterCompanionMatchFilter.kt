/*
 * Supplies a Linkify match filter as a no-argument function object.
 */
package com.zoho.livechat.android.modules.messages.ui

import android.text.util.Linkify

/**
 * Linkify MatchFilter that accepts every match.
 */
internal object MessagesAdapterCompanionMatchFilter : (() -> (Linkify.MatchFilter)) {
    override fun invoke(): Linkify.MatchFilter {
        // The sequence and bounds are ignored, so no found link is dropped.
        return Linkify.MatchFilter { sequence: CharSequence?, start: Int, end: Int -> true }
    }
}
