/*
 * Turns hardware-keyboard key-down events into note-card actions and editor formatting commands.
 * Each function returns true when it consumed a combination, so the caller can stop further
 * handling. Ctrl+Shift combinations are tested before Ctrl-only ones, and every match is forwarded
 * to the listener passed in, with no state kept here.
 */
package com.zoho.notebook.keyboardshortcuts

import android.view.KeyEvent

import com.zoho.notebook.editor.WebNoteEditor
import com.zoho.notebook.interfaces.KeyboardShortcutListener

object NotecardShortcutsHandler {
    @JvmStatic
    fun handleShortcut(event: KeyEvent, shortcutsListener: KeyboardShortcutListener): Boolean {
        // Auto-repeat events also carry ACTION_DOWN, so holding a combination fires the callback
        // again on each repeat, while key-up events return false.
        if (event.action == KeyEvent.ACTION_DOWN) {
            // Once Shift is down, keys not listed here return false without falling back to the
            // Ctrl-only table, so Ctrl+Shift+L does not lock the note.
            if (event.isCtrlPressed and event.isShiftPressed) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_C -> {
                        shortcutsListener.onCopyNote()
                        return true
                    }
                    KeyEvent.KEYCODE_M -> {
                        shortcutsListener.onMoveNote()
                        return true
                    }
                    else -> return false
                }
            } else if (event.isCtrlPressed) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_I -> {
                        shortcutsListener.onNoteInfo()
                        return true
                    }
                    KeyEvent.KEYCODE_L -> {
                        shortcutsListener.onLockNote()
                        return true
                    }
                    // KEYCODE_FORWARD_DEL is the forward Delete key; Backspace is KEYCODE_DEL and
                    // is not mapped.
                    KeyEvent.KEYCODE_FORWARD_DEL -> {
                        shortcutsListener.onDeleteNote()
                        return true
                    }
                    else -> return false
                }
            } else {
                return false
            }
        }
        return false
    }


    /**
     * Uses the same two-tier lookup as handleShortcut, but each match passes a numeric code to
     * handleFormat, and the listener defines what the code means. Ctrl+L is mapped in both
     * objects, and neither function consults the other.
     */
    object EditorShortcutsHandler {

        @JvmStatic
        fun handleEditorShortcut(event: KeyEvent, editorShortcutListener: WebNoteEditor.EditorShortcutListener): Boolean {
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (event.isCtrlPressed and event.isShiftPressed) {
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_O -> {
                            editorShortcutListener.handleFormat(10)
                            return true
                        }
                        KeyEvent.KEYCODE_U -> {
                            editorShortcutListener.handleFormat(9)
                            return true
                        }
                        else -> return false
                    }
                } else if (event.isCtrlPressed) {
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_E -> {
                            editorShortcutListener.handleFormat(6)
                            return true
                        }
                        KeyEvent.KEYCODE_J -> {
                            editorShortcutListener.handleFormat(26)
                            return true
                        }
                        KeyEvent.KEYCODE_L -> {
                            editorShortcutListener.handleFormat(5)
                            return true
                        }
                        KeyEvent.KEYCODE_R -> {
                            editorShortcutListener.handleFormat(7)
                            return true
                        }
                        else -> return false
                    }
                } else {
                    // Keys pressed without Ctrl, including Alt or Shift combinations, are left
                    // unhandled.
                    return false
                }
            }
            return false
        }
    }
}
