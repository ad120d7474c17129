/*
 * Builds the notes settings screen as a FrameLayout: it inflates one layout, looks up its switches
 * and rows, and registers itself as the one click listener and the one checked-change listener for
 * all of them. On construction it seeds each switch from the shared user preferences, then shows
 * or hides rows by login state, guest status, API level and paid-feature flags. A switch change
 * writes the matching preference, logs an analytics event and, for several settings, asks the
 * SettingsActionAdapter to send sync command 601. Tapping a caption row only flips its switch, so
 * both paths end in onCheckedChanged. The public update methods re-read preferences into the
 * color, font, photo-size and grouping rows and can be called again whenever those change.
 */
package com.zoho.notebook.views

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.adapters.SettingsActionAdapter
import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.nb_common.MarkAllNotesDirtyService
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_reminder.reminder.utils.ZNotificationUtils
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.CircularView
import com.zoho.notebook.widgets.DeleteAlert
import com.zoho.notebook.workers.GuestVersionDeleteWorker

/**
 * Both listener interfaces are implemented here, so every registered row and switch reports to
 * onClick or onCheckedChanged, which dispatch on the view id. An id that is not listed in a when
 * block is ignored.
 */
class NoteSettingsView(context: Context) : FrameLayout(context), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Each switch field is looked up once in initializeView and stays bound to the inflated layout
     * for the life of the view. Checking or unchecking any of them from code also fires
     * onCheckedChanged, because the listeners are attached before any code sets isChecked.
     */
    private var mAddNewItemsToBottomSwitch: SwitchCompat? = null
    /**
     * Checked state is derived, not stored directly: it is on when the offline storage limit
     * preference is non-empty and not "-1".
     */
    private var mAutoCleanupResourceSwitch: SwitchCompat? = null
    private var mEnableHyperlinkSwitch: SwitchCompat? = null
    private var mDisplayRichLinkSwitch: SwitchCompat? = null
    private var mDefaultNoteColorTitle: CustomTextView? = null
    private var mDefaultNoteColorView: CircularView? = null
    private var mEnableLinkifySwitch: SwitchCompat? = null
    private var mEnableSpellCheckSwitch: SwitchCompat? = null
    private var mEnableExperimentalEditor: CustomTextView? = null
    private var mEnableExperimentalEditorBtn: SwitchCompat? = null
    private var mDefaultNoteFontTitle: CustomTextView? = null
    private var mGenerateSmartCardsSwitch: SwitchCompat? = null
    private var mGenerateReaderContentSwitch: SwitchCompat? = null
    private var mShowTimeOnNoteSwitch: SwitchCompat? = null
    private var mSaveNoteVersionsSwitch: SwitchCompat? = null
    /**
     * Set once in init to the constructor context; it is used for tablet checks, the notification
     * helper, starting services and the confirmation dialog.
     */
    private val mContext: Context?
    private var settingsActionAdapter: SettingsActionAdapter? = null
    /**
     * Root of the inflated note_settings_view layout; it is added as this FrameLayout's only child
     * at the end of initializeView.
     */
    private var settingsView: View? = null
    /**
     * Custom action bar view, filled in only by setActionBar and only when the activity has a
     * support action bar.
     */
    private var actionBarView: View? = null
    private var emailInBtn: CustomTextView? = null
    private var premiumBadge: ImageView? = null
    private var mPhotoSizeTitle: CustomTextView? = null
    private var mImageGroupingTitle: CustomTextView? = null
    /**
     * Created lazily by getNotificationUtils and reused for later quick-notes changes.
     */
    private var mNotificationUtils: ZNotificationUtils? = null
    private var quickNotesSwitch: SwitchCompat? = null
    private var mSaveToGallerySwitch: SwitchCompat? = null

    init {
        mContext = context
        initializeView(context)
    }

    private fun initializeView(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the layout root is attached only later by addView at the
        // end of initializeView.
        settingsView = inflater.inflate(R.layout.note_settings_view, null)

        // Only tablets in dark mode get their container background from the nav_bg_color theme
        // attribute, with white as the fallback when the attribute is missing.
        if (DisplayUtils.isTablet(mContext) && ThemeUtils.isDarkMode()){
            settingsView?.findViewById<View>(R.id.notes_settings_container)?.setBackgroundColor(ColorUtil.getColorByThemeAttr(context,R.attr.nav_bg_color,Color.WHITE))
        }

        premiumBadge = settingsView?.findViewById(R.id.premiumBadge)
        val mDefaultNoteColorBtn = settingsView?.findViewById<LinearLayout>(R.id.default_note_color_btn)
        val mDefaultNoteFontBtn = settingsView?.findViewById<LinearLayout>(R.id.default_note_font_btn)
        mDefaultNoteColorTitle = settingsView?.findViewById(R.id.default_note_color_title)
        mDefaultNoteColorView = settingsView?.findViewById(R.id.default_note_color)
        mEnableLinkifySwitch = settingsView?.findViewById(R.id.enable_linkify_btn)
        mEnableSpellCheckSwitch = settingsView?.findViewById(R.id.enable_spell_check_btn)
        mGenerateSmartCardsSwitch = settingsView?.findViewById(R.id.enable_smart_parse_btn)
        mShowTimeOnNoteSwitch = settingsView?.findViewById(R.id.show_time_btn)
        mAutoCleanupResourceSwitch = settingsView?.findViewById(R.id.auto_resource_cleanup_btn)
        mDefaultNoteFontTitle = settingsView?.findViewById(R.id.default_note_font_title)
        mPhotoSizeTitle = settingsView?.findViewById(R.id.photo_size_title)
        mImageGroupingTitle = settingsView?.findViewById(R.id.image_grouping_selection_title)
        quickNotesSwitch = settingsView?.findViewById(R.id.quick_notes_btn)
        mSaveToGallerySwitch = settingsView?.findViewById(R.id.save_to_gallery_btn)
        mAddNewItemsToBottomSwitch = settingsView?.findViewById(R.id.add_new_items_btn)
        mGenerateReaderContentSwitch = settingsView?.findViewById(R.id.generate_reader_content_switch)
        mSaveNoteVersionsSwitch = settingsView?.findViewById(R.id.saveNoteVersionBtn)
        mEnableHyperlinkSwitch = settingsView?.findViewById(R.id.enableHyperlinkBtn)
        mDisplayRichLinkSwitch = settingsView?.findViewById(R.id.displayRichLinksBtn)
        emailInBtn = settingsView?.findViewById(R.id.email_in_notes)
        mEnableExperimentalEditor = settingsView?.findViewById<CustomTextView>(R.id.enableExperimentalEditor)
        mEnableExperimentalEditorBtn = settingsView?.findViewById<SwitchCompat>(R.id.enableExperimentalEditorBtn)

        // These caption views are kept only as locals. Their clicks are routed to onClick, which
        // toggles the matching switch.
        val enableSmartParseCaption = settingsView?.findViewById<LinearLayout>(R.id.enable_smart_parse_caption)
        val enableLinkifyCaption = settingsView?.findViewById<CustomTextView>(R.id.enable_linkify_caption)
        val enableSpellCheckCaption = settingsView?.findViewById<CustomTextView>(R.id.enable_spell_check_caption)
        val showTimeOnNoteCaption = settingsView?.findViewById<CustomTextView>(R.id.show_time_on_note_caption)
        val learnMoreSmartCard = settingsView?.findViewById<CustomTextView>(R.id.learn_more_btn)
        val learnMoreAutoCleanup = settingsView?.findViewById<CustomTextView>(R.id.free_up_space_learn_more_btn)
        val shortcutSettings = settingsView?.findViewById<CustomTextView>(R.id.shortcuts)
        val addNewItemsToBottomCaption = settingsView?.findViewById<CustomTextView>(R.id.add_new_items_caption)
        val generateReaderContentCaption = settingsView?.findViewById<CustomTextView>(R.id.generate_reader_caption)
        val saveNoteVersionCaption = settingsView?.findViewById<CustomTextView>(R.id.saveNoteVersionCaption)
        val enableHyperlinksCaption = settingsView?.findViewById<CustomTextView>(R.id.enableHyperlink)
        val displayRichLinksCaption = settingsView?.findViewById<CustomTextView>(R.id.displayRichLinks)

        // Rows and captions are all wired to the same onClick, so the layout ids listed here must
        // match the cases in onClick for a tap to do anything.
        mDefaultNoteColorBtn?.setOnClickListener(this)
        mDefaultNoteFontBtn?.setOnClickListener(this)
        enableLinkifyCaption?.setOnClickListener(this)
        enableSmartParseCaption?.setOnClickListener(this)
        enableSpellCheckCaption?.setOnClickListener(this)
        showTimeOnNoteCaption?.setOnClickListener(this)
        learnMoreSmartCard?.setOnClickListener(this)
        learnMoreAutoCleanup?.setOnClickListener(this)
        shortcutSettings?.setOnClickListener(this)
        addNewItemsToBottomCaption?.setOnClickListener(this)
        generateReaderContentCaption?.setOnClickListener(this)
        saveNoteVersionCaption?.setOnClickListener(this)
        enableHyperlinksCaption?.setOnClickListener(this)
        displayRichLinksCaption?.setOnClickListener(this)
        mEnableExperimentalEditor?.setOnClickListener(this)
        settingsView?.findViewById<View>(R.id.auto_resource_cleanup_container)?.setOnClickListener(this)
        // The !! here and on the switches below means these views must exist in
        // note_settings_view. A missing id throws during construction rather than failing
        // silently.
        emailInBtn!!.setOnClickListener(this)
        val emailInInfo = settingsView?.findViewById<View>(R.id.email_in_notes_info)
        emailInInfo?.setOnClickListener(this)
        val quickNotesContainer = settingsView?.findViewById<View>(R.id.quick_notes_container)
        quickNotesContainer?.setOnClickListener(this)
        settingsView?.findViewById<View>(R.id.photo_size_btn)?.setOnClickListener(this)
        settingsView?.findViewById<View>(R.id.image_grouping_btn)?.setOnClickListener(this)

        // Listeners are attached before setSwitchButtons seeds the switches, so seeding can fire
        // onCheckedChanged. Each case there compares the preference with the new state first, so
        // seeding from the same preference changes nothing.
        mEnableLinkifySwitch!!.setOnCheckedChangeListener(this)
        mEnableSpellCheckSwitch!!.setOnCheckedChangeListener(this)
        mGenerateSmartCardsSwitch!!.setOnCheckedChangeListener(this)
        mShowTimeOnNoteSwitch!!.setOnCheckedChangeListener(this)
        mAutoCleanupResourceSwitch!!.setOnCheckedChangeListener(this)
        quickNotesSwitch!!.setOnCheckedChangeListener(this)
        mSaveToGallerySwitch!!.setOnCheckedChangeListener(this)
        mAddNewItemsToBottomSwitch!!.setOnCheckedChangeListener(this)
        mGenerateReaderContentSwitch!!.setOnCheckedChangeListener(this)
        mSaveNoteVersionsSwitch!!.setOnCheckedChangeListener(this)
        mEnableHyperlinkSwitch!!.setOnCheckedChangeListener(this)
        mDisplayRichLinkSwitch!!.setOnCheckedChangeListener(this)
        mEnableExperimentalEditorBtn!!.setOnCheckedChangeListener(this)

        // Logged-in users see the smart card switch and both learn-more links. Logged-out users
        // lose those and have the save-note-versions switch and its caption made visible; the
        // logged-in branch leaves those two at their layout visibility.
        if (AccountUtil().isLoggedIn) {
            mGenerateSmartCardsSwitch!!.visibility = View.VISIBLE
            enableSmartParseCaption?.visibility = View.VISIBLE
            learnMoreSmartCard?.visibility = View.VISIBLE
            learnMoreAutoCleanup?.visibility = View.VISIBLE
        } else {
            mGenerateSmartCardsSwitch!!.visibility = View.GONE
            enableSmartParseCaption?.visibility = View.GONE
            learnMoreSmartCard?.visibility = View.GONE
            learnMoreAutoCleanup?.visibility = View.GONE
            mSaveNoteVersionsSwitch!!.visibility = View.VISIBLE
            saveNoteVersionCaption?.visibility = View.VISIBLE
        }
        // The shortcuts row appears only on API 25 (N_MR1) and above, the level where launcher app
        // shortcuts became available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            shortcutSettings?.visibility = View.VISIBLE
        } else {
            shortcutSettings?.visibility = View.GONE
        }
        // Seeding and caption updates run after visibility is decided but before
        // hideHiddenFeatures, which may then force some of these switches off again.
        setSwitchButtons()
        updateFontTitle()
        updateColorButton()
        updatePhotoSizeCaption()
        updatePhotoGroupingCaption()

        // Email-in is offered only to logged-in users. With the paid feature enabled, the button
        // shows without the info view; without it, both the button and the info view show, and
        // both lead to onEmailInTapped.
        if (AccountUtil().isLoggedIn) {
            if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.email_in")) {
                emailInBtn!!.visibility = View.VISIBLE
                settingsView?.findViewById<View>(R.id.email_in_notes_info)?.visibility = View.GONE
            } else {
                emailInBtn!!.visibility = View.VISIBLE
                emailInInfo?.visibility = View.VISIBLE
            }
        } else {
            emailInBtn!!.visibility = View.GONE
            emailInInfo?.visibility = View.GONE
        }
        // Without the quick-notes paid feature, the switch is replaced by the premium badge. The
        // switch can still be reached through its container, whose tap flips the hidden switch.
        if (!PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.notecard.quick_notes")) {
            quickNotesSwitch!!.visibility = View.GONE
            premiumBadge!!.visibility = View.VISIBLE
        } else {
            quickNotesSwitch!!.visibility = View.VISIBLE
            premiumBadge!!.visibility = View.GONE
        }
        // For a guest account where CommonUtils.isNonPsVariant("ps") holds, the whole quick-notes
        // row is removed. This overrides the paid-feature choice made just above.
        if(AccountUtil().isGuestAccount && CommonUtils.isNonPsVariant("ps")){
            quickNotesSwitch!!.visibility = View.GONE
            premiumBadge!!.visibility = View.GONE
            quickNotesContainer?.visibility = View.GONE
        }
        // Runs last so that hidden-feature flags override every visibility set earlier in this
        // method, including the logged-in email-in rows.
        hideHiddenFeatures()
        addView(settingsView)
    }

    /**
     * Copies the current preferences into every switch. The auto-cleanup state is computed from
     * the storage limit string. For example, "" or "-1" leaves it off, and any other value, such
     * as the default limit, turns it on.
     */
    private fun setSwitchButtons() {
        val pref = NoteBookBaseApplication.getInstance().userPreferences

        mEnableLinkifySwitch?.isChecked = pref.isEnableHyperlink
        mDisplayRichLinkSwitch?.isChecked = pref.isShowLinkPreview
        mGenerateSmartCardsSwitch?.isChecked = pref.isSmartnessEnabled
        mEnableSpellCheckSwitch?.isChecked = pref.isEnableSpellCheck
        mShowTimeOnNoteSwitch?.isChecked = pref.isShowTimeOnNote
        mAutoCleanupResourceSwitch?.isChecked = (pref.offlineStorageLimit.isNotEmpty() && pref.offlineStorageLimit != "-1")
        quickNotesSwitch?.isChecked = pref.isEnableQuickNotes
        mSaveToGallerySwitch?.isChecked = pref.isSaveToGallery
        mAddNewItemsToBottomSwitch?.isChecked = pref.isAddNewItemsToBottom
        mGenerateReaderContentSwitch?.isChecked = pref.isGenerateReaderContents
        mSaveNoteVersionsSwitch?.isChecked = pref.isSaveGuestVersions
        mEnableHyperlinkSwitch?.isChecked = pref.isLinkifyURL
        mEnableExperimentalEditorBtn?.isChecked = pref.isEnableEditorV2
    }

    /**
     * Queues GuestVersionDeleteWorker as unique work named DELETE_GUEST_VERSION with KEEP. If work
     * with that name is already pending or running, this request is dropped instead of stacking a
     * second delete. The cast holds because the builder produces a OneTimeWorkRequest.
     */
    fun deleteGuestVersionsData() {
        val guestVersionDeleteWorkRequest: WorkRequest =
            OneTimeWorkRequestBuilder<GuestVersionDeleteWorker>()
                .build()
        WorkManager.getInstance(NoteBookApplication.getContext()).enqueueUniqueWork(
            "DELETE_GUEST_VERSION",
            ExistingWorkPolicy.KEEP,
            guestVersionDeleteWorkRequest as OneTimeWorkRequest
        )
    }

    /**
     * Lazily creates the notification helper on first use with mContext, then returns the same
     * instance.
     */
    fun getNotificationUtils(): ZNotificationUtils {
        if (mNotificationUtils == null) {
            mNotificationUtils = ZNotificationUtils(mContext)
        }
        return mNotificationUtils as ZNotificationUtils
    }

    /**
     * Exposes the quick-notes switch so a caller can change its state from outside. Such a change
     * still runs through onCheckedChanged.
     */
    fun getQuickNotesSwitch(): SwitchCompat? {
        return quickNotesSwitch
    }

    /**
     * For each paid feature flagged as hidden, removes its rows and spacers. For smart cards,
     * reader content and link preview, it also unchecks the switch and writes false to the
     * preference. Unchecking a switch that was on first runs the normal onCheckedChanged path,
     * including sync command 601 and an analytics event. The explicit preference write then also
     * covers the case where the switch was already off.
     */
    fun hideHiddenFeatures(){
        if(PaidFrameworkUtils.getInstance().isFeatureHidden("com.zoho.notebook.email_in")){
            emailInBtn?.visibility = View.GONE
            settingsView?.let{
                it.findViewById<View>(R.id.email_in_notes_info)?.visibility = View.GONE
                it.findViewById<View>(R.id.email_in_section_space)?.visibility = View.GONE
            }
        }
        if(PaidFrameworkUtils.getInstance().isFeatureHidden("com.zoho.notebook.smartcard")){
            mGenerateSmartCardsSwitch?.isChecked = false
            NoteBookBaseApplication.getInstance().userPreferences.isSmartnessEnabled = false
            mGenerateSmartCardsSwitch?.visibility = View.GONE
            settingsView?.let {
                it.findViewById<View>(R.id.enable_smart_parse_caption)?.visibility = View.GONE
                it.findViewById<View>(R.id.learn_more_btn)?.visibility = View.GONE
                it.findViewById<View>(R.id.smart_card_section_space)?.visibility = View.GONE
                it.findViewById<View>(R.id.divider3)?.visibility = View.GONE
            }
        }
        if(PaidFrameworkUtils.getInstance().isFeatureHidden("com.zoho.notebook.reader")){
            mGenerateReaderContentSwitch?.isChecked = false
            NoteBookBaseApplication.getInstance().userPreferences.isGenerateReaderContents = false
            mGenerateReaderContentSwitch?.visibility = View.GONE
            settingsView?.let {
                it.findViewById<View>(R.id.bookmark_section_title)?.visibility = View.GONE
                it.findViewById<View>(R.id.generate_reader_caption)?.visibility = View.GONE
                it.findViewById<View>(R.id.divider2)?.visibility = View.GONE
            }
        }
        if(PaidFrameworkUtils.getInstance().isFeatureHidden("com.zoho.notebook.link.preview")){
            mDisplayRichLinkSwitch?.isChecked = false
            NoteBookBaseApplication.getInstance().userPreferences.isShowLinkPreview = false
            mDisplayRichLinkSwitch?.visibility = View.GONE
            settingsView?.let {
                it.findViewById<View>(R.id.displayRichLinks)?.visibility = View.GONE
            }
        }
    }

    /**
     * Every case first compares the stored preference with isChecked and acts only on a real
     * change. This makes programmatic seeding, and a switch that ends up where the preference
     * already is, a no-op.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.enable_linkify_btn -> {
                if (NoteBookBaseApplication.getInstance().userPreferences.isEnableHyperlink != isChecked) {
                    NoteBookBaseApplication.getInstance().userPreferences.isEnableHyperlink =
                        isChecked
                    // Sync command 601 with -1 is sent for linkify, spell check, smart cards, show
                    // time, auto cleanup, reader content and rich links. It is not sent for
                    // gallery, quick notes, add-to-bottom, save versions, URL linkify or the
                    // experimental editor.
                    settingsActionAdapter?.onSyncCommand(601, -1L)
                    Analytics.logEvent(
                        "NOTES_SETTINGS",
                        "SETTINGS_NOTES",
                        if (isChecked) "LINKIFY_ON" else "LINKIFY_OFF"
                    )
                }
            }
            R.id.enable_spell_check_btn -> {
                if (NoteBookBaseApplication.getInstance().userPreferences.isEnableSpellCheck != isChecked) {
                    NoteBookBaseApplication.getInstance().userPreferences.isEnableSpellCheck =
                        isChecked
                    settingsActionAdapter?.onSyncCommand(601, -1L)
                    Analytics.logEvent(
                        "NOTES_SETTINGS",
                        "SETTINGS_NOTES",
                        if (isChecked) "SPELL_CHECK_ON" else "SPELL_CHECK_OFF"
                    )
                }
            }
            R.id.enable_smart_parse_btn -> {
                if (NoteBookBaseApplication.getInstance().userPreferences.isSmartnessEnabled != isChecked) {
                    NoteBookBaseApplication.getInstance().userPreferences.isSmartnessEnabled =
                        isChecked
                    settingsActionAdapter?.onSyncCommand(601, -1L)
                    Analytics.logEvent(
                        "NOTES_SETTINGS",
                        "SETTINGS_NOTES",
                        if (isChecked) "GENERATE_SMART_CARDS_ON" else "GENERATE_SMART_CARDS_OFF"
                    )
                }
            }
            R.id.show_time_btn -> {
                if (NoteBookBaseApplication.getInstance().userPreferences.isShowTimeOnNote != isChecked) {
                    NoteBookBaseApplication.getInstance().userPreferences.isShowTimeOnNote =
                        isChecked
                    // Besides the adapter callback and the sync, this toggle also starts
                    // MarkAllNotesDirtyService. It is the only case here that starts a service.
                    settingsActionAdapter?.onShowTimeOnNote(isChecked)
                    settingsActionAdapter?.onSyncCommand(601, -1L)
                    mContext?.startService(Intent(mContext, MarkAllNotesDirtyService::class.java))
                    Analytics.logEvent(
                        "NOTES_SETTINGS", "SETTINGS_NOTES", if (isChecked) "SHOW_TIME_ON_NOTE_ON" else "SHOW_TIME_ON_NOTE_OFF"
                    )
                }
            }
            R.id.save_to_gallery_btn -> {
                if (NoteBookBaseApplication.getInstance().userPreferences.isSaveToGallery != isChecked) {
                    NoteBookBaseApplication.getInstance().userPreferences.isSaveToGallery =
                        isChecked
                    val analyticsChecked = if (isChecked) "SAVE_TO_GALLERY_ON" else "SAVE_TO_GALLERY_OFF"
                    Analytics.logEvent("NOTES_SETTINGS", "SETTINGS_PHOTO_CARD", analyticsChecked)
                }
            }
            // The switch is compared against the derived state, not a boolean preference. Turning
            // it on writes NoteConstants.DEFAULT_OFFLINE_STORAGE_LIMIT as a string, and turning it
            // off writes "-1". For example, a stored limit of "-1" with the switch turned on
            // changes the stored value to the default limit.
            R.id.auto_resource_cleanup_btn -> {
                val isAutoCleanupEnabled = NoteBookBaseApplication.getInstance().userPreferences.offlineStorageLimit.isNotEmpty() && NoteBookBaseApplication.getInstance().userPreferences.offlineStorageLimit != "-1"
                if (isAutoCleanupEnabled != isChecked) {
                    if (isChecked) {
                        NoteBookBaseApplication.getInstance().userPreferences.offlineStorageLimit =
                            NoteConstants.DEFAULT_OFFLINE_STORAGE_LIMIT.toString()
                    } else {
                        NoteBookBaseApplication.getInstance().userPreferences.offlineStorageLimit =
                            "-1"
                    }
                    settingsActionAdapter?.onSyncCommand(601, -1L)
                    // This case records the change through Log.mics rather than
                    // Analytics.logEvent.
                    Log.mics(
                        "NOTES_SETTINGS",
                        "SETTINGS_NOTES",
                        if (isChecked) "AUTO_CLEANUP_ON" else "AUTO_CLEANUP_OFF"
                    )
                }
            }
            // With the paid feature, the preference is stored and the quick-notes notification is
            // shown or dismissed to match, using id -99999 for the dismissal.
            R.id.quick_notes_btn -> {
                if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.notecard.quick_notes")) {
                    if (NoteBookBaseApplication.getInstance().userPreferences.isEnableQuickNotes != isChecked) {
                        NoteBookBaseApplication.getInstance().userPreferences.isEnableQuickNotes =
                            isChecked
                        if (isChecked) {
                            getNotificationUtils().showQuickNotesNotification()
                        } else {
                            getNotificationUtils().dismissNotification(-99999)
                        }
                        Analytics.logEvent("NOTES_SETTINGS",
                            "SETTINGS_NOTES",
                            if (isChecked) "QUICK_NOTES_ON" else "QUICK_NOTES_OFF")
                    }
                } else {
                    // Without the feature, turning the switch on is reverted at once and the
                    // adapter's onQuickNotesTapped is called. Reverting fires this listener again
                    // with false, which takes the else branch: it dismisses notification -99999
                    // and logs QUICK_NOTES_OFF. The preference is never written on this path.
                    if (isChecked) {
                        quickNotesSwitch!!.isChecked = false
                        settingsActionAdapter?.onQuickNotesTapped()
                    } else {
                        getNotificationUtils().dismissNotification(-99999);
                        Analytics.logEvent("NOTES_SETTINGS", "SETTINGS_NOTES", "QUICK_NOTES_OFF");
                    }
                }
            }
            R.id.add_new_items_btn -> {
                if (NoteBookBaseApplication.getInstance().userPreferences.isAddNewItemsToBottom != isChecked) {
                    NoteBookBaseApplication.getInstance().userPreferences.isAddNewItemsToBottom = isChecked
                    Analytics.logEvent(
                        "NOTES_SETTINGS", "SETTINGS_NOTES", if (isChecked) "ADD_NEW_ITEMS_BOTTOM_ON" else "ADD_NEW_ITEMS_BOTTOM_OFF"
                    )
                }
            }
            R.id.generate_reader_content_switch -> {
                if (NoteBookBaseApplication.getInstance().userPreferences.isGenerateReaderContents != isChecked) {
                    NoteBookBaseApplication.getInstance().userPreferences.isGenerateReaderContents = isChecked
                    settingsActionAdapter?.onSyncCommand(601, -1L)
                    Analytics.logEvent(if(isChecked) ZAEvents.settings_notes.GENERATE_READER_CONTENT_ON else ZAEvents.settings_notes.GENERATE_READER_CONTENT_OFF)
                }
            }
            R.id.saveNoteVersionBtn -> {
                if (NoteBookBaseApplication.getInstance().userPreferences.isSaveGuestVersions != isChecked) {
                    NoteBookBaseApplication.getInstance().userPreferences.isSaveGuestVersions = isChecked
                    // Turning versions on only logs. Turning them off stores false first, then
                    // asks for confirmation. Yes queues deleteGuestVersionsData. No re-checks the
                    // switch, which re-enters this listener with true; the stored false now
                    // differs, so the preference returns to true and GUEST_ENABLED_VERSIONS is
                    // logged.
                    if(isChecked){
                        Analytics.logEvent(ZAEvents.version.GUEST_ENABLED_VERSIONS)
                    }
                    else{
                        Analytics.logEvent(ZAEvents.version.GUEST_DISABLED_VERSIONS)
                        DeleteAlert(mContext, resources.getString(R.string.alert_guest_version_disable), resources.getString(R.string.GENERAL_TEXT_YES),
                                resources.getString(R.string.GENERAL_TEXT_NO),
                                false, object : DeleteAlert.DeleteAlertListener {
                            override fun onYes() {
                                deleteGuestVersionsData()
                            }

                            override fun onNo() {
                                mSaveNoteVersionsSwitch!!.isChecked = true
                            }
                        })
                    }
                }
            }
            R.id.enableHyperlinkBtn -> {
                if (NoteBookBaseApplication.getInstance().userPreferences.isLinkifyURL != isChecked) {
                    NoteBookBaseApplication.getInstance().userPreferences.isLinkifyURL = isChecked
                    Analytics.logEvent(if(isChecked) ZAEvents.SETTINGS.ENABLE_LINKIFY_URL else ZAEvents.SETTINGS.DISABLE_LINKIFY_URL )
                }
            }
            R.id.displayRichLinksBtn -> {
                if (NoteBookBaseApplication.getInstance().userPreferences.isShowLinkPreview != isChecked) {
                    NoteBookBaseApplication.getInstance().userPreferences.isShowLinkPreview = isChecked
                    Analytics.logEvent(if(isChecked) ZAEvents.SETTINGS.DISPLAY_RICH_LINKS_ON else ZAEvents.SETTINGS.DISPLAY_RICH_LINKS_OFF )
                    settingsActionAdapter?.onSyncCommand(601, -1L)
                }
            }
            // The experimental editor toggle only stores the preference; no sync, analytics or
            // adapter call follows.
            R.id.enableExperimentalEditorBtn -> {
                if (NoteBookBaseApplication.getInstance().userPreferences.isEnableEditorV2 != isChecked) {
                    NoteBookBaseApplication.getInstance().userPreferences.isEnableEditorV2 = isChecked
                }
            }
        }
    }

    /**
     * Caption and container taps flip their switch, and the resulting checked change does the real
     * work in onCheckedChanged. Other rows delegate to the adapter. Nothing happens for those rows
     * until setSettingsActionAdapter has been called.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.default_note_color_btn -> {
                Analytics.logEvent("SETTINGS", "DEFAULT_COLOR", "OPEN")
                // Tablets open the default color choice through showDefaultNoteColorView, and
                // other devices through onDefaultNoteColorClick. The font and shortcuts rows below
                // split the same way.
                settingsActionAdapter?.let {
                    if(DisplayUtils.isTablet(mContext)) it.showDefaultNoteColorView() else it.onDefaultNoteColorClick()
                }
            }
            R.id.default_note_font_btn-> {
                Analytics.logEvent("SETTINGS", "TEXT_FONT", "OPEN")
                settingsActionAdapter?.let {
                    if(DisplayUtils.isTablet(mContext)) it.showDefaultNoteFontView() else it.onDefaultNoteFontClick()
                }
            }
            R.id.enable_linkify_caption -> {
                mEnableLinkifySwitch?.let { it.isChecked = !it.isChecked }
            }
            R.id.enable_smart_parse_caption -> {
                mGenerateSmartCardsSwitch?.let { it.isChecked = !it.isChecked }
            }
            R.id.enable_spell_check_caption -> {
                mEnableSpellCheckSwitch?.let { it.isChecked = !it.isChecked }
            }
            R.id.show_time_on_note_caption -> {
                mShowTimeOnNoteSwitch?.let { it.isChecked = !it.isChecked }
            }
            R.id.auto_resource_cleanup_container -> {
                mAutoCleanupResourceSwitch?.let { it.isChecked = !it.isChecked }
            }
            R.id.learn_more_btn -> {
                settingsActionAdapter?.onLearnMoreSmartCards()
            }
            R.id.free_up_space_learn_more_btn -> {
                settingsActionAdapter?.onLearnMoreAutoCleanup()
            }
            R.id.photo_size_btn -> {
                settingsActionAdapter?.onPhotoSizeSettingClick()
            }
            R.id.quick_notes_container -> {
                quickNotesSwitch?.let { it.isChecked = !it.isChecked }
            }
            R.id.add_new_items_caption -> {
                mAddNewItemsToBottomSwitch?.let { it.isChecked = !it.isChecked }
            }
            R.id.shortcuts -> {
                 settingsActionAdapter?.let{
                     if(DisplayUtils.isTablet(mContext)) it.onShowShortcutSettingsView() else it.openShortcutSettings()
                 }
            }
            R.id.generate_reader_caption -> {
                mGenerateReaderContentSwitch?.let { it.isChecked = !it.isChecked }
            }
            R.id.saveNoteVersionCaption -> {
                mSaveNoteVersionsSwitch?.let { it.isChecked = !it.isChecked }
            }
            R.id.enableHyperlink -> {
                mEnableHyperlinkSwitch?.let { it.isChecked = !it.isChecked }
            }
            R.id.displayRichLinks -> {
                mDisplayRichLinkSwitch?.let { it.isChecked = !it.isChecked }
            }
            R.id.image_grouping_btn -> {
                settingsActionAdapter?.onImageGroupSettingsClick()
            }
            R.id.enableExperimentalEditor -> {
                mEnableExperimentalEditorBtn?.let { it.isChecked = !it.isChecked }
            }
            // The email-in button and its info view share one handler, so either tap calls
            // onEmailInTapped.
            R.id.email_in_notes_info, R.id.email_in_notes -> {
                settingsActionAdapter?.onEmailInTapped()
            }

        }
    }

    /**
     * Requires the view's context to be an AppCompatActivity, since the cast throws otherwise. It
     * installs the layout's toolbar as the support action bar with a custom view, no elevation and
     * a bold Notes caption. It does nothing if the layout has no tool_bar.
     */
    fun setActionBar() {
        val toolbar = settingsView?.findViewById<Toolbar>(R.id.tool_bar)
        if (toolbar != null) {
            val activity = getContext() as AppCompatActivity
            activity.setSupportActionBar(toolbar)

            val actionBar = activity.supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayShowCustomEnabled(true)
                actionBar.setCustomView(R.layout.actionbar_note_color)
                actionBar.elevation = 0f
                actionBarView = actionBar.customView
            }
            // actionBarView stays null when the activity has no support action bar, in which case
            // the caption is not set.
            if (actionBarView != null) {
                val noteTitle = actionBarView!!.findViewById<TextView>(R.id.caption)
                noteTitle.setTypeface(noteTitle.typeface, Typeface.BOLD)
                noteTitle.setText(R.string.GENERAL_TEXT_NOTES)
            }
        }
    }

    /**
     * Supplies the receiver for sync commands and navigation. Until this is called, or if null is
     * passed, those calls are skipped.
     */
    fun setSettingsActionAdapter(settingsActionAdapter: SettingsActionAdapter?) {
        this.settingsActionAdapter = settingsActionAdapter
    }

    /**
     * A stored default color of 0 or a color-less setting shows a text title instead of the color
     * circle. Color-less takes precedence for the text: it shows the theme-based title even if a
     * color is stored, and "random" appears only when the color is 0 and color-less is off.
     */
    fun updateColorButton() {
        settingsView?.findViewById<View>(R.id.default_note_color_btn)?.visibility = View.VISIBLE
        val pref = NoteBookBaseApplication.getInstance().userPreferences
        val isColorNull = pref.defaultColor == 0
        val colorLess = pref.isColorLessNote
        if (isColorNull || colorLess) {
            mDefaultNoteColorTitle!!.visibility = View.VISIBLE
            mDefaultNoteColorView!!.visibility = View.GONE
            mDefaultNoteColorTitle!!.text = if (colorLess) context.getString(R.string.default_note_color_theme_based_title)
            else context.getString(R.string.GENERAL_TEXT_RANDOM)
        } else {
            mDefaultNoteColorTitle!!.visibility = View.GONE
            mDefaultNoteColorView!!.visibility = View.VISIBLE
            mDefaultNoteColorView!!.setBackgroundCircleColor(pref.defaultColor)
        }
    }

    /**
     * Shows the editor font name as the row title and renders that title in the same font, using
     * the path from DisplayUtils.getFontPath. This relies on mContext being non-null.
     */
    fun updateFontTitle() {
        if (mDefaultNoteFontTitle != null) {
            mDefaultNoteFontTitle!!.text = NoteBookBaseApplication.getInstance().userPreferences.editorFont
            val fontStyle = DisplayUtils.getFontPath(NoteBookBaseApplication.getInstance().userPreferences.editorFont, mContext!!)
            mDefaultNoteFontTitle!!.setCustomFont(context, fontStyle)
        }
    }

    /**
     * Setting 0 maps to the single-note caption and 1 to individual notecards. Any other value
     * leaves the title empty.
     */
    fun updatePhotoGroupingCaption() {
        if (mImageGroupingTitle != null) {
            var groupingCaption = ""
            when (NoteBookBaseApplication.getInstance().userPreferences.imageGroupSetting) {
                0 -> groupingCaption = context.resources.getString(R.string.COM_NOTEBOOK_SETTINGS_IMAGE_GROUPING_SINGLE_NOTE)
                1 -> groupingCaption = context.resources.getString(R.string.COM_NOTEBOOK_SETTINGS_IMAGE_GROUPING_INDIVIDUAL_NOTECARDS)
            }
            mImageGroupingTitle!!.text = groupingCaption
        }
    }

    /**
     * A null or empty upload quality is treated as "original". The values large, medium and small
     * map to the high, medium and low captions. Any other value leaves the title empty.
     */
    fun updatePhotoSizeCaption() {
        if (mPhotoSizeTitle != null) {
            var captionPref = NoteBookBaseApplication.getInstance().userPreferences.uploadImageQuality
            if (captionPref == null || TextUtils.isEmpty(captionPref)) captionPref = "original"
            var photoSizeCaption = ""
            when (captionPref) {
                "large" -> photoSizeCaption = context.resources.getString(R.string.high_text)
                "medium" -> photoSizeCaption = context.resources.getString(R.string.medium_text)
                "small" -> photoSizeCaption = context.resources.getString(R.string.low_text)
                "original" -> photoSizeCaption = context.resources.getString(R.string.upload_original)
            }
            mPhotoSizeTitle!!.text = photoSizeCaption
        }
    }
}
