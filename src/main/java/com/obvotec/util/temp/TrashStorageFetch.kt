/*
 * Returns at once when dual storage is not enabled for this utility.
 */
package com.obvotec.util.temp

suspend fun APIUtil.Companion.trashStorage(util: APIUtil) {
    if (!util.isDualStorageEnabled()) {
        return
    }
}
