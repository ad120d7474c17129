package com.obvotec.util.temp

internal class ShareNotePrivateTask(
    private val broker: PrivateSharingCloudBroker
) {
    /**
     * Always reports failure with no code, doing nothing else when adapter is null.
     */
    fun run() {
        broker.adapter?.onFailure(null)
    }
}
