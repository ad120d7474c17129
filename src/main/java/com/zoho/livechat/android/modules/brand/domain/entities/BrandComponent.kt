/*
 * Names the two brand parts, chat and call, that syncStatus accepts.
 */
package com.zoho.livechat.android.modules.brand.domain.entities

internal enum class BrandComponent {
    Chat,
    Call
}
