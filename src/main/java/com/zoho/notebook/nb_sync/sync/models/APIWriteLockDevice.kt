package com.zoho.notebook.nb_sync.sync.models

/**
 * The device that holds a note's write lock.
 */
data class APIWriteLockDevice(val deviceName: String?)
