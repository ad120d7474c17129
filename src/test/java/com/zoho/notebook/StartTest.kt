package com.zoho.notebook

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.zoho.notebook.activities.LauncherActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.fragments.NoteBookGridFragmentKt
import com.zoho.notebook.onboarding.fragment.OnBoardingFragment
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
        assertEquals("com.zoho.notebook.activities.DefaultIconAlias", info.name)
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
