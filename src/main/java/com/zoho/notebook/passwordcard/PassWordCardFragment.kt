/*
 * Shows and edits a password card: a note whose structured content holds a user name, password,
 * URL and notes, plus an optional profile image. onCreateView reads the action type and link flag
 * from the arguments. onActivityCreated builds the toolbar and then calls initiateProcess, which
 * asks sync to download a note that is not yet downloaded, creates a blank card for action 1010,
 * or loads and parses one by id for action 1013, and ends in setDataToView. setDataToView builds
 * one tagged edit field per value. Before any save, assignCurrentValues reads those fields back by
 * tag into a ZPassword; back press, the menu save and onPause then reach saveNewCard or setData.
 * The fragment shares mZNote, zPassword, mOriginalStructure and the isUpdate flag across these
 * paths, while a lock-session receiver and a sync callback can cover, reload or close the card.
 */
package com.zoho.notebook.passwordcard

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.google.android.material.textfield.TextInputLayout
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.contactcard.interfaces.ContactEditTextListener
import com.zoho.notebook.contactcard.utils.ContactCardUtils
import com.zoho.notebook.contactcard.utils.ContactEditText
import com.zoho.notebook.databinding.PasswordCardFragmentBinding
import com.zoho.notebook.fragments.BaseCardFragmentKotlin
import com.zoho.notebook.fragments.EditTextSupport
import com.zoho.notebook.fragments.EditTextSupportAttributes
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.guestversions.GuestVersionUtils
import com.zoho.notebook.helper.DataHelper
import com.zoho.notebook.interfaces.ActionEditTextListener
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.interfaces.ColorChangeListener
import com.zoho.notebook.interfaces.MenuFunctionalListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.PhotocardOptions
import com.zoho.notebook.nb_core.models.zn.passwordcard.ZPassword
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.NbConstants
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.updateViewPojoAndSearchPojoAsync
import com.zoho.notebook.nb_data.html.TextUtil
import com.zoho.notebook.nb_data.utils.PasswordCardUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.ZSyncConstants
import com.zoho.notebook.sharing.models.SharingParams
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.views.ExportNoteView
import com.zoho.notebook.widgets.DeleteAlert
import com.zoho.notebook.widgets.NonAdapterTitleTextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

class PassWordCardFragment : BaseCardFragmentKotlin(), IOnBackPressed, ColorChangeListener, ContactEditTextListener, GeneratePasswordBSListener {


    /**
     * Both hint colours stay null until setDataToView resolves them, and getHintColor returns one
     * of them, so it must not run earlier.
     */
    private var mHintBlackColor: Int? = null
    private var mHintWhiteColor: Int? = null
    /**
     * Set when the title text differs from the stored title or when the colour changes. setData
     * writes the structure when this flag is set or when the parsed password differs, and clears
     * the flag after a successful update.
     */
    var isUpdate: Boolean = false
    var isAutoSaveRunning: Boolean = false
    /**
     * True for one second after workAroundForLock runs; the lock receiver uses it up to skip
     * exactly one lock response.
     */
    var isOpenNote = false
    /**
     * Structure text parsed by getRequiredDetails. Empty or null means the card has never been
     * saved, and onBackPressed uses that to choose between the new-card exit and saving changes.
     * setData parses it again to compare against the current values.
     */
    private var mOriginalStructure: String? = null
    var toolBar: Toolbar? = null
    /**
     * Working copy of the four field values. Reads from the screen write into it, and every save
     * path validates and stores it.
     */
    var zPassword: ZPassword = ZPassword()
    /**
     * Taken from the "actionType" argument. In initiateProcess, 1010 creates a new card and 1013
     * loads one by id. The same value goes to note.setAction and into the result intent.
     */
    private var mAction: Int = 0
    private lateinit var binding: PasswordCardFragmentBinding
    /**
     * Toggled by showPassword and hidePassword. The recolour walk reads it to pick the matching
     * eye icon, so the icon stays in step with the masking after a colour change.
     */
    private var isPasswordHidden = true

    private val passwordCardUtils by lazy {
        PasswordCardUtils()
    }

    /**
     * Read from the arguments on every access and handed unchanged to note.setShup and to
     * PasswordCardUtils getData and setData.
     */
    private val shup: String?
        get() = arguments?.getString("shup")

