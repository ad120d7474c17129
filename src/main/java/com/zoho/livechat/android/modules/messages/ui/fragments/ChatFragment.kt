package com.zoho.livechat.android.modules.messages.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.databinding.SiqFragmentChatBinding
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.utils.MobilistenUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The chat screen of one conversation, whose id comes in the "chid" argument.
 */
class ChatFragment : Fragment() {

    private var _binding: SiqFragmentChatBinding? = null
    internal val binding get() = _binding!!

    internal val chatViewModel: ChatViewModel by viewModels()

    var currentChatId: String? = null

    internal var salesIQChat: SalesIQChat? = null

    private var isSharingFile = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SiqFragmentChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentChatId = arguments?.getString("chid")
        salesIQChat = loadCurrentChat()
        binding.siqNoInternetLayout.visibility = if (DeviceConfig.isConnectedToInternet()) View.GONE else View.VISIBLE
        if (salesIQChat != null) syncChatConversation()
    }

    fun shareFile(file: File, type: String?, fileName: String, fileSize: Long, messageTime: Long?) {
        if (isSharingFile) return
        isSharingFile = true
        lifecycleScope.launch(Dispatchers.IO) {
            shareFileCoroutine(file, messageTime, null, fileName, fileSize, type, false)
        }
    }

    internal fun showLargeFileUploadInfo() {
        MobilistenUtil.showToast(R.string.mobilisten_file_upload_size_limit_exceeded)
    }

    internal fun resetShareFileState() {
        isSharingFile = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
