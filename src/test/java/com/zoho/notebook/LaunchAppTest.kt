package com.zoho.notebook

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Gravity
import android.widget.TextView
import java.time.Duration
import android.app.Dialog
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.compose.ui.platform.ViewRootForTest
import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.core.view.GravityCompat
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.robolectric.RuntimeEnvironment
import com.zoho.notebook.activities.LauncherActivity
import com.zoho.notebook.activities.NoteBookActivity
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app as a tap on its launcher icon does and prints what the first screen shows: its
 * view tree with the texts, and a PNG of it in target/first-screen.png. Then walks by touch from
 * there on a phone of 360 by 740 dp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LaunchAppTest : AppUser() {

    /**
     * The ways in from the first screen, each by a touch where the user sees it: on each screen, every
     * control shown has a size, lies on the screen and is what a touch on it reaches.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    fun eachScreenNearTheStartIsUsableOnAPhone() {
        val (_, main) = launchFromIcon()
        assertUsable(main.window.decorView)
        touch(main.findViewById<View>(R.id.tryNotebook))
        // The colour banner comes up over the notebooks grid; a touch above it closes it.
        waitUntil { shownDialog() != null }
        val banner = shownDialog()!!
        assertUsable(banner.window!!.decorView)
        touchAt(banner.window!!.decorView, banner.window!!.decorView.width / 2f, 10f)
        assertTrue(shownDialog() == null)
        assertUsable(main.window.decorView)

        touch(main.findViewById<View>(R.id.newNoteFAB))
        val create = shownDialog()!!
        assertUsable(create.window!!.decorView)
        touchAt(create.window!!.decorView, create.window!!.decorView.width / 2f, 10f)
        assertTrue(shownDialog() == null)

        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        val toolBar = main.findViewById<ViewGroup>(R.id.tool_bar)
        touch((0 until toolBar.childCount).map { toolBar.getChildAt(it) }.single { it is android.widget.ImageButton })
        // The drawer button is reached by a touch (above); Robolectric's frames do not move the drawer's slide, which is ended here.
        drawer.openDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertUsable(main.findViewById<View>(R.id.drawer_view))
        drawer.closeDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()

        val grid = main.findViewById<ViewGroup>(R.id.noteBookGridView)
        touch(grid.getChildAt(0))
        waitUntil { main.supportFragmentManager.findFragmentByTag("NoteGroupFragment") != null }
        assertUsable(main.window.decorView)

        // The editors the create menu opens.
        for (item in listOf(R.string.write, R.string.todo, R.string.draw)) {
            touch(main.findViewById<View>(R.id.newNoteFAB))
            val menu = shownDialog()!!.window!!.decorView
            val node = composeNodes(menu).single { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == main.getString(item) } == true }
            touchAt(menu, node.boundsInWindow.center.x, node.boundsInWindow.center.y)
            val started = shadowOf(main).nextStartedActivityForResult.intent
            val editor = Robolectric.buildActivity(Class.forName(started.component!!.className).asSubclass(Activity::class.java), started).setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertUsable(editor.get().window.decorView)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            editor.pause().stop().destroy()
        }
    }

    private fun composeNodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shownDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** A touch at the middle of what shows of [view], as the user's finger lands. */
    private fun touch(view: View) {
        val seen = Rect()
        assertTrue("${name(view)} not on the screen", view.getGlobalVisibleRect(seen))
        touchAt(view.rootView, seen.exactCenterX(), seen.exactCenterY())
    }

    private fun touchAt(root: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Every control shown under [top] (a view with a click action but a list, or a clickable node of its Compose content)
     * has a size and lies on the window, but in a list or scroller, which brings it on; and a touch on it
     * reaches it (or a control inside it), not a view that covers it.
     */
    private fun assertUsable(top: View) {
        val root = top.rootView
        val window = Rect(0, 0, root.width, root.height)
        fun check(view: View, scrolled: Boolean) {
            // The editors' fold colour picker has room only below the fold of a half-folded device.
            if (view.visibility != View.VISIBLE || view.id == R.id.flexLayout) return
            if (view is DrawerLayout) {
                for (i in 0 until view.childCount) view.getChildAt(i).let { child ->
                    val lp = child.layoutParams as DrawerLayout.LayoutParams
                    if (lp.gravity == Gravity.NO_GRAVITY || view.isDrawerOpen(child)) check(child, scrolled)
                }
                return
            }
            val scrolls = scrolled || view is AbsListView || view is RecyclerView || view is ScrollView || view is NestedScrollView ||
                view is HorizontalScrollView || view is ViewPager
            // A list is no control itself: its items are.
            if ((view.isClickable || view.hasOnClickListeners()) && view !is AbsListView && view !is RecyclerView) {
                val seen = Rect()
                assertTrue("${name(view)} is 0 px", view.width > 0 && view.height > 0)
                if (!scrolled) {
                    assertTrue("${name(view)} is off the screen", view.getGlobalVisibleRect(seen) && Rect.intersects(seen, window))
                    assertTrue("${name(view)} is covered", listOf(0.5f to 0.5f, 0.25f to 0.25f, 0.75f to 0.75f, 0.25f to 0.75f, 0.75f to 0.25f).any { (fx, fy) ->
                        var hit = touchTarget(root, (seen.left + seen.width() * fx).toInt(), (seen.top + seen.height() * fy).toInt())
                        while (hit != null && hit !== view) hit = hit.parent as? View
                        hit === view
                    })
                }
            }
            if (view is ViewRootForTest) {
                for (node in composeNodes(view)) {
                    if (SemanticsActions.OnClick !in node.config) continue
                    val b = node.boundsInWindow
                    assertTrue("$node is 0 px", b.width > 0 && b.height > 0)
                    assertTrue("$node is off the screen", b.right > 0 && b.bottom > 0 && b.left < root.width && b.top < root.height)
                }
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) check(view.getChildAt(i), scrolls)
        }
        check(top, false)
    }

    /** The view a touch at the window's point goes to: the topmost clickable one there, as a ViewGroup hands touches on. */
    private fun touchTarget(view: View, x: Int, y: Int): View? {
        val seen = Rect()
        if (view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(seen) || !seen.contains(x, y)) return null
        if (view is ViewGroup) {
            val children = (0 until view.childCount).map { view.getChildAt(it) }.withIndex()
                .sortedWith(compareBy({ it.value.z }, { it.index })).reversed()
            for (child in children) touchTarget(child.value, x, y)?.let { return it }
        }
        return if (view.isClickable || view.isLongClickable) view else null
    }

    private fun name(view: View): String =
        view.javaClass.simpleName + (if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else "")

    @Test
    fun launchFromLauncherIcon() {
        val context: Context = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val info = context.packageManager.queryIntentActivities(intent, 0).first().activityInfo
        intent.component = ComponentName(context.packageName, info.name)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        println("Launcher intent resolves to ${info.name} -> ${info.targetActivity}")
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().get()
        val next = shadowOf(launcher).nextStartedActivity
        println("${launcher.javaClass.simpleName} started ${next.component?.className}")
        val main = Robolectric.buildActivity(NoteBookActivity::class.java, next).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()

        val root = main.window.decorView
        println("First screen: ${main.javaClass.simpleName}")
        printTree(root, 0)
        try {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/first-screen.png")
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.absolutePath}")
        } catch (e: Throwable) {
            println("No screenshot: $e")
        }
    }

    private fun printTree(view: View, depth: Int) {
        if (view.visibility == View.GONE) return
        val id = if (view.id != View.NO_ID) {
            try {
                " #" + view.resources.getResourceEntryName(view.id)
            } catch (e: Exception) {
                ""
            }
        } else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val hidden = if (view.visibility == View.INVISIBLE) " (invisible)" else ""
        println("  ".repeat(depth) + view.javaClass.simpleName + id + text + hidden)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                printTree(view.getChildAt(i), depth + 1)
            }
        }
    }
}
