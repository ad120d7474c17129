/*
 * An activity started from a to-do widget that reads its launch intent and then does one of these:
 * toggles a to-do, refreshes widgets, asks for a new to-do, shows the paid features sheet, or
 * forwards the intent to the note editor. Edits read the note's items through getCheckItems or
 * getUncheckedItems and rebuild the full list in memory. They then delete the stored to-dos, save
 * the rebuilt list, mark the note dirty and save it, and call sendSyncCommand. Each branch ends
 * with finishThisActivity, either at once or from a dialog or sheet callback.
 */
package com.zoho.notebook.appwidget.handler

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseWidgetActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.activities.WidgetLaunchActivityNotes
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.models.Check
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.zusermodel.ZTodo
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.CreateAlert

/**
 * The "action" extra is tested before the intent's own action, so a checkTodo request is handled
 * whatever the intent action says.
 */
class TodoWidgetHandler : BaseWidgetActivity() {

    /**
     * Touches no note data; it only asks NoteBookActivity to redraw widgets and then closes.
     */
    private fun refreshWidget(noteId: Long) {

        toast("Refresh clicked!")
        NoteBookActivity.updateWidget()
        finishThisActivity()
    }

    /**
     * The activity stays open only while this dialog shows, because yes, no and dismiss each
     * finish it.
     */
    private fun showAddDialog(noteId: Long) {
        val createAlert = CreateAlert(this)
        createAlert.setTitleText(R.string.add_todo)
        createAlert.setHint(R.string.todo)
        createAlert.setPositiveBtnCaption(R.string.GENERAL_TEXT_ADD)
        createAlert.setTodoLengthFilter()
        createAlert.setCustomAlertListener(object : CreateAlert.CustomAlertListener {
            override fun onYes(title: String) {
                addTodoToNote(noteId, title)
                Analytics.logEvent(ZAEvents.TODO_WIDGET.ADD_TODO)
                finishThisActivity()
            }

            override fun onNo() {
                finishThisActivity()
            }

            override fun onDismiss() {
                finishThisActivity()
            }
        })
        createAlert.showAlertDialog(this)
    }

    /**
     * Returns without saving when the text is empty or the id is the -1 default from onCreate.
     */
    fun addTodoToNote(noteId: Long, todoContent: String) {
        if (TextUtils.isEmpty(todoContent) || noteId == -1L) return

        val note = zNoteDataHelper.getNoteForId(noteId)
        val allItems = getCheckItems(noteId)
        // indexOfFirst gives -1 when the list is empty or has no checked item, which selects the
        // plain append below.
        val position = allItems.indexOfFirst { it.isChecked }

        allItems?.let {
            // With bottom placement the new item goes before the first checked item, so it closes
            // the unchecked block. For example, [a, b✓] gives position 1 and becomes [a, new, b✓],
            // while [a, b] becomes [a, b, new]. Otherwise the new item goes to index 0.
            if (NoteBookBaseApplication.getInstance().userPreferences.isAddNewItemsToBottom) {
                if (position == -1) {
                    allItems.add(Check(todoContent, false))
                } else {
                    allItems.add(position, Check(todoContent, false))
                }
            } else {
                allItems.add(0, Check(todoContent, false))
            }

            // Items with empty text are dropped here, so they do not survive the rewrite.
            val todoList = ArrayList<ZTodo>()
            allItems.forEach { todo ->
                if (!TextUtils.isEmpty(todo.text)) {
                    val zTodo = ZTodo()
                    zTodo.zNote = note
                    zTodo.checked = todo.isChecked
                    zTodo.content = todo.text

                    todoList.add(zTodo)
                }
            }

            // The stored list is replaced wholesale, so the rebuilt list in its new order is what
            // the note holds afterwards.
            zNoteDataHelper.deleteAllTodo(note.id)
            todoList.forEach { todo ->
                todo.zNote = note
                zNoteDataHelper.saveTodo(todo)
            }
            // Uses the same status value, dirty flag and sync command code as changeCheckedStatus.
            note.constructiveSyncStatus = 4
            note.dirty = true
            zNoteDataHelper.saveNote(note)
            toast(R.string.todo_added)
            sendSyncCommand(305, noteId)
        } ?: return
    }

