/*
 * Forwards Tasks callbacks for one WatchCommunicator: a failure goes to
 * WatchCommunicatorSendNotesToWear1.onSendFailed and a completed task goes to
 * WatchCommunicator.onTaskCompleted, with the communicator passed along each time.
 */
package com.zoho.notebook.nb_watch_comms

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

class WatchCommunicatorExternalSyntheticLambda0(public val communicator: WatchCommunicator) : OnFailureListener, OnCompleteListener<Any> {
    override fun onFailure(exception: Exception) {
        WatchCommunicatorSendNotesToWear1.onSendFailed(this.communicator, exception)
    }

    override fun onComplete(task: Task<Any>) {
        WatchCommunicator.onTaskCompleted(this.communicator, task)
    }
}
