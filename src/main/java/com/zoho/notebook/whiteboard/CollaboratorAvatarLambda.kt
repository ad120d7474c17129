/*
 * Supplies a Compose content lambda that draws a meeting member's profile thumbnail. It builds a
 * contacts download URL from the account's base domain and the member's user ID, wraps it with
 * authenticated headers using the activity's token, and loads it through GlideImage.
 */
package com.zoho.notebook.whiteboard

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import com.zoho.notebook.R
import com.zoho.notebook.activities.GlideImage
import com.zoho.notebook.glide.Headers
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember

internal class CollaboratorAvatarLambda(private val activity: ZPageListActivity) {
    val content: @Composable (RTCPMeetingsMember, Modifier, Alignment, ContentScale, Color, Boolean) -> Unit =
        { details, modifier, placeholderImageAlignment, image_scaling, _, _ ->

            val base = "https://contacts.${AccountUtil().getBaseDomain()}/file/download?t=user&fs=thumb&ID=${details.userId}"
            val urlWithAuthenticatedHeaders = Headers.getUrlWithAuthenticatedHeaders(base, activity, activity.token ?: "")
            GlideImage(
                modifier = modifier,
                data = urlWithAuthenticatedHeaders,
                contentScale = placeholderImageAlignment,
                placeholder = AppCompatResources.getDrawable(activity, R.drawable.profile_avatar)!!,
                contentDescription = "",
                scale = image_scaling,
            )
        }
}
