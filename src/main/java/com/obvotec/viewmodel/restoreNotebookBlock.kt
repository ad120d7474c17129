/*
 * Private suspending extension on CoroutineScope, visible only inside this file, taking no
 * arguments.
 */
package com.obvotec.viewmodel

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.restoreNotebookBlock() {
}
