/*
 * Reacts to local broadcasts sent to the chat screen by reading the intent's "message" extra and
 * running the matching update on the chat fragment. The "refreshchat" path reloads the shown chat
 * up to three times, by chat id, by conversation id and again by chat id, then updates the view
 * model and adapter and handles end-chat, email, waiting-timer, banner and translation-consent
 * extras. The other messages refresh the chat list, triggered bot chats, timers, the typing
 * subtitle and connection state. Chat lookups run on the IO dispatcher through small suspend
 * helpers, so the handler must be called from a coroutine. Translation consent is shown as a
 * dialog whose buttons send a consent request and whose message can carry a link span to the
 * policy page.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.api.GDPRTranslationConsent
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.modules.triggers.ui.TriggersHelper
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.setSubTitleWithTypeface
import com.zoho.salesiqembed.ktx.toIntOrZero
import com.zoho.salesiqembed.ktx.toLongOrZero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles a broadcast delivered to the chat window, dispatching on its "message" extra.
 */
suspend fun ChatFragment.handleMobilistenReceive(intent: Intent) {
    val s = intent.getStringExtra("message")
    if (s!=null && s.equals("refreshchat",true)) {
        val chid = intent.getStringExtra("chid")
        val conversationID = intent.getStringExtra("conversation_id")
        // Captured before any reload so the adapter is fully redrawn only when the status actually
        // changes during this refresh.
        val oldStatus = salesIQChat?.status
        // A refresh that carries neither a chat id nor a conversation id cannot be matched to any
        // chat, so it is dropped.
        if(!chid.isNotNull() && !conversationID.isNotNull()){
            return
        }
        // Reload when the broadcast targets the shown chat, or when no chat id is known yet for a temporary or triggered chat
        val issue =
            this.currentChatId.isNotNull() && this.currentChatId == chid || this.currentChatId == null && (salesIQChat?.chid?.equals("temp_chid",true) == true || salesIQChat?.isTriggeredChat() == true) && !LiveChatUtil.isFormContextStarted()
        // Because && binds tighter than ||, the condition is (a known chat id equal to chid) or
        // (no chat id, a temp or triggered chat, and no form context started). Email-result
        // broadcasts never reload here; they only rebuild the options menu.
        if(!intent.hasExtra("sentmail") && issue) {
            // The lookup result replaces the current chat only when it is non-null, so a missing
            // row keeps the old chat object.
            loadChatForRefresh(chid).takeIf { it.isNotNull() }?.apply {
                salesIQChat = this
            }
            // The global current chat id is set to chid even when the lookup returned nothing.
            LiveChatUtil.setCurrentChatID(chid)
            if (salesIQChat.isNotNull() && salesIQChat?.chid.isNotNull()) {
                currentChatId = salesIQChat?.chid
            }
        } else {
            activity?.invalidateOptionsMenu()
        }
        // True only for a non-empty conversation id that equals the fragment's conversation id, or
        // matches the loaded chat's convID ignoring case.
        val issue2 = run {
            if(!conversationID.isNullOrEmpty()) {
                if (this.currentConversationId.isNotNull() && this.currentConversationId == conversationID) {
                    true
                } else {
                    salesIQChat.isNotNull() && salesIQChat?.convID.equals(conversationID, true)
                }
            }else{
                false
            }
        }
        if(issue2){
            loadChatFromConversationID(conversationID).takeIf { it.isNotNull() }?.apply {
                salesIQChat = this
            }
            if(salesIQChat.isNotNull() && salesIQChat?.chid.isNotNull()){
                currentChatId = salesIQChat?.chid
            }
        }
        if(!issue2){
            activity?.invalidateOptionsMenu()
        }
        // A third reload by chat id, done only when the broadcast's chid matches the chat now
        // held, picks up the latest stored state before the title is rebuilt.
        if (salesIQChat.isNotNull() && chid.equals(salesIQChat?.chid,true)) {
            loadChatByChid(chid).takeIf { it.isNotNull() }?.apply {
                salesIQChat = this
            }
            setTitle()
        }
            if(salesIQChat.isNotNull()){
               // The `!!` is guarded by the null check just above; the view model and adapter get
               // the ids and the chat object of whichever chat won the reloads.
               chatViewModel.setAndRefreshCurrentConversationData(salesIQChat!!.convID, salesIQChat!!.chid)
                messagesAdapter?.setSalesIQChat(salesIQChat)
                if (oldStatus != salesIQChat?.status) {
                    messagesAdapter?.notifyDataSetChanged()
                }
            }
            // All extra-specific handling below applies only when the broadcast is for the chat
            // now shown; otherwise only the offline case can run.
            if(salesIQChat.isNotNull() && chid.equals(salesIQChat?.chid,true)){
                // On end of chat, recording, timers, the keyboard and any open dialog are torn
                // down before handleChat redraws the chat in its new state.
                if (intent.hasExtra("endchat")){
                    chatViewModel.resetMessageActionState()
                    chatViewHolder.timerLayout.visibility = View.GONE
                    stopRecording()
                    resetRecordAudioView()
                    resetRecordAudioTimer()
                    if(waitingTimer!=null) {
                        waitingTimer?.cancel()
                    }
                    if(endChatTimer!=null) {
                        endChatTimer?.cancel()
                    }
                    if(queueTimer!=null) {
                        queueTimer?.cancel()
                    }
                    LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
                    handleChat()
                    messagesAdapter?.notifyDataSetChanged()
                    scrollToBottom()
                    if(displayedAlertDialog != null && displayedAlertDialog!!.isShowing)
                        displayedAlertDialog!!.dismiss()

                }else if(intent.hasExtra("sentmail")){
                    // The extra's boolean chooses the toast: true shows the success text, false or
                    // absent shows the failure text.
                    if(intent.getBooleanExtra("sentmail",false)){
                        Toast.makeText(context, R.string.livechat_messages_email_success, Toast.LENGTH_SHORT).show()
                    }
                    else{
                        Toast.makeText(context, R.string.livechat_messages_email_failure, Toast.LENGTH_SHORT).show()
                    }
                    refreshChatList()
                }else if (intent.hasExtra("StartWaitingTimer")){
                    if(salesIQChat != null) {
                        // The waiting countdown starts only when both the chat's start time and
                        // the configured waiting time are positive; with either at zero, the queue
                        // view is hidden and its timer cancelled unless the chat can still show
                        // the queue.
                        if (salesIQChat!!.waitingTimerStartTime > 0 && LiveChatUtil.getChatWaitingTime() > 0) {
                            handleWaitingTimer(salesIQChat!!.waitingTimerStartTime, LiveChatUtil.getChatWaitingTime())
                        }else if(!salesIQChat!!.canShowQueue()){
                            chatViewHolder.queueParent.visibility = View.GONE
                            if(queueTimer!=null) {
                                queueTimer?.cancel()
                            }
                        }
                    }
                    handleChat()
                }else if(intent.hasExtra("EndWaitingTimer") || intent.hasExtra("show_connected_to_banner")){
                    if (intent.hasExtra("EndWaitingTimer")) {
                        if(waitingTimer!=null) {
                            waitingTimer?.cancel()
                        }
                    }

                    handleChat()

                    // The connected banner needs an attender name; a broadcast without one leaves
                    // the banner untouched.
                    if(intent.hasExtra("show_connected_to_banner")){
                        if(intent.getStringExtra("attender_name").isNotNull()) {
                            handleConnectedToBannerVisibility(true, intent.getStringExtra("attender_name"))
                        }
                    }
                }else{
                    handleChat()
                }
                // Checked after the branch above, so the consent dialog can follow any of the
                // refresh sub-cases.
                if (intent.getBooleanExtra("istranslated", false)) {
                    val lang = intent.getStringExtra("lang")
                    val isConsentReq =
                        LiveChatUtil.getGoogleTranslateConsentConfig() == 2
                    val concent = SpannableString(getString(R.string.livechat_gdpr_googletranslate_concent))
                    val learnmore = getString(R.string.livechat_gdpr_learnmore)
                    val policyUrl = LiveChatUtil.getGoogleTranslateConsentPolicyUrl()
                    // With a policy URL the message becomes the consent text, a space, then the
                    // learn-more text; without one it stays the bare consent text.
                    val concentMsg = if (TextUtils.isEmpty(policyUrl)) concent else SpannableString("$concent $learnmore")
                    // The strings differ only when the learn-more text was appended. For a consent
                    // text of length 40, both spans start at 41, skipping the space, and run to
                    // the end, so only the learn-more words are clickable and coloured.
                    if (concentMsg.toString() != concent.toString()) {
                        concentMsg.setSpan(
                            GoogleTranslatePolicySpan(
                                policyUrl,
                                this
                            ), concent.length + 1, concentMsg.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        concentMsg.setSpan(
                            ForegroundColorSpan(ResourceUtil.fetchAccentColor(activity)),
                            concent.length + 1,
                            concentMsg.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                    // Kept in displayedAlertDialog so a later end-chat broadcast can dismiss it;
                    // isCancelable false means a button must be pressed to leave it.
                    displayedAlertDialog = MobilistenAlertDialog.display(activity,
                        title = getString(R.string.livechat_gdpr_googletranslate_concent_title),
                        message = concentMsg,
                        positiveButtonText = if (isConsentReq) getString(R.string.livechat_gdpr_chatconsent_accept) else getString(
                            R.string.livechat_gdpr_chatconsent_okay
                        ),
                        positiveClickListener = object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                translateConsentAcceptListener(isConsentReq, this@handleMobilistenReceive, lang, dialog, which)
                            }
                        },
                        negativeButtonText = if (isConsentReq) getString(R.string.livechat_gdpr_chatconsent_decline) else null,
                        negativeClickListener = if (isConsentReq) object :
                            DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                translateConsentDeclineListener(this@handleMobilistenReceive, lang, dialog, which)
                            }
                        } else null,
                        negativeColor = ResourceUtil.getColorAttribute(
                            activity,
                            R.attr.siq_chillie_red
                        ),
                        isCancelable = false
                    )
                }
            }
            else if(intent.hasExtra("offlinecase")){
                salesIQChat = LiveChatUtil.getChat(chid)
                handleChat()
            }
            // Every refreshchat broadcast ends here, so none of the later branches run for it.
            return
        }
        else if(s!=null && s.equals("refreshchatlist",true)){
            refreshChatList()
            handleBottomView()
            return
        }
        else if(s.equals("appstatus",true)){
            handleAppStatus()
            return
        }
        else if(s!=null && s.equals("triggered_chat")){
            val botId = intent.getStringExtra("bot_id")
            val botName = intent.getStringExtra("bot_name")
            val isIntelligentTrigger = intent.getBooleanExtra("is_intelligent_trigger", false)
            LiveChatUtil.log("AnnonId 1 ChatFragment received $botId ${TriggersHelper.getWaitingChatDetails(currentConversationId)} ${intent.extras?.toString()}")
            // A failure acknowledgement for this conversation stops the job that waits for the bot
            // trigger.
            if (intent.getBooleanExtra("update_as_failed", false) && intent.getStringExtra("acknowledgement_key") == currentConversationId) {
                botTriggerWaitingJob?.cancel()
            } else if (intent.getBooleanExtra("has_to_wait", false)) {
                // Waiting details are stored per conversation id so a later broadcast from the
                // same bot can be matched in the branch below.
                TriggersHelper.addWaitingChatDetails(
                    currentConversationId,
                    WaitingChatDetails(
                        attenderId = botId,
                        attenderName = botName,
                        isIntelligentTrigger = isIntelligentTrigger
                    )
                )
                waitForTriggerIfNeeded()
            } else if (!intent.getBooleanExtra("must_force_load_triggered_chat", false) && intent.getStringExtra("acknowledgement_key").isNullOrEmpty()) {
                // Only the trigger this chat is waiting for (or an intelligent trigger) may load here
                if (TriggersHelper.getWaitingChatDetails(
                        currentConversationId
                    )?.attenderId == botId || isIntelligentTrigger
                ) {
                    TriggersHelper.removeWaitingChatDetails(currentConversationId)
                    loadTriggeredChat(currentConversationId)
                    botTriggerWaitingJob?.cancel()
                    // The input was disabled and dimmed while waiting for the trigger; loading the
                    // chat enables it again and restores full opacity.
                    chatViewHolder.msgEditText?.isEnabled = true
                    chatViewHolder.inputParentLayout.alpha = 1.0f
                }
            } else {
                // A forced load or an acknowledgement key loads the triggered chat for the key
                // sent in the broadcast.
                loadTriggeredChat(intent.getStringExtra("acknowledgement_key"))
            }
        }
        else if(s.equals("validate_conversation_for_deletion",true)){
                // The screen is closed only when it has no conversation id at all.
                lifecycleScope.launch {
                    if (currentConversationId.isNullOrEmpty()) {
                        activity?.finish()
                    }
                }
        }
        else if(s.equals("show_keyboard_in_chat_window",true)){
            showKeyboard()
        }
        else if(salesIQChat!=null && salesIQChat?.status == 4) {
            return
        }
        else if(s.equals("closeui",true)){
            // Finishing the activity is wrapped so any exception is logged instead of escaping the
            // receiver.
            runCatching{
                this.activity?.finish()
            }.onFailure {
                LiveChatUtil.log(it)
            }
        }
        else if(s.equals("setTitle",true)) {
            setTitle()
        }
        else if(s.equals("chattimerstart",true)) {
            // The "endtimerstart" extra feeds the start time as a long and "endtimertime" the
            // duration as an int, matching handleEndChatStartTimer's argument order.
            val endTimerTime =intent.getStringExtra("endtimerstart").toLongOrZero()
            val endtimer = intent.getStringExtra("endtimertime").toIntOrZero()
            val chid = intent.getStringExtra("chid")
            handleEndChatStartTimer(endTimerTime,endtimer)
            // Ask the chat window to refresh itself for this chat
            val intent = Intent("receivelivechat")
            intent.putExtra("message", "refreshchat")
            intent.putExtra("chid", chid)
            ZohoLiveChat.getApplicationManager()?.application?.let {
                LocalBroadcastManager.getInstance(it)
                    .sendBroadcast(intent)
            }
        }else if(s.equals("endchattimer",true)){
            // The broadcast applies when either its chat id matches the current chat id or its
            // acknowledgement key matches the current conversation id.
            if ((currentChatId!= null && currentChatId == intent.getStringExtra("chat_id")) || (currentConversationId!=null && currentConversationId == intent.getStringExtra("acknowledgement_key"))) {
                with(chatViewHolder){
                    timerLayout.visibility = View.GONE
                    if(endChatTimer != null)
                    endChatTimer?.cancel()
                }
                // The reload source follows which id matched: the stored chat by chat id,
                // otherwise the chat found through the acknowledgement key.
                salesIQChat = if (!currentChatId.isNullOrEmpty() && currentChatId == intent.getStringExtra("chat_id")) {
                    loadChatForEndTimer(this)
                } else {
                    LiveChatUtil.getChatFromConvID(intent.getStringExtra("acknowledgement_key"))
                }
                 // The timer is rebuilt from the reloaded chat's stored start and end values, then
                 // the list is refreshed to show the change.
                 handleEndChatStartTimer(salesIQChat?.timerStartTime.toLongOrZero(),salesIQChat?.timerEndTime.toIntOrZero())
                 refreshChatList()

            }
        }else if(s.equals("ontyping",true)){
            val id = intent.getStringExtra("chid")
            val typing = intent.getBooleanExtra("typing",false)
            // Typing events are matched against the chat's rchatid, not its chid, ignoring case.
            if(salesIQChat.isNotNull() && id!=null && id.equals(salesIQChat?.rchatid,true)) {
                if (typing) {
                    // The typing subtitle is shown and kept only for a chat whose status is
                    // neither 4 nor 3; every other case falls through to clearing the subtitle.
                    if (salesIQChat == null || salesIQChat!!.status != 4 && salesIQChat!!.status != 3) {
                        toolbar?.setSubTitleWithTypeface(R.string.livechat_messages_operator_typing)
                        return
                    }
                }
            }
            toolbar?.setSubtitle(null)
        }
        else if(s.equals("wmsconnect",true)){
            // After a socket connect the send and action buttons are reset, the subtitle cleared
            // and the list and offline banner refreshed before any sync.
            setSendInputButtonState(false)
            setActionButtonState()
            actionBar?.setSubtitle(null)
            refreshChatList()
            chatViewHolder.handleNoInternetLayout()
            if (DeviceConfig.isConnectedToInternet()) {
                // A transcript sync is requested only online and when the chat has a visitor id or
                // status 7, which is passed on as isChatConnecting; resetPosition false keeps the
                // list position.
                if (salesIQChat?.visitorid.isNotNull() || salesIQChat?.status == 7) {
                    chatViewModel.syncMessagesTranscript(salesIQChat!!.convID, salesIQChat!!.visitorid, salesIQChat!!.chid, salesIQChat!!.rchatid, isChatConnecting = salesIQChat?.status == 7, resetPosition = false, messageSyncType = SyncMessagesTranscriptUseCase.MessageSyncType.Reconnection)
                }
                // The hand-off banner is worked out from the messages the view model already
                // holds; a null list skips it.
                val messageList = chatViewModel.messagesStateFlow.value
                messageList?.let {
                    handleHandOffToOperatorBanner(it)
                }
            }
        }
        else if(s.equals("networkstatus",true)){
            handleBottomView()
            chatViewHolder.handleNoInternetLayout()
            if (DeviceConfig.isConnectedToInternet()) {
                if (salesIQChat?.visitorid.isNotNull() || salesIQChat?.status == 7) {
                    // Unlike the connect case, the list position is reset when the first
                    // transcript load has not yet completed.
                    chatViewModel.syncMessagesTranscript(salesIQChat?.convID, salesIQChat?.visitorid, salesIQChat!!.chid, salesIQChat?.rchatid, isChatConnecting = salesIQChat?.status == 7, resetPosition = !chatViewModel.isInitialTranscriptCallCompleted(), messageSyncType = SyncMessagesTranscriptUseCase.MessageSyncType.Reconnection)
                }
                val messageList = chatViewModel.messagesStateFlow.value
                messageList?.let {
                    handleHandOffToOperatorBanner(it)
                }
            }
        }
        else if(s!=null && s.equals("wms_status_change", true)) {
            // A socket status change only updates the no-internet layout.
            chatViewHolder.handleNoInternetLayout()
        }
}

