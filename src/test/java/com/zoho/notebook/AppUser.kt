package com.zoho.notebook

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.OpenableColumns
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import com.zoho.notebook.activities.AddNoteActivity
import com.zoho.notebook.activities.AppLockActivity
import com.zoho.notebook.activities.AudioNoteActivity
import com.zoho.notebook.activities.CheckNoteActivity
import com.zoho.notebook.activities.LauncherActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.activities.SettingsNavBarActivity
import com.zoho.notebook.appwidget.typeAndGoOn
import com.zoho.notebook.audio.NewAudioHeadService
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.fragments.AudioNoteFragment
import com.zoho.notebook.fragments.AudioRecordNoteFragment
import com.zoho.notebook.fragments.NoteBookGridFragmentKt
import com.zoho.notebook.handdraw.HandDrawActivity
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.settings.activity.PhotoSizeSettingsActivity
import com.zoho.notebook.widgets.gridview.ZNGridView
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/**
 * What a user does to reach a screen from the app's start: the launcher icon, the guest's "try it",
 * a notebook, the create menu. The tests of each part go through these steps, in a fresh app process.
 */
abstract class AppUser {

    protected lateinit var mainScreen: ActivityController<NoteBookActivity>

    @Before
    fun startProcess() = AppProcess.start()

    @After
    fun endProcess() = AppProcess.end()

    /** Draws a titled sketch from the create menu, as a user does, and hands its result back; returns its group id. */
    protected fun drawANote(main: NoteBookActivity, title: String): Long =
        writeANote(main, R.string.draw, HandDrawActivity::class.java) { titleAndSave(it, title) }.getLongExtra("noteGroupId", 0)

