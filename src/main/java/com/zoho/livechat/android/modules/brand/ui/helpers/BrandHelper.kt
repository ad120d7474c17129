package com.zoho.livechat.android.modules.brand.ui.helpers

import android.app.Application
import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.DepartmentsUtil

/**
 * What the brand's settings allow: its pre-chat form, calls, and whether chats go to online or
 * offline departments.
 */
internal object BrandHelper {

    @PublishedApi
    internal val application: Application
        get() = MobilistenInitProvider.application()!!

    @PublishedApi
    internal val brandRepository: BrandRepository
        get() = BrandRepositoryProvider()

    @PublishedApi
    internal val conversationsRepository: ConversationsRepository
        get() = ConversationsRepositoryProvider()

    /**
     * An error that stops every API of the brand: the brand's settings are not fetched yet.
     */
    val generalBrandError: SalesIQError?
        get() = if (CommonUtil.getChannel() == null) SalesIQError.UnknownError else null

    /**
     * Whether the pre-chat form is asked question by question inside the chat.
     */
    fun isPreChatFormApiEnabled(brandComponent: BrandComponent): Boolean = when (brandComponent) {
        BrandComponent.Chat -> CommonUtil.getChannel()?.formType == Form.Type.Conversation
        BrandComponent.Call -> false
    }

    fun isCallsEnabled(): Boolean {
        val channel = CommonUtil.getChannel() ?: return false
        return channel.callStatus == true && channel.components?.contains("call") == true
    }

    fun isHomePageCallEnabled(): Boolean = isCallsEnabled() && !CommonUtil.getChannel()?.getCallDepartments().isNullOrEmpty()

    /**
     * Online when the chat's department, or any department it may pick, is online.
     */
    fun getChatAppStatus(acknowledgementKey: String?, departmentId: String?, isTriggeredChat: Boolean): AppStatus {
        val departments = DepartmentsUtil.getValidChatDepartments(isTriggeredChat, departmentId, acknowledgementKey)
        val isOnline = departments.any { (departmentId == null || it.id == departmentId) && it.isOnline == true }
        return if (isOnline) AppStatus.Online else AppStatus.Offline
    }
}
