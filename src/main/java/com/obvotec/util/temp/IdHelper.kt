/*
 * Holds optional remote ids for a note group and a notebook, both null by default.
 */
package com.obvotec.util.temp

data class IdHelper(
    val noteGroupRemoteId: String? = null,
    val noteBookRemoteId: String? = null
)
