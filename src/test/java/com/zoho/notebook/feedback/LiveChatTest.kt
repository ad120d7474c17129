package com.zoho.notebook.feedback

import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.HelpFeedbackActivity
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.FeatureMetaData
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
        val main = signInFromOnboarding()
        waitUntil { notesApi.items("notebooks").isNotEmpty() }
        // The account's plan holds live chat (the test's own setting, kept as the app keeps a fetched plan's).
        NoteBookApplication.getInstance().getzNoteDataHelper().paidPlanHelper.saveFeatureMeta(FeatureMetaData(
            feature_id = "com.zoho.notebook.support.chat", feature_name = "Chat with us", type = "PRIMARY", source = "PAID",
            ownerZuid = AccountUtil().getZUID()!!.toLong()))
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START, false)
        main.findViewById<NavigationView>(R.id.drawer_view).menu.performIdentifierAction(R.id.nav_support, 0)
        drawer.closeDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        val help = Robolectric.buildActivity(HelpFeedbackActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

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
