/*
 * On bookmark failure, shows a generic error toast, hides the progress dialog and closes.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.KtExtensions.toast

internal fun ExplicitShareActivity.onBookmarkNoteFailed() {
    toast(R.string.something_wrong)
    hideProgressDialog()
    finish()
}
