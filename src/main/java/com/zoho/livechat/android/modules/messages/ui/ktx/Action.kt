/*
 * Lists the message actions; their declaration order sets the row order shown by ActionsAdapter.
 */
package com.zoho.livechat.android.modules.messages.ui.ktx

internal enum class Action {
    Reply,
    Edit,
    Copy,
    Delete
}
