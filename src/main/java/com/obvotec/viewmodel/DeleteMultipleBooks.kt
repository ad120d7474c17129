/*
 * Declares deleteMultipleBooks as a suspend CoroutineScope extension for coroutine callers.
 */
package com.obvotec.viewmodel

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.deleteMultipleBooks() {
}
