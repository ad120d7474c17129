package com.zoho.livechat.android.modules.common.domain.entities

import com.zoho.livechat.android.modules.common.data.repositories.mappers.toQueryValueString

enum class AppStatus {
    Online,
    Offline,
    CallOnline,
    CallOffline;

    companion object {
        /**
         * The status whose query value is [value], or null for an unknown or null value.
         */
        fun from(value: String?): AppStatus? = entries.firstOrNull { it.toQueryValueString() == value }
    }
}
