/*
 * Composable content that draws a collaborator's avatar thumbnail, filling its container and
 * cropped to fit.
 */
package com.zoho.notebook.noteboards

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.zoho.notebook.R
import com.zoho.notebook.activities.GlideImage
import com.zoho.notebook.glide.Headers
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_sync.sync.mvvm.base.Collaborators

class DropdownAvatarContent(
    val collaborator: Collaborators?,
    val lambdaClass: FiltersBottomSheet,
    val token: String?
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val dataCentre = AccountUtil().baseDomain
        // The download URL is built on the account's base domain. A null collaborator puts the
        // text "null" in the ID parameter.
        val avatarUrl = "https://contacts.$dataCentre/file/download?t=" +
                "user" + "&fs=" + "thumb" + "&ID=${collaborator?.zuid}"

        // The URL is wrapped with the token, or an empty string when there is none, using the
        // sheet's context. requireContext throws if the sheet is not attached to a context, so
        // this must only compose while it is.
        GlideImage(
            modifier = Modifier.fillMaxSize(),
            data = Headers.getUrlWithAuthenticatedHeaders(avatarUrl, lambdaClass.requireContext(), token = token ?: ""),
            placeholder = AppCompatResources.getDrawable(
                lambdaClass.requireContext(), R.drawable.profile_avatar)!!,
            contentDescription = "",
            scale = ContentScale.Crop
        )
    }
}
