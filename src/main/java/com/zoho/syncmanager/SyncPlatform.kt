/*
 * Supplies platform helpers: a server date-time pattern with a numeric zone offset, the IO
 * coroutine dispatcher, and epoch milliseconds.
 */
package com.zoho.syncmanager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

const val FORMAT_NOTEBOOK_SERVER = "yyyy-MM-dd'T'HH:mm:ssZ"

fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

fun getCurrentTimeMillis(): Long = System.currentTimeMillis()
