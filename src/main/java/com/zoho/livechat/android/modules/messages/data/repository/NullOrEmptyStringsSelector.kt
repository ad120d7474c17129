/*
 * Returns the pair's second string as the text and ignores the first element.
 */
package com.zoho.livechat.android.modules.messages.data.repository

internal object NullOrEmptyStringsSelector : (Pair<Any?, String>) -> CharSequence {
    override fun invoke(it: Pair<Any?, String>): CharSequence {
        return it.second
    }
}
