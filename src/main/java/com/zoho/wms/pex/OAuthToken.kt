/*
 * Pairs a token string with a three-part Scope, passing PexToken a fixed grant type.
 */
package com.zoho.wms.pex

class OAuthToken(token: String, internal val scope: Scope) : PexToken(token, GRANT_TYPE) {

    companion object {
        private const val GRANT_TYPE = "9"
    }

    data class Scope(val orgScope: String, val userScope: String, val operationScope: String)

}
