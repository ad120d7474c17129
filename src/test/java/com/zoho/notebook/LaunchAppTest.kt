package com.zoho.notebook

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.zoho.notebook.activities.LauncherActivity
import com.zoho.notebook.activities.NoteBookActivity
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as a tap on its launcher icon does and prints what the first screen shows: its
 * view tree with the texts, and a PNG of it in target/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LaunchAppTest {

    @Before
    fun startProcess() = AppProcess.start()

    @After
    fun endProcess() = AppProcess.end()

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
