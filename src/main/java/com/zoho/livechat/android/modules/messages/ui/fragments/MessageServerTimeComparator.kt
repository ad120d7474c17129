package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message

// Orders messages by server time, newest first.
internal class MessageServerTimeComparator : Comparator<Message?> {
    /**
     * Arguments are swapped for descending order; a null message or server time counts as smallest
     * and sorts last.
     */
    override fun compare(o1: Message?, o2: Message?): Int {
        return compareValues(o2?.serverTime, o1?.serverTime)
    }
}
