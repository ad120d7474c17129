/*
 * Holds the results of a media server reachability test: one entry per port and IP address, plus
 * an overall test status. Only code in the same module can add results or change the status.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

class MediaServerReachabilityReport {

    data class MediaServerIPState(
        val portName : String,
        val portNumber : String,
        val ipAddress : String,
        val status : Status

    ) {
        enum class Status {
            ALLOWED,
            BLOCKED
        }
    }

    private var _ipStates: ArrayList<MediaServerIPState> = arrayListOf()
    val ipStates : List<MediaServerIPState>
        get() = _ipStates.toList()

    /**
     * Starts as NOT_APPLICABLE until updateStatus is called. This is the outer Status enum, not
     * the per-address MediaServerIPState.Status.
     */
    var testStatus : Status = Status.NOT_APPLICABLE
        private set

    internal fun addIPState(portName: String, portNumber: String, ipAddress: String, status: MediaServerIPState.Status) {
        _ipStates.add(MediaServerIPState(portName, portNumber, ipAddress, status))
    }

    internal fun updateStatus(testStatus: Status) {
        this.testStatus = testStatus
    }

    enum class Status {
        INITIATED,
        COMPLETED,
        NOT_APPLICABLE
    }

    internal fun getCopy(): MediaServerReachabilityReport {
        val copy = MediaServerReachabilityReport()
        // The copy gets a new list holding the same entries, so adding results to the copy leaves
        // this report unchanged.
        copy._ipStates = ArrayList(this._ipStates)
        copy.testStatus = this.testStatus
        return copy
    }

}
