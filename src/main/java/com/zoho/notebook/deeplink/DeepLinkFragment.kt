package com.zoho.notebook.deeplink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zoho.notebook.databinding.FragmentDeepLinkBinding

/**
 * The screen DeepLinkActivity hosts when a deep link can't be opened: the fragment_deep_link
 * layout (status area and status icon).
 */
class DeepLinkFragment : Fragment() {

    private var binding: FragmentDeepLinkBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentDeepLinkBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
