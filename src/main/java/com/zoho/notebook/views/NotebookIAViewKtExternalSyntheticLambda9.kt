/*
 * Two-argument composable callback that forwards the captured Context and ComposeClickListener,
 * plus its arguments cast to Composer and Int, to one of five functions picked by classId. Ids 0
 * to 3 each have a target, and all other ids use the last one.
 */
package com.zoho.notebook.views

import android.content.Context
import androidx.compose.runtime.Composer
import com.zoho.notebook.helper.ui.ComposeClickListener

// Forwards the context and click listener to the composable lambda selected by classId.
class `NotebookIAViewKt$$ExternalSyntheticLambda9`(
    val context: Context,
    val listener: ComposeClickListener,
    val classId: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Takes the listener first and reorders it into the primary constructor's order, so both forms
     * fill the same fields.
     */
    constructor(
        clickListener: ComposeClickListener,
        context: Context,
        classId: Int
    ) : this(context, clickListener, classId)

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composerInstance = composer as Composer
        val changedInstance = changed as Int

        // Id 0 targets NotebookIAViewKt, 1 and 2 target ExportNotebookDataViewKt, and 3 and every
        // other id target TranslationViewKt.
        return when (classId) {
            0 -> NotebookIAViewKt.`$r8$lambda$3Wllkzn6Q9qAUUxct8xwxPBnKqI`(context, listener, composerInstance, changedInstance)
            1 -> ExportNotebookDataViewKt.`$r8$lambda$o869gXzsXpS74BukTADbE7SmnNs`(context, listener, composerInstance, changedInstance)
            2 -> ExportNotebookDataViewKt.`$r8$lambda$1NUlZV9SOYuVFBILs1iDed47AFo`(context, listener, composerInstance, changedInstance)
            3 -> TranslationViewKt.`$r8$lambda$eoemvtF0se1_c9fZdCw9r82c7lk`(context, listener, composerInstance, changedInstance)
            else -> TranslationViewKt.`$r8$lambda$30nlrNM3PZgcgHYcmERwwio2SFE`(context, listener, composerInstance, changedInstance)
        }
    }
}
