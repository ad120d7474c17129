/*
 * Turns a message hashtable into a document name, a resource ID and the kind of change the message
 * reports; callers read the result from the public fields after construction. Two key shapes are
 * recognized. Uppercase keys led by NAME can report a rename or a sharing or permission change.
 * CamelCase keys led by newDocumentName report a rename. With neither key present, DocName and
 * resourceID stay unset, and reading them throws.
 */
package com.zoho.whiteboardeditor.deltahandler.model

import com.google.gson.JsonParser
import com.zoho.whiteboardeditor.deltahandler.api.DocsPermissions
import java.util.Hashtable

class WmsResponse(val data: Hashtable<*, *>) {
    lateinit var DocName: String
    lateinit var resourceID: String
    var permissioncode = DocsPermissions.OWNER
    var ACTION: Response
    var ACTIONTYPE: Permissions
    var ActionInfo: String? = null
    var zuid: String? = null
    enum class Response {
        DEFAULT, ACTION_RENAME, ACTION_PERMISSION_CHANGED
    }

    enum class Permissions {
        RESOURCE_SHARED, RESOURCE_UNSHARED, RESOURCE_TRASHED, RESOURCE_PERMISSION_CHANGED
    }

    init {
        ACTION = Response.DEFAULT
        ACTIONTYPE = Permissions.RESOURCE_SHARED
        if (data.get("NAME") != null) {
            DocName = data.get("NAME") as String
            resourceID = data.get("RESOURCE_ID") as String
            // A non-string ACTION leaves ACTION at DEFAULT, while the name and resource ID are
            // still filled in.
            if (data.get("ACTION") is String) {
                if (data.get("ACTION") != null) {
                    val act = data.get("ACTION") as String
                    if (act == "RESOURCE_RENAMED") {
                        ACTION = Response.ACTION_RENAME
                    } else {
                        ACTION = Response.ACTION_PERMISSION_CHANGED
                        // Any action other than RESOURCE_RENAMED must name a Permissions constant,
                        // or valueOf throws IllegalArgumentException.
                        ACTIONTYPE = Permissions.valueOf(data.get("ACTION") as String)
                        // Trashed resources skip reading ACTION_INFO, so ActionInfo and zuid stay
                        // null.
                        if (ACTIONTYPE != Permissions.RESOURCE_TRASHED) {
                            ActionInfo = data.get("ACTION_INFO") as String
                            zuid = JsonParser.parseString(ActionInfo).asJsonObject["SHARED_TO"].asString
                        }
                        // Reparses the ActionInfo JSON read above to get the new permission code.
                        if (ACTIONTYPE == Permissions.RESOURCE_PERMISSION_CHANGED) {
                            // Numeric permission codes sent by the server
                            when (JsonParser.parseString(ActionInfo).asJsonObject["NEW_PERMISSION"].asInt) {
                                // A code not listed here leaves permissioncode at its default of
                                // OWNER.
                                65 -> permissioncode = DocsPermissions.READ_COMMENT
                                1 -> permissioncode = DocsPermissions.READ_ONLY
                                524355 -> permissioncode = DocsPermissions.READ_WRITE
                                524359 -> permissioncode = DocsPermissions.CO_OWNER
                            }
                        }
                    }
                }
            }
        } else if (data.get("newDocumentName") != null) {
            // The action key is cast without a null check, so this shape needs it present; any
            // other value leaves ACTION at DEFAULT.
            if (data.get("action") as String == "RENAME_DOCUMENT") {
                ACTION = Response.ACTION_RENAME
            }
            resourceID = data.get("resourceId") as String
            DocName = data.get("newDocumentName") as String
        }
    }
}