    /** The note's title typed; back leaves the title, and back again saves and closes. */
    private fun titleAndSave(editor: Activity, title: String) {
        editor.findViewById<EditText>(R.id.note_card_action_bar_title_edittext).setText(title)
        editor.onBackPressed() // leaves the title
        shadowOf(Looper.getMainLooper()).idle()
        editor.onBackPressed() // saves and closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Opens an editor from the create menu's item, lets the user write there and hands its result to the notes screen; returns that result. */
    protected fun <T : Activity> writeANote(main: NoteBookActivity, item: Int, screen: Class<T>, write: (T) -> Unit): Intent {
        main.findViewById<View>(R.id.newNoteFAB).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapText(main.getString(item))
        val started = shadowOf(main).nextStartedActivityForResult
        mainScreen.pause().stop()
        val editor = Robolectric.buildActivity(screen, started.intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        write(editor.get())
        val result = shadowOf(editor.get())
        assertEquals(Activity.RESULT_OK, result.resultCode)
        editor.pause().stop().destroy()
        mainScreen.restart()
        shadowOf(main).receiveResult(started.intent, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return result.resultIntent
    }

    /** Writes a titled checklist from the create menu, each item ended with the keyboard's action key, and saves it with back. */
    protected fun writeAChecklist(main: NoteBookActivity, title: String, items: List<String>) {
        writeANote(main, R.string.todo, CheckNoteActivity::class.java) { editor ->
            for (text in items) typeAndGoOn(editor.findViewById(R.id.check_list), text)
            titleAndSave(editor, title)
        }
    }

    protected lateinit var started: ShadowActivity.IntentForResult

    /** Write from the create menu: the text editor opens and its page finishes loading. */
    protected fun writeANote(main: NoteBookActivity): Pair<ActivityController<AddNoteActivity>, WebView> {
        main.findViewById<View>(R.id.newNoteFAB).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapText(main.getString(R.string.write))
        started = shadowOf(main).nextStartedActivityForResult
        assertEquals(AddNoteActivity::class.java.name, started.intent.component!!.className)
        mainScreen.pause().stop()
        val editor = Robolectric.buildActivity(AddNoteActivity::class.java, started.intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val page: WebView = editor.get().findViewsOf(RichEditor::class.java).single()
        shadowOf(page).webViewClient.onPageFinished(page, "file:///android_asset/editor/")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return Pair(editor, page)
    }

    /** Back saves (the page answers the save's request for its contents) and hands the note back to the notes screen. */
    protected fun leaveTheEditor(main: NoteBookActivity, editor: ActivityController<AddNoteActivity>, page: WebView, html: String) {
        editor.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("javascript:getEditorContents(true)", shadowOf(page).lastEvaluatedJavascript)
        shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote(html))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val result = shadowOf(editor.get())
        assertTrue(editor.get().isFinishing)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        editor.pause().stop().destroy()
        mainScreen.restart()
        shadowOf(main).receiveResult(started.intent, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The first photo asks once for the upload size: the size screen opens and the user leaves it as it is. */
    protected fun leaveThePhotoSize(main: NoteBookActivity) {
        val sizeStart = shadowOf(main).nextStartedActivityForResult
        assertEquals(PhotoSizeSettingsActivity::class.java.name, sizeStart.intent.component!!.className)
        mainScreen.pause().stop()
        val sizeCtl = Robolectric.buildActivity(PhotoSizeSettingsActivity::class.java, sizeStart.intent).setup()
        shadowOf(sizeCtl.get()).clickMenuItem(android.R.id.home)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val sizeResult = shadowOf(sizeCtl.get())
        sizeCtl.pause().stop().destroy()
        mainScreen.restart()
        shadowOf(main).receiveResult(sizeStart.intent, sizeResult.resultCode, sizeResult.resultIntent)
    }

    /** Select, tap the note (in the notes' grid or list), Delete, then OK in the confirmation. */
    protected fun deleteTheOnlyNote(main: NoteBookActivity, notes: ViewGroup) {
        shadowOf(main).clickMenuItem(R.id.action_select)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(notes, notes.getChildAt(0))
        shadowOf(main).clickMenuItem(R.id.action_delete)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    /** Opens the drawer, taps its entry and closes it. */
    protected fun openFromDrawer(main: NoteBookActivity, item: Int) {
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START, false)
        main.findViewById<NavigationView>(R.id.drawer_view).menu.performIdentifierAction(item, 0)
        drawer.closeDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    protected fun <T : View> Activity.findViewsOf(type: Class<T>): List<T> = window.decorView.findViewsOf(type)

    protected fun <T : View> View.findViewsOf(type: Class<T>): List<T> {
        val out = ArrayList<T>()
        fun walk(v: View) { if (type.isInstance(v)) out.add(type.cast(v)); if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        walk(this)
        return out
    }

    /** Taps the item with the given text in the create menu, a Compose dialog over the main screen. */
    protected fun tapText(text: String) {
        fun find() = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window!!.decorView.findComposeRoot() }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        // The dialog comes up once the app's background work for it is done.
        waitUntil { find() != null }
        val node = find() ?: throw AssertionError("no \"$text\" shown")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Opens the note's menu and taps its item, scrolling the menu's list down to it as a user does. */
    protected fun tapInTheNoteMenu(editor: Activity, item: Int) {
        shadowOf(editor).clickMenuItem(R.id.action_info)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val text = editor.getString(item)
        fun nodes() = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window!!.decorView.findComposeRoot() }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        val list = nodes().single { SemanticsActions.ScrollToIndex in it.config }
        for (i in 0 until list.config[SemanticsProperties.CollectionInfo].rowCount) {
            if (nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }) break
            list.config[SemanticsActions.ScrollToIndex].action!!.invoke(i)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        tapText(text)
    }

    /**
     * Records an audio note from the notes screen's create menu, on a device with a microphone the user has allowed: the
     * system binds the recording service and runs the command the screen sends it, and what the microphone hears lands in
     * the file the recorder names, a 2 s clip ([whileRecording] sees the recorder and the screen then). Done saves it and
     * the note opens for playback; back hands its result to the notes screen. Answers the clip.
     */
    protected fun recordAnAudioNote(main: NoteBookActivity, whileRecording: (MediaRecorder, Activity) -> Unit = { _, _ -> }): File {
        val app = main.application
        shadowOf(main.packageManager).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        main.findViewById<View>(R.id.newNoteFAB).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapText(main.getString(R.string.record))
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(AudioNoteActivity::class.java.name, started.intent.component!!.className)
        mainScreen.pause().stop()
        val service = Robolectric.buildService(NewAudioHeadService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, NewAudioHeadService::class.java), service.get().onBind(Intent()))
        val editor = Robolectric.buildActivity(AudioNoteActivity::class.java, started.intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val recorderScreen = editor.get().supportFragmentManager.fragments.single { it is AudioRecordNoteFragment }
        val request = generateSequence { shadowOf(app).nextStartedService }
            .single { it.component?.className == NewAudioHeadService::class.java.name && it.hasExtra("isAudioNote") }
        service.withIntent(request).startCommand(0, 1)
        val recorder = NewAudioHeadService::class.java.getDeclaredField("recorder").let { it.isAccessible = true; it.get(service.get()) as MediaRecorder }
        val clip = File(shadowOf(recorder).outputPath)
        clip.writeBytes(ByteArray(4096) { (it % 251).toByte() })
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip.path), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.path), ShadowMediaPlayer.MediaInfo(2000, 0))
        for (i in 0 until 25) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        whileRecording(recorder, editor.get())

        recorderScreen.requireView().findViewById<View>(R.id.done_btn).performClick()
        for (i in 0 until 10) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).state)
        assertEquals(NewAudioHeadService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        service.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(editor.get().supportFragmentManager.fragments.any { it is AudioNoteFragment && it.isVisible })
        editor.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val result = shadowOf(editor.get())
        assertEquals(Activity.RESULT_OK, result.resultCode)
        editor.pause().stop().destroy()
        mainScreen.restart()
        shadowOf(main).receiveResult(started.intent, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return clip
    }

    /** The note's menu, Export, .znote, and No to a password; returns the file shared. */
    protected fun exportAsZNote(editor: Activity): ByteArray {
        exportRow(editor, editor.getString(R.string.export_as_znote), wait = false)
        waitUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && it is AlertDialog } == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitForStart()
        return streamBytes(sharedIntent())
    }

    /** The note's menu, Export, then the row of the export sheet that carries [row]; the export writes off the main thread. */
    protected fun exportRow(editor: Activity, row: String, wait: Boolean = true): Dialog {
        shadowOf(editor).clickMenuItem(R.id.action_info)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapText(editor.getString(R.string.export_caption))
        val sheet = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.exportAsPdfContainer) != null }
        // The user taps the row that carries the label.
        val text = sheet.window!!.decorView.findViewsOf(android.widget.TextView::class.java).single { it.text.toString() == row && it.isShown }
        (text.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        if (wait) waitForStart()
        return sheet
    }

    protected fun waitForStart() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        for (i in 0 until 40) {
            Thread.sleep(250)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            if (app.peekNextStartedActivity() != null) break
        }
    }

