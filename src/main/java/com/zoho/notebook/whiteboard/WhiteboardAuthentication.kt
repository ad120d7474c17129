package com.zoho.notebook.whiteboard

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.whiteboardeditor.api.AuthenticationHelper

/**
 * The signed-in user's session as the whiteboard editor reads it: the user, a fresh sign-in token
 * for each request, and the whiteboard service's hosts in the user's data centre (a data-centre base
 * domain with its scheme is a whole origin, a server on this machine, whose paths stand for the hosts).
 */
class WhiteboardAuthentication : AuthenticationHelper {
    private val accountUtil = AccountUtil()
    private val sdk get() = IAMOAuth2SDK.getInstance(NoteBookApplication.getContext())

    private fun host(service: String): String {
        val baseDomain = sdk.currentUser?.dclData?.baseDomain ?: ""
        return if (baseDomain.contains("://")) baseDomain.trimEnd('/') + "/" + service
        else "https://" + service + "." + baseDomain.ifEmpty { "zoho.com" }
    }

    override val zuid: String get() = accountUtil.zuid ?: ""
    override val userDisplayName: String get() = accountUtil.userName ?: ""
    override val oauthToken: String
        get() = sdk.getToken(sdk.getUser(zuid))?.token ?: ""
    override val nimbusKeyId: String get() = ""
    override val expireTime: Long get() = 0L
    override val wmsDomain: String get() = sdk.currentUser?.dclData?.baseDomain ?: ""
    override val wmsSubDomain: String get() = "wms"
    override val wbServerUrl: String get() = host("whiteboard")
    override val nimbusServerUrl: String get() = host("nimbus")
    override val isUserSignedIn: Boolean get() = accountUtil.isLoggedIn
}
