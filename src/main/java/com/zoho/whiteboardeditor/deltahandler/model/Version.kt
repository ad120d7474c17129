/*
 * Tracks a local version number; getDiff returns how far a server version is ahead, so 7 against 5
 * gives 2.
 */
package com.zoho.whiteboardeditor.deltahandler.model

class Version {

    var version = 0

    constructor(version: Int) {
        this.version = version
    }

    fun getDiff(serverVersion: Int): Int {
        return serverVersion - version
    }

    fun getNextVersion(): Int {
        return version + 1
    }

}
