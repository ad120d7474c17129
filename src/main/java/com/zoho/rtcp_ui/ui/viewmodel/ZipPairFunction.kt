/*
 * Pairing function for combine that keeps upstream first and downstream second, the order the
 * collector reads.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal class ZipPairFunction : suspend (Boolean, Boolean) -> Pair<Boolean, Boolean> {
    override suspend fun invoke(upstream: Boolean, downstream: Boolean): Pair<Boolean, Boolean> {
        return Pair(upstream, downstream)
    }
}
