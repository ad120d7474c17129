package com.zoho.livechat.android.modules.conversations.data.repositories

/**
 * Builds one WHERE fragment per status; each fragment binds a single placeholder to that status.
 */
object DeleteConversationsStatusClause : (Int) -> CharSequence {
    override fun invoke(it: Int): CharSequence {
        // Statuses 1 and 5 are kept only when the conversation has a visitor id
        return if (it == 1 || it == 5) {
            "(STATUS != ? OR (STATUS == '$it' AND VISITORID IS NOT NULL))"
        } else {
            "STATUS != ? "
        }
    }
}