/**
 * Each loader runs its LiveChatUtil lookup on the IO dispatcher and returns to the caller's
 * context, so the suspend handler does not run these lookups on the main thread.
 */
private suspend fun loadChatForRefresh(chid: String?) = withContext(Dispatchers.IO) {
    LiveChatUtil.getChat(chid)
}

private suspend fun loadChatFromConversationID(conversationID: String?) = withContext(Dispatchers.IO) {
    LiveChatUtil.getChatFromConvID(conversationID)
}

private suspend fun loadChatByChid(chid: String?) = withContext(Dispatchers.IO) {
    LiveChatUtil.getChat(chid)
}

/**
 * Reads the fragment's current chat id when the coroutine runs, so a null fragment or chat id is
 * passed on as null to the lookup.
 */
private suspend fun loadChatForEndTimer(chat: ChatFragment?) = withContext(Dispatchers.IO) {
    LiveChatUtil.getChat(chat?.currentChatId)
}

/**
 * Clickable span for the learn-more part of the consent message that opens the policy URL in an
 * external viewer.
 */
private class GoogleTranslatePolicySpan(val url: String?, private val fragment: ChatFragment):
    ClickableSpan() {
    override fun onClick(textView: View) {
        // A null URL makes the click do nothing.
        val safeUrl = url ?: return
        // The fragment's activity is preferred and the clicked view's context is used once the
        // fragment is detached.
        val context = fragment.activity ?: textView.context
        // Starting the view activity can throw, for example when no app handles the URL; the error
        // is logged and the click has no effect.
        runCatching{
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(safeUrl)))
        }.onFailure {
            LiveChatUtil.log(it)
        }
    }
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Underlining is set after the default drawing state, which for a clickable span already
        // applies the link colour.
        ds.isUnderlineText = true
    }
}

/**
 * Sends a granted consent for the chat's visitor and language only when the dialog offered a
 * choice; a plain okay press sends no request.
 */
private fun translateConsentAcceptListener(withConsentChoice: Boolean, chat: ChatFragment?, lang: String?, dialog: DialogInterface?, which: Int){
    if (withConsentChoice) GDPRTranslationConsent(chat?.salesIQChat?.visitorid, lang, true).request()
}

/**
 * Sends a refused consent for the chat's visitor and language; this listener is attached only when
 * the dialog offers a choice.
 */
private fun translateConsentDeclineListener(chat: ChatFragment?, lang: String?, dialog: DialogInterface?, which: Int){
    GDPRTranslationConsent(chat?.salesIQChat?.visitorid, lang, false).request()
}
