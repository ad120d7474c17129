package com.zoho.notebook.editor

import android.content.pm.PackageManager
import android.util.SparseArray
import com.zoho.notebook.nb_core.NoteBookBaseApplication

/**
 * Which editor toolbar options can be offered. The editor publishes the options it shows, so
 * lookups by id elsewhere see the same set as the toolbar.
 */
object NoteOptions {
    private const val OPTION_CAMERA = 11

    private var noteOptionsSparseArray: SparseArray<*>? = null

    @JvmStatic
    fun setNoteOptionsSparseArray(options: SparseArray<*>?) {
        noteOptionsSparseArray = options
    }

    /** Taking a photo needs a camera; every other option works on any device. */
    @JvmStatic
    fun isNoteOptionSupported(optionId: Int): Boolean {
        if (optionId != OPTION_CAMERA) return true
        return NoteBookBaseApplication.getInstance().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    /** Before the editor has published its options every option counts as visible. */
    @JvmStatic
    fun isNoteOptionVisible(optionId: Int): Boolean {
        val options = noteOptionsSparseArray ?: return true
        return options.indexOfKey(optionId) >= 0
    }
}
