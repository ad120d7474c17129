package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log

/**
 * Logs a debug message when the trash storage fetch fails.
 */
internal fun trashStorageFail() {
    Log.d("Notes", "Trash storage fetch failed")
}
