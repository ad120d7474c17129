/*
 * Maps an operation name plus numeric status to a server and a client resolution, using two
 * mutable lookup tables shared by all instances.
 */
package com.zoho.syncmanager

internal class ConflictHandler {

    companion object {

        var serverConflictMap: HashMap<String, String> = hashMapOf(
            "UPDATE4" to "AVOID",
            "UPDATE6" to "UPDATE"
        )

        var clientConflictMap: HashMap<String, String> = hashMapOf(
            "UPDATE4" to "CONFLICT",
            "CONTENT_UPDATE4" to "CONFLICT",
            "UPDATE6" to "RESTORE"
        )
    }

    /**
     * For example, "UPDATE" with 4 forms the key "UPDATE4" and yields ["AVOID", "CONFLICT"].
     * "CONTENT_UPDATE4" exists only in clientConflictMap, so it yields null.
     */
    fun handleConflicts(operation: String?, status: Int?): Array<String>? {
        val serverResolution = serverConflictMap[operation + status]
        val clientResolution = clientConflictMap[operation + status]

        if (serverResolution == null || clientResolution == null) {
            return null;
        }
        return arrayOf(serverResolution, clientResolution)
    }

}
