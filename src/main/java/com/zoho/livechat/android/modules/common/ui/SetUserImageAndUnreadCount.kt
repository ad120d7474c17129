/*
 * Sets the launcher FAB's image model from the chat's current attender. It uses a remote image URL
 * when allowed, plus a local fallback drawable chosen by attender type and theme.
 */
package com.zoho.livechat.android.modules.common.ui

import androidx.appcompat.content.res.AppCompatResources
import com.zoho.livechat.android.R
import com.zoho.livechat.android.constants.UrlUtil
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB
import com.zoho.livechat.android.utils.ResourceUtil

private fun setLauncherImageAndUnreadCount(salesIQChat: SalesIQChat?, originalLauncher: LauncherUtil.LauncherView) {
    // Nothing happens without a chat or an attender id, and the function also returns early when
    // the launcher binding has no root view.
    if (!(salesIQChat == null || salesIQChat.getAttenderid() == null)) {
        val context = originalLauncher.binding?.root?.context ?: return
        originalLauncher.binding?.siqCustomCoreFab?.let { launcherFAB ->
            val isOperatorImageEnabled = CommonUtil.getChannel()?.chat?.showOperatorImage == true
            // Bots always get a URL, while operators get one only when the channel enables
            // operator images; otherwise null leaves only the fallback. The image key is
            // preferred, with the attender id used when it is null.
            val imageUrl = if (isOperatorImageEnabled || salesIQChat.isBotAttender()) UrlUtil.getOperatorImageUrl(
                salesIQChat.getAttenderImgkey() ?: salesIQChat.getAttenderid(),
                salesIQChat.isBotAttender()
            ) else null
            launcherFAB.setImageModel(
                MobilistenToggleFAB.ImageData(
                    imageUrl = imageUrl,
                    fallbackDrawable = AppCompatResources.getDrawable(
                        originalLauncher.binding!!.root.context,
                        when {
                            // The fallback is the bot drawable for bots, and otherwise the
                            // operator drawable that matches the dark or light theme.
                            salesIQChat.isBotAttender() -> R.drawable.salesiq_vector_bot_default
                            else -> if (ResourceUtil.isInDarkTheme(originalLauncher.binding!!.root.context)) R.drawable.ic_salesiq_operator_dark_rectangled else R.drawable.ic_salesiq_operator_light_rectangled
                        }
                    ),
                    id = salesIQChat.getAttenderImgkey()
                )
            )
        }
    }
}
