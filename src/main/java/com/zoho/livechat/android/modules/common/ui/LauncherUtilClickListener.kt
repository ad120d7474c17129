/*
 * Routes clicks by a fixed classId: 0 calls handleClick0 and any other value calls handleClick1.
 * Each handler receives the launcher binding and the clicked view.
 */
package com.zoho.livechat.android.modules.common.ui

import android.view.View
import com.zoho.livechat.android.databinding.SiqLauncherBinding

internal class LauncherUtilClickListener(private val binding: SiqLauncherBinding,classId: Int) :
    View.OnClickListener {
    private val classId = classId
    override fun onClick(v: View) {
        when (classId) {
            0 -> handleClick0(binding, v)
            else -> handleClick1(binding, v)
        }
    }
}
