/*
 * Hosts the chat fragment in a container under a custom toolbar, with the action bar and tab view
 * hidden. On first creation it opens the recent chat, or a temporary chat id when there is none or
 * the chat's status is 3 or 4. After recreation, the fragment manager restores the existing
 * fragment instead. The offline banner is refreshed at creation and on every back stack change.
 */
package com.zoho.livechat.android.modules.common.ui.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.databinding.SiqActivitySalesiqBinding
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.ui.activities.SalesIQBaseActivity
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * The SDK's home screen: the visitor's recent conversation, or a new one, under the SDK toolbar.
 */
class SalesIQActivity : SalesIQBaseActivity() {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: SiqActivitySalesiqBinding

    internal var isInLoadingState = false

    /**
     * The fragment now in the container; null until the first transaction has been committed.
     */
    internal val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(binding.siqFragmentContainerView.id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SiqActivitySalesiqBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyBaseActivityInsets()
        supportActionBar?.hide()
        binding.siqTabview.visibility = View.GONE
        binding.siqLiveChatToolbar.setTitle(R.string.livechat_messages_title)
        binding.siqLiveChatToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        binding.siqLiveChatToolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        updateOfflineMessage()
        // Each back stack change re-checks connectivity, so the banner only updates at those
        // moments.
        supportFragmentManager.addOnBackStackChangedListener { handleBackStackChanged(this) }
        // Only on first creation. A restored activity already holds its fragment, and replacing it
        // would drop that fragment's state.
        if (savedInstanceState == null) {
            val recentChat = LiveChatUtil.getRecentChat()
            val chatFragment = ChatFragment()
            chatFragment.arguments = Bundle().apply {
                // For example, a recent chat with chid "x" and status 2 passes "x". Status 3 or 4,
                // a null chid, or no recent chat at all passes "temp_chid".
                putString("chid", if (recentChat?.chid != null && recentChat.status != 4 && recentChat.status != 3) recentChat.chid else "temp_chid")
            }
            supportFragmentManager.beginTransaction()
                .replace(binding.siqFragmentContainerView.id, chatFragment)
                .commit()
        }
    }

    override fun getParentLayout(): ViewGroup = binding.root

    private fun updateOfflineMessage() {
        // Connectivity is read only when this is called, not when it changes, so the banner can
        // lag until the next back stack change.
        binding.siqOfflineMessage.visibility = if (DeviceConfig.isConnectedToInternet()) View.GONE else View.VISIBLE
    }

    internal fun canShowChatButton(): Boolean = LiveChatUtil.isConversationEnabled()

    companion object {
        internal fun handleBackStackChanged(activity: SalesIQActivity) {
            activity.updateOfflineMessage()
        }

        // Runs the callback on the caller's thread and ignores its return value.
        internal fun invokeBackStackCallback(callback: Function0<*>) {
            callback.invoke()
        }
    }
}
