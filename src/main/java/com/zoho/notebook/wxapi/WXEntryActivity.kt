/*
 * Declares an activity with no body, so IAMWeChatLoginHandlerActivity supplies all its behavior.
 */
package com.zoho.notebook.wxapi

import com.zoho.accounts.zohoaccounts.IAMWeChatLoginHandlerActivity

class WXEntryActivity: IAMWeChatLoginHandlerActivity()
