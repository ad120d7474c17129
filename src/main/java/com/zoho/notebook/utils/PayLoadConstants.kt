/*
 * Holds string keys for the device name, collaborators and whiteboard payload entries.
 */
package com.zoho.notebook.utils

object PayLoadConstants {
    const val DEVICE_NAME = "deviceName"

    const val COLLABORATORS_KEY = "collaborators"

    const val WHITEBOARD_KEY = "whiteboard"
}
