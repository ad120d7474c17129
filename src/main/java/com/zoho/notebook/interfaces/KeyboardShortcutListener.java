package com.zoho.notebook.interfaces;

/**
 * Note actions reached through hardware keyboard shortcuts.
 */
public interface KeyboardShortcutListener {
    void onCopyNote();

    void onMoveNote();

    void onNoteInfo();

    void onLockNote();

    void onDeleteNote();
}
