/*
 * Requests all notes through SyncManager and reports failure by setting a caller-owned shared flag
 * to false; success only writes a log line.
 */
package com.zoho.syncmanager

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class AllNotesSync(
    private val isFromSignUp: Boolean,
    private val syncManager: SyncManager,
    private val scope: CoroutineScope,
    private val isInitialApiSuccess: Ref.BooleanRef
) {

    suspend operator fun invoke() {
        // When isFromSignUp is true, no request is made and the flag is left untouched.
        if (!isFromSignUp) {
            syncManager.getAllNotes(
                scope = scope,
                onSuccess = {
                    println("SYNCKIT_LOG  getAllNotes success called")
                },
                onFailed = {
                    // Any failure marks the initial API calls as unsuccessful
                    isInitialApiSuccess.element = false
                }
            )
        }
    }

}
