/*
 * Reports a WMS domain response to the callback, domain before subdomain, only when both are
 * non-null; otherwise nothing is called.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.WMSDomainResponse

internal fun getWMSDomainSuccessScope(response: WMSDomainResponse, apiUtilCallback: APIUtil.APIUtilAdapter) {
    response.subdomain?.let { subdomain ->
        response.domain?.let { domain ->
            apiUtilCallback.onGetWMSDomain(domain, subdomain)
        }
    }
}