    /**
     * position indexes the note's unchecked items as getUncheckedItems returns them. A position at
     * or past their count changes nothing. The matched item is always unchecked, so it is saved as
     * checked and appended after every other item. For example, [x, y✓, z] with position 0 becomes
     * [y✓, z, x✓].
     */
    fun changeCheckedStatus(noteId: Long, position: Int) {
        val note = zNoteDataHelper.getNoteForId(noteId)
        val allItem = getCheckItems(noteId)
        val uncheckedItems = getUncheckedItems(noteId)

        if (position < uncheckedItems.size) {
            // The target is found by counting unchecked items, so items sharing the same text are
            // kept and only the one at the widget position is toggled and moved.
            val content = uncheckedItems[position].text
            val list = ArrayList<ZTodo>()
            var isChecked = false
            var uncheckedIndex = -1

            var zTodo: ZTodo? = null
            // The unchecked count is advanced before the empty-text test, which matches
            // getUncheckedItems because it also keeps empty items.
            for (it in 0 until allItem.size) {
                if (!allItem[it].isChecked()) uncheckedIndex++
                if (!TextUtils.isEmpty(allItem[it].text)) {
                    val todo = ZTodo()

                    todo.zNote = note
                    todo.content = allItem[it].text
                    // The zTodo == null test limits the toggle to one item, even if later items
                    // share its text.
                    if (zTodo == null && !allItem[it].isChecked() && uncheckedIndex == position) {
                        isChecked = allItem[it].isChecked()
                        todo.checked = !isChecked
                        zTodo = todo
                    } else {
                        todo.checked = allItem[it].isChecked()
                        list.add(todo)
                    }
                }
            }
            zTodo?.let {
                if (isChecked) {
                    list.add(0, it)
                } else {
                    list.add(it)
                }
            }
            zNoteDataHelper.deleteAllTodo(note.id)

            list.forEach { todo ->
                todo.zNote = note
                zNoteDataHelper.saveTodo(todo)
            }

            note.constructiveSyncStatus = 4
            note.dirty = true
            zNoteDataHelper.saveNote(note)
            note.resetTodos() // the note's cached items give way to the saved ones
            sendSyncCommand(305, noteId)
            // Redraws the widget so its list reflects the new order and state.
            NoteBookActivity.updateWidget()
        } else {
            return
        }
    }

    /**
     * Prefers the stored zTodos and falls back to note.checks only when zTodos is empty. A missing
     * note gives an empty list. A new list is built on each call, so addTodoToNote can insert into
     * it freely.
     */
    fun getCheckItems(noteId: Long): ArrayList<Check> {
        val note = zNoteDataHelper.getNoteForId(noteId)
        val checkItems = ArrayList<Check>()

        if (note != null) {
            if (note.zTodos?.isEmpty()!!) {
                if (!note.checks?.isEmpty()!!) {
                    checkItems.addAll(note.checks)
                }
            } else {
                if (note.zTodos != null) {
                    for (todo in note.zTodos) {
                        checkItems.add(Check(todo.content, todo.checked))
                    }
                }
            }
        }
        return checkItems
    }

