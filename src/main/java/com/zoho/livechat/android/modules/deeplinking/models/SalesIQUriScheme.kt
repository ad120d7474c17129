/*
 * Describes a deep-link URI scheme by its scheme string plus hosts and path matchers, which
 * chained add calls append to and return this same instance.
 */
package com.zoho.livechat.android.modules.deeplinking.models

class SalesIQUriScheme(val scheme: String) {
    /**
     * A set, so repeated hosts are kept once, while paths keeps duplicates and insertion order.
     */
    val hosts = mutableSetOf<String>()
    val paths = mutableListOf<PathMatcher>()

    fun addHosts(vararg hosts: String): SalesIQUriScheme {
        this.hosts.addAll(hosts)
        return this
    }

    fun addPaths(vararg conditions: PathMatcher): SalesIQUriScheme {
        this.paths.addAll(conditions)
        return this
    }

    sealed class PathMatcher {
        data class Exact(val path: String) : PathMatcher()
        data class Prefix(val prefix: String) : PathMatcher()
        data class Suffix(val suffix: String) : PathMatcher()
        data class Pattern(val pattern: String) : PathMatcher()
    }
}
