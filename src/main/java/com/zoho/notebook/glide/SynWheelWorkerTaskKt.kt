/*
 * Starts a sync-wheel task for a card unless a live task for the same note is already bound,
 * reading the owner from the image view's drawable.
 */
@file:JvmName("SynWheelWorkerTaskKt")

package com.zoho.notebook.glide

import android.content.Context
import android.os.AsyncTask

import androidx.appcompat.widget.AppCompatImageView

fun SyncWheelData.cancelPotentialWork() : Boolean {
    val imageView = mBinding.progressImageView as AppCompatImageView
    val bitmapWorkerTask = getBitmapWorkerTask(imageView)

    // True when no task is bound, the bound task belongs to another note id, or it was cancelled;
    // a live task for the same note gives false.
    return if( bitmapWorkerTask?.support?.zNote?.id!= zNote.id || bitmapWorkerTask?.isCancelled == true){
        true
    }else{
        false
    }
}

internal fun getBitmapWorkerTask(imageView: AppCompatImageView): SynWheelWorkerTask? {
    val drawable = imageView.drawable
    if(drawable is SynWheelWorkerTask.AsyncDrawable){
        val asyncDrawable = drawable
        return asyncDrawable.getBitmapWorkerTask()
    }
    return null
}

fun SyncWheelData.loadSyncWheel(context: Context){
    if(cancelPotentialWork()){
        val task = SynWheelWorkerTask(this)
        val asyncDrawable =
            SynWheelWorkerTask.AsyncDrawable(context.resources, task)
        mBinding.progressImageView.setImageDrawable(asyncDrawable)
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, this)
    }
}
