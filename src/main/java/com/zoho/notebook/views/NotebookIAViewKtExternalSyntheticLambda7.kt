/*
 * One-argument callback that casts its argument to Boolean and passes it, with the captured state,
 * UserPreferences and ZIAListener, to one of two NotebookIAViewKt functions. Id 0 picks the first,
 * and every other id picks the second.
 */
package com.zoho.notebook.views

import androidx.compose.runtime.MutableState
import com.zoho.notebook.db.app.helper.UserPreferences

// Forwards the toggled value to the lambda selected by classId.
class `NotebookIAViewKt$$ExternalSyntheticLambda7`(
    val state: MutableState<*>,
    val preferences: UserPreferences,
    val listener: ZIAListener,
    val classId: Int
) : Function1<Any?, Any?> {
    /**
     * A null or non-Boolean value fails the cast before either target runs.
     */
    override fun invoke(value: Any?): Any? {
        return when (classId) {
            0 -> NotebookIAViewKt.`$r8$lambda$LnXo5D_qWygTnBJ77dY6u13Et8Q`(state, preferences, listener, value as Boolean)
            else -> NotebookIAViewKt.`$r8$lambda$L8PhJenoDNR2bDim1cJts84qxDo`(state, preferences, listener, value as Boolean)
        }
    }
}
