/*
 * Passes the nullable receiver message straight to the callback, so a null receiver reaches it
 * too.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal fun Message?.getLastOperatorMessageComplete(onComplete: (message: Message?) -> Unit) {
    onComplete(this)
}
