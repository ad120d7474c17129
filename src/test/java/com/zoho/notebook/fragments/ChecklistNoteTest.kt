package com.zoho.notebook.fragments

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.GridView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.AppUser
import com.zoho.notebook.R
import com.zoho.notebook.activities.AppLockActivity
import com.zoho.notebook.activities.CheckNoteActivity
import com.zoho.notebook.adapters.RecyclerListAdapter
import com.zoho.notebook.appwidget.typeAndGoOn
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity

/** A checklist written from a notebook's create menu is kept with its ticks and order, and opens again as it was left; once locked, its title opens for typing only after the PIN. */
@RunWith(RobolectricTestRunner::class)
class ChecklistNoteTest : AppUser() {

    @Test
    fun aChecklistIsWrittenCheckedReorderedTrimmedAndOpensAgainAsSaved() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        main.findViewById<View>(R.id.newNoteFAB).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapText(main.getString(R.string.todo))
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(CheckNoteActivity::class.java.name, started.intent.component!!.className)
        mainScreen.pause().stop()
        val editor = Robolectric.buildActivity(CheckNoteActivity::class.java, started.intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val list = editor.get().findViewById<RecyclerView>(R.id.check_list)

        // Each item is typed and ended with the keyboard's action key, which opens the next one.
        for (text in listOf("Milk", "Bread", "Eggs", "Tea")) typeAndGoOn(list, text)
        assertEquals(listOf("Milk" to false, "Bread" to false, "Eggs" to false, "Tea" to false), rows(list))

        // A ticked item goes down among the done ones.
        row(list, "Bread").checkBox.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("Milk" to false, "Eggs" to false, "Tea" to false, "Bread" to true), rows(list))

        // "Tea" is dragged by its handle above "Milk".
        dragAbove(list, row(list, "Tea"), row(list, "Milk"))
        assertEquals(listOf("Tea" to false, "Milk" to false, "Eggs" to false, "Bread" to true), rows(list))

        // "Eggs" is tapped and deleted with its close button.
        val eggs = row(list, "Eggs")
        eggs.editText.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        eggs.itemView.findViewById<View>(R.id.close_btn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("Tea" to false, "Milk" to false, "Bread" to true), rows(list))

        // Back saves the note and hands it to the notes screen.
        editor.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val result = shadowOf(editor.get())
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertTrue(editor.get().isFinishing)
        editor.pause().stop().destroy()
        mainScreen.restart()
        shadowOf(main).receiveResult(started.intent, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        assertEquals(1, grid.adapter.count)

        // Tapping the note opens the checklist again as it was left.
        tap(grid, grid.getChildAt(0))
        val reopened = shadowOf(main).nextStartedActivity
        assertEquals(CheckNoteActivity::class.java.name, reopened.component!!.className)
        val again = Robolectric.buildActivity(CheckNoteActivity::class.java, reopened).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("Tea" to false, "Milk" to false, "Bread" to true), rows(again.findViewById(R.id.check_list)))
    }

    /** The lock screen's answer comes back to the checklist (through the card's result observer), which then does what was asked. */
    @Test
    fun aLockedChecklistsTitleOpensForEditingWithTheRightPin() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        writeAChecklist(main, "Shopping", listOf("Milk"))
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        tap(grid, grid.getChildAt(0))
        mainScreen.pause().stop()
        val editor = Robolectric.buildActivity(CheckNoteActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        idle()

        // The note menu's Lock: with no passcode yet, the lock screen sets the PIN 2580 and the note is locked.
        tapInTheNoteMenu(editor.get(), R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_LOCK)
        inLockScreen(editor) { setThePin(it) }
        // The locked checklist's title, tapped, asks for the PIN; the right one opens the title for typing, with the keyboard up.
        val title = editor.get().findViewById<View>(R.id.note_card_action_bar_title_edittext)
        val imm = editor.get().getSystemService(InputMethodManager::class.java)
        imm.hideSoftInputFromWindow(title.windowToken, 0) // the user puts the keyboard down
        val keyboard = shadowOf(imm)
        assertFalse(keyboard.isSoftInputVisible)
        title.performClick()
        val unlock = inLockScreen(editor) { screen ->
            assertEquals(28, screen.intent.getIntExtra("actionType", -1))
            enterPin(screen, "2580", next = false)
        }
        assertEquals(Activity.RESULT_OK, unlock.resultCode)
        assertTrue(keyboard.isSoftInputVisible)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Runs the lock screen the checklist started, hands its answer back to the checklist and returns it. */
    private fun inLockScreen(editor: ActivityController<CheckNoteActivity>, steps: (Activity) -> Unit): ShadowActivity {
        var started: ShadowActivity.IntentForResult? = null
        for (i in 0 until 50) {
            idle()
            started = shadowOf(editor.get()).nextStartedActivityForResult
            if (started?.intent?.component?.className == AppLockActivity::class.java.name) break
        }
        assertEquals(AppLockActivity::class.java.name, started!!.intent.component!!.className)
        val lock = Robolectric.buildActivity(AppLockActivity::class.java, started.intent).setup()
        idle()
        steps(lock.get())
        val result = shadowOf(lock.get())
        lock.pause().stop().destroy()
        shadowOf(editor.get()).receiveResult(started.intent, result.resultCode, result.resultIntent ?: Intent())
        idle()
        return result
    }

    /** The item rows the list shows, top to bottom, as text and tick; rows still empty are left out. */
    private fun rows(list: RecyclerView): List<Pair<String, Boolean>> =
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as RecyclerListAdapter.ItemViewHolder }
            .filter { it.editText != null && it.bindingAdapterPosition >= 0 && !it.editText.text.isNullOrEmpty() }
            .sortedBy { it.itemView.top }
            .map { it.editText.text.toString() to it.checkBox.isChecked }

    private fun row(list: RecyclerView, text: String): RecyclerListAdapter.ItemViewHolder =
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as RecyclerListAdapter.ItemViewHolder }
            .single { it.editText != null && it.bindingAdapterPosition >= 0 && it.editText.text.toString() == text }

    /**
     * Presses the row's drag handle, which starts the list's drag; the drag helper's callback is then
     * told of each step past a neighbouring row, as the helper does while the finger moves (edge
     * auto-scroll keeps a real finger move from settling here); lifting the finger drops the row.
     */
    private fun dragAbove(list: RecyclerView, dragged: RecyclerListAdapter.ItemViewHolder, target: RecyclerListAdapter.ItemViewHolder) {
        val handle = dragged.itemView.findViewById<View>(R.id.handle)
        val x = dragged.itemView.left + handle.left + handle.width / 2f
        val y = dragged.itemView.top + handle.top + handle.height / 2f
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        while (dragged.bindingAdapterPosition > target.bindingAdapterPosition) {
            val from = dragged.bindingAdapterPosition
            val over = list.findViewHolderForAdapterPosition(from - 1)!!
            assertTrue(callback.onMove(list, dragged, over))
            callback.onMoved(list, dragged, from, over, from - 1, dragged.itemView.left, over.itemView.top)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 300, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
