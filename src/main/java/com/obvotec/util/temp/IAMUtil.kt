/*
 * Checks whether the SDK's stored user for a zuid holds the download-server scope, by looking that
 * user up and searching its current scope string for a dot-joined constant.
 */
package com.obvotec.util.temp

import android.content.Context
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import java.util.Locale

object IAMUtil {
    @JvmStatic
    fun tokenHasDownloadServerScope(context: Context, zuid: String?): Boolean {
        val iamUid = IAMOAuth2SDK.getInstance(context).getUser(zuid)
        if (iamUid != null) {
            // The user is looked up again here, and a null scope string on that result also gives
            // false.
            return tokenHasDownloadServerScope(IAMOAuth2SDK.getInstance(context).getUser(zuid)?.currScopes)
        }
        return false
    }

    private fun tokenHasDownloadServerScope(scope: String?): Boolean {
        return if (scope != null) {
            // Both sides are lowercased and compared as a substring, so case is ignored and the
            // scope may sit anywhere in a longer scope list.
            scope.lowercase(Locale.getDefault())
                .contains(
                    stringDownloadServerAllScope.lowercase(
                        Locale.getDefault()
                    )
                )
        } else false
    }

    private const val stringZohoFiles = "ZohoFiles"
    private const val stringFiles = "files"
    private const val stringAll = "ALL"
    private const val stringDownloadServerAllScope = "$stringZohoFiles.$stringFiles.$stringAll"
}
