/*
 * Failure step run inside a coroutine. It clears the loading flag first, then shows the generic
 * error toast. The CoroutineScope argument is ignored.
 */
package com.zoho.notebook.views

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.zoho.notebook.R
import kotlinx.coroutines.CoroutineScope

internal class OnFailureToast(
    private val context: Context,
    private val isLoading: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        setIsLoading(isLoading, false)
        Toast.makeText(context,context.getString(R.string.something_wrong),Toast.LENGTH_SHORT).show()
    }
}