    /**
     * Handles lock-session broadcasts. It first lets performAfterLockResponce cover the card. If
     * isOpenNote is still set from workAroundForLock, it only clears the flag. Otherwise a locked
     * session with no passcode configured unlocks, sets a result when the fields hold data, and
     * closes the screen.
     */
    private val mLockSessionBroadCast = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val extras = intent!!.extras
            if (extras != null) {
                if (extras.containsKey(NbConstants.RESPONSE_NAME_LOCK_SESSION)) {
                    val isLocked = extras.getBoolean(NbConstants.RESPONSE_NAME_LOCK_SESSION)
                    performAfterLockResponce(isLocked)
                    if (isOpenNote) {
                        isOpenNote = false
                    } else {
                        if (isLocked && !hasSecurityDetails()) {
                            performUnlockProcess()
                            if (needToShowExitAlert())
                                mZNote?.let { setResult(it) }
                            requireActivity().finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Callbacks from the note's menu; onCreateView registers the object through setFields.
     */
    private val mMenuFunctionalListener = object : MenuFunctionalListener() {
        override fun onDelete() {
            // mScore is folded with a delete action code that depends on isNoteCopied; setResult
            // later sends the score back to the caller.
            mScore = CommonUtils.getWinningActionScore(mScore, if (isNoteCopied) 5004 else 5003)
            Analytics.logEvent("PASSWORD_NOTE", "NOTE_PASSWORD", if (isLinkCard) "LINK_CARD_TRASH" else "TRASH")
            onDeleteNote(mZNote, isLinkCard, screenHelper)
        }

        override fun onVersion() {
            onVersionsBtnClickedAction()
            Analytics.logEvent("PASSWORD_NOTE", "NOTE_PASSWORD", "VIEW_VERSIONS")
        }

        override fun onExportNote(exportNoteViewListener: ExportNoteView.ExportNoteViewListener) {
            showExportNoteBottomSheet(exportNoteViewListener)
        }

        override fun onInfo(id: Long) {
            Analytics.logEvent("PASSWORD_NOTE", "NOTE_PASSWORD", "VIEW_INFO")
            val privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
            // The extra shared-with-me event is logged only when the private-share helper reports
            // this note as shared with the user.
            if (privateShareDataHelper.isNoteSharedWithMe(mZNote!!.id)) {
                Analytics.logEvent(ZAEvents.SHARED_WITH_ME_NOTE.INFO)
            }
            showInfoBottomSheet(id)
        }

        override fun onTags() {
            showTagInfo()
        }

        override fun onColorPick() {
            onShowColorPicker()
        }

        override fun onShareNote(id: Long) {
            Analytics.logEvent("PASSWORD_NOTE", "NOTE_PASSWORD", "SHARE")
           showShareNoteBottomSheet(id)
        }

        override fun onFavourite() {
            performFavourite("PASSWORD_NOTE", "NOTE_PASSWORD")
        }

        override fun onUnFavourite() {
            performUnfavourite("PASSWORD_NOTE", "NOTE_PASSWORD")
        }

        override fun onReminder() {
            Analytics.logEvent("PASSWORD_NOTE", "NOTE_PASSWORD", "ADD_TAP")
        }

        override fun onAddShortcut() {
            showShortcutOptions()
        }

        override fun onHomeBackpressed() {
            requireActivity().onBackPressed()
        }

        override fun onVersionRevert() {
            onVersionsRevertAction()
        }

        override fun onActivityResultSuccess(data: Intent?, requestType: Int) {
            onHandleSuccessResult(requestType, data)
        }

        override fun onActivityResultFailed(data: Intent?, requestType: Int) {
            // Only a failed result for request 1040 closes the screen; other failures are ignored
            // here.
            if (requestType == 1040)
                requireActivity().finish()
        }

        override fun onOpenPasswordNote(data: Intent?) {
            // Opens the one-second window in which the lock receiver ignores a response, so
            // opening the note does not trigger the unlock-and-finish path.
            workAroundForLock()
        }

        override fun onUnLock() {
            // Same one-second window as onOpenPasswordNote, then the toolbar is shown again and
            // the unlock runs.
            workAroundForLock()
            toolBar?.visibility = View.VISIBLE
            performUnlockProcess()
        }

        override fun onSave() {
            // Fields are copied into zPassword first, because saveNewCard validates zPassword and
            // not the views.
            assignCurrentValues(zPassword)
            saveNewCard(mZNote)
        }

        override fun onExportPasswordCard() {
            // Sharing happens only after the user confirms, and always through
            // shareNoteAsHtml(false), so the password is left out.
            DeleteAlert(mActivity, mActivity.getString(R.string.password_share_desc), mActivity.getString(R.string.GENERAL_TEXT_YES),
                    mActivity.getString(R.string.GENERAL_TEXT_NO), true, object : DeleteAlert.DeleteAlertListener {
                override fun onNo() {
                }

                override fun onYes() {
                    shareNoteAsHtml(false)
                }
            })
        }
    }

    /** Covers the card when the lock session ends while it is open. */
    private fun performAfterLockResponce(isLocked: Boolean) {
        // The lock screen is shown only when the session reports locked and
        // isNeedToShowLockActivity also agrees for this note.
        if (isLocked && isNeedToShowLockActivity(mZNote)) {
            performLockProcess()
        }
    }

    /** A passcode is set, so the card can stay open behind the lock screen. */
    private fun hasSecurityDetails(): Boolean = NoteBookBaseApplication.getInstance().userPreferences.isLockModeEnable

    /**
     * Shares the card as an HTML page; the password itself goes out only when asked for.
     */
    private fun shareNoteAsHtml(withPassword: Boolean) {
        // Reads the fields first, so the shared text matches the screen, unsaved edits included.
        assignCurrentValues(zPassword)
        val html = StringBuilder("<html><body>")
        // Each value is HTML-escaped, so characters such as < or & in a field show as text instead
        // of markup. A null title gives an empty heading.
        html.append("<h3>").append(TextUtils.htmlEncode(mZNote?.title ?: "")).append("</h3>")
        zPassword.url?.let { html.append("<p>").append(TextUtils.htmlEncode(it)).append("</p>") }
        zPassword.userName?.let { html.append("<p>").append(TextUtils.htmlEncode(it)).append("</p>") }
        // Null fields are skipped. The password is added only when withPassword is true, and the
        // one shown caller passes false.
        if (withPassword) zPassword.password?.let { html.append("<p>").append(TextUtils.htmlEncode(it)).append("</p>") }
        zPassword.notes?.let { html.append("<p>").append(TextUtils.htmlEncode(it)).append("</p>") }
        html.append("</body></html>")
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/html"
        intent.putExtra(Intent.EXTRA_SUBJECT, mZNote?.title)
        // The plain-text extra is made from the same HTML, so apps that ignore EXTRA_HTML_TEXT
        // still receive readable text.
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(html.toString(), Html.FROM_HTML_MODE_COMPACT))
        intent.putExtra(Intent.EXTRA_HTML_TEXT, html.toString())
        startActivity(Intent.createChooser(intent, mZNote?.title))
    }

    private fun workAroundForLock() {
        // The posted reset clears the flag after one second even if no lock broadcast arrives, so
        // a later lock response is handled normally.
        isOpenNote = true
        Handler().postDelayed({ isOpenNote = false }, 1000)
    }

    /**
     * Builds the result the calling screen receives: group and note ids (0 when missing), copy
     * flag, score, lock status and action type. Encrypted notes get one extra flag. For link
     * cards, the action derived from the score is also recorded on screenHelper, plus action 5008
     * when mLockStatus is set.
     */
    private fun setResult(note: ZNote) {
        val intent = Intent()
        intent.putExtra("noteGroupId", note.zNoteGroup?.id ?: 0L)
        intent.putExtra("noteId", note.id ?: 0L)
        intent.putExtra("noteCopied", isNoteCopied)
        intent.putExtra("isLogout", isNoteCopied)
        intent.putExtra("score", mScore)
        intent.putExtra("lockStatus", mLockStatus)
        intent.putExtra("actionType", mAction)
        if (note.isEncrypted == true){
            intent.putExtra("isEncryptedOrDecrypted", true)
        }
        if(isLinkCard) {
            screenHelper.addNoteAction(note.id, CommonUtils.getCurrentActionFromScore(mScore))
            if (mLockStatus) {
                screenHelper.addNoteAction(note.id!!, 5008)
            }
        }
        intent.putExtra("isUpdateSnap", true)
        requireActivity().setResult(Activity.RESULT_OK, intent)
    }

    /**
     * Sync callbacks for this screen; executeSyncResponse always forwards this instance.
     */
    private val mCloudAdapter: CloudAdapter = object : CloudAdapter() {
        override fun getNoteColor(pojo: HashMap<String, Any>?) {
        }

        override fun notifyOnlineStatus(pingLevel: Int) {
            // Ping level 0 hides the saved alert and clears the idle-offline flag before the
            // shared status handling. Level 1 also forwards the sync response unless the temporary
            // drive is on.
            if (pingLevel == 0) {
                hideQuickConfigurationSavedAlert()
                isOfflineInIdle = false
            }
            cloudAdapterStatusProcess(pingLevel, isOfflineInIdle)
            if (pingLevel == 1 && !NoteBookBaseApplication.getInstance().isTempDriveOn) {
                executeSyncResponse(mCloudAdapter, pingLevel)
            }
        }

        override fun getDefaultSettings(success: Boolean, isAsync: Boolean) {

        }

        override fun executeCommand(pojo: HashMap<String, Any>?) {
            super.executeCommand(pojo)
            pojo?.let {
                // Sync reports arrive off the main thread, so the handling is posted to the UI
                // thread before it touches views or finishes the activity.
                runOnUiThread(Runnable {
                    val code = it[ZSyncConstants.ZSYNC_COMMAND] as Int
                    val success = it[ZSyncConstants.ZSYNC_STATUS] as Boolean
                    val objId = it[ZSyncConstants.ZSYNC_OBJID] as Long
                    val mZNote = mZNote

                    // Reports for any other note are ignored. When no note is loaded yet, every
                    // report passes through.
                    if (mZNote != null && objId != mZNote.id) {
                        return@Runnable
                    }
                    // After a successful download, the structure is parsed again, the first stored
                    // resource is dropped, and initiateProcess runs again; it now takes the
                    // downloaded branch and builds the fields. A failed download shows a toast,
                    // dismisses the progress dialog and closes the screen.
                    if (code == ZSyncConstants.ZSYNC_FILE_DOWNLOADED) {
                        if (success) {
                            getRequiredDetails()
                            deleteLatestResource()
                            initiateProcess()
                        } else {
                            showToast(R.string.sync_failed_description)
                            progressDialog?.dismiss()
                            requireActivity().finish()
                        }
                    }
                })
            }
        }
    }

    val mAutoSaveHandler: Handler = Handler()
    private val mAutoSaveRunnable: Runnable by lazy {
        object : Runnable {
            override fun run() {
                isAutoSaveRunning = false
            }
        }
    }

    // Auto-save is currently disabled.
    private fun startAutoSave() {
    }

    private fun stopAutoSave() {
    }

    init {
        // These are the same screen and tag strings passed to Analytics.logEvent throughout this
        // class.
        mScreenName = "PASSWORD_NOTE"
        mTag = "NOTE_PASSWORD"
    }

    override fun executeSyncResponse(cloudAdapter: CloudAdapter?, pingLevel: Int) {
        // The cloudAdapter argument is ignored; this fragment's own adapter is always passed up.
        super.executeSyncResponse(mCloudAdapter, pingLevel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setColorChangeListener(this)
    }

    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        // Always registers for sync communication, whatever value the caller passes.
        super.setCanRegisterSyncCommunicator(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The arguments are read before setFields and view inflation, so mAction and isLinkCard
        // are already set when later lifecycle steps use them.
        val bundle = this.arguments
        if (bundle != null) {
            mAction = bundle.getInt("actionType", 0)
            isLinkCard = bundle.getBoolean("isLinkCard", false)
        }
        setFields("note/password", mMenuFunctionalListener)
        binding = PasswordCardFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onBackPressed(): Boolean {
        // Returns false whenever this fragment has handled the press itself (alert, save or
        // finish), and true otherwise.
        val note = mZNote
        if (note != null) {
            assignCurrentValues(zPassword)
            // A new, never-saved card. If it holds a user name, password or image, the user is
            // asked whether to save it: yes runs saveNewCard, no deletes the note and closes. An
            // empty card is deleted silently.
            if (mAction == 1010 && TextUtils.isEmpty(mOriginalStructure)) {
                if (needToShowExitAlert()) {
                    DeleteAlert(mActivity, mActivity.getString(R.string.password_card_exit_desc), mActivity.getString(R.string.GENERAL_TEXT_YES),
                            mActivity.getString(R.string.GENERAL_TEXT_NO), true, object : DeleteAlert.DeleteAlertListener {
                        override fun onYes() {
                            saveNewCard(note)
                        }

                        override fun onNo() {
                            removeNote(note)
                            requireActivity().finish()
                        }

                    })
                } else {
                    removeNote(note)
                    requireActivity().finish()
                }
                return false
            } else if(!TextUtils.isEmpty(mOriginalStructure)
                && NoteBookBaseApplication.getInstance().userPreferences.currentKeyPairId != null) {
                return saveDataIfChanged(note)
            }
        }
        return true
    }

    private fun needToShowExitAlert(): Boolean {
        // True when any of user name, password or an attached image is present; the URL and notes
        // alone do not count.
        return !zPassword.userName.isNullOrEmpty() || !zPassword.password.isNullOrEmpty() || mZNote?.resources?.isNotEmpty() == true
    }

    private fun cameraImagesProcessing(data: Intent?) {
        // The camera session is over, so later pauses save again. The image work runs on the IO
        // dispatcher of the view lifecycle scope.
        isProperSession = false
        data?.let {
            lifecycleScope.launch(Dispatchers.IO) {
                PasswordCardUtilsHelper.cameraImagesProcessing(it, this@PassWordCardFragment)
            }
        }
    }

    /**
     * Set just before the camera opens, so that the pause caused by the camera screen does not
     * save the card. cameraImagesProcessing clears it again.
     */
    private var isProperSession = false

    private fun setProfileImage() {
        if (binding.profileImage != null) {
            // No image gives an add icon with a dotted outline that contrasts with the note colour
            // (white when unset). With an image, the first resource's path is loaded, falling back
            // to previewPath if that throws. When resources is null, neither branch changes the
            // view.
            if (mZNote?.resources?.isEmpty() == true) {
                binding.profileImage?.apply {
                    if (ColorUtil.isBrightColor(mZNote?.color ?: Color.WHITE)) {
                        setImageResource(R.drawable.ic_add_black_24dp)
                        background = requireContext().resources.getDrawable(R.drawable.dotted_circle_outline_dark)
                    } else {
                        setImageResource(R.drawable.ic_add_white_24dp)
                        background = requireContext().resources.getDrawable(R.drawable.dotted_circle_outline_light)
                    }
                }
            } else {
                mZNote?.resources?.apply {
                    if (this.isNotEmpty()) {
                        this[0]?.let {
                            try {
                                ImageCacheUtils.loadImage(it.path, binding.profileImage, false)
                                binding.profileImage?.background = null
                            } catch (e: Exception) {
                                Log.logException(e)
                                ImageCacheUtils.loadImage(it.previewPath, binding.profileImage, false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes only the first resource: the row is deleted, the note's resource list is reset, sync
     * command 402 is sent with that resource id, and the image view is refreshed unless
     * setProfileImage is false.
     */
    fun deleteLatestResource(setProfileImage: Boolean = true) {
        mZNote?.resources?.let {
            if (it.isNotEmpty()) {
                it[0]?.let { zResource ->
                    zNoteDataHelper.deleteResource(zResource)
                    mZNote?.resetResources()
                    sendSyncCommand(402, zResource.id.toLong())
                    if (setProfileImage) setProfileImage()
                }
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun getEdBgDrawable(): Drawable {
        return if (isBrightColor()) {
            requireActivity().resources.getDrawable(R.drawable.edt_bg_selector_balck)
        } else {
            requireActivity().resources.getDrawable(R.drawable.edt_bg_selector_white)
        }
    }

    @SuppressLint("InflateParams")
    private fun getInputLayout(editTextSupport: EditTextSupport): View {
        val view = LayoutInflater.from(mActivity).inflate(R.layout.generate_password_option, null)
        val textInputLayout = view.findViewById<TextInputLayout>(R.id.textInputLayout)
        textInputLayout.setBoxStrokeColor(Color.RED)
        val errorTextView = view.findViewById<CustomTextView>(R.id.errorDescription)
        val input = ContactEditText(mActivity)
        input.setHintTextColor(editTextSupport.hintColor)
        input.tag = editTextSupport.tag
        input.hint = editTextSupport.hint
        input.isSingleLine = editTextSupport.isSingleLine
        input.setTextColor(editTextSupport.textColor)
        input.imeOptions = EditorInfo.IME_ACTION_NEXT
        input.typeface = TextUtil.getCustomFontTypeface(mActivity, resources.getString(R.string.font_notebook_default))
        if (!TextUtils.isEmpty(editTextSupport.text)) {
            input.setText(editTextSupport.text)
        }
        // Tapping any field reports its tag through onClick, which passes it to onWriteMode.
        input.setOnClickListener { onClick(input.tag) }
        if (editTextSupport.tag == "USER_URL"){
            // Only the URL field is validated as the user types. The error text is visible
            // whenever the current text fails isValidURL, and an empty field also fails.
            input.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    var showError = false
                    text?.apply {
                        if (!isValidURL(text.toString())) {
                            showError = true
                        }
                        errorTextView.visibility = if (showError) View.VISIBLE else View.GONE
                        if (showError) {
                            errorTextView.text = getString(R.string.invalid_url_password_card)
                        }
                    }
                }
                override fun afterTextChanged(editable: Editable?) = Unit
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

                // Every character must either be in CommonUtils' allowed symbols or pass
                // isAllowedCharacters. Then the whole string must be non-empty and match
                // Patterns.WEB_URL. A string with one character outside both sets fails before the
                // pattern is tried.
                private fun isValidURL(url: String): Boolean {
                    val pattern = Patterns.WEB_URL
                    val tempChar: CharArray = url.toCharArray()
                    for (element in tempChar) {
                        if (!(CommonUtils.getAllowedSymbols().contains(element) || CommonUtils.isAllowedCharacters(arrayListOf(element.toString())))) {
                            return false
                        }
                    }
                    return !TextUtils.isEmpty(url) && pattern.matcher(url).matches()
                }
            })
        }
        input.setContactEditTextListener(this)
        ContactCardUtils.setInputTextLayoutColor(editTextSupport.hintColor, textInputLayout)
        CommonUtils.setCursorDrawableColor(input, editTextSupport.textColor)
        textInputLayout.setPadding(0, mActivity.resources
            .getDimension(R.dimen.contact_card_textinputlayout_padding)
            .toInt(), 0, 0)
        input.setBackgroundResource(android.R.color.transparent)
        if (editTextSupport.tag == "USER_PASSWORD") {
            // Only the password field is masked; the eye toggle in addEditText switches the
            // transformation later.
            input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            input.transformationMethod = PasswordTransformationMethod()
        }
        textInputLayout.addView(input)
        input.setPadding(0, mActivity.resources.getDimension(R.dimen.contact_card_edit_text_padding).toInt(),
                0, mActivity.resources.getDimension(R.dimen.contact_card_edit_text_padding).toInt())
        return view
    }
    @SuppressLint("InflateParams")
    private fun addEditText(editTextSupport: EditTextSupport) {
        val textInputLayout = getInputLayout(editTextSupport)
        // The password row also gets the generate button and the show/hide toggle. The icons are
        // chosen from the note brightness at build time, and setColorToViews re-picks them later.
        if (editTextSupport.tag == "USER_PASSWORD") {
            val generatePassword = textInputLayout.findViewById<ImageView>(R.id.generatePasswordOption)
            generatePassword?.let {
                if (isBrightColor()) {
                    it.setImageResource(R.drawable.ic_add_circle_white)
                } else {
                    it.setImageResource(R.drawable.ic_add_circle_black)
                }
                it.visibility = View.VISIBLE
                it.setOnClickListener {
                    // This fragment is the listener, so a generated password comes back through
                    // onPasswordGenerated.
                    GeneratePasswordBottomSheet(this).show(childFragmentManager, "ZPasswordGeneratorBottomSheet")
                }
            }
            val showHidePasswords = textInputLayout.findViewById<ImageView>(R.id.showHidePasswordOption)
            showHidePasswords?.let {
                it.setOnClickListener {
                    // When masked, a tap reveals the text and shows the visibility-off icon; when
                    // revealed, a tap masks it again and shows the visibility icon.
                    if (isPasswordHidden) {
                        if (isBrightColor()
                        ) {
                            showHidePasswords.setImageResource(R.drawable.ic_visibility_off_black_24dp)
                        } else {
                            showHidePasswords.setImageResource(R.drawable.ic_visibility_off_white_24dp)
                        }
                        showPassword()
                    } else {
                        if (isBrightColor()) {
                            showHidePasswords.setImageResource(R.drawable.ic_visibility_black_24dp)
                        } else {
                            showHidePasswords.setImageResource(R.drawable.ic_visibility_white_24dp)
                        }
                        hidePassword()
                    }
                }
                it.visibility = View.VISIBLE
            }
        }
        editTextSupport.parentView?.addView(textInputLayout)
    }

    private fun hidePassword() {
        isPasswordHidden = true
        // The field is looked up by its tag each time, so nothing happens before setDataToView has
        // built it.
        view?.findViewWithTag<View>("USER_PASSWORD")?.let { contactEditText ->
            if (contactEditText is AppCompatEditText) {
                contactEditText.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
    }


    private fun showPassword() {
        isPasswordHidden = false
        view?.findViewWithTag<View>("USER_PASSWORD")?.let { contactEditText ->
            if (contactEditText is AppCompatEditText) {
                // HideReturnsTransformationMethod shows the characters in plain text.
                contactEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
        }
    }

    fun getRequiredDetails(): Any? {
        return mZNote?.let { note ->
            val structuredContent = note.getStructuredContentByType("PASSWORD_XML")
            // Uses the PASSWORD_XML structured content. With no structure object, sync command 309
            // is sent and the screen stays open. An empty structure string or a parse failure also
            // sends 309 but closes the screen. On success, zPassword is replaced and getData's
            // callback attaches it to the note.
            val obj = structuredContent?.getStructureObject(mActivity)
            if (obj == null) {
                sendSyncCommand(309, note.id!!, false)
                Unit
            } else {
                mOriginalStructure = structuredContent!!.getStructureObject(mActivity).toString()
                if (!TextUtils.isEmpty(mOriginalStructure)) {
                    try {
                        zPassword = zNoteDataHelper.getZPasswordObj(mOriginalStructure)
                        passwordCardUtils.getData(mZNote, shup, zPassword) {
                            note.setzPassword(zPassword)
                        }
                    } catch (e: Exception) {
                        Log.logException(e)
                        sendSyncCommand(309, note.id!!, false)
                        requireActivity().finish()
                        Unit
                    }
                } else {
                    sendSyncCommand(309, note.id!!, false)
                    requireActivity().finish()
                    Unit
                }
            }
        }
    }

    private fun getSupportObject(hint: String, text: String?, tag: Any, parentView: LinearLayout, editTextSupportAttributes: EditTextSupportAttributes?): EditTextSupport {
        // Null attribute values fall back to single line, no close option, grey hint and black
        // text.
        return if (editTextSupportAttributes != null) {
            EditTextSupport(tag, hint, text, parentView,
                    editTextSupportAttributes.isSingleLine ?: true,
                    editTextSupportAttributes.isNeedCloseOption ?: false,
                    editTextSupportAttributes.hintColor ?: Color.GRAY,
                    editTextSupportAttributes.textColor ?: Color.BLACK,
                    editTextSupportAttributes.backgroundDrawable)
        } else {
            EditTextSupport(tag, hint, text, parentView)
        }
    }

    fun setDataToView() {
        mZNote?.let { note ->
            note.setShup(shup)
            setTitle()
            mHintWhiteColor = requireActivity().resources.getColor(R.color.alpha_white)
            mHintBlackColor = requireActivity().resources.getColor(R.color.alpha_black_medium_dark)
            // Clearing first keeps a second run, such as the one after a download, from adding
            // duplicate fields.
            binding.detailsContainer.removeAllViews()
            val attributes = EditTextSupportAttributes(isSingleLine = true, hintColor = getHintColor(), textColor = textColor, backgroundDrawable = getEdBgDrawable())
            // Fields are added in the order user name, password, URL, notes; their tags are the
            // keys later used by assignValue and the password helpers.
            val userNameSupport = getSupportObject(mActivity.getString(R.string.user_name), zPassword.userName, "USER_NAME", binding.detailsContainer, attributes)
            addEditText(userNameSupport)


            val passwordSupport = getSupportObject(mActivity.getString(R.string.password_hint), zPassword.password, "USER_PASSWORD", binding.detailsContainer, attributes)
            addEditText(passwordSupport)
            val urlSupport = getSupportObject(mActivity.getString(R.string.url), zPassword.url, "USER_URL", binding.detailsContainer, attributes)
            addEditText(urlSupport)
            val notesSupport = getSupportObject(mActivity.getString(R.string.GENERAL_TEXT_NOTES), zPassword.notes, "NOTES", binding.detailsContainer, attributes)
            addEditText(notesSupport)
            setColorToViews(note.color!!)

            binding.profileImage?.setOnClickListener {
                // With no image, or a null resource list, the camera opens directly with an oval
                // fixed crop. Otherwise a dialog offers option 0 to take a new picture and option
                // 1 to delete the current one. isProperSession is set before the camera opens so
                // onPause skips its save.
                if (mZNote?.resources?.isEmpty() != false) {
                    isProperSession = true
                    functionalHelper.startCamera(this, PhotocardOptions().apply {
                        isOval = true
                        isFixedCropEnabled = true
                    })
                } else {
                    val alertDialog = AlertDialog.Builder(NBUtil.getContextThemeWrapper(activity))
                    alertDialog.setItems(R.array.password_profile_option) { _, which ->
                        when (which) {
                            0 -> {
                                isProperSession = true
                                functionalHelper.startCamera(this, PhotocardOptions().apply {
                                    isOval = true
                                    isFixedCropEnabled = true
                                })
                            }
                            1 -> deleteLatestResource()
                        }
                    }
                    val dialog = alertDialog.create()
                    dialog.window!!.attributes.windowAnimations = R.style.FileCardSelectionDialogTheme
                    dialog.show()
                }
            }
            setProfileImage()
        }

    }

    private fun getHintColor(): Int? {
        // Returns null if setDataToView has not yet resolved the colours.
        return if (isBrightColor()) {
            mHintBlackColor
        } else {
            mHintWhiteColor
        }
    }

    private val textColor: Int
        get() = if (isBrightColor()) Color.BLACK else Color.WHITE

    private fun setTitle() {
        mTitle?.apply {
            // Runs only while the fragment is attached, since it reads resources through
            // mActivity.
            if (isAdded) {
                if (mZNote != null) {
                    setCustomFont(mActivity, mActivity.getResources().getString(R.string.font_notebook_bold_default))
                    setText(mZNote!!.title)
                }
                setOnClickListener {
                    this.onclick()
                }
                allowEmoji(true)
                imeOptions = EditorInfo.IME_ACTION_NEXT
                addTextChangedListener(object : TextWatcher {
                    // isUpdate is set only when the title text is non-empty and different from the
                    // stored title, so clearing the title does not mark the card changed.
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        if (mZNote != null && mTitle != null) {
                            if (!TextUtils.isEmpty(mTitle!!.text.toString())) {
                                if (mTitle!!.text.toString() != mZNote!!.title) {
                                    isUpdate = true
                                }
                            }
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                    }

                    override fun afterTextChanged(s: Editable) {

                    }
                })
                setmOnImeBack(EditTextImeBackListener { ctrl -> val editText = ctrl as android.widget.EditText
                    // On keyboard back, the title becomes non-editable and loses focus.
                    editText.inputType = InputType.TYPE_NULL
                    editText.clearFocus()
                })
                setOnEditorActionListener { v, actionId, event ->
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        view?.findViewWithTag<View>("USER_NAME")?.let { contactEditText ->
                            if (contactEditText is AppCompatEditText) {
                                contactEditText.requestFocus()
                            }
                        }
                        true
                    } else {
                        false
                    }
                }
            }
        }
    }

    private fun setColorToViews(color: Int) {
        // Applies the colour to the root view, toolbar, title, menu icons, every field row found
        // by the recursive walk, and the profile image.
        refreshColor(color)
        mRootView?.setBackgroundColor(color)
        toolBar?.setBackgroundColor(color)
        mTitle?.setTextColor(textColor)
        setHomeUpIndicator()
        setOverflowButtonColor(mActivity, ColorUtil.isBrightColor(color))
        updateEditTextAttributes(binding.detailsContainer)
        setProfileImage()
    }

    private fun setHomeBtn() {
        val toolbar = view?.findViewById<Toolbar?>(R.id.tool_bar)
        toolbar?.apply {
            // Keeps the toolbar in toolBar, so the lock callbacks and setColorToViews can reach it
            // later.
            this@PassWordCardFragment.toolBar = this
            setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
            val defaultColor = if (ThemeUtils.isDarkMode()) Color.WHITE else Color.BLACK
            (mActivity as BaseActivity).setActionbarMenuItemColor(navigationIcon, ColorUtil.getColorByThemeAttr(mActivity, R.attr.menuItemColor, defaultColor))
            // A tap clears the toolbar title and detaches this listener, so it runs only once.
            setNavigationOnClickListener {
                title = ""
                setNavigationOnClickListener(null)
            }
            setActionBar(this)
        }
    }

    private fun setActionBar(toolbar: Toolbar) {
        if (ThemeUtils.isDarkMode()) {
            toolbar.popupTheme = R.style.ThemeOverlay_AppCompat_Dark
        }
        // The custom action bar view holds the title edit text, and mTitle is assigned from it
        // here; setTitle needs mTitle to exist.
        mActivity.setSupportActionBar(toolbar)
        mActivity.supportActionBar?.apply {
            setDisplayShowCustomEnabled(true)
            setCustomView(R.layout.actionbar_note_card_add)
            elevation = 0f
            val view = customView
            mTitle = view?.findViewById<NonAdapterTitleTextView?>(R.id.note_card_action_bar_title_edittext).apply {
                this?.apply {
                    setCustomFont(mActivity, mActivity.resources
                            .getString(R.string.font_notebook_bold_default))
                    setEditTextMaxLength(this@PassWordCardFragment.resources.getInteger(R.integer.note_title_character_limit), this)
                    // NO_EXTRACT_UI is added to the existing IME flags with a bitwise OR, leaving
                    // the other flags in place.
                    imeOptions = imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI
                    addTextChangedListener(object : TextWatcher {
                        override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                                   count: Int) {
                        }

                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                                       after: Int) {
                        }

                        override fun afterTextChanged(s: Editable) {
                            startAutoSave()
                        }
                    })
                }
            }
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The toolbar has to be built first, because initiateProcess reaches setTitle, which works
        // on the mTitle created in setActionBar.
        setHomeBtn()
        initiateProcess()
    }

    override fun onResume() {
        super.onResume()
        startAutoSave()
        // The lock receiver is registered only while the fragment is resumed; onPause unregisters
        // it.
        registerForLockResponse(mLockSessionBroadCast)
        Analytics.logScreen("PASSWORD_NOTE")
    }

    override fun onPause() {
        super.onPause()
        stopAutoSave()
        unRegisterForLockResponse(mLockSessionBroadCast)
        Analytics.logScreenOut("PASSWORD_NOTE")
        // Unless the camera caused the pause, the current fields are read into a fresh ZPassword
        // and saved without finishing. Because the object is fresh, a cleared user name or
        // password stays null here instead of keeping the old value. The password is re-masked so
        // it is hidden on return.
        if (!isProperSession) {
            val newZPassword = ZPassword()
            assignCurrentValues(newZPassword)
            setData(mZNote, newZPassword, false)
        }
        hidePassword()
    }

    fun initiateProcess() {
        // A note that is not downloaded shows progress and sends sync 341 if it is shared with the
        // user, or 309 otherwise. The sync callback calls this method again after the download.
        if (mZNote != null && !mZNote!!.isDownloaded) {
            showProgressDialog()
            val privateShareDataHelper = com.zoho.notebook.nb_data.helper.PrivateShareDataHelper(zNoteDataHelper)
            if (privateShareDataHelper.isNoteSharedWithMe(mZNote?.id ?: 0L)) {
                sendSyncCommand(341, mZNote?.id ?: 0L)
            } else {
                sendSyncCommand(309, mZNote?.id ?: 0L)
            }
        } else {
            when (mAction) {
                1010 -> {
                    // A new card is created with an empty title, notebook id -1 and group id 0
                    // unless the arguments say otherwise. Key pair data and the save then run on
                    // the IO dispatcher.
                    val notebookId = arguments?.getLong("notebookId", -1L) ?: -1L
                    val groupId = arguments?.getLong("noteGroupId", 0L) ?: 0L
                    mZNote = DataHelper(requireContext()).createPasswordNoteCard("",
                            notebookId,
                            groupId,
                            mZNote,
                            zPassword)
                    CoroutineScope(Dispatchers.IO).launch {
                        PasswordCardUtils().setKeyPairData(mZNote, shup)
                        zNoteDataHelper.saveNote(mZNote)
                    }
                }
                1013 -> {
                    // Loads the note by the "id" argument and parses its password structure before
                    // the fields are built.
                    val id = arguments?.getLong("id", 0L) ?: 0L
                    mZNote = zNoteDataHelper.getNoteForId(id)
                    getRequiredDetails()
                }
            }
            // For any other action value, the fields are built from whatever mZNote already holds.
            setDataToView()
        }
    }

    private fun onHandleSuccessResult(requestCode: Int, data: Intent?) {
        data?.let {
            // Only request 1006 is handled, and only when data was returned.
            if (requestCode == 1006) {
                cameraImagesProcessing(data)
            }
        }
    }

    private fun removeNote(note: ZNote?) {
        note?.apply {
            // Notes without a positive id are left alone; otherwise the note's whole group is
            // removed.
            if ((id ?: 0L) > 0L) {
                zNoteDataHelper?.removeNoteGroup(zNoteGroup)
            }
        }
    }

    private fun setData(note: ZNote?, zPassword: ZPassword, setResultAndFinish: Boolean = true) {
        note?.apply {
            setAction(mAction)
            // Nothing happens unless PasswordCardUtils.setData returns true. The stored structure
            // is parsed again and compared with zPassword, so an edit to any field counts as a
            // change even when isUpdate is false. For example, changing only the URL gives
            // isReEncrypted true and the structure is saved; with no change and setResultAndFinish
            // false, as from onPause, nothing is written.
            if (passwordCardUtils.setData(note, shup, zPassword)) {
                var isReEncrypted = false
                zNoteDataHelper.getZPasswordObj(mOriginalStructure).let {
                    if (it != null && it != zPassword) {
                        isReEncrypted = true
                    }
                }
                // The structure is written only when getPasswordCardStructuredContent returns one,
                // and isUpdate is cleared only then.
                if (isUpdate || isReEncrypted) {
                    val structure = zNoteDataHelper.getPasswordCardStructuredContent(zPassword)
                    structure?.let {
                        updatePasswordCard(structure)
                        isUpdate = false
                    }
                    // The pause of a screen already finishing keeps the result it finishes with
                    // (a delete from the note menu hands the notes screen the card to trash).
                    if (setResultAndFinish || !requireActivity().isFinishing) setResult(note)
                    if (setResultAndFinish) {
                        requireActivity().finish()
                    }
                } else if (setResultAndFinish) {
                    requireActivity().finish()
                }
            }

        }
    }

    private fun updatePasswordCard(zStructure: String) {
        // Marks the note dirty and stamps its time, copies the title, and updates the group's
        // modified date. constructiveSyncStatus becomes 4 unless it is already 2. The PASSWORD_XML
        // content is then replaced, the note is saved and re-indexed, update analytics are logged,
        // sync 305 is sent and a guest version is created.
        mZNote?.let {
            it.dirty = true
            it.lastModifiedDate = Date()
            if (!TextUtils.isEmpty(mTitle?.text?.toString() ?: "null")) {
                it.title = mTitle?.text?.toString() ?: "null"
            }
            setNoteGroupLastModifiedDate(mZNote)
            if (it.constructiveSyncStatus == null || it.constructiveSyncStatus != 2) {
                it.constructiveSyncStatus = 4
            }
            val zStrucContent = it.getStructuredContentByType("PASSWORD_XML")
            zStrucContent?.setStructureObject(zStructure, mActivity)
            zNoteDataHelper.saveNote(mZNote)
            zNoteDataHelper.updateViewPojoAndSearchPojoAsync(mZNote!!)
            Analytics.logEvent("PASSWORD_NOTE", "NOTE_PASSWORD", "UPDATE")
            addUniqueUpdateEvent(ZAEvents.NOTE_CONTACT.UNIQUE_UPDATE)
            sendSyncCommand(305, it.id!!, true)
            GuestVersionUtils.createGuestVersion(mZNote!!.id!!)
        }
    }

    private fun saveNewCard(note: ZNote?) {
        note?.let {
            // Checked in order: empty user name, then empty password, each with its own toast,
            // then ZPassword.isValid. Any failure leaves the screen open with nothing saved.
            if (TextUtils.isEmpty(zPassword.userName)) {
                showToast(R.string.user_name_not_empty)
            } else if (TextUtils.isEmpty(zPassword.password)) {
                showToast(R.string.password_not_empty)
            } else if (isValidData()) {
                val notebookId = note.notebookId ?: 0L
                val notegroupId = note.notegroupId ?: 0L
                note.setAction(mAction)
                if (passwordCardUtils.setData(note, shup, zPassword)) {
                    val dataHelper = DataHelper(requireContext())
                    // The card is created with the current title. The structure contents are then
                    // reset and parsed again, so mOriginalStructure and zPassword reflect the
                    // saved card before the result is set, sync 301 is sent and the screen closes.
                    dataHelper.createPasswordNoteCard(mTitle?.text?.toString() ?: "",
                            notebookId,
                            notegroupId,
                            note,
                            zPassword)
                    note.resetStructureContents()
                    getRequiredDetails()
                    note.isShouldGenerateSnapshot = true
                    setResult(note)
                    sendSyncCommand(301, it.id!!, true)
                    requireActivity().finish()
                }
            }
        }
    }

    fun saveDataIfChanged(note: ZNote?): Boolean {
        // Same validation order as saveNewCard; setData finishes the screen only when the card was
        // stored.
        note?.let {
            if (TextUtils.isEmpty(zPassword.userName)) {
                showToast(R.string.user_name_not_empty)
            } else if (TextUtils.isEmpty(zPassword.password)) {
                showToast(R.string.password_not_empty)
            } else if(isValidData()) {
                setData(note, zPassword)
            }
        }
        // Always returns false, whether or not anything was saved.
        return false
    }

    fun isValidData(): Boolean {
        // Validity is decided by ZPassword.isValid alone.
        return zPassword.isValid
    }

    /**
     * Empty user name and password fields are not copied, so clearing one leaves the old value in
     * zPassword. A cleared URL or notes field is unset.
     */
    fun assignCurrentValues(zPassword: ZPassword) {
        assignValue("USER_URL", zPassword)
        assignValue("NOTES", zPassword)
        assignValue("USER_PASSWORD", zPassword)
        assignValue("USER_NAME", zPassword)
    }

    private fun assignValue(tag: String, zPassword: ZPassword) {
        // If the fragment has no view or the tagged field is missing, zPassword is left unchanged.
        view?.findViewWithTag<View>(tag)?.let { contactEditText ->
            if (contactEditText is AppCompatEditText) {
                val value = contactEditText.text.toString()
                if (!TextUtils.isEmpty(value)) {
                    when (contactEditText.tag) {
                        "USER_URL" -> {
                            zPassword.url = value
                        }
                        "NOTES" -> {
                            zPassword.notes = value
                        }
                        "USER_PASSWORD" -> {
                            zPassword.password = value
                        }
                        "USER_NAME" -> {
                            zPassword.userName = value
                        }
                    }
                } else {
                    when (contactEditText.tag) {
                        "USER_URL" -> zPassword.url = null
                        "NOTES" -> zPassword.notes = null
                    }
                }
            }
        }
    }

    override fun isValidateNote(): Boolean {
        // Always reports the note as valid.
        return true
    }

    override fun onColorChange(color: Int, isColorPicker: Boolean, isRecent: Boolean, fromManualShape: Boolean) {
        // Marks the card changed, so setData stores the structure even when no field text changed.
        isUpdate = true
        setColorToViews(color)
    }

    override fun onAlphaChange(alpha: Int) {
        TODO("Not yet implemented")
    }

    override fun onColorFocus(isFocus: Boolean, color: Int) {
        // While the colour control has focus, paging is toggled off or on to match; when focus
        // leaves, the chosen colour is logged and the grid selection is cleared.
        mNoteColorView?.let { noteColorView ->
            noteColorView.setPagingAction(isFocus)
            if (!isFocus) {
                Analytics.logEvent("PASSWORD_NOTE", "COLOR_PICKER", "WHEEL", color.toString())
                noteColorView.removeGridColorSelect()
            }
        }
    }

    override fun onColorPickerDestroy(isNotify: Boolean, isFromShapes: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onHideKeyboard() {
    }

    override fun onClick(tag: Any) {
        // The tapped field's tag is passed in the sharing params, so onWriteMode knows which field
        // was touched.
        val params = SharingParams("editSharedContent").apply {
            this.tag = tag
        }
        onWriteMode(mZNote, params)
    }

    override fun onDrawableClick(target: ContactEditTextListener.DrawablePosition, editText: AppCompatEditText) {
    }

    override fun onFocused(isFocus: Boolean, tag: Any) {
        // Focusing a field closes the colour picker, and also runs hideVersionsViewAction when
        // isVersionVisible is false.
        if (isFocus) {
            onHideColorPicker()
            if (!isVersionVisible) {
                hideVersionsViewAction()
            }
        }
    }

    override fun onPasswordGenerated(password: String) {
        // Only sets the field text; the value reaches zPassword at the next assignCurrentValues.
        view?.findViewWithTag<View>("USER_PASSWORD")?.let { contactEditText ->
            if (contactEditText is AppCompatEditText) {
                contactEditText.setText(password)
            }
        }
    }

    private fun updateEditTextAttributes(linearLayout: LinearLayout) {
        // Attributes are rebuilt from the current note brightness before the fields are walked.
        val editTextAttributes = EditTextSupportAttributes()
        editTextAttributes.hintColor = getHintColor()
        editTextAttributes.textColor = textColor
        editTextAttributes.isSingleLine = true
        editTextAttributes.backgroundDrawable = getEdBgDrawable()
        updateEditTextAttributes(linearLayout, editTextAttributes)
    }

    private fun updateEditTextAttributes(mDetailsContainer: LinearLayout, editTextSupportAttributes: EditTextSupportAttributes?) {
        // Walks the container: each TextInputLayout is recoloured, and nested LinearLayout and
        // ConstraintLayout children are searched recursively. Any other child type is skipped.
        val childCount = mDetailsContainer?.childCount
        childCount?.let {
            if (it > 0) {
                val textColor = editTextSupportAttributes?.textColor
                val hintColor = editTextSupportAttributes?.hintColor
                for (i in 0 until it) {
                    val firstChild = mDetailsContainer.getChildAt(i)
                    when (firstChild) {
                        is TextInputLayout -> {
                            updateTextInputLayoutColor(firstChild, textColor, hintColor)
                        }
                        is LinearLayout -> {
                            updateEditTextAttributes(firstChild, editTextSupportAttributes)
                        }
                        is ConstraintLayout -> {
                            updateEditTextAttributes(firstChild, editTextSupportAttributes)
                        }
                    }
                }
            }
        }
    }

    private fun updateEditTextAttributes(mDetailsContainer: ConstraintLayout, editTextSupportAttributes: EditTextSupportAttributes?) {
        // Inside a field row, the TextInputLayout is recoloured and the generate, divider and eye
        // icons are re-picked by their ids.
        val childCount = mDetailsContainer?.childCount
        childCount?.let {
            if (it > 0) {
                val textColor = editTextSupportAttributes?.textColor
                val hintColor = editTextSupportAttributes?.hintColor
                for (i in 0 until it) {
                    val firstChild = mDetailsContainer.getChildAt(i)
                    when (firstChild) {
                        is TextInputLayout -> {
                            updateTextInputLayoutColor(firstChild, textColor, hintColor)
                        }
                        is ConstraintLayout -> {
                            updateEditTextAttributes(firstChild, editTextSupportAttributes)
                        }
                        else -> {
                            when (firstChild.id) {
                                R.id.generatePasswordOption -> {
                                    // Icons are chosen by the brightness of the text colour. A
                                    // bright note has black text, which is not bright, so black
                                    // icons are used; a dark note has white text and gets white
                                    // icons.
                                    if (ColorUtil.isBrightColor(textColor ?: this.textColor)) {
                                        (firstChild as ImageView).setImageResource(R.drawable.ic_add_circle_white)
                                    } else {
                                        (firstChild as ImageView).setImageResource(R.drawable.ic_add_circle_black)
                                    }
                                }
                                R.id.optionDivider -> {
                                    firstChild.setBackgroundColor(textColor ?: this.textColor)
                                }
                                R.id.showHidePasswordOption -> {
                                    // The icon follows isPasswordHidden: masked shows the
                                    // visibility icon and revealed shows the visibility-off icon,
                                    // the same choice the toggle makes.
                                    if (isPasswordHidden) {
                                        if (ColorUtil.isBrightColor(textColor ?: this.textColor)) {
                                            (firstChild as ImageView).setImageResource(R.drawable.ic_visibility_white_24dp)
                                        } else {
                                            (firstChild as ImageView).setImageResource(R.drawable.ic_visibility_black_24dp)
                                        }
                                    } else {
                                        if (ColorUtil.isBrightColor(textColor ?: this.textColor)) {
                                            (firstChild as ImageView).setImageResource(R.drawable.ic_visibility_off_white_24dp)
                                        } else {
                                            (firstChild as ImageView).setImageResource(R.drawable.ic_visibility_off_black_24dp)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun updateTextInputLayoutColor(textInputLayout: TextInputLayout, textColor: Int?, hintColor: Int?) {
        // Applies the text and hint colours to the field and its layout, and resets the background
        // to transparent so the row keeps its plain look.
        val contactEditText = textInputLayout.editText as ContactEditText
        contactEditText.setTextColor(textColor!!)
        contactEditText.setHintTextColor(hintColor!!)
        ContactCardUtils.setInputTextLayoutColor(hintColor, textInputLayout)
        CommonUtils.setCursorDrawableColor(contactEditText, textColor)
        contactEditText.setBackgroundResource(android.R.color.transparent)
    }
}