    /** What the app handed on: the chooser around its ACTION_SEND. */
    protected fun sharedIntent(): Intent {
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, started.action)
        @Suppress("DEPRECATION")
        val send = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.action == Intent.ACTION_SEND || send.action == Intent.ACTION_SEND_MULTIPLE)
        return send
    }

    /** The shared file, read back through the app's file provider as the receiving app does. */
    protected fun streamBytes(send: Intent): ByteArray {
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            ?: send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.first()
        return RuntimeEnvironment.getApplication().contentResolver.openInputStream(uri)!!.use { it.readBytes() }
    }

    /** The editor's note exported as .znote into a zip, as [entry]; Settings' ZNote import, the zip picked in the chooser. */
    protected fun importAZipFromSettings(editor: Activity, entry: String, bytes: ByteArray = exportAsZNote(editor)): NoteBookActivity {
        val archive = File(editor.getExternalFilesDir(null), "Notes.zip")
        ZipOutputStream(archive.outputStream()).use { it.putNextEntry(ZipEntry(entry)); it.write(bytes) }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
        val main = mainScreen.get()
        openFromDrawer(main, R.id.nav_settings)
        val settings = Robolectric.buildActivity(SettingsNavBarActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settings.findViewById<View>(R.id.settings_import_znote_btn).performClick()
        val chooser = shadowOf(settings).nextStartedActivityForResult
        @Suppress("DEPRECATION")
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        ShadowToast.reset()
        shadowOf(settings).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(archive)))
        return main
    }

    /** Runs the main looper while the app's background work goes on, until done() holds or fifteen seconds pass. */
    protected fun waitUntil(done: () -> Boolean) {
        for (i in 0 until 300) { if (done()) return; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    /** Types a PIN into the lock screen's boxes, a digit a box (the unlock screen checks it on the last digit). */
    protected fun enterPin(screen: Activity, pin: String, next: Boolean) {
        val boxes = listOf(R.id.pin_1, R.id.pin_2, R.id.pin_3, R.id.pin_4, R.id.pin_5, R.id.pin_6).take(pin.length)
        for ((i, id) in boxes.withIndex()) screen.findViewById<EditText>(id).setText(pin.substring(i, i + 1))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        if (next) screen.findViewById<View>(R.id.nextFAB).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** On the lock screen that sets the first passcode: the PIN option, the PIN 2580 twice and no hint; a guest answers three
     *  security questions for a later reset (a signed-in user's passcode goes to the notes server). */
    protected fun setThePin(screen: Activity) {
        screen.findViewById<View>(R.id.app_lock_opt_pin).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        enterPin(screen, "2580", next = true)
        enterPin(screen, "2580", next = true)
        screen.findViewById<View>(R.id.nextFAB).performClick() // no hint
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        if (AccountUtil().isGuest) for (answer in listOf("blue", "paris", "rex")) {
            screen.findViewById<EditText>(R.id.answerField).setText(answer)
            screen.findViewById<View>(R.id.nextFab).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    /** Runs the lock screen the main screen started, hands its answer back and returns it. */
    protected fun inLockScreen(main: NoteBookActivity, started: ShadowActivity.IntentForResult, steps: (Activity) -> Unit): ShadowActivity {
        mainScreen.pause().stop()
        val lock = Robolectric.buildActivity(AppLockActivity::class.java, started.intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val screen = lock.get()
        steps(screen)
        val result = shadowOf(screen)
        lock.pause().stop().destroy()
        mainScreen.restart()
        shadowOf(main).receiveResult(started.intent, result.resultCode, result.resultIntent ?: Intent())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return result
    }

    /** The screen the main screen starts (the lock screen once its background is captured off the main thread). */
    protected fun waitForStarted(main: Activity, screen: Class<out Activity>): ShadowActivity.IntentForResult {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            while (true) {
                val next = shadowOf(main).nextStartedActivityForResult ?: break
                if (next.intent.component?.className == screen.name) return next
            }
            Thread.sleep(50)
        }
        throw AssertionError("${screen.simpleName} not started")
    }

    private fun View.findComposeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findComposeRoot()?.let { return it }
        return null
    }

    protected fun guestOnTheNotebooksGrid(): NoteBookActivity {
        val (_, main) = launchFromIcon()
        main.findViewById<View>(R.id.tryNotebook).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** Taps the first notebook of the grid; returns its id and the notes screen that opened. */
    protected fun openFirstNotebook(main: NoteBookActivity): Pair<Long, Fragment> = openNotebookAt(main, 0)

    /** Taps the grid's notebook at the position; returns its id and the notes screen that opened. */
    protected fun openNotebookAt(main: NoteBookActivity, at: Int): Pair<Long, Fragment> {
        val grid = main.supportFragmentManager.findFragmentByTag("NoteBookGridFragment") as NoteBookGridFragmentKt
        val gridView = grid.requireView().findViewById<ZNGridView>(R.id.noteBookGridView)
        val notebookId = (gridView.adapter.getItem(at) as ZNotebook).id
        tap(gridView, gridView.getChildAt(at))
        waitUntil { main.supportFragmentManager.findFragmentByTag("NoteGroupFragment") != null }
        return Pair(notebookId, main.supportFragmentManager.findFragmentByTag("NoteGroupFragment")!!)
    }

    protected fun tap(parent: View, child: View) {
        val x = child.left + child.width / 2f
        val y = child.top + child.height / 2f
        val time = SystemClock.uptimeMillis()
        parent.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        parent.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Two taps 100 ms apart, as a double tap. */
    protected fun doubleTap(parent: View, child: View) {
        val x = child.left + child.width / 2f
        val y = child.top + child.height / 2f
        val time = SystemClock.uptimeMillis()
        for (at in listOf(time, time + 100)) {
            parent.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0))
            parent.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Resolves the launcher intent the way the home screen does and starts what it names; the
     * launcher screen hands on to the main screen, which is started with the intent it sent.
     */
    protected fun launchFromIcon(): Pair<Activity, NoteBookActivity> {
        val context: Context = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // The app swaps its icon alias on a background thread a moment after it starts; the swap ends with one entry.
        var resolved = context.packageManager.queryIntentActivities(intent, 0)
        if (resolved.size != 1) waitUntil { resolved = context.packageManager.queryIntentActivities(intent, 0); resolved.size == 1 }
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
        mainScreen = Robolectric.buildActivity(NoteBookActivity::class.java, next).setup()
        val main = mainScreen.get()
        shadowOf(Looper.getMainLooper()).idle()
        return Pair(launcher, main)
    }
}

/** What the text editor's page script sends after an edit (editor.js notify()): its contents and the formatting state. */
internal fun pageReports(page: WebView, html: String, bold: Boolean = false) {
    val state = JSONObject().put("isBold", bold).put("isItalic", false).put("isUnderline", false).put("isStrikeThrough", false)
        .put("backColor", "rgba(0, 0, 0, 0)").put("foreColor", "rgb(0, 0, 0)").put("focusNodeFontSize", "18px").put("anchorNodeFontSize", "18px")
        .put("isLeftAlign", false).put("isCenterAlign", false).put("isRightAlign", false).put("isJustify", false)
        .put("isUndoEnabled", true).put("isRedoEnabled", false)
    (shadowOf(page).getJavascriptInterface("WebEditor") as RichEditor.WebAppInterface).setContents(html)
    shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "re-callback://" + Uri.encode(html) + "re-state://" + Uri.encode(state.toString()))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
}

/** Another app's provider of a file it shares, as a files or gallery app shares one: a content URI with its type, name and size. */
abstract class OtherAppProvider(private val type: String, private val name: String, private val file: () -> File) : ContentProvider() {
    override fun onCreate() = true
    override fun getType(uri: Uri) = type
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val c = MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE))
        c.addRow(arrayOf<Any>(name, file().length()))
        return c
    }
    override fun openFile(uri: Uri, mode: String) = ParcelFileDescriptor.open(file(), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
