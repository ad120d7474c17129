/*
 * Shows ZTrashBottomSheetDialogFragment on a bare FragmentActivity and checks which listener
 * callbacks its Recover and Delete rows reach. The listener records each call in order in a list.
 * The Config gives the test a plain Application in place of the app's own. AppTheme is set on the
 * activity before setup, so it is in place when the activity and the sheet inflate their views.
 */
package com.zoho.notebook.trash.util

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.zoho.notebook.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZTrashBottomSheetDialogFragmentTest {

    @Test
    fun recoverAndDeleteReachTheTrashScreen() {
        val calls = mutableListOf<String>()
        val listener = object : ZTrashBottomSheetDialogFragment.ZTrashBottomSheetListener {
            override fun onRecover() { calls.add("recover") }
            override fun onDelete() { calls.add("delete") }
            override fun onDismiss() { calls.add("dismiss") }
        }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()

        // A new sheet is shown for the Delete row. The expected list holds no "dismiss", so
        // neither click may report onDismiss; only onRecover and then onDelete.
        val sheet = ZTrashBottomSheetDialogFragment(listener)
        sheet.show(activity.supportFragmentManager, "ZTRASH")
        shadowOf(Looper.getMainLooper()).idle()
        sheet.requireView().findViewById<android.view.View>(R.id.trash_recover_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val again = ZTrashBottomSheetDialogFragment(listener)
        again.show(activity.supportFragmentManager, "ZTRASH")
        shadowOf(Looper.getMainLooper()).idle()
        again.requireView().findViewById<android.view.View>(R.id.trash_delete_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("recover", "delete"), calls)
    }
}
