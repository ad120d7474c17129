/*
 * Fetches the shared editor font list as a JSON string, stores it with the current time as the
 * last font sync, then starts downloading the fonts.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

internal suspend fun APIUtil.getCommonFontsWork() {
    val context = NoteBookBaseApplication.getInstance()
    zUiSyncUseCase.syncManager.getCommonFonts(
        { result: SuccessResponse<String> ->
            context.appPreferences.saveEditorFontJson(result.response)
            context.appPreferences.setLastFontSync(Date().time)
            val miscAPIHelper = MiscAPIHelper()
            // The download runs in a new IO scope that is not awaited here; the empty trailing
            // lambda ignores errors, so a failed fetch leaves stored fonts and sync time
            // unchanged.
            CoroutineScope(Dispatchers.IO).launch { miscAPIHelper.downloadCommonFont() }
        }) {}
}
