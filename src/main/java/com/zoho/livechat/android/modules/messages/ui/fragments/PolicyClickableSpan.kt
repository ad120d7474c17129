package com.zoho.livechat.android.modules.messages.ui.fragments

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil

class PolicyClickableSpan(private val policyUrl: String, private val fragment: ChatFragment) : ClickableSpan() {

    override fun onClick(textView: View) {
        LiveChatUtil.openUrl(policyUrl)
    }

    /**
     * Accent colour and underline make the policy link look clickable.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ResourceUtil.fetchAccentColor(fragment.activity)
        ds.isUnderlineText = true
    }
}
