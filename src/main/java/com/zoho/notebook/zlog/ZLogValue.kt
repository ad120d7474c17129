/*
 * Holds three groups of string labels for log values: an entry type, a resource kind and a request
 * kind, read through ZLogValue without an instance.
 */
package com.zoho.notebook.zlog

class ZLogValue {

    object Type {
        const val SYNC = "SYNC"
        const val MICS = "MICS"
        const val GENERAL = "GENERAL"
    }

    object ResourceType {
        const val NOTE = "NOTE"
        const val IMAGE = "IMAGE"
        const val FILE = "FILE"
        const val AUDIO = "AUDIO"
        const val COVER = "COVER"
        const val USER = "USER"
        const val TAG = "TAG"
        /**
         * Holds the same string as Type.GENERAL, so only the object it is read from tells the two
         * apart.
         */
        const val GENERAL = "GENERAL"
        const val REMINDER = "REMINDER"
        const val NOTEBOOK = "NOTEBOOK"
    }

    object RequestType {
        const val NEW = "NEW"
        const val LIST = "LIST"
        const val DETAIL = "DETAIL"
        const val UPDATE = "UPDATE"
        const val DELETE = "DELETE"
        const val MOVE = "MOVE"
        const val RECOVER = "RECOVER"
        const val COPY = "COPY"
        const val VERSION = "VERSION"
        const val DOWNLOAD = "DOWNLOAD"
        const val UPLOAD = "UPLOAD"
        const val TRASH = "TRASH"
    }
}
