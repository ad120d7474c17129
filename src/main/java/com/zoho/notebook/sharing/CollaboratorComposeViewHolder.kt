/*
 * Shows one collaborator contact as a Compose list row inside a RecyclerView item. bind sets new
 * content that shows the contact's name and email, with an avatar image that is swapped for the
 * contact's photo once it loads. The photo is fetched in two steps: an OAuth token is first
 * fetched for the current user, then Glide loads the contact's thumbnail URL with authenticated
 * headers into a bitmap state that the row reads. The state is kept per contact, so rows recycled
 * for another contact start again from the avatar.
 */
package com.zoho.notebook.sharing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.R
import com.zoho.notebook.glide.Headers
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.nb_sync.sync.models.APIUserContacts

class CollaboratorComposeViewHolder(
    var mContext: Context,
    var composeView: ComposeView,
) : RecyclerView.ViewHolder(composeView) {
    init {
        // With this strategy the composition is disposed when the hosting lifecycle is destroyed,
        // not when the view is detached, so a row scrolled off and reused by RecyclerView keeps
        // its composition.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    @OptIn(ExperimentalMaterialApi::class)
    fun bind(apiUserContact: APIUserContacts) {
        // Each bind replaces the whole content of the ComposeView with a row for the given
        // contact.
        composeView.setContent {
            // remember keeps the loaded bitmap across recompositions of this content, and
            // assigning it triggers a recomposition that swaps the avatar for the photo. It is
            // keyed on zuid, so a recycled row bound to another contact starts from the avatar.
            var bitmap: MutableState<Bitmap?> = remember(apiUserContact.zuid) {
                mutableStateOf(null)
            }

            // Loads the contact's thumbnail with an auth token and stores it in bitmap
            fun getImage() {
                // The URL is built from the account's base domain and the contact's zuid.
                val requestUrl = "https://contacts.${AccountUtil().getBaseDomain()}/file" +
                        "?t=user&fs=thumb&ID=${apiUserContact.zuid}"
                // getCurrentUser() is force-unwrapped, so calling this with no signed-in user
                // throws.
                IAMOAuth2SDK.getInstance(mContext).getToken(IAMOAuth2SDK.getInstance(mContext)
                    .getCurrentUser()!!, object : ExtendedIamCallback() {

                    override fun onTokenFetchInitiated() {

                    }

                    override fun onTokenFetchComplete(token: IAMToken?) {
                        Log.d("Notes", requestUrl)
                        // The disk cache is turned off, so the photo is fetched again on each
                        // load; the avatar drawable is the placeholder while it loads.
                        Glide.with(mContext)
                            .asBitmap()
                            .load(Headers.getUrlWithAuthenticatedHeaders(
                                requestUrl,
                                mContext,
                                token?.token!!
                            ))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(mContext.resources.getDrawable(R.drawable
                                .profile_avatar))
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    // Writing the state recomposes the icon slot, which then draws
                                    // this bitmap instead of the avatar.
                                    bitmap.value = resource
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                }

                            })
                    }

                    override fun onTokenFetchFailed(errorCodes: IAMErrorCodes?) {

                        // A failed token fetch is only logged; no request is made and the avatar
                        // stays.
                        Log.logException(errorCodes?.trace)
                    }

                })
            }

            ListItem(
                text = { Text(apiUserContact.name!!) },
                secondaryText = { Text(apiUserContact.email!!) },
                icon = {
                    LaunchedEffect(apiUserContact.zuid) { getImage() }
                    var localBitmap = bitmap.value
                    if (localBitmap != null) {
                        Image(localBitmap.asImageBitmap(), "Profile")
                    } else {
                        Image(painterResource(id = R.drawable.profile_avatar), "Profile")
                    }

                }
            )
        }
    }
}
