package com.zoho.notebook.ia

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.sync.SignedInUser
import com.zoho.notebook.utils.ZIAIntegrationUtils
import com.zoho.notebook.widgets.gridview.ZNGridView
import com.zoho.zia.ui.CallActivity
import com.zoho.zia.ui.ChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * A signed-in user's two-finger double tap on a notebook's notes grid asks for the assistant's voice chat: the first time, the
 * assistant's info shows; once it is closed, the account's scopes are enhanced on the accounts server and the assistant
 * starts (its client contract fetched from the assistant's server) and opens its call screen, where a message typed is
 * answered. The assistant's chat, opened as the app opens it, shows that exchange from the transcript; a message sent
 * there is answered in the conversation, and the chat opened again shows it.
 */
@RunWith(RobolectricTestRunner::class)
class ZiaChatTest : SignedInUser() {

    @Test
    fun aTwoFingerDoubleTapAsksTheAssistant() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        signInFromOnboarding()
        // The grid lists the notebook that sync adds once it is shown again.
        waitUntil { notesApi.items("notebooks").isNotEmpty() }
        mainScreen.pause().stop().destroy()
        val (_, main) = launchFromIcon()
        val (_, notes) = openFirstNotebook(main)

        val grid = notes.requireView().findViewById<ZNGridView>(R.id.note_card_grid_view)
        val time = SystemClock.uptimeMillis()
        twoFingerTap(grid, time)
        twoFingerTap(grid, time + 150)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val info = ShadowDialog.getLatestDialog()
        assertEquals(main.getString(R.string.zia_vva_info), info.findViewById<TextView>(R.id.message).text.toString())
        info.findViewById<View>(R.id.positive_btn).performClick()

        // The assistant wants more of the account's scopes: the browser's add-scope page grants them and redirects back.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        grantScopesInTheBrowser(shadowOf(app).nextStartedActivity)

        // The call screen, on typed text (the keyboard button in place of speech).
        val callScreen = Robolectric.buildActivity(CallActivity::class.java, nextScreen(CallActivity::class.java.name)).setup()
        val call = callScreen.get()
        call.findViewById<View>(com.zoho.zia.R.id.bottom_sheet_image_parent).performClick()
        val input = call.findViewById<EditText>(com.zoho.zia.R.id.zia_call_edit_text)
        input.setText("what is on my list")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        val replies = call.findViewById<RecyclerView>(com.zoho.zia.R.id.reply_recyclerview)
        assertShows(replies, "what is on my list", "You said: what is on my list")
        // Back ends the call with its beep (media the device plays).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(call, Uri.parse("android.resource://${call.packageName}/raw/ziasdk_beep")),
            ShadowMediaPlayer.MediaInfo(100, 0))
        call.onBackPressed()
        assertTrue(call.isFinishing)
        callScreen.pause().stop().destroy()

        // The chat, opened as the app opens it, shows the call's exchange from the transcript and answers a message sent in it.
        ZIAIntegrationUtils.start(ZIAIntegrationUtils.ZIA_TEXT_CHAT, main)
        var chat = Robolectric.buildActivity(ChatActivity::class.java, nextScreen(ChatActivity::class.java.name)).setup()
        var messages = chat.get().findViewById<RecyclerView>(com.zoho.zia.R.id.chatmessagesrecylerview)
        assertShows(messages, "what is on my list", "You said: what is on my list")
        chat.get().findViewById<EditText>(com.zoho.zia.R.id.msgeditText).setText("remind me at noon")
        chat.get().findViewById<View>(com.zoho.zia.R.id.chatbottom_send_parent).performClick()
        assertShows(messages, "remind me at noon", "You said: remind me at noon")
        // The server ends the session, as it does after a while: the chat opens another and sends the message again.
        synchronized(notesApi.assistant) { notesApi.assistant.sessions.clear() }
        chat.get().findViewById<EditText>(com.zoho.zia.R.id.msgeditText).setText("and at six")
        chat.get().findViewById<View>(com.zoho.zia.R.id.chatbottom_send_parent).performClick()
        assertShows(messages, "and at six", "You said: and at six")
        chat.pause().stop().destroy()

        // Opened again, the chat shows the conversation.
        ZIAIntegrationUtils.start(ZIAIntegrationUtils.ZIA_TEXT_CHAT, main)
        chat = Robolectric.buildActivity(ChatActivity::class.java, nextScreen(ChatActivity::class.java.name)).setup()
        messages = chat.get().findViewById(com.zoho.zia.R.id.chatmessagesrecylerview)
        assertShows(messages, "what is on my list", "You said: what is on my list", "remind me at noon", "You said: remind me at noon", "You said: and at six")
    }

    /** Waits until the message list shows the texts. */
    private fun assertShows(list: RecyclerView, vararg shown: String) {
        waitUntil { texts(list).containsAll(shown.toList()) }
        assertTrue(texts(list).toString(), texts(list).containsAll(shown.toList()))
    }

    /** The screen the app starts next, once it is started. */
    private fun nextScreen(name: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == name }
        return shadowOf(app).nextStartedActivity
    }

    /** The texts a message list shows. */
    private fun texts(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        fun all(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it)) }
            else -> emptyList()
        }
        return all(list)
    }

    /** Two fingers put down on the grid and lifted, as a user taps with two fingers. */
    private fun twoFingerTap(grid: View, at: Long) {
        val fingers = Array(2) { i -> MotionEvent.PointerProperties().apply { id = i; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val points = Array(2) { i -> MotionEvent.PointerCoords().apply { x = grid.width / 3f * (i + 1); y = grid.height / 3f } }
        fun event(time: Long, action: Int, count: Int) =
            MotionEvent.obtain(at, time, action, count, fingers, points, 0, 0, 1f, 1f, 0, 0, 0, 0)
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        grid.dispatchTouchEvent(event(at, MotionEvent.ACTION_DOWN, 1))
        grid.dispatchTouchEvent(event(at + 10, MotionEvent.ACTION_POINTER_DOWN or second, 2))
        grid.dispatchTouchEvent(event(at + 60, MotionEvent.ACTION_POINTER_UP or second, 2))
        grid.dispatchTouchEvent(event(at + 70, MotionEvent.ACTION_UP, 1))
    }
}
