/*
 * Shows a "what's new" screen listing three feature entries in a vertical RecyclerView fed through
 * WhatsNewAdapter. onCreate applies the dark theme if needed before setting the content view,
 * builds the list, and wires the close icon to finish. The first entry's description comes from
 * getSpannableString, which makes the account-creation phrase clickable only for guests; tapping
 * it returns RESULT_OK to the caller and closes the screen. Every exit goes through the overridden
 * finish, so the slide-down animation always plays.
 */
package com.zoho.notebook.whatsnew

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.ActivityWhatsNewBinding
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.utils.ThemeUtils
import kotlin.LazyThreadSafetyMode
import kotlin.text.indexOf

class WhatsNewActivity: BaseActivity() {

    /**
     * NONE mode skips locking, so the binding is meant to be touched only from the main thread.
     */
    private val binding: ActivityWhatsNewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityWhatsNewBinding.inflate(layoutInflater)
    }

    /**
     * Joins the left description, the link phrase and the right description with single spaces,
     * then locates the phrase again to know where the span goes.
     */
    private fun getSpannableString(): SpannableString {
        val clickableText = getString(R.string.create_your_zoho_account)
        val spannableString = SpannableString(getString(R.string.whats_new_private_share_desc_left)
                + " " + clickableText + " " + getString(R.string.whats_new_private_share_desc_right))
        if (isGuest()){
            try {
                val clickableSpan = object : ClickableSpan() {
                    // Logs the event and ends the screen with RESULT_OK, leaving the caller to act
                    // on the result.
                    override fun onClick(textView: View) {
                        Analytics.logEvent(ZAEvents.PRIVATE_SHARING.WHATS_NEW_CREATE_ACCOUNT)
                        val intent = Intent()
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Keeps the link colour but drops the default underline.
                        ds.isUnderlineText = false
                    }
                }

                val length = spannableString.toString().length
                val startIndex = spannableString.toString().indexOf(clickableText, 0)
                val endIndex = startIndex + clickableText.length
                // Example: "A B C" has length 5, and the phrase "B" gives startIndex 2 and
                // endIndex 3, so the span is set; because the right-hand text follows the phrase,
                // it normally ends before the last character.
                if (startIndex < length && endIndex < length){
                    spannableString.setSpan(clickableSpan, startIndex, endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
                Log.logException(e)
            }
        }
        return spannableString
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the exit animation replaces the default transition.
        overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set before setContentView to affect the inflated views.
        if (ThemeUtils.isDarkMode()) setTheme(R.style.AppTheme_Dark)
        setContentView(binding.root)

        setForTabletDevices()

        binding.whatsNewData?.let {
            val whatsNewList = ArrayList<WhatsNewModel>()
            whatsNewList.add(WhatsNewModel(resources.getString(R.string.whats_new_private_share_title),
                (getSpannableString()), R.drawable.ic_whats_new_private_share, isLinkAvailable = isGuest()))
            whatsNewList.add(WhatsNewModel(resources.getString(R.string.whats_new_table_title),
                    resources.getString(R.string.whats_new_table_desc), R.drawable.ic_whats_new_table))
            whatsNewList.add(WhatsNewModel(resources.getString(R.string.whats_new_extra_title),
                    resources.getString(R.string.whats_new_extra_desc), R.drawable.ic_whats_new_merge_notes))

            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.adapter = WhatsNewAdapter(isTablet(), this, whatsNewList)
        }

        binding.closeIcon?.setOnClickListener {
            finish()
        }

        // Phone layouts get small vertical bias values for the close icon and title; null-safe
        // calls skip views absent from the inflated layout.
        if (!isTablet()) {
            binding.closeIcon?.let {
                setBiasForView(it, 0.03f)
            }
            binding.whatsNewTitle?.let {
                setBiasForView(it, 0.05f)
            }
        }
    }
}
