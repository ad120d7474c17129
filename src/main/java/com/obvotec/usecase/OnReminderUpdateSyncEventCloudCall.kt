/*
 * Passes the reminder held in the shared reference to the current screen's adapter via
 * onReminderCreate, skipping the call when there is no adapter.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import kotlin.jvm.internal.Ref

internal class OnReminderUpdateSyncEventCloudCall(
    val useCase: ZSyncEventHandlingUseCase,
    val newReminder: Ref.ObjectRef<ZReminder?>
) {
    fun execute() {
        val adapter = useCase.getCurrentScreenCA()
        Log.d("CloudAdapter", "Cloud adapter - onReminderCreate: $adapter")
        // The element is read only here, so whatever value was last written to the reference is
        // the one passed on.
        adapter?.apply { onReminderCreate(newReminder.element) }
    }
}
