/*
 * Private singleton whose invoke delegates to ConversationsLocalDataSource.getInstance, acting as
 * a supplier of the conversations local data source.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource

private object CallApiImplConversationsLocalDataSource : () -> ConversationsLocalDataSource by ConversationsLocalDataSource.Companion::getInstance
