package com.zoho.notebook.views

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Clears the loading flag so a failed request does not leave the spinner on.
 */
internal class OnFailureSetLoading(
    private val isLoading: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        setIsLoading(isLoading, false)
    }
}
