/*
 * Hosts the note info screen. On creation it applies the dark theme when enabled, reads the note
 * id from the launch extras, sets up the toolbar and places a NoteCardInfoFragment in the
 * container with the same extras. Activity results and back presses are forwarded to that
 * fragment. As the info view's listener, it finishes on cancel and relays sync commands to the
 * base activity's sync methods. On a tags request it swaps to a TagsInfoBottomSheet whose listener
 * finishes the activity on dismissal and opens the paid-features sheet from a premium badge tap.
 */
package com.zoho.notebook.info

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.ActionBar
import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.tags.TagsInfoBottomSheet
import com.zoho.notebook.tags.TagsInfoView
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils

@StabilityInferred(parameters = 0)
class NoteCardInfoActivity : BaseActivity(), NoteCardInfoView.InfoBottomSheetListener {

    /**
     * Holds -1 until onCreate reads the "noteId" extra.
     */
    private var noteId = -1L
    /**
     * Set once in onCreate from DisplayUtils, before setForTabletDevices runs.
     */
    private var isOpenInTablet = false
    /**
     * Dismissed before the tags sheet is shown; while null, that dismiss call does nothing.
     */
    private var mInfoBottomSheet: NoteCardInfoBottomSheet? = null
    private var mTagsBottomSheet: TagsInfoBottomSheet? = null
    /**
     * Kept so results and back presses can be forwarded. After recreation it is the restored
     * instance, or null if the container holds a fragment of another type.
     */
    private var noteCardInfoFragment: NoteCardInfoFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView, so the inflated views pick up the dark
        // attributes.
        if(ThemeUtils.isDarkMode()){
            setTheme(R.style.AppTheme_Dark)
        }
        isOpenInTablet = DisplayUtils.isTablet(this)
        // The !! throws if the activity was started without extras, and getLong gives 0 when the
        // key is absent.
        noteId = intent.extras!!.getLong("noteId")
        setView(savedInstanceState)
        setForTabletDevices()
    }

    private fun setActionBar(){
        setSupportActionBar(findViewById(R.id.tool_bar))
        supportActionBar?.setCustomView(R.layout.actionbar_common_activity)
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setElevation(0F)
        val titleView = supportActionBar?.customView?.findViewById<CustomTextView>(R.id.caption)
        // Keeps the current typeface and only adds bold.
        titleView?.let { it.setTypeface(it.typeface, Typeface.BOLD) }
        titleView?.setText(R.string.GENERAL_TEXT_INFO)
    }

    private fun setView(savedInstanceState: Bundle?){
        setContentView(R.layout.activity_note_card_info_new)
        // The status bar takes the theme's colorPrimary, with the container background color
        // passed as the default.
        setStatusBarColor(ColorUtil.getColorByThemeAttr(this, R.attr.colorPrimary, resources.getColor(R.color.application_container_background_color)), false)
        // The soft keyboard stays hidden when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        setActionBar()
        // On recreation the fragment manager restores the existing fragment, so a second one is
        // not added; the restored one is looked up instead.
        if (savedInstanceState == null) {
            noteCardInfoFragment = NoteCardInfoFragment()
            // The fragment receives the same extras as the activity, including noteId.
            noteCardInfoFragment?.arguments = intent.extras
            replaceFragment(noteCardInfoFragment!!, R.id.fragmentContainer)
        } else {
            noteCardInfoFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? NoteCardInfoFragment
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results delivered to the activity are passed on so the fragment can act on them.
        noteCardInfoFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // super is not called, so a back press does only what the fragment's onBackPress does.
        noteCardInfoFragment?.onBackPress()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * This callback and the empty ones below it have no effect in this activity.
     */
    override fun hideMapView() {}

    override fun showAppLockActivity() {}

    override fun registerLockResponse(lockSessionBroadcast: BroadcastReceiver) {}

    override fun unregisterLockResponse(lockSessionBroadcast: BroadcastReceiver) {}

    override fun onMarkDirty(data: Intent) {}

    override fun onDelete() {}

    override fun onCancel(){
        finish()
    }

    override fun onOpenTags(bundle: Bundle){
        // Only one sheet shows at a time: the info sheet is closed before the tags sheet opens.
        mInfoBottomSheet?.dismiss()
        mTagsBottomSheet = TagsInfoBottomSheet.getInstance(bundle)
        mTagsBottomSheet?.setTagsInfoListener(mTagsInfoListener)
        mTagsBottomSheet?.show(supportFragmentManager, mTagsBottomSheet?.tag)
    }

    override fun onSendSyncCommand(syncType: Int, noteId: Long) {
        sendSyncCommand(syncType, noteId)
    }

    override fun onSendSyncCommandWithAssociation(syncType: Int, noteId: Long, robot: Boolean, tagId: Long) {
        sendSyncCommandWithAssociation(syncType, noteId, robot, tagId)
    }

    /**
     * Listener for the tags sheet, attached in onOpenTags.
     */
    private var mTagsInfoListener: TagsInfoView.TagsInfoListener = object : TagsInfoView.TagsInfoListener {
        override fun onDismiss(isTagsChanged: Boolean) {
            // Finishes whether or not tags changed, so the info screen closes together with the
            // tags sheet.
            finish()
        }

        override fun onChooseTags(tagCount: Int, isCreateLimitExceeded: Boolean) {
        }

        override fun onSendSyncCommand(syncType: Int, noteId: Long) {
            this@NoteCardInfoActivity.sendSyncCommand(syncType, noteId)
        }

        override fun onSendSyncCommandWithAssociation(syncType: Int, noteId: Long, robot: Boolean, tagId: Long) {
            this@NoteCardInfoActivity.sendSyncCommandWithAssociation(syncType, noteId, robot, tagId)
        }

        override fun onPremiumBadgeTap(index: Int, action: Any?) {
            // The same source string is logged on the tap, on cancel and on success, so all three
            // events carry it.
            val source = "TAG_SUGGESTIONS"
            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", source)
            PaidUtils.showPaidFeaturesBottomSheet(
                this@NoteCardInfoActivity,
                supportFragmentManager,
                "com.zoho.notebook.tags.suggestions",
                null,
                object : PaidUtils.PaidUtilImpl() {
                    override fun onBannerCancel() {
                        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", source)
                    }

                    override fun onPurchaseSuccess(data: Bundle?) {
                        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", source)
                    }
                },
                serviceName = "NoteBookIA")
        }

        // Both overrides defer to the interface's default implementations.
        override fun associateTagWithMultiSelectedNotes(tagId: Long) {
            super.associateTagWithMultiSelectedNotes(tagId)
        }

        override fun dissociateTagFromMultiSelectedNotes(tagId: Long) {
            super.dissociateTagFromMultiSelectedNotes(tagId)
        }
    }

}
