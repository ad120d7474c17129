package com.zoho.notebook.noteboards

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_data.zusermodel.PaidPlan
import com.zoho.notebook.sharing.AddCollaboratorActivity
import com.zoho.notebook.sharing.ShareBottomSheet
import com.zoho.notebook.sharing.ZBoardOptionBS
import com.zoho.notebook.sync.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/**
 * A signed-in user's noteboard ("My Noteboard", made on the first visit) is shared from its row's more options: the
 * share sheet's add collaborators shares it with another user's address, which the notes server keeps for the board,
 * and the sheet lists that user among its collaborators, as the server answers them.
 */
@RunWith(RobolectricTestRunner::class)
class NoteboardShareTest : SignedInUser() {

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun aNoteboardSharedByEmailShowsItsCollaborator() {
        ShadowBuild.setManufacturer("samsung")
        val main = signInFromOnboarding()
        // A business plan, kept as the app keeps a fetched one (the test's own setting; the stand-in sells none).
        NoteBookApplication.getInstance().getzNoteDataHelper().paidPlanHelper.savePaidPlan(
            PaidPlan(notebook_plan_id = "com.zoho.notebook.business.monthly", service = "NoteBook", expiry_time = Long.MAX_VALUE))
        // The board's requests ask the active network for internet, which Robolectric's networks do not list.
        val network = main.getSystemService(ConnectivityManager::class.java)
        shadowOf(network.getNetworkCapabilities(network.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<NavigationView>(R.id.drawer_view).menu.performIdentifierAction(R.id.nav_noteboards, 0)
        drawer.closeDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        val boards = main.supportFragmentManager.findFragmentByTag("NoteboardsFragment")!!.requireView().findViewById<RecyclerView>(R.id.noteboardsList)
        fun row() = (0 until boards.childCount).map { boards.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.noteboardTitle).text.toString() == "My Noteboard" }
        waitUntil { row() != null }
        val boardId = synchronized(notesApi) { notesApi.items("noteboards").values.single { it["name"].asString == "My Noteboard" }["noteboard_id"].asString }

        // The row's more options, then Share: the share sheet of the noteboard.
        row()!!.findViewById<View>(R.id.board_more_options).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (main.supportFragmentManager.findFragmentByTag("ZBoardOptionBS") as ZBoardOptionBS).requireView()
            .findViewById<View>(R.id.share_note_board_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<ShareBottomSheet>().single()

        // Add collaborators: another user's address, shared.
        sheet.requireView().findViewById<View>(R.id.addCollaboratorsContainer).performClick()
        val started = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.component?.className == AddCollaboratorActivity::class.java.name }
        val add = Robolectric.buildActivity(AddCollaboratorActivity::class.java, started.intent).setup().get()
        (add.findViewById<ViewGroup>(R.id.addMemberFieldContainer).getChildAt(0) as EditText).setText("friend@example.com")
        val toolbar = (add.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as Toolbar
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        waitUntil { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        assertEquals(listOf("friend@example.com"), synchronized(notesApi) { notesApi.items("noteboard_shares/$boardId").keys.toList() })

        // Back on the share sheet, the collaborators list, fetched from the server, shows the user.
        shadowOf(main).receiveResult(started.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.collaboratorsList)
        waitUntil { list.isShown && texts(list).any { it.contains("friend@example.com") } }
        assertTrue(texts(list).toString(), list.isShown && texts(list).any { it.contains("friend@example.com") })
    }
}
