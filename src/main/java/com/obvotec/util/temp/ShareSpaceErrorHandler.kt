/*
 * Reports failure code -1 to the broker's adapter through callOnMain.
 */
package com.obvotec.util.temp

suspend fun PrivateSharingCloudBroker.handleShareSpaceError() {
    callOnMain { adapter?.apply { onFailure(-1) } }
}
