/*
 * Implements a ChatFragment callback that serves at once as an activity-result callback, a
 * fragment-result listener and a window-insets listener, each forwarding to static ChatFragment
 * handlers. Only the activity-result path reads the selector; the other two always call a single
 * fixed handler.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener

class `ChatFragment$$ExternalSyntheticLambda39` : OnApplyWindowInsetsListener, ActivityResultCallback<Any?>, FragmentResultListener {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: ChatFragment

    constructor(i: Int, chatFragment: ChatFragment) {
        this.`$r8$classId` = i
        this.`f$0` = chatFragment
    }

    /**
     * Selectors 1 and 2 expect a Boolean result. Selectors 3, 4 and every other value, including
     * 0, expect an ActivityResult. A null or wrongly typed result makes the cast throw.
     */
    override fun onActivityResult(obj: Any?) {
        val i = this.`$r8$classId`
        val chatFragment = this.`f$0`
        when (i) {
            1 -> {
                val bool = obj as Boolean
                ChatFragment.`$r8$lambda$COixpqC5NtVeSS8GSsLgNgx7zJQ`(chatFragment, bool)
            }
            2 -> {
                val bool2 = obj as Boolean
                ChatFragment.`$r8$lambda$rNrcTUJkmgdA4VglQdghDaJHHuQ`(chatFragment, bool2)
            }
            3 -> ChatFragment.`$r8$lambda$mhcaYJm__KjAHLcgNuIaZi5A5q0`(chatFragment, obj as ActivityResult)
            4 -> ChatFragment.`$r8$lambda$eUiEHgksV1GRs5a7L1cDYHiVXWs`(chatFragment, obj as ActivityResult)
            else -> ChatFragment.`$r8$lambda$eIH_yEbX_kl1mvEghFWcerjetDA`(chatFragment, obj as ActivityResult)
        }
    }

    /**
     * The request key is dropped, so one instance handles results for any key it is registered
     * under.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        onFragmentResult(result)
    }

    fun onFragmentResult(bundle: Bundle) {
        ChatFragment.`$r8$lambda$cBqvJXvnWtKplliTwFMILaiZr48`(this.`f$0`, bundle)
    }

    /**
     * The returned insets come straight from the handler, so whether they are consumed is decided
     * there.
     */
    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        return ChatFragment.`$r8$lambda$EibOTu3ZTIvjn3V9mzPnmCmReJo`(this.`f$0`, view, windowInsetsCompat)
    }
}
