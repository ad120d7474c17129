package com.zoho.notebook.feedback

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.constants.UrlUtil
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.notebook.R
import com.zoho.notebook.activities.HelpFeedbackActivity
import com.zoho.notebook.stubs.LiveChatServer
import com.zoho.notebook.sync.SignedInUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Help's "chat with us" on a device with internet, the live-chat SDK pointed at the stand-in chat service: the
 * visitor's first message starts the conversation and the next one joins it; both are listed, also when the chat
 * screen opens again and the conversation syncs.
 */
@RunWith(RobolectricTestRunner::class)
class LiveChatConversationTest : SignedInUser() {

    private lateinit var liveChat: LiveChatServer

    @Before
    fun startTheChatService() {
        liveChat = LiveChatServer().start()
        // The SDK's server, here the stand-in's.
        UrlUtil.setServiceUrl(liveChat.origin())
    }

    @After
    fun stopTheChatService() {
        UrlUtil.setServiceUrl(null)
        liveChat.stop()
    }

    private fun openTheChat(help: HelpFeedbackActivity): ChatFragment {
        help.findViewById<View>(R.id.liveChat).performClick()
        waitUntil { shadowOf(help).peekNextStartedActivity() != null }
        val chat = Robolectric.buildActivity(SalesIQActivity::class.java, shadowOf(help).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return chat.supportFragmentManager.findFragmentById(R.id.siq_fragment_container_view) as ChatFragment
    }

    private fun send(conversation: ChatFragment, text: String) {
        conversation.requireView().findViewById<EditText>(R.id.siq_msg_input).setText(text)
        conversation.requireView().findViewById<View>(R.id.siq_send_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun listed(conversation: ChatFragment) = texts(conversation.requireView().findViewById<RecyclerView>(R.id.siq_chatmessagesrecylerview))

    @Test
    fun aMessageSentIsInTheConversation() {
        reportInternet()
        val help = openTheHelpWithLiveChat()
        var conversation = openTheChat(help)
        // The SDK has loaded the app's configuration and registered the visitor.
        waitUntil { synchronized(liveChat) { liveChat.requests.any { it.endsWith("/wmsids") } } }

        // An empty message is not sent.
        send(conversation, "   ")
        assertTrue(synchronized(liveChat) { liveChat.requests.toString() }, synchronized(liveChat) { liveChat.requests.none { it.contains("/conversations") } })

        send(conversation, "My notebook does not sync")
        // The first message starts the conversation, which then has the service's chat id.
        waitUntil { conversation.currentChatId != "temp_chid" && "My notebook does not sync" in listed(conversation) }
        assertEquals(listOf("My notebook does not sync"), synchronized(liveChat) { liveChat.messages() })
        send(conversation, "It is the Work notebook")
        waitUntil { "It is the Work notebook" in listed(conversation) && synchronized(liveChat) { liveChat.messages().size == 2 } }
        assertEquals(listOf("My notebook does not sync", "It is the Work notebook"), synchronized(liveChat) { liveChat.messages() })
        assertTrue(listed(conversation).toString(), listed(conversation).containsAll(listOf("My notebook does not sync", "It is the Work notebook")))

        // The chat screen opens again on the conversation, which syncs with the service.
        conversation.requireActivity().finish()
        shadowOf(Looper.getMainLooper()).idle()
        conversation = openTheChat(help)
        waitUntil { listed(conversation).containsAll(listOf("My notebook does not sync", "It is the Work notebook")) }
        assertEquals(listOf("My notebook does not sync", "It is the Work notebook"), listed(conversation).filter { it in liveChat.messages() })
    }
}
