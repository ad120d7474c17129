/*
 * Fetches and shows a noteboard cover once an IAM token is available. When the token arrives, the
 * cover URL is built from the account's base domain and prefix, wrapped with authenticated headers
 * and handed to Glide, which loads it into the board background image with a theme-coloured
 * placeholder. A failed token fetch is only logged.
 */
package com.zoho.notebook.noteboards

import android.graphics.drawable.ColorDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.R
import com.zoho.notebook.glide.Headers
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.utils.NBUtil

class NoteboardInfoViewOnSelectCallback(
    private val value: String,
    private val noteboardInfoView: NoteboardInfoView
) : ExtendedIamCallback() {
    override fun onTokenFetchComplete(iamToken: IAMToken?) {
        val url = NBUtil.getCurrentBaseUrl(
            AccountUtil().baseDomain,
            AccountUtil().isPrefix,
            AccountUtil().urlPrefix,
            false,
            false
        ) + "api/v1/covers/$value"
        // Resolves the theme's colorPrimary for the placeholder, with the white colour resource as
        // the fallback.
        val colorPrimary: Int = ColorUtil.getColorByThemeAttr(
            noteboardInfoView.binding.boardBackgroundImage.context,
            R.attr.colorPrimary,
            R.color.white
        )
        val urlWithHeader = Headers.getUrlWithAuthenticatedHeaders(
            url,
            noteboardInfoView.binding.noteboardCard.context,
            iamToken?.token!!
        )
        Glide.with(noteboardInfoView.binding.noteboardCard.context)
            .load(urlWithHeader)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .signature(ObjectKey(url))
            .placeholder(ColorDrawable(colorPrimary))
            .into(noteboardInfoView.binding.boardBackgroundImage)
    }

    /**
     * Only the error trace is logged, and the image view is left as it was.
     */
    override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes?) {
        Log.logException(iamErrorCodes?.trace)
    }

    override fun onTokenFetchInitiated() {

    }

}
