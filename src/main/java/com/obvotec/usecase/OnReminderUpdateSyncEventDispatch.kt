/*
 * Switches to the main dispatcher, runs the reminder cloud call there, and suspends the caller
 * until that call returns.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZReminder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OnReminderUpdateSyncEventDispatch(
    val useCase: ZSyncEventHandlingUseCase,
    val newReminder: Ref.ObjectRef<ZReminder?>
) {
    suspend fun execute() {
        // The reference is passed on unopened, so its element is read on the main thread.
        withContext(Dispatchers.Main) { OnReminderUpdateSyncEventCloudCall(useCase, newReminder).execute() }
    }
}
