/*
 * Maps each app status to the lowercase string used as a query value; AppStatus.from does the
 * reverse lookup over these strings.
 */
package com.zoho.livechat.android.modules.common.data.repositories.mappers

import com.zoho.livechat.android.modules.common.domain.entities.AppStatus

internal fun AppStatus.toQueryValueString(): String = when (this) {
    AppStatus.Online -> "online"
    AppStatus.Offline -> "offline"
    AppStatus.CallOnline -> "call_online"
    AppStatus.CallOffline -> "call_offline"
}
