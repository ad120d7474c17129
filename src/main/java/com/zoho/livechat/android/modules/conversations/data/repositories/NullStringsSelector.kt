package com.zoho.livechat.android.modules.conversations.data.repositories

/**
 * Picks the second element of a pair, such as a column name, for joining into SQL.
 */
open class NullStringsSelector : (Pair<*, String>) -> CharSequence {
    override fun invoke(it: Pair<*, String>): CharSequence {
        return it.second
    }
}
