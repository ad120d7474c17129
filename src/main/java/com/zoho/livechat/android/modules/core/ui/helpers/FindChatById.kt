/*
 * Looks up a chat by any of its ids and stores the match in the shared ongoingChat reference
 * before returning it; a null result leaves the reference unchanged.
 */
package com.zoho.livechat.android.modules.core.ui.helpers

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.jvm.internal.Ref

internal suspend fun findChatById(
    id: String,
    ongoingChat: Ref.ObjectRef<SalesIQChat?>
): SalesIQChat? =
    LiveChatUtil.getChatWithAnyId(
        id
    )?.also {
        ongoingChat.element = it
    }