    /**
     * Picks its source the same way as getCheckItems and keeps the relative order, so index n here
     * is the n-th unchecked entry of getCheckItems. changeCheckedStatus relies on this.
     */
    fun getUncheckedItems(noteId: Long): ArrayList<Check> {
        val note = zNoteDataHelper.getNoteForId(noteId)
        val checkItems = ArrayList<Check>()

        if (note != null) {
            if (note.zTodos?.isEmpty()!!) {
                if (!note.checks?.isEmpty()!!) {
                    checkItems.addAll(note.checks.filter { !it.isChecked })
                }
            } else {
                if (note.zTodos != null) {
                    for (todo in note.zTodos.filter { it.checked.not() }) {
                        checkItems.add(Check(todo.content, todo.checked))
                    }
                }
            }
        }
        return checkItems
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView so the layout is inflated with it.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        setContentView(R.layout.activity_todo_widget_handler)

        val action = intent.action
        // -1 marks a missing note id, and addTodoToNote refuses it.
        val noteId = intent.getLongExtra("noteId", -1)
        val widgetAction = intent.getStringExtra("action")

        Log.d("TodoWidgetHandler", "Action received: $action")
        Log.d("TodoWidgetHandler", "Note ID: $noteId")

        if (widgetAction == "checkTodo") {
            // Without a position nothing is toggled and nothing is logged, but the activity still
            // finishes.
            val todoPosition = intent.getIntExtra("todoPosition", -1)

            if (todoPosition != -1) {
                changeCheckedStatus(noteId, todoPosition)
                Analytics.logEvent(ZAEvents.TODO_WIDGET.CHECK_TODO)
            }
            finishThisActivity()
            return
        }

        if (action == "refreshTodo") {
            Log.d("TodoWidgetHandler", "Refresh action triggered")
            refreshWidget(noteId)
            return
        }

        if (action == "addTodo") {
            val zNote = zNoteDataHelper.getNoteForId(noteId)
            // If the note no longer exists, nothing is shown and the activity finishes.
            zNote?.let {
                val limit = NoteBookApplication.getInstance().paidFrameworkUtils.getTodoCountLimit()

                // Refuses the add when the note has no zTodos list or already holds the limit or
                // more. With a limit of 5, a note with 5 to-dos gets the toast and one with 4 gets
                // the dialog.
                if (it.zTodos == null || it.zTodos.size >= limit) {
                    Analytics.logEvent(ZAEvents.NOTE_CHECK.TODO_COUNT_LIMIT)
                    var mergeLimitMsg = resources.getString(R.string.check_note_merge_size_exceed)
                    // The limit is formatted into the localized message before it is shown.
                    mergeLimitMsg = java.lang.String.format(mergeLimitMsg,
                            NoteBookApplication.getInstance().paidFrameworkUtils.getTodoCountLimit())
                    toast(mergeLimitMsg)
                    finishThisActivity()
                } else {
                    showAddDialog(noteId)
                }
            } ?: finishThisActivity()
            return
        }

        if (action == "todoWidgetSubscribe") {
            PaidUtils.showPaidFeaturesBottomSheet(this, supportFragmentManager,
                    "com.zoho.notebook.notecard.widget", null,
                    object : PaidUtils.PaidUtilImpl() {
                        override fun onPurchaseSuccess(extra: Bundle?) {
                            // On purchase the same editor launch as the default path is made,
                            // carrying the incoming intent's extras.
                            val intent = Intent(this@TodoWidgetHandler, WidgetLaunchActivityNotes::class.java)
                            intent.action = "com.zoho.notebook.action.edit_note"
                            intent.putExtras(this@TodoWidgetHandler.intent as Intent)
                            startActivity(intent)
                            finishThisActivity()
                        }

                        override fun onBannerCancel() {
                            finishThisActivity()
                        }
                    })
            return
        }

        // Default: handle normal note open case
        val launchIntent = Intent(this, WidgetLaunchActivityNotes::class.java)
        launchIntent.action = "com.zoho.notebook.action.edit_note"
        // All extras of the widget intent, including noteId, are copied so the editor can open the
        // right note.
        launchIntent.putExtras(intent as Intent)
        startActivity(launchIntent)
        finishThisActivity()
    }

    /**
     * Ignores the argument and always passes true, so sync communicator registration stays enabled
     * whatever the caller asks.
     */
    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        super.setCanRegisterSyncCommunicator(true)
    }
}
