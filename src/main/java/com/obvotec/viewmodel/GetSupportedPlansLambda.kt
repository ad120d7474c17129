/*
 * Provides a suspend extension on CoroutineScope with an empty body, returning without suspending.
 */
package com.obvotec.viewmodel

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.getSupportedPlansLambda() { }
