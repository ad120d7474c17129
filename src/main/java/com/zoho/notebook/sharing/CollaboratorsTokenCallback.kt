package com.zoho.notebook.sharing

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.glide.Headers
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity

/**
 * Loads a collaborator's contacts thumbnail into the row once the token is fetched; the row keeps
 * the default avatar while loading and when the token fetch fails.
 */
class CollaboratorsTokenCallback(
    private val entity: ZShareEntity,
    private val context: Context,
    private val defImg: Int,
    private val holder: CollaboratorsAdapter.CViewHolder
) : ExtendedIamCallback() {

    override fun onTokenFetchComplete(iamToken: IAMToken?) {
        val token = iamToken?.token
        val thumbImg = holder.thumbImg ?: return
        if (token.isNullOrEmpty()) {
            thumbImg.post { thumbImg.setImageResource(defImg) }
            return
        }
        val image = "https://contacts.${AccountUtil().getBaseDomain()}/file/download?t=user&fs=thumb&ID=${entity.entityId}"
        // The token may come on another thread; Glide loads into a view from the main thread.
        thumbImg.post {
            Glide.with(context)
                .load(Headers.getUrlWithAuthenticatedHeaders(image, context, token))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(defImg)
                .into(thumbImg)
        }
    }

    override fun onTokenFetchFailed(iamErrorCode: IAMErrorCodes?) {
        Log.logException(iamErrorCode?.trace)
        holder.thumbImg?.post { holder.thumbImg?.setImageResource(defImg) }
    }

    override fun onTokenFetchInitiated() {
    }
}
