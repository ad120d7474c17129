package com.obvotec.viewmodel

/**
 * Takes no arguments and throws on every call, never returning.
 */
internal suspend fun ZSyncVM.shareNoteBoardsCreatePrivate2(
){
    // Always fails with a NullPointerException.
    throw NullPointerException()
}
