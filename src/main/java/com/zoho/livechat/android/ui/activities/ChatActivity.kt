/*
 * Shows a chat by placing a ChatFragment, given the launching intent's extras as arguments, in the
 * activity's content view.
 */
package com.zoho.livechat.android.ui.activities

import android.os.Bundle
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

/**
 * Hosts the [ChatFragment] of the conversation given by the "chid" extra.
 */
class ChatActivity : SalesIQBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation the restored fragment is already in place, and
        // replacing it would lose its state.
        if (savedInstanceState == null) {
            val chatFragment = ChatFragment()
            chatFragment.arguments = intent.extras ?: Bundle()
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, chatFragment)
                .commit()
        }
    }
}
