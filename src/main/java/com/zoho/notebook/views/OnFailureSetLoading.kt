package com.zoho.notebook.views

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Sets the loading flag back to true so a failed request can show loading again.
 */
internal class OnFailureSetLoading(
    private val isLoading: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        setIsLoading(isLoading, true)
    }
}
