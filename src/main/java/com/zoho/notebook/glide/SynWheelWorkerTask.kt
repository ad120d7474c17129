/*
 * Works out and animates the sync indicator on a note grid card. loadSyncWheel puts an
 * AsyncDrawable holding this task on the card's progress image. The task then finds the note's
 * first pending sync item in doInBackground, off the main thread. onPostExecute applies that
 * result through setAfter, but only while the drawable still names this task, so a reused card
 * never shows another note's status. Two pieces of state are shared across runs: a rotation
 * animator cached in the image tag, and the note's isSyncViewAnimated flag, which picks between
 * sliding the wheel in or out.
 */
package com.zoho.notebook.glide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.os.AsyncTask
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.zoho.notebook.R
import com.zoho.notebook.nb_core.sync.SyncType
import com.zoho.notebook.nb_data.helper.PendingSyncModel
import com.zoho.notebook.utils.ZNAnimationUtils

import java.lang.ref.WeakReference

class SynWheelWorkerTask(val support : SyncWheelData) : AsyncTask<SyncWheelData, Void, PendingSyncModel>() {

    /**
     * Held weakly so a pending task does not keep a discarded card's image view alive; once it is
     * collected, onPostExecute finds no owning task and skips the update.
     */
    private val weakReference: WeakReference<AppCompatImageView> =
        WeakReference(support.mBinding.progressImageView)

    /**
     * Empty drawable used only as a marker: while it is the image view's drawable,
     * getBitmapWorkerTask reports which task owns that view.
     */
    class AsyncDrawable(res: Resources, bitmapWorkerTask: SynWheelWorkerTask) :
        BitmapDrawable(res) {
        private val bitmapWorkerTaskReference: WeakReference<SynWheelWorkerTask> =
            WeakReference(bitmapWorkerTask)

        fun getBitmapWorkerTask(): SynWheelWorkerTask? {
            return bitmapWorkerTaskReference.get()
        }
    }

