/*
 * Stateless singleton callback that does nothing when invoked, usable as an empty result handler.
 */
package com.zoho.livechat.android.modules.common.ui.activities

internal object SalesIQActivityInitiateNewConversation1Result : () -> Unit{

    override fun invoke() {
    }
}
