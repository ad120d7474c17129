/*
 * Adapter that, on success, saves a returned string as IAPHtmlContent.html in internal storage,
 * points the app preferences at that file and then notifies the caller. It does the same work as
 * loadIAPWebWithPlans3OnSuccess1, but keeps the activity and callback as fields.
 */
package com.zoho.notebook.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.utils.StorageUtils
import kotlinx.coroutines.launch

class PaidFeaturesBottomSheetExtensionKtLoadIAPWebWithPlans6OnGetCurrentPlan6(
    private val activity: AppCompatActivity,
    private val callback: (() -> Unit)?
) : APIUtil.APIUtilAdapter() {
    override fun onSuccess(any: Any?) {
        // The base adapter's onSuccess runs first, before the type check.
        super.onSuccess(any)
        if (any is String) {
            // The write runs in the activity's lifecycleScope, so it is cancelled if that
            // lifecycle is destroyed first.
            activity.lifecycleScope.launch {
                val path: String? = StorageUtils.getInstance()
                    .writeIapFileInInternalStorage(any, "IAPHtmlContent.html")
                if (path != null) {
                    NoteBookApplication.getInstance().appPreferences.setIapPageUrl("file://$path")
                    callback?.invoke()
                    NoteBookApplication.getInstance().appPreferences.setIapPageUrlDeleted(false)
                }
            }
        }
    }
}
