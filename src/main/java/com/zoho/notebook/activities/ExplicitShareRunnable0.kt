/*
 * A runnable that holds a note group, a notebook and a status listener for the share activity.
 * When run, it passes the same four values to either shareGroupToListener or handleNotebookGroup.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook

// The argument order of the public constructors selects which task runs.
internal class ExplicitShareRunnable0 private constructor(
    private val lambdaNum: Int,
    private val activity: ExplicitShareActivity,
    private val noteGroup: ZNoteGroup,
    private val listener: ProcessStatusListener,
    private val data: ZNotebook,
) : Runnable {
    /**
     * Putting the activity first selects task 0, shareGroupToListener.
     */
    constructor(
        activity: ExplicitShareActivity,
        noteGroup: ZNoteGroup,
        listener: ProcessStatusListener,
        data: ZNotebook,
    ) : this(0, activity, noteGroup, listener, data)

    /**
     * Putting the note group first selects task 1, handleNotebookGroup. Both constructors take the
     * same types, so swapping the first two arguments still compiles but changes which task runs.
     */
    constructor(
        noteGroup: ZNoteGroup,
        activity: ExplicitShareActivity,
        listener: ProcessStatusListener,
        data: ZNotebook,
    ) : this(1, activity, noteGroup, listener, data)

    override fun run() {
        when (lambdaNum) {
            0 -> shareGroupToListener(activity, noteGroup, listener, data)
            else -> handleNotebookGroup(activity, noteGroup, listener, data)
        }
    }
}
