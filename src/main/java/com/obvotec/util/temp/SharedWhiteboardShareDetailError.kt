/*
 * Reports a whiteboard share-detail error to the adapter as a failure with no code.
 */
package com.obvotec.util.temp

fun PrivateSharingCloudBroker.onSharedWhiteboardShareDetailError() {
    adapter?.onFailure(null)
}
