/*
 * Decides which floating action buttons the activity's FAB container shows, then wires their click
 * handlers. It runs as a suspending function called with a coroutine scope. It reads the current
 * fragment and view-model flags, with some checks run on Dispatchers.IO, and packs the results
 * into a FABsVisibility passed to siqFabContainer. Listeners for the chat FAB, the call FAB and
 * the scrim are registered only after that. The scrim listener reads isInLoadingState, which
 * SalesIQActivityInitiateNewCall1Result sets.
 */
package com.zoho.livechat.android.modules.common.ui.activities

import android.content.Intent
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.common.ui.LauncherUtil
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB
import com.zoho.livechat.android.modules.conversations.ui.fragments.ConversationsBaseFragment
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.ArticlesFragment
import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.KnowledgeBaseBaseFragment
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.hide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SalesIQActivityHandleFABs1(private val activity: SalesIQActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val currentFragment = activity.currentFragment
        val canSwitchChat = activity.viewModel.isMultipleChatRestricted()
        val isConversationsEnabled = activity.canShowChatButton()
        // Chat FAB rule. On ConversationsBaseFragment it shows when there are no chats or
        // canSwitchChat is false. On a knowledge base fragment whose last child is
        // ArticlesFragment with the menu collapsed, it shows only if articles and categories are
        // empty when both modules are enabled. Otherwise, if chats exist and canSwitchChat is
        // true, the activity decides on IO. In the remaining case it shows. Any other fragment
        // hides it.
        val canShowChatFab = if (isConversationsEnabled) {
            if (currentFragment is ConversationsBaseFragment) {
                activity.viewModel.isChatsEmpty() || !canSwitchChat
            } else {
                val knowledgeBaseBaseFragment = currentFragment as? KnowledgeBaseBaseFragment
                if (knowledgeBaseBaseFragment?.lastFragment is ArticlesFragment && activity.isMenuCollapsed) {
                    if (activity.isConversationsAndKnowledgeBaseEnabled() == true) {
                        (currentFragment as? KnowledgeBaseBaseFragment)?.isArticlesAndCategoriesEmpty() == true
                    } else if (!activity.viewModel.isChatsEmpty() && canSwitchChat) {
                        (withContext(Dispatchers.IO) { activity.canShowChatFab() }) ?: false
                    } else true
                } else false
            }
        } else false

        val isCallEnabled = BrandHelper.isHomePageCallEnabled()
        val isConversationsHistoryEnabled = activity.viewModel.isConversationsHistoryEnabled()
        val isKnowledgeBaseEnabled = activity.viewModel.isKnowledgeBaseEnabled()
        // The call FAB needs home-page calling enabled, plus either canSwitchChat false or a true
        // (non-null) answer from activity.canShowCallFab().
        val canShowCallFab = if (isCallEnabled) {
            if (canSwitchChat) (withContext(Dispatchers.IO) { activity.canShowCallFab() }) ?: false
            else true
        } else false

        // The arguments are positional, so their order must match the FABsVisibility constructor.
        val data = MobilistenToggleFAB.FABsVisibility(
            false,
            isCallEnabled,
            canShowCallFab,
            false,
            isConversationsHistoryEnabled,
            canShowChatFab,
            (withContext(Dispatchers.IO) { activity.canShowLauncherChat() }) ?: false,
            isKnowledgeBaseEnabled,
            if (canSwitchChat) false else true,
            currentFragment is PrechatFormFragment || if (activity.isConversationsAndKnowledgeBaseEnabled() == true) currentFragment is KnowledgeBaseBaseFragment && (currentFragment as? KnowledgeBaseBaseFragment)?.isArticlesAndCategoriesEmpty() != true else !(currentFragment is ConversationsBaseFragment || (currentFragment as? KnowledgeBaseBaseFragment)?.lastFragment is ArticlesFragment),
            LauncherUtil.getLauncherProperties()
        )
        activity.binding.siqFabContainer.setFabsVisibility(data)
        activity.binding.siqFabContainer.setScrimView(activity.binding.siqConversationsScrimView)

        activity.binding.siqFabContainer.setOnChatClickListener { fab ->
            val currentFragment = activity.currentFragment
            when (currentFragment) {
                is ConversationsBaseFragment -> {
                    // If a form context has started, the fragment handles the click itself;
                    // otherwise the activity starts a new conversation.
                    if(LiveChatUtil.isFormContextStarted()) {
                        currentFragment.onChatFabClick()
                    } else {
                        activity.initiateNewConversation(currentFragment)
                    }
                }
                else -> {
                    activity.binding.siqConversationsScrimView.hide()
                    val recentChat = LiveChatUtil.getRecentChat()
                    // The chat screen opens when the recent chat may be opened offline or the
                    // device is online; otherwise a no-internet toast is shown.
                    if (LiveChatUtil.canAllowOpenChatActivityInOfflineState(recentChat) || DeviceConfig.isConnectedToInternet()) {
                        val chatActivityIntent = Intent(activity, ChatActivity::class.java)
                        // The recent chat's id is reused unless the id is null or its status is 3
                        // or 4; in those cases the placeholder "temp_chid" is sent.
                        if (recentChat?.chid != null && recentChat.status != 4 && recentChat.status != 3) {
                            chatActivityIntent.putExtra("chid", recentChat.chid)
                        } else {
                            chatActivityIntent.putExtra("chid", "temp_chid")
                        }
                        activity.startActivity(chatActivityIntent)
                    } else {
                        MobilistenUtil.showToast(R.string.livechat_common_nointernet)
                    }
                }
            }
        }

        activity.binding.siqFabContainer.setOnCallClickListener { fab ->
            activity.initiateNewCall()
        }

        activity.binding.siqConversationsScrimView.setOnClickListener { view ->
            if (!activity.isInLoadingState) {
                activity.binding.siqConversationsScrimView.hide()
                activity.binding.siqFabContainer.collapse(true)
            }
        }
    }
}
