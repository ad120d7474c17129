/*
 * Declares an activity that takes all its behavior from IAMWeChatLoginHandlerActivity.
 */
package com.zoho.notebook.beta.wxapi

import com.zoho.accounts.zohoaccounts.IAMWeChatLoginHandlerActivity

class WXEntryActivity : IAMWeChatLoginHandlerActivity()
