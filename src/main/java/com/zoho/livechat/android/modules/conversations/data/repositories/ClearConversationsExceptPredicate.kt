/*
 * Matches a pair when its second element appears in the list and ignores the first element. An
 * empty list matches nothing.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

open class ClearConversationsExceptPredicate(private val availableConversationIds: List<String>) :
    (Pair<String, String>) -> Boolean {
    override fun invoke(it: Pair<String, String>): Boolean {
        return availableConversationIds.contains(it.second)
    }
}
