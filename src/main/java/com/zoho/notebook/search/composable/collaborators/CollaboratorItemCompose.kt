/*
 * Renders one collaborator as a clickable row with a circular avatar on the left and the name and
 * email stacked beside it. The avatar composable starts from a placeholder painter and asks the
 * account SDK for the current user's token. Glide then fetches the contact thumbnail with that
 * token in the request headers and swaps the painter in when the bitmap arrives. The effect that
 * starts this work is keyed on zuid, and its disposal marks the callback stale and clears the
 * Glide target.
 */
package com.zoho.notebook.search.composable.collaborators

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.notebook.R
import com.zoho.notebook.glide.Headers
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook_api_kit.response.Collaborators

@Composable
fun CollaboratorItemCompose(
    collaborators: Collaborators,
    onCollaboratorClick: (Collaborators) -> Unit
) {
    // The dark-mode flag is read on each composition, so both text colors follow the current
    // theme.
    val isDarkMode = ThemeUtils.isDarkMode()
    val primaryTextColor = if (isDarkMode) Color.White else Color.Black
    val secondaryTextColor = if (isDarkMode) Color.Gray else Color.DarkGray

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onCollaboratorClick(collaborators) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.size(36.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Surface(
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape),
                color = Color.LightGray
            ) {
                // The image fills the clipped 36dp circle, and the LightGray surface shows through
                // any transparent parts.
                CollaboratorProfileImage(
                    zuid = collaborators.zuid,
                    placeholder = painterResource(id = R.drawable.profile_avatar)
                )
            }
        }

        // The padding on an empty Spacer just leaves a 12dp horizontal gap between avatar and
        // text.
        Spacer(modifier = Modifier.padding(start = 12.dp))

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each line is emitted only when its value is non-empty, so a collaborator with only
            // an email shows a single line, and one with neither leaves the column empty.
            if (!collaborators.full_name.isNullOrEmpty()) {
                Text(
                    text = collaborators.full_name ?: "",
                    color = primaryTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.body1
                )
            }
            if (!collaborators.email_id.isNullOrEmpty()) {
                Text(
                    text = collaborators.email_id ?: "",
                    color = secondaryTextColor,
                    fontSize = 14.sp,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}

@Composable
fun CollaboratorProfileImage(
    zuid: String?,
    placeholder: Painter
) {
    val context = LocalContext.current
    // Starts as the placeholder and is replaced by the loaded bitmap. The remember call is
    // keyed on zuid, so a new zuid starts again from the placeholder.
    var imagePainter by remember(zuid) { mutableStateOf(placeholder) }

    // Keying on zuid means a new zuid disposes the previous effect, clearing its target, before a
    // fresh token request and load begin.
    DisposableEffect(zuid) {
        // These locals are shared by the token callback and onDispose, which is how disposal
        // reaches work that started asynchronously.
        var activeTarget: CustomTarget<Bitmap>? = null
        var disposed = false
        // With a null or empty zuid no request is made and the placeholder stays.
        if (!zuid.isNullOrEmpty()) {
            IAMOAuth2SDK.getInstance(context)
                .getToken(IAMOAuth2SDK.getInstance(context).currentUser!!,
                    object : IAMTokenCallback() {
                        override fun onTokenFetchComplete(iamToken: IAMToken?) {
                            // If the effect was disposed while the token was being fetched, no
                            // Glide load is started for the stale composition.
                            if (iamToken != null && !disposed) {
                                // Thumbnail is fetched with the user's auth token in the request headers
                                val url =
                                    "https://contacts." + AccountUtil().getBaseDomain() + "/file/download?t=user&fs=thumb&ID=" + zuid
                                // autoClone makes any later change to these options produce a
                                // copy, and DiskCacheStrategy.ALL caches both the downloaded and
                                // the decoded image.
                                val requestOptions = RequestOptions().autoClone()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                
                                val target = object : CustomTarget<Bitmap>() {
                                    // Glide calls this when the target is cleared, for example
                                    // from onDispose, so the painter stops pointing at a bitmap
                                    // Glide may recycle.
                                    override fun onLoadCleared(drawable: Drawable?) {
                                        imagePainter = placeholder
                                    }

                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                        imagePainter = BitmapPainter(resource.asImageBitmap())
                                    }
                                }
                                // Kept so onDispose can clear this exact target.
                                activeTarget = target

                                try {
                                    Glide.with(context)
                                        .asBitmap()
                                        .load(Headers.getUrlWithAuthenticatedHeaders(url, context, iamToken.token))
                                        .apply(requestOptions)
                                        .into(target)
                                } catch (e: Exception) {
                                    // If starting the request throws, the error is logged and the
                                    // placeholder is shown again.
                                    Log.logException(e)
                                    imagePainter = placeholder
                                }
                            }
                        }

                        // A token failure is only logged, so the avatar keeps the placeholder.
                        override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
                            Log.logException(errorCode?.getTrace())
                        }

                        override fun onTokenFetchInitiated() {}
                    })
        }
        onDispose {
            // Set first so a token callback that arrives after disposal skips starting a load.
            disposed = true
            // Clearing the target cancels any pending request and fires onLoadCleared.
            activeTarget?.let { Glide.with(context.applicationContext).clear(it) }
        }
    }

    Image(
        painter = imagePainter ?: placeholder,
        contentDescription = "Collaborator avatar",
        modifier = Modifier.size(36.dp),
        contentScale = ContentScale.Crop
    )
}
