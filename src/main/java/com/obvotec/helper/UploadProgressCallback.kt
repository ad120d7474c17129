package com.obvotec.helper

import kotlin.jvm.internal.Ref

class UploadProgressCallback(private val ref: Ref.LongRef, private val service: UploadService, private val message: String,
                             private val reportsSuccess: Boolean) :
    Function1<Int, Unit> {
    override fun invoke(progress: Int) {
        // Stores the start time only once, when ref is still -1, so
        // later reports keep the first timestamp.
        if (ref.element == -1L) {
            ref.element = java.util.Date().time
        }
        service.sendNotification(progress, message)
        // Only callers that ask for it report success to the service
        if (reportsSuccess) {
            service.onUploadServiceSuccess()
        }
    }
}
