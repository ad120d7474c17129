package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ZSyncEventHandlingUseCaseOnNoteReorder2(private val useCase: ZSyncEventHandlingUseCase,private val note: ZNote){
    // Notifies the current screen's cloud adapter on the main thread
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            // currentScreenCA is read when this block runs on the main thread; null skips
            // onNoteReorder without error.
            useCase.currentScreenCA?.onNoteReorder(note)
        }
    }
}
