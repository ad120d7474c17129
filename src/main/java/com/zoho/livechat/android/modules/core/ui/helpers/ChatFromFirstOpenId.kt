package com.zoho.livechat.android.modules.core.ui.helpers

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.jvm.internal.Ref

// Falls back to the temporary chat id when no chat is open.
internal suspend fun chatFromFirstOpenId(
    allOpenChatIds: Ref.ObjectRef<List<String>?>
): SalesIQChat? {
    // The ref and its list must be non-null; an empty list looks up the temporary chat id.
    return LiveChatUtil.getChat(
        (if (allOpenChatIds.element!!.isNotEmpty()) allOpenChatIds.element!![0] else "temp_chid")
    )
}
