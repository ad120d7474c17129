/*
 * Builds a settings screen that lists keyboard shortcuts. Construction inflates the layout, builds
 * a fixed list of caption and key-combination pairs from string resources, and hands that list to
 * a RecyclerView adapter. The toolbar is set up separately through setActionBar. That call must
 * come after construction, because it reads the inflated layout, and the host context must be an
 * AppCompatActivity.
 */
package com.zoho.notebook.settings.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.notebook.R
import com.zoho.notebook.editor.applyCustomActionBar
import com.zoho.notebook.editor.setTextStyle
import com.zoho.notebook.settings.adapters.KeyboardShortcutsAdapter

class KeyboardShortcutsView(context: Context) : FrameLayout(context) {
    var keyboardShortcutsView: View? = null
    private var toolBar: Toolbar? = null
    private var actionBarView: View? = null
    /**
     * This is assigned in init before initializeViews runs, because getKeyBindings reads it. The
     * property initializer to null runs first, so the order of the two statements in init matters.
     */
    var mContext: Context? = null

    init {
        mContext = context
        initializeViews()
    }

    /**
     * Builds the entries in display order. An entry whose keybinding is null has no key
     * combination and opens each group: general, notes, editor and trash.
     */
    fun getKeyBindings(): ArrayList<KeyboardShortcut> {
        val list = ArrayList<KeyboardShortcut>()
        // Each !! throws a NullPointerException if mContext is null, so this method must not run
        // before init assigns it.
        list.add(KeyboardShortcut(mContext?.getString(R.string.caption_general)!!, null))
        list.add(KeyboardShortcut(mContext?.getString(R.string.new_note_book)!!, "Ctrl + Shift + B"))
        list.add(KeyboardShortcut(mContext?.getString(R.string.GENERAL_TEXT_INFO)!!, "Ctrl + I"))
        list.add(KeyboardShortcut(mContext?.getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_LOCK)!!, "Ctrl + L"))
        list.add(KeyboardShortcut(mContext?.getString(R.string.COM_NOTEBOOK_DELETE)!!, "Ctrl + del"))
        list.add(KeyboardShortcut(mContext?.getString(R.string.COM_NOTEBOOK_SETTINGS)!!, "Ctrl + S"))
        list.add(KeyboardShortcut(mContext?.getString(R.string.action_shortcut_notebook)!!, "Ctrl + ?"))
        list.add(KeyboardShortcut(mContext?.getString(R.string.caption_all_notebooks)!!, "Ctrl + B"))
        list.add(KeyboardShortcut(mContext?.getString(R.string.ALLNOTES_TEXT_ALL_NOTES)!!, "A"))

        list.add(KeyboardShortcut(mContext?.getString(R.string.GENERAL_TEXT_NOTES)!!, null))
        list.add(KeyboardShortcut(mContext?.getString(R.string.caption_new_text_card)!!, "Shift + N"))
        list.add(KeyboardShortcut(mContext?.getString(R.string.caption_new_photo_card)!!, "Shift + P"))
        list.add(KeyboardShortcut(mContext?.getString(R.string.caption_new_file_card)!!, "Shift + F"))
        list.add(KeyboardShortcut(mContext?.getString(R.string.caption_new_checklist_card)!!, "Shift + C"))
        list.add(KeyboardShortcut(mContext?.getString(R.string.caption_move_notecard)!!, "Ctrl + Shift + C"))
        list.add(KeyboardShortcut(mContext?.getString(R.string.caption_copy_notecard)!!, "Ctrl + Shift + M"))
        list.add(KeyboardShortcut(mContext?.getString(R.string.caption_group_notecards)!!, "Ctrl + G"))
        list.add(KeyboardShortcut(mContext?.getString(R.string.caption_ungroup_note)!!, "Ctrl + Shift + G"))

        list.add(KeyboardShortcut(mContext?.getString(R.string.caption_editor)!!, null))
        list.add(KeyboardShortcut(mContext?.getString(R.string.caption_ordered_list)!!, "Ctrl + Shift + O"))
        list.add(KeyboardShortcut(mContext?.getString(R.string.caption_unordered_list)!!, "Ctrl + Shift + U"))
        list.add(KeyboardShortcut(mContext?.getString(R.string.caption_align_left)!!, "Ctrl + L"))
        list.add(KeyboardShortcut(mContext?.getString(R.string.caption_align_center)!!, "Ctrl + E"))
        list.add(KeyboardShortcut(mContext?.getString(R.string.caption_align_right)!!, "Ctrl + R"))
        list.add(KeyboardShortcut(mContext?.getString(R.string.caption_justify)!!, "Ctrl + J"))

        list.add(KeyboardShortcut(mContext?.getString(R.string.CONSTANTS_TRASH)!!, null))
        // The trash caption appears twice: first as a group entry with no binding, then as an
        // entry bound to "T".
        list.add(KeyboardShortcut(mContext?.getString(R.string.CONSTANTS_TRASH)!!, "T"))
        list.add(KeyboardShortcut(mContext?.getString(R.string.COM_NOTEBOOK_EMPTY_TRASH)!!, "Ctrl + E"))


        return list
    }

    fun initializeViews() {
        // The layout is inflated without a parent, so the root's XML layout params are not
        // applied. addView then gives it FrameLayout's default params.
        keyboardShortcutsView = LayoutInflater.from(context).inflate(R.layout.view_keyboard_shortcuts, null)
        addView(keyboardShortcutsView)
        // This must follow inflation, because the list lookup searches inside
        // keyboardShortcutsView.
        intializeShortcutList()
    }

    fun intializeShortcutList() {
        val keyBindings = getKeyBindings()
        val keyboardShortcutsAdapter = KeyboardShortcutsAdapter(context, keyBindings)
        // The safe cast yields null if no layout was inflated or the id is missing. The ?. calls
        // below then skip every list setup step.
        val shortcutList = keyboardShortcutsView?.findViewById(R.id.shortcutList) as RecyclerView?
        shortcutList?.layoutManager = LinearLayoutManager(context)
        shortcutList?.adapter = keyboardShortcutsAdapter
        // The vertical dividers match LinearLayoutManager's default vertical orientation.
        shortcutList?.addItemDecoration(DividerItemDecoration(shortcutList.context, DividerItemDecoration.VERTICAL))
    }

    /**
     * The owner calls this after construction. The cast throws a ClassCastException if the view
     * was built with a context that is not an AppCompatActivity.
     */
    fun setActionBar() {
        // the toolbar keeps its previous value when no layout has been inflated
        keyboardShortcutsView?.let { toolBar = it.findViewById(R.id.tool_bar) }
        if (toolBar != null) {
            (context as AppCompatActivity).setSupportActionBar(toolBar)
            (context as AppCompatActivity).supportActionBar?.run {
                // This runs with the support ActionBar as receiver. The result is kept so the
                // caption can be looked up below, and it stays null if there is no support action
                // bar.
                actionBarView = applyCustomActionBar(R.layout.actionbar_note_color, true, 0f)
            }
            // If the custom bar or its caption view is missing, no title is styled.
            actionBarView?.findViewById<TextView>(R.id.caption)?.setTextStyle(
                1,
                R.string.caption_keyboard_shortcuts
            )
        }
    }

    /**
     * A null keybinding marks an entry that carries no key combination.
     */
    data class KeyboardShortcut(var shortcutAction: String, var keybinding: String?)

}
