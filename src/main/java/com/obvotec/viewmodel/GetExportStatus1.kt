package com.obvotec.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Takes no callbacks, so callers get no result.
 */
fun ZSyncVM.getExportStatus() {
    // The launched coroutine does no work
    viewModelScope.launch {
    }
}
