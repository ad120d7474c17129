package com.zoho.notebook.feedback

import android.os.Looper
import android.view.View
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.sync.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Help's "chat with us" for a signed-in user whose plan holds live chat: the visitor is registered with the chat SDK,
 * whose chat screen opens. Robolectric's network lists no internet, so the SDK shows the screen in its offline state.
 */
@RunWith(RobolectricTestRunner::class)
class LiveChatTest : SignedInUser() {

    @Test
    fun chatWithUsOpensTheChatScreen() {
        val help = openTheHelpWithLiveChat()

        help.findViewById<View>(R.id.liveChat).performClick()
        // The SDK has no open conversation, so the plan is checked; the visitor is registered and the chat opens.
        waitUntil { shadowOf(help).peekNextStartedActivity() != null }
        val next = shadowOf(help).nextStartedActivity
        assertEquals(SalesIQActivity::class.java.name, next.component!!.className)
        assertTrue(NoteBookApplication.getInstance().userPreferences.isLiveChatEnabled)
        val chat = Robolectric.buildActivity(SalesIQActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val conversation = chat.supportFragmentManager.findFragmentById(R.id.siq_fragment_container_view) as ChatFragment
        assertEquals("temp_chid", conversation.currentChatId)
        assertTrue(conversation.requireView().findViewById<View>(R.id.siq_msg_input).isShown)
        assertTrue(conversation.requireView().findViewById<View>(R.id.siq_send_button).isShown)
        // Without internet the SDK shows its offline notes on the screen and the conversation.
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.siq_offline_message).visibility)
        assertEquals(View.VISIBLE, conversation.requireView().findViewById<View>(R.id.siq_noInternet_layout).visibility)
    }
}
