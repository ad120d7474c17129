package com.zoho.notebook.ia

import android.Manifest
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.zoho.notebook.R
import com.zoho.notebook.sync.SignedInUser
import com.zoho.notebook.widgets.gridview.ZNGridView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A signed-in user's two-finger double tap on a notebook's notes grid asks for the assistant's voice chat: the first time, the
 * assistant's info shows; once it is closed, the account's scopes are enhanced on the accounts server and the assistant
 * starts, and (its chat and call screens not in the build) tells the user that voice chat is not available.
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

        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getString(com.zoho.zia.R.string.zia_sdk_voice_unavailable), ShadowToast.getTextOfLatestToast())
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
