package com.zoho.notebook

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.content.pm.PackageManager
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.navigation.NavigationView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.zoho.notebook.activities.AddNoteActivity
import com.zoho.notebook.activities.CheckNoteActivity
import com.zoho.notebook.activities.HelpFeedbackActivity
import com.zoho.notebook.handdraw.HandDrawActivity
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.zoho.notebook.activities.LauncherActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.fragments.NoteBookGridFragmentKt
import com.zoho.notebook.onboarding.fragment.OnBoardingFragment
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.widgets.gridview.ZNGridView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun startProcess() = AppProcess.start()

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun launcherIconOpensTheMainScreenWithOnboarding() {
        val (launcher, main) = launchFromIcon()
        assertTrue(launcher.isFinishing)
        assertTrue(main.supportFragmentManager.findFragmentByTag("OnBoardingFragment") is OnBoardingFragment)
        assertTrue(main.findViewById<View>(R.id.tryNotebook).isShown)
    }

    @Test
    fun tryItAsGuestShowsTheNotebooksGrid() {
        val (_, main) = launchFromIcon()
        main.findViewById<View>(R.id.tryNotebook).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(main.isGuest)
        assertTrue(main.isNoteBookFragmentVisible)
        val grid = main.supportFragmentManager.findFragmentByTag("NoteBookGridFragment") as NoteBookGridFragmentKt
        val gridView = grid.requireView().findViewById<ZNGridView>(R.id.noteBookGridView)
        assertTrue(gridView.adapter.count >= 1)
    }

    @Test
    fun tappingANotebookOpensItsNotes() {
        val (_, main) = launchFromIcon()
        main.findViewById<View>(R.id.tryNotebook).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val grid = main.supportFragmentManager.findFragmentByTag("NoteBookGridFragment") as NoteBookGridFragmentKt
        val gridView = grid.requireView().findViewById<ZNGridView>(R.id.noteBookGridView)
        val notebookId = (gridView.adapter.getItem(0) as ZNotebook).id

        tap(gridView, gridView.getChildAt(0))

        val notes = main.supportFragmentManager.findFragmentByTag("NoteGroupFragment")!!
        assertTrue(main.isNoteGroupFragmentVisible)
        assertEquals(notebookId, notes.requireArguments().getLong("notebookId"))
    }

    @Test
    fun createMenuStartsTheEditorOfEachType() {
        val (_, main) = launchFromIcon()
        main.findViewById<View>(R.id.tryNotebook).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val expected = mapOf(
            R.string.write to AddNoteActivity::class.java.name,
            R.string.todo to CheckNoteActivity::class.java.name,
            R.string.draw to HandDrawActivity::class.java.name,
        )
        for ((label, editor) in expected) {
            main.findViewById<View>(R.id.newNoteFAB).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            tapText(main.getString(label))
            assertEquals(editor, shadowOf(main).nextStartedActivity.component!!.className)
        }
        // Recording first asks for the microphone.
        main.findViewById<View>(R.id.newNoteFAB).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapText(main.getString(R.string.record))
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun helpAndFeedbackOpensFromTheDrawer() {
        val (_, main) = launchFromIcon()
        main.findViewById<View>(R.id.tryNotebook).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START, false)
        main.findViewById<NavigationView>(R.id.drawer_view).menu.performIdentifierAction(R.id.nav_support, 0)
        // The entry's action runs as the drawer slides shut.
        drawer.closeDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(main).nextStartedActivity
        assertEquals(HelpFeedbackActivity::class.java.name, next.component!!.className)
        val help = Robolectric.buildActivity(HelpFeedbackActivity::class.java, next).setup().get()
        assertTrue(!help.isFinishing)
    }

    /** Taps the item with the given text in the create menu, a Compose dialog over the main screen. */
    private fun tapText(text: String) {
        val nodes = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window!!.decorView.findComposeRoot() }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        val node = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun View.findComposeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findComposeRoot()?.let { return it }
        return null
    }

    private fun tap(parent: View, child: View) {
        val x = child.left + child.width / 2f
        val y = child.top + child.height / 2f
        val time = SystemClock.uptimeMillis()
        parent.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        parent.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Resolves the launcher intent the way the home screen does and starts what it names; the
     * launcher screen hands on to the main screen, which is started with the intent it sent.
     */
    private fun launchFromIcon(): Pair<Activity, NoteBookActivity> {
        val context: Context = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val resolved = context.packageManager.queryIntentActivities(intent, 0)
        assertEquals(1, resolved.size)
        val info = resolved[0].activityInfo
        // DynamicIconManager enables the Christmas icon in its season and the default one otherwise.
        assertTrue(info.name, info.name in listOf("com.zoho.notebook.activities.DefaultIconAlias", "com.zoho.notebook.activities.ChristmasIconAlias"))
        intent.component = ComponentName(context.packageName, info.name)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        assertEquals(LauncherActivity::class.java.name, info.targetActivity)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().get()
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(NoteBookActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(NoteBookActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return Pair(launcher, main)
    }
}
