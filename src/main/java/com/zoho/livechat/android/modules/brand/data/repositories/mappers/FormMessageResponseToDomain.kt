/*
 * Maps a form message response to a domain message, then hands it to
 * Form.Message.loadMessageStringResourceId and returns that call's result.
 */
package com.zoho.livechat.android.modules.brand.data.repositories.mappers

import com.google.gson.Gson
import com.zoho.livechat.android.modules.brand.data.remote.entities.FormResponse
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.salesiqembed.ktx.fromJsonSafe

/**
 * meta can arrive either as a JSON string whose text holds JSON, which is parsed from that text,
 * or as a JSON tree, which is parsed directly.
 */
internal fun FormResponse.Message.toDomainEntity(gson: Gson): Form.Message = Form.Message.loadMessageStringResourceId(
    Form.Message(
        displayName = displayName,
        meta = meta?.let { meta -> if (meta.isJsonPrimitive) gson.fromJsonSafe(meta.asString, Form.Message.Meta::class.java) else gson.fromJsonSafe(meta, Form.Message.Meta::class.java) },
        text = text,
        time = messageTime
    )
)
