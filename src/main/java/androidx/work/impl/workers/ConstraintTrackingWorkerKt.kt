@file:JvmName("ConstraintTrackingWorkerKt")

package androidx.work.impl.workers

import androidx.work.Logger
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/**
 * Log tag for each constraint change reported by awaitConstraintsNotMet; Logger.tagWithPrefix adds
 * the shared prefix.
 */
internal val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Tracks the constraints of input [spec], logging every change, and returns the reason of the
 * first [ConstraintsState.ConstraintsNotMet] state.
 */
internal suspend fun WorkConstraintsTracker.awaitConstraintsNotMet(spec: WorkSpec) =
    track(spec)
        .onEach { Logger.get().debug(TAG, "Constraints changed for $spec") }
        .filterIsInstance<ConstraintsState.ConstraintsNotMet>()
        .first()
        .reason
