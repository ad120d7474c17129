/*
 * A runnable that passes a title, which may be null, to one of two file-card handlers of the share
 * activity.
 */
package com.zoho.notebook.activities

// The argument order of the public constructors selects which task runs.
internal class ExplicitShareRunnable12 private constructor(
    private val lambdaNum: Int,
    private val activity: ExplicitShareActivity,
    private val title: String?,
) : Runnable {
    /**
     * Passing the activity before the title selects onFileCardTitle.
     */
    constructor(activity: ExplicitShareActivity, title: String?) : this(0, activity, title)

    /**
     * Passing the title before the activity selects handleFileCardResult. Both orders compile, so
     * the argument order alone decides which path runs.
     */
    constructor(title: String?, activity: ExplicitShareActivity) : this(1, activity, title)

    override fun run() {
        when (lambdaNum) {
            0 -> onFileCardTitle(activity, title)
            else -> handleFileCardResult(activity, title)
        }
    }
}
