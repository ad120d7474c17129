package com.zoho.livechat.android.modules.commonpreferences.domain.ktx

import com.zoho.livechat.android.modules.commonpreferences.domain.entities.SalesIQDomainCustomUriScheme
import com.zoho.livechat.android.modules.deeplinking.models.SalesIQUriScheme

/**
 * A regex matching the links of the scheme: any of its hosts (any host when none is given)
 * followed by one of its paths (any path when none is given).
 */
fun SalesIQDomainCustomUriScheme.toRegexPattern(): String {
    val hostPattern = if (hosts.isEmpty()) "[^/]*" else hosts.joinToString("|", "(", ")") { Regex.escape(it) }
    val pathPattern = if (paths.isEmpty()) {
        "(/.*)?"
    } else {
        paths.joinToString("|", "(", ")") { matcher ->
            when (matcher) {
                is SalesIQUriScheme.PathMatcher.Exact -> Regex.escape(matcher.path)
                is SalesIQUriScheme.PathMatcher.Prefix -> Regex.escape(matcher.prefix) + ".*"
                is SalesIQUriScheme.PathMatcher.Suffix -> ".*" + Regex.escape(matcher.suffix)
                is SalesIQUriScheme.PathMatcher.Pattern -> matcher.pattern
            }
        }
    }
    return "^" + Regex.escape(scheme) + "://" + hostPattern + pathPattern + "$"
}
