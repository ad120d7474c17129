package com.zoho.livechat.android.modules.messages.domain.entities

/**
 * Tells whether the oldest (top) and newest (bottom) messages of a conversation are synced.
 */
data class MessageSyncData(
    val topEndReached: Boolean,
    val bottomEndReached: Boolean,
    val moreDataAvailable: Boolean = false,
)
