/*
 * Resolves the picture shown for a call's other party and pushes it into the call's user data. It
 * loads the conversation's display picture as a bitmap. On success it stores a Base64 copy in the
 * shared attributes reference, the conversations helper and the stored chat extras. When no
 * picture can be loaded, non-direct calls fall back to an operator picture URL or the call
 * metadata's profile image.
 */
package com.zoho.livechat.android.modules.calls.domain

import android.content.Context
import android.graphics.Bitmap

import com.zoho.livechat.android.image.MobilistenImageUtil
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.entities.SalesIQConversationAttributes
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ktx.toBase64Image
import com.zoho.zsiqcore.av.model.ZSIQAVMetaData

import kotlin.jvm.internal.Ref

/**
 * Handles the result of call listeners, processing user details and updating call data accordingly.
 */
suspend fun ZSIQAVCallHelper.callListenerResult(
    context: Context?,
    conversationAttributes: Ref.ObjectRef<SalesIQConversationAttributes?>,
    chat: SalesIQChat?,
    isDirectCall: Boolean,
    zsiqavMetaData: ZSIQAVMetaData
) {
    val ctx = context ?: MobilistenInitProvider.application()
    val displayPicture = getDisplayPicture(conversationAttributes.element, chat)
    // Without a picture source or a context nothing can be loaded, so the function returns here.
    // Only non-direct calls that allow operator images get the attender's picture URL, which may
    // itself be null.
    if (displayPicture == null || ctx == null) {
        if (!isDirectCall && canShowOperatorImage) {
            val displayUrl = getDp(chat?.attenderid)
            updateUserData(displayPicture = displayUrl)
        }
        return
    }
    val result = MobilistenImageUtil.getGlideImageAsBitmap(ctx, displayPicture)
    if (result.isSuccess) {
        // Writes through the Ref so the caller's attributes object sees the encoded picture. It
        // stays null if it was null.
        conversationAttributes.element =
            conversationAttributes.element?.copy(encodedDisplayPicture = result.data.toBase64Image())
        updateUserData(displayPicture = result.data)
        chat?.convID?.let { convId ->
            conversationAttributes.element?.let { attributes ->
                ConversationsHelper.setAttributes(convId, attributes)

                // Persists the same encoded picture into the chat extras, creating empty extras
                // when the chat has none.
                updateConversationUseCase(
                    chid = chat.chid,
                    extras = (chat.extras ?: SalesIQChat.Extras(SalesIQChat.Extras.Attributes()))
                        .apply {
                            this.attributes?.displayPicture =
                                conversationAttributes.element?.encodedDisplayPicture
                        }
                )
            }
        }
    }
    // On failure, direct calls keep their user data as it is. Other calls use the metadata profile
    // image, or the attender's picture first when operator images are allowed.
    if (!result.isSuccess) {
        result.error as SalesIQResult.Error
        if (!isDirectCall) {
            if (!canShowOperatorImage) {
                updateUserData(displayPicture = zsiqavMetaData.profileImage)
            } else {
                val displayUrl = getDp(chat?.attenderid) ?: zsiqavMetaData.profileImage
                updateUserData(displayPicture = displayUrl)
            }
        }
    }
}