    /**
     * A non-null model shows the container and sets the spinning or error state; null means
     * nothing is pending, so the wheel slides out with a done icon if it was shown, and the
     * container is simply hidden otherwise.
     */
    private fun setAfter(model: PendingSyncModel?) {
        if(model != null) {
            support.mBinding.syncStatusContainer.visibility = View.VISIBLE
            // Replacing the drawable drops the AsyncDrawable, so the next loadSyncWheel call finds
            // no owning task and starts a fresh one.
            support.mBinding.progressImageView.setImageResource(R.drawable.ic_sync_progress)
            if (!support.zNote.isSyncViewAnimated) {
                ZNAnimationUtils.translationXAnimation(
                    support.mBinding.progressParent,
                    support.mBinding.progressParent.width,
                    0
                ).also {
                    ZNAnimationUtils.translationYAnimation(
                        support.mBinding.progressParent,
                        -support.mBinding.progressParent.height,
                        0
                    ).also { progressTranslate ->
                        ZNAnimationUtils.fadeIn(support.mBinding.progressImageView).also { pfadeAn ->
                            AnimatorSet().apply {
                                playTogether(pfadeAn, it, progressTranslate)
                                start()
                            }
                            support.zNote.isSyncViewAnimated = true
                        }
                    }
                }
            }
            // Status 8013 keeps the wheel spinning; the rotator is built once and cached in the
            // view tag, so later results restart the same animator.
            if (model.syncStatus == 8013) {
                if (support.mBinding.progressImageView.tag == null) {
                    ZNAnimationUtils.repeateRotateAnimation(support.mBinding.progressImageView).apply {
                        support.mBinding.progressImageView.tag = this
                    }
                }
                (support.mBinding.progressImageView.tag as ObjectAnimator).start()
            } else if (model.errorCode > 0 && model.errorCode != -20L) {
                (support.mBinding.progressImageView.tag as? ObjectAnimator)?.cancel()
                // Cancelling leaves the image at its last angle, so the rotation is reset before
                // the error icon is shown.
                support.mBinding.progressImageView.rotation = 0f
                support.mBinding.progressImageView.animation = null
                support.mBinding.progressImageView.setImageResource(R.drawable.ic_sync_error)
            } else {
                (support.mBinding.progressImageView.tag as? ObjectAnimator)?.cancel()
                support.mBinding.progressImageView.rotation = 0f
                support.mBinding.progressImageView.animation = null
                // With no usable status or error code, the note or resource row is read, and an
                // errorMsg of "9203" still shows the error icon; a missing row keeps the progress
                // icon.
                if (SyncType.isNoteSyncType(model.syncType)) {
                    support.noteDataHelper.getNoteForId(model.modelId)?.run {
                        if(errorMsg == "9203") {
                            if (support.mBinding.progressImageView.tag != null) {
                                (support.mBinding.progressImageView.tag as ObjectAnimator).cancel()
                            }
                            support.mBinding.progressImageView.rotation = 0f
                            support.mBinding.progressImageView.animation = null
                            support.mBinding.progressImageView.setImageResource(R.drawable.ic_sync_error)
                        }
                    }
                }
                if (SyncType.isResourceSyncType(model.syncType)) {
                    support.noteDataHelper.getResourceForId(model.modelId)?.run {
                        if(errorMsg == "9203") {
                            if (support.mBinding.progressImageView.tag != null) {
                                (support.mBinding.progressImageView.tag as ObjectAnimator).cancel()
                            }
                            support.mBinding.progressImageView.rotation = 0f
                            support.mBinding.progressImageView.animation = null
                            support.mBinding.progressImageView.setImageResource(R.drawable.ic_sync_error)
                        }
                    }
                }
            }
        }else if(support.zNote.isSyncViewAnimated) {
            // The done icon fades in, and after a 500 ms delay the parent slides back right and
            // up; the container is hidden only when that slide ends.
            support.mBinding.progressImageView.rotation = 0f
            support.mBinding.progressImageView.setImageResource(R.drawable.ic_done)
            if (support.mBinding.progressImageView.tag != null) {
                (support.mBinding.progressImageView.tag as ObjectAnimator).cancel()
            }
            ZNAnimationUtils.fadeIn(support.mBinding.progressImageView,500)

            var translateX = ZNAnimationUtils.translationXAnimation(
                support.mBinding.progressParent,
                0,
                support.mBinding.progressParent.width
            )
            var translateY = ZNAnimationUtils.translationYAnimation(
                support.mBinding.progressParent,
                0,
                -support.mBinding.progressParent.height
            )

            var set = AnimatorSet()
            set.playTogether(translateX, translateY)
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    support.mBinding.syncStatusContainer.visibility = View.GONE
                }
            })
            set.startDelay = 500
            set.start()
            // Cleared at once rather than at animation end, so a non-null result arriving during
            // the slide-out takes the slide-in path again.
            support.zNote.isSyncViewAnimated = false
        }else{
            support.mBinding.syncStatusContainer.visibility = View.GONE
        }
    }

    /**
     * The vararg argument is ignored and the data comes from support. It returns the first pending
     * item for this note whose type is in SYNC_TYPE_FOR_PENDING_NOTE_ITEMS, or else the capsule
     * helper's first pending resource, which may be null.
     */
    override fun doInBackground(vararg data : SyncWheelData): PendingSyncModel? {
        support.let {
            var groupBy = it.mSyncPendingItems.filter { item ->
                item.modelId == it.zNote.id &&
                        SyncType.SYNC_TYPE_FOR_PENDING_NOTE_ITEMS.contains(item.syncType)
            }
            groupBy.let {
                // Returns on the first element, so only the first match in list order is used.
                for (item in it) {
                    return item
                }
            }
            return it.syncCapsuleHelper.getFirstPendingSyncResourceIdForNoteId(it.zNote.id)
        }
    }

    // Once complete, update the sync wheel only if the image view is still bound to this task.
    override fun onPostExecute(pendingSyncModel: PendingSyncModel?) {
        if (isCancelled) {
            return
        }

        var imageView = weakReference.get()
        val bitmapWorkerTask = imageView?.let { getBitmapWorkerTask(it) }
        // A collected view, or a drawable from a newer task, makes this false, so stale results
        // are dropped.
        if (this == bitmapWorkerTask) {
            setAfter(pendingSyncModel)
        }
    }
}
