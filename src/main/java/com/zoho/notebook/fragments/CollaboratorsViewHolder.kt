/*
 * Shows one collaborator contact in a list row: the text views are filled at once, while the
 * profile picture waits on an OAuth token for the signed-in account. When the token arrives, the
 * thumbnail is loaded through Glide with authenticated headers and a placeholder avatar. If the
 * token fetch fails, the error is logged and the default avatar is shown.
 */
package com.zoho.notebook.fragments

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.mikhaellopez.circularimageview.CircularImageView
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.R
import com.zoho.notebook.glide.Headers
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.nb_sync.sync.models.APIUserContacts

/**
 * The three views are looked up once per holder, and each may be null if the layout lacks that id.
 */
class CollaboratorsViewHolder(var mContext: Context, var view: View) : RecyclerView.ViewHolder(view) {
    var mCollaboratorName: CustomTextView? = null
    var mEmailId: CustomTextView? = null
    var mProfilePicture: CircularImageView? = null

    init {
        mCollaboratorName = view.findViewById<View>(R.id.name) as CustomTextView?
        mEmailId = view.findViewById<View>(R.id.emailId) as CustomTextView?
        mProfilePicture = view.findViewById<View>(R.id.profilePicture) as CircularImageView?
    }

    fun bind(user: APIUserContacts) {
        mEmailId?.text = user.getEmail()
        // isNullOrEmpty treats null and an empty string alike, so a contact whose name is "" shows
        // its email in both text views.
        if (!user.getName().isNullOrEmpty()) {
            mCollaboratorName?.text = user.getName()
        } else {
            mCollaboratorName?.text = user.getEmail()
        }
        IAMOAuth2SDK.getInstance(mContext).getToken(
            IAMOAuth2SDK.getInstance(mContext).currentUser!!, object : ExtendedIamCallback() {
                override fun onTokenFetchInitiated() {

                }

                override fun onTokenFetchComplete(iamToken: IAMToken?) {

                    // The thumbnail address is built from the account's base domain and the
                    // contact's zuid, so each contact maps to its own image.
                    val profilePictureUrl = "https://contacts." + AccountUtil().baseDomain + "/file/download?t=user&fs=thumb&ID=" + user.getZuid()

                    Glide.with(mContext)
                        .load(Headers.getUrlWithAuthenticatedHeaders(profilePictureUrl , mContext , iamToken?.token!!))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(mContext.resources.getDrawable(R.drawable.profile_avatar))
                        .into(mProfilePicture!!)

                }

                // On token failure no image is loaded and the row shows the default avatar.
                override fun onTokenFetchFailed(iamError: IAMErrorCodes?) {
                    Log.logException(iamError?.trace)
                    mProfilePicture?.let {
                        // Clearing first stops an earlier load still attached to this recycled row
                        // from replacing the default avatar.
                        Glide.with(mContext).clear(it)
                        it.setImageResource(R.drawable.profile_avatar)
                    }
                }

            }
        )
        mEmailId?.rootView?.setOnClickListener {
        }
    }
}
