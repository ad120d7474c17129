/*
 * Collects a flow of DownloadStatus values and forwards each to the matching DownloadCallback
 * method, so a caller can follow a download through callbacks instead of the flow.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.mlkit.genai.common.DownloadCallback;
import com.google.mlkit.genai.common.DownloadStatus;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

final class zzoj implements FlowCollector {
    final DownloadCallback zza;

    public zzoj(DownloadCallback downloadCallback) {
        this.zza = downloadCallback;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // An element that is not a DownloadStatus fails this cast with ClassCastException.
        DownloadStatus downloadStatus = (DownloadStatus) obj;
        if (downloadStatus instanceof DownloadStatus.DownloadStarted) {
            this.zza.onDownloadStarted(((DownloadStatus.DownloadStarted) downloadStatus).zza);
        } else if (downloadStatus instanceof DownloadStatus.DownloadProgress) {
            this.zza.onDownloadProgress(((DownloadStatus.DownloadProgress) downloadStatus).zza);
        } else if (downloadStatus instanceof DownloadStatus.DownloadFailed) {
            this.zza.onDownloadFailed(((DownloadStatus.DownloadFailed) downloadStatus).zza);
        } else {
            // A null element matches none of the checks and lands here, throwing
            // NoWhenBranchMatchedException, as does any other DownloadStatus subtype.
            if (!(downloadStatus instanceof DownloadStatus.DownloadCompleted)) {
                throw new NoWhenBranchMatchedException();
            }
            this.zza.onDownloadCompleted();
        }
        // Returns Unit without suspending, so the callback finishes on the collector's coroutine
        // before the next element is taken.
        return Unit.INSTANCE;
    }
}
