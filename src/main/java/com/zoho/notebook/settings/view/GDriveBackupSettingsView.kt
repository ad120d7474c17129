/*
 * A settings panel lets the user turn Google Drive backup on or off, limit backups to Wi-Fi, start
 * a backup by hand and watch backup and restore progress. Switch and row taps reach onClick and
 * onCheckedChanged, which write user preferences, start Google sign-in or sign-out through
 * GDriveBackupManager, or queue the backup worker. The sign-in result returns through
 * onActivityResult. Two WorkManager observers on the unique works "driveSyncUploadWorker" and
 * "driveSyncRestoreWorker" redraw the progress state. The stored "isDriveBackupEnabled"
 * preference, not the switch, decides whether a switch change means a new sign-in or a sign-out.
 */
package com.zoho.notebook.settings.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.databinding.ViewGdrivebackupSettingsBinding
import com.zoho.notebook.gdrivebackup.GDriveBackupManager
import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper

import java.util.Date

/**
 * Casts the Context it is given to Activity in init, so it must be built with an Activity context
 * or construction throws ClassCastException.
 */
class GDriveBackupSettingsView(var mContext: Context): FrameLayout(mContext), View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    /**
     * Sign-in, sign-out and toasts are skipped while this is null, and onActivityResult
     * force-unwraps it, so a host has to assign it before those paths run.
     */
    var mActivity: Activity? = null
    var mGdriveBackupSettingsView: View? = null
    var backupCaption: CustomTextView? = null
    var driveCaptionContainer: LinearLayout? = null
    var backupProgress: ImageView? = null
    private var gDriveBackupManager: GDriveBackupManager? = null
    /**
     * Both observers are kept in fields so that the same instances can be removed in
     * onDetachedFromWindow and added again on reattach.
     */
    private var uploadObserver: Observer<List<WorkInfo>>? = null
    private var restoreObserver: Observer<List<WorkInfo>>? = null
    private lateinit var binding: ViewGdrivebackupSettingsBinding
    val zNoteDataHelper: ZNoteDataHelper by lazy { NoteBookApplication.getInstance().getzNoteDataHelper() }
    /**
     * Holds the preference as read at setup and is not updated later; the handlers read the
     * preference again each time.
     */
    var isBackupEnabled = false

    init {
        gDriveBackupManager = GDriveBackupManager(mContext as Activity)
        initializeView()
    }

    /**
     * Unchecking backupSwitch here fires onCheckedChanged once the listener is set. Callers write
     * the preference as false first, so that callback finds backup disabled and does nothing.
     */
    private fun hideBackupOptions() {
        binding.backupDataContainer?.visibility = View.GONE
        binding.userEmail?.visibility = View.GONE
        binding.backupSwitch?.isChecked = false
        binding.backupData?.visibility = View.GONE
        binding.syncUsingWifiSwitch?.visibility = View.GONE
        binding.syncUsingWifi?.visibility = View.GONE
        binding.lastSyncedTime?.visibility = View.GONE
    }

    /**
     * Restores the "backup now" row to its idle look after showBackupProgress disabled and greyed
     * it.
     */
    private fun hideBackupProgress() {
        binding.lastSyncedTime?.visibility = View.VISIBLE
        binding.backupData?.isEnabled = true
        binding.backupData?.text = mActivity?.getString(R.string.caption_backup_now)
        binding.backupData?.setTextColor(ColorUtil.getColorByThemeAttr(mContext, R.attr.commonTextColor, R.color.settings_field_caption_text_color))
        setCheckForUpdatesProgressAnimation(false)
    }

    /**
     * Hides the restore bar and shows the backup row again, the reverse of showRestoreProgress.
     */
    private fun hideRestoreProgress() {
        binding.restoreCaption?.visibility = View.GONE
        binding.restoreProgress?.visibility = View.GONE
        binding.backupDataContainer?.visibility = View.VISIBLE
    }

    /**
     * Only the view found by id as backupProgress is animated; the infinite rotation runs until a
     * false call clears it.
     */
    private fun setCheckForUpdatesProgressAnimation(shouldAnimate: Boolean) {
        if (shouldAnimate) {
            // Start Animation
            val refreshAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_infinite)
            backupProgress?.visibility = View.VISIBLE
            backupProgress?.startAnimation(refreshAnimation)
        } else {
            // Stop Animation
            backupProgress?.clearAnimation()
            backupProgress?.visibility = View.GONE
        }
    }

    /**
     * Checking backupSwitch here fires onCheckedChanged with true. No second sign-in follows only
     * if the "isDriveBackupEnabled" preference is already true by then.
     */
    private fun showBackupOptions() {
        setLoggedInUserEmail()
        binding.userEmail?.visibility = View.VISIBLE
        binding.backupDataContainer?.visibility = View.VISIBLE
        binding.backupSwitch?.isChecked = true
        binding.backupData?.visibility = View.VISIBLE
        binding.syncUsingWifiSwitch?.visibility = View.VISIBLE
        binding.syncUsingWifi?.visibility = View.VISIBLE
        binding.lastSyncedTime?.visibility = View.VISIBLE
    }

    private fun showBackupProgress() {
        binding.backupData?.isEnabled = false
        binding.backupData?.text = mContext.getString(R.string.backup_in_progress)
        binding.backupData?.setTextColor(Color.LTGRAY)
        binding.lastSyncedTime?.visibility = View.GONE
        setCheckForUpdatesProgressAnimation(true)
    }

    /**
     * Takes progress as a raw int and passes it straight to the bar; the bar's range comes from
     * the layout.
     */
    private fun showRestoreProgress(progress: Int) {
        binding.restoreCaption?.visibility = View.VISIBLE
        binding.restoreProgress?.visibility = View.VISIBLE
        binding.restoreProgress?.progress = progress
        binding.backupDataContainer?.visibility = View.GONE
    }

    fun initializeView() {
        // Inflates without a parent and then adds the root to this FrameLayout by hand.
        binding = ViewGdrivebackupSettingsBinding.inflate(LayoutInflater.from(context), null, false)
        mGdriveBackupSettingsView = binding.root
        this.addView(mGdriveBackupSettingsView)
        backupCaption = mGdriveBackupSettingsView?.findViewById(R.id.gDriveCaption)
        driveCaptionContainer = mGdriveBackupSettingsView?.findViewById(R.id.driveCaptionContainer)
        backupProgress = mGdriveBackupSettingsView?.findViewById(R.id.backupProgress)
        isBackupEnabled = NoteBookBaseApplication.getInstance().userPreferences.isDriveBackupEnabled
        // A missing "isBackupOverWifiOnly" preference counts as false.
        binding.syncUsingWifiSwitch?.isChecked = NoteBookBaseApplication.getInstance().userPreferences.getBooleanValue("isBackupOverWifiOnly", false)
        binding.backupSwitch?.isChecked = isBackupEnabled
        binding.syncUsingWifi?.setOnClickListener(this)
        // The enabled branch does not call showBackupOptions, so userEmail visibility depends on
        // whether the last signed-in account has a valid email.
        if (isBackupEnabled) {
            binding.lastSyncedTime?.visibility = View.VISIBLE
            updateLastSyncedTime()
            binding.syncUsingWifi?.visibility = View.VISIBLE
            binding.syncUsingWifiSwitch?.visibility = View.VISIBLE
            setLoggedInUserEmail()
        } else {
            // Runs before the listeners are attached, so unchecking the switch here fires no
            // callback.
            hideBackupOptions()
        }
        binding.backupSwitch?.setOnCheckedChangeListener(this)
        binding.syncUsingWifiSwitch?.setOnCheckedChangeListener(this)
        driveCaptionContainer?.setOnClickListener(this)
        binding.backupDataContainer?.setOnClickListener(this)

        // Each WorkInfo in the list is handled in order, so with several entries the last one
        // decides the final state. Any state other than ENQUEUED or RUNNING counts as finished,
        // whether it succeeded, failed, was cancelled or is blocked.
        uploadObserver = Observer<List<WorkInfo>> { it ->
            it?.forEach { workInfo ->
                if (workInfo != null) {
                    if (workInfo.state == WorkInfo.State.ENQUEUED || workInfo.state == WorkInfo.State.RUNNING) {
                        showBackupProgress()
                    } else {
                        updateLastSyncedTime()
                        // After backup has been turned off, a finishing worker refreshes only the
                        // timestamp and leaves the options hidden.
                        if (NoteBookBaseApplication.getInstance().userPreferences.isDriveBackupEnabled) {
                            hideBackupProgress()
                        }
                    }
                }
            }
        }
        // observeForever is not tied to a lifecycle, so this registration stays active until
        // removeObserver is called with the same instance.
        WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData("driveSyncUploadWorker").observeForever(uploadObserver!!)

        restoreObserver = Observer<List<WorkInfo>> { it ->
            it?.forEach { workInfo ->
                if (workInfo != null) {
                    if (workInfo.state == WorkInfo.State.ENQUEUED || workInfo.state == WorkInfo.State.RUNNING) {
                        // The worker reports its progress under the key "progress"; if the key is
                        // missing, 0 is shown.
                        showRestoreProgress(workInfo.progress.getInt("progress", 0))
                    } else {
                        hideRestoreProgress()
                    }
                }
            }
        }
        WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData("driveSyncRestoreWorker").observeForever(restoreObserver!!)
    }

    /**
     * Registers the same observer instances again when the view returns to a window after a detach
     * removed them.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        uploadObserver?.let { WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData("driveSyncUploadWorker").observeForever(it) }
        restoreObserver?.let { WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData("driveSyncRestoreWorker").observeForever(it) }
    }

    /**
     * Removes both observers so WorkManager's LiveData stops calling into a view that is off
     * screen.
     */
    override fun onDetachedFromWindow() {
        uploadObserver?.let { WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData("driveSyncUploadWorker").removeObserver(it) }
        restoreObserver?.let { WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData("driveSyncRestoreWorker").removeObserver(it) }
        super.onDetachedFromWindow()
    }

    /**
     * Handles the result of the Google sign-in request.
     * @param requestCode request code
     * @param resultCode result code from the activity
     * @param data Intent data if the access has been granted
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled sign-in (request code 1) turns the preference off and clears the switch
        // before the when below is checked.
        if(resultCode == Activity.RESULT_CANCELED && requestCode == 1) {
            NoteBookBaseApplication.getInstance().userPreferences.setBooleanValue("isDriveBackupEnabled", false)
            hideBackupOptions()
        }
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                1 -> {
                    if (gDriveBackupManager != null) {
                        // The manager reports the sign-in outcome as a Boolean. Any other object
                        // type leaves the UI unchanged, and onError ignores errors.
                        gDriveBackupManager?.onActivityResult(mActivity!!, requestCode, resultCode, data, object : ProcessStatusListener {
                            override fun onProcessFinished(obj: Any?) {
                                if (obj is Boolean) {
                                    if (obj) {
                                        showBackupOptions()
                                    } else {
                                        // The preference is cleared before hideBackupOptions, so
                                        // the switch it unchecks does not start a sign-out.
                                        NoteBookBaseApplication.getInstance().userPreferences.setBooleanValue("isDriveBackupEnabled", false)
                                        hideBackupOptions()
                                    }
                                }
                            }

                            override fun onError(error: String?) {}
                        })
                    }
                }
            }
        }
    }


    /**
     * The row taps only flip their switches; the real work happens in onCheckedChanged, which that
     * flip triggers.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.syncUsingWifi -> {
                binding.syncUsingWifiSwitch?.isChecked = !(binding.syncUsingWifiSwitch?.isChecked ?: false)
            }
            R.id.driveCaptionContainer -> {
                binding.backupSwitch?.isChecked = !(binding.backupSwitch?.isChecked ?: false)
            }
            R.id.backupDataContainer -> {
                performBackup()
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.backupSwitch -> {
                if (isChecked) {
                    // Sign-in starts only when the preference is still off. Switch changes made by
                    // showBackupOptions after a successful sign-in therefore do not sign in twice.
                    if (!NoteBookBaseApplication.getInstance().userPreferences.isDriveBackupEnabled) {
                        if (mActivity != null) {
                            gDriveBackupManager?.signIntoGoogle(mActivity!!)
                        }
                    }
                } else if (NoteBookBaseApplication.getInstance().userPreferences.isDriveBackupEnabled) {
                    // While getUnsyncedGDriveItems returns items (true, 5), turning backup off is
                    // refused. The switch is checked again, which reaches the isChecked branch
                    // with the preference on and does nothing, and then a backup is queued.
                    val driveCloudContent = zNoteDataHelper.getUnsyncedGDriveItems(true, 5)
                    if(! driveCloudContent.isNullOrEmpty()) {
                        mActivity?.let { Toast.makeText(it, R.string.caption_drive_backup_pending, Toast.LENGTH_SHORT).show() }
                        binding.backupSwitch?.isChecked=true
                        performBackup()
                    } else {
                        if (mActivity != null) {
                            // The preference is cleared and the options hidden only inside the
                            // sign-out callback, so until it runs the switch shows off while
                            // backup is still on.
                            gDriveBackupManager?.signOutGoogleAccount(mActivity!!) {
                                mActivity?.let { activity -> Toast.makeText(activity, R.string.caption_drive_backup_disable, Toast.LENGTH_SHORT).show() }
                                NoteBookBaseApplication.getInstance().userPreferences.setBooleanValue("isDriveBackupEnabled", false)
                                hideBackupOptions()
                            }
                        }
                    }
                }
            }

            // Only stores the preference; nothing is rescheduled from here.
            R.id.syncUsingWifiSwitch -> {
                NoteBookBaseApplication.getInstance().userPreferences.setBooleanValue("isBackupOverWifiOnly", isChecked)
            }
        }
    }

    /**
     * Queues the backup worker without checking that backup is enabled; progress then reaches the
     * UI through uploadObserver.
     */
    fun performBackup() {
        GDriveBackupManager.startBackupWorkerTask(mContext, 1, true, null)
    }


    fun setLoggedInUserEmail() {
        val googleSignInAccount = GoogleSignIn.getLastSignedInAccount(mContext)
        var email = googleSignInAccount?.email
        // Needs both a signed-in account and a valid email string; otherwise the email line is
        // hidden.
        if (googleSignInAccount != null && email.isValidString()) {
            binding.userEmail?.text = email
            binding.userEmail?.visibility = View.VISIBLE
        } else {
            binding.userEmail?.visibility = View.GONE
        }
    }

    /**
     * Uses the stored "driveLastSyncedTime" when it is a valid string. Otherwise it formats the
     * current Date to the remote string format and parses it back, so an account that has never
     * synced shows the present time after the "last synced on" caption.
     */
    private fun updateLastSyncedTime() {
        binding.lastSyncedTime?.let {
            it.text = String.format(mContext.getString(R.string.last_synced_on) + " %s",
                    DateUtils.getModifiedDateWithTime(
                            DateUtils.convertRemoteDateStringToDate(
                                    if (NoteBookBaseApplication.getInstance().userPreferences.getStringValue("driveLastSyncedTime", null).isValidString()) NoteBookBaseApplication.getInstance().userPreferences.getStringValue("driveLastSyncedTime", null) else
                                        DateUtils.convertRemoteDateToString(
                                                Date()
                                        )
                            )
                    )
            )
        }
    }
}
