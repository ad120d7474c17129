/*
 * Matches the onSuccess handler of
 * PaidFeaturesBottomSheetExtensionKtLoadIAPWebWithPlans6OnGetCurrentPlan6 as a top-level function
 * that takes the activity and callback as arguments.
 */
package com.zoho.notebook.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.utils.StorageUtils
import kotlinx.coroutines.launch

// Saves the fetched IAP page HTML locally and points the app preferences at the saved file.
internal fun loadIAPWebWithPlans3OnSuccess1(
    any: Any?,
    activity: AppCompatActivity,
    callback: (() -> Unit)?
) {
    // Any payload that is not a String, including null, is ignored, and the callback never runs.
    if (any is String) {
        activity.lifecycleScope.launch {
            val path: String? = StorageUtils.getInstance()
                .writeIapFileInInternalStorage(any.toString(), "IAPHtmlContent.html")
            // A null path means nothing was stored, so the preferences stay unchanged and the
            // callback is skipped.
            if (path != null) {
                NoteBookApplication.getInstance().appPreferences.setIapPageUrl("file://$path")
                callback?.invoke()
                // The deleted flag is cleared only after the callback has returned.
                NoteBookApplication.getInstance().appPreferences.setIapPageUrlDeleted(false)
            }
        }
    }
}
