/*
 * Collects a feedback message, a reply email, picked images and the app's log, and sends them
 * through FeedbackUtil's API call; if that fails, a dialog offers to send the same data by email.
 * onCreate first queues sync diagnostics through LogWriteManager. It then appends blackbox and
 * pending-sync lines to the log file on an IO coroutine, and zips the log once LogWriteManager
 * reports its writes done. Several paths share attachmentItems, which backs the adapter, along
 * with mLogUri, mLogZipUri and isCompressionInProgress, which the send path polls. mTotalFileSize
 * caps the picked images, and a local broadcast re-tints the screen while it is resumed.
 */
package com.zoho.notebook.feedback

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager

import com.obvotec.util.temp.APIUtil
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.ActivityZfeedbackBinding
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.html.SpannableUtils
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.utils.filecard.FileCardUtils
import com.zoho.syncmanager.data.TableColumnValues

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZFeedbackActivity : BaseActivity(), View.OnClickListener, AttachmentAdapter.AttachmentListener {

    /**
     * Created on first use and reused for both the API send and the email fallback; the subject in
     * sendFeedbackViaAPI comes from a separate, freshly built instance.
     */
    private val mFeedbackUtil by lazy {
        FeedbackUtil()
    }

    /**
     * Only its zUiSyncUseCase.syncManager is read here, to list pending sync items for the log
     * lines.
     */
    private val mApiUtil by lazy {
        APIUtil(NoteBookApplication.getContext(), NoteBookApplication.getInstance().getzNoteDataHelper())
    }

    private var mTitle: CustomTextView? = null
    /**
     * Rebuilt on each gallery result, so it holds only the uris accepted from that one result
     * before they are copied into attachmentItems.
     */
    private var mImageUris: java.util.ArrayList<Uri>? = null
    private var attachmentAdapter: AttachmentAdapter? = null
    /**
     * The same list object is handed to AttachmentAdapter, so every change here must be followed
     * by a notify call. The log entry is found by its isLogFile flag rather than by position,
     * because images are inserted at index 0 and the log entry is re-added at the end on send.
     */
    private var attachmentItems = arrayListOf<FeedbackAttachment>()
    private var platform: String? = null

    /**
     * Running sum, in bytes, of the images accepted so far. It is compared in whole megabytes
     * against MAX_MAIL_IMAGE_ATTACHMENT_SIZE and lowered again when an image is removed.
     */
    private var mTotalFileSize = 0L

    /**
     * Filled lazily from Log.getLogUri at each point of use; its path is treated as a file-system
     * path when opening, appending or sharing.
     */
    private var mLogUri: Uri? = null
    /**
     * Content uri of the cached zip from FileProvider; it stays null until zipping succeeds, and
     * share and send fall back to the plain log while it is null.
     */
    private var mLogZipUri: Uri? = null
    /**
     * Set and cleared on the main thread around compressLogFileToZip; sendFeedbackViaAPI polls it
     * at most 30 times at 100 ms, about 3 seconds, before sending anyway.
     */
    private var isCompressionInProgress = false
    /**
     * When true, the device and version lines are appended to the message; the addInfoCaption and
     * closeBtn clicks toggle it, and the email fallback receives it too.
     */
    private var isAddInfo = true

    /**
     * No synchronisation is used because the binding is read only from main-thread code;
     * setContentView in onCreate is the first access and inflates it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityZfeedbackBinding.inflate(layoutInflater)
    }

    /**
     * Appends blackbox data and SYNCKIT pending tasks info to the log file.
     * Runs on the IO dispatcher.
     */
    private fun appendBlackBox() {
        // The scope is not tied to the activity lifecycle, so the append can still run after the
        // activity finishes.
        CoroutineScope(Dispatchers.IO).launch {
            // Ensure mLogUri is initialized if needed
            if (mLogUri == null) {
                // This write happens on the IO thread, while other paths fill the same field from
                // the main thread.
                mLogUri = Log.getLogUri(this@ZFeedbackActivity)
            }
            val allPendingJobs = mApiUtil.zUiSyncUseCase.syncManager.getAllPendingSyncItems()
            // Items whose status is neither DOWNLOAD nor UPLOAD count only in the total; 5 items
            // with 2 downloads and 1 upload give "[SyncDb : 5], [DOWNLOAD : 2], [UPLOAD : 1]".
            val downloadPendingCount = allPendingJobs.filter { it.ud_status == TableColumnValues.UDStatus.DOWNLOAD }.size
            val uploadPendingCount = allPendingJobs.filter { it.ud_status == TableColumnValues.UDStatus.UPLOAD }.size
            val filteredSyncTasks = "==> Pending tasks in [SyncDb : ${allPendingJobs.size}], " +
                    "[DOWNLOAD : $downloadPendingCount], [UPLOAD : $uploadPendingCount]"
            val msg = DateUtils.convertRemoteDateToString(
                Date()
            ) + " : Blackbox : SYNCKIT : $filteredSyncTasks"

            // Append blackbox info to the log file (file IO, keep on IO thread)
            try {
                // A missing or empty path skips the append entirely.
                val logPath = mLogUri?.path
                if (!logPath.isNullOrEmpty()) {
                    // The blackbox file's content is written first, then the timestamped SYNCKIT
                    // line.
                    val blackBoxContent = StorageUtils.getInstance()
                        .readContentFromFile(StorageUtils.getInstance().getBlackBoxPath())

                    val logFile = File(logPath)
                    // Nothing is created when the log file is absent; the writer is opened in
                    // append mode so existing log content is kept.
                    if (logFile.exists()) {
                        val fileWriter = FileWriter(logFile, true)
                        fileWriter.write(blackBoxContent)
                        fileWriter.write(msg)
                        fileWriter.close()
                    }
                }
            } catch (e: Exception) {
                // Any read or write failure is only logged, and the coroutine ends without
                // retrying.
                Log.logException(e)
            }
        }
    }

    /**
     * Compresses the log file (and the scanner log, if present) to a zip on the IO dispatcher
     * and returns its content uri, or null.
     */
    private suspend fun compressLogFileToZip(logFileUri: Uri?) = withContext(Dispatchers.IO) {
        // resolveLogFile falls back to fixed paths under filesDir when the uri gives no existing
        // file, and no zip is made if none is found.
        val logFile = resolveLogFile(this@ZFeedbackActivity, logFileUri)
        if (logFile == null || !logFile.exists()) return@withContext null

        val cacheDir = this@ZFeedbackActivity.cacheDir
        // The name is fixed, so each call deletes and rewrites the same cache file and only one
        // zip exists at a time.
        val zipFile = File(cacheDir, "log.zip")

        try {
            if (zipFile.exists()) {
                zipFile.delete()
            }
            FileOutputStream(zipFile).use { fos ->
                ZipOutputStream(fos).use { zos ->
                    val buffer = ByteArray(8192)
                    // The helper shares the single 8 KB buffer and the open zip stream, and copies
                    // until read returns zero or -1 at end of file.
                    fun addFileToZip(file: File, entryName: String) {
                        zos.putNextEntry(ZipEntry(entryName))
                        FileInputStream(file).use { fis ->
                            var length: Int
                            while (fis.read(buffer).also { length = it } > 0) {
                                zos.write(buffer, 0, length)
                            }
                        }
                        zos.closeEntry()
                    }

                    // The main log keeps its own file name, for example log.txt or nblog.txt, as
                    // the entry name.
                    addFileToZip(logFile, logFile.name)

                    val scannerLog = resolveScannerLogFile(this@ZFeedbackActivity)
                    if (scannerLog != null) {
                        // A failure here is caught on its own, so the archive still holds the main
                        // log entry.
                        try {
                            addFileToZip(scannerLog, "scanner_sdk_log.txt")
                        } catch (e: Exception) {
                            Log.logException(e)
                        }
                    }
                }
            }
            // A missing or zero-length zip yields null, and callers then use the plain log uri.
            // The authority string must match the FileProvider declared for the app.
            return@withContext if (zipFile.exists() && zipFile.length() > 0) {
                val authority = resources.getString(R.string.notebook_provider)
                FileProvider.getUriForFile(this@ZFeedbackActivity, authority, zipFile)
            } else {
                null
            }
        } catch (e: Exception) {
            // Any IO failure while writing the zip also yields null.
            Log.logException(e)
            return@withContext null
        }
    }

    /**
     * Builds the static form: the comment hint, click handlers, device and version text, the FAQ
     * link, the attachment grid seeded with the log entry, and the email for signed-in users.
     */
    private fun initializeViews() {
        // Load hint from intent, fallback to default string
        val passedHint: String? = intent?.getStringExtra("feedbackHint")
        val bindingHint = if (passedHint.isNullOrEmpty()) {
            getString(R.string.feedback_your_comment)
        } else {
            passedHint
        }
        binding.userComment.hint = bindingHint

        binding.viewLogBtn.setOnClickListener(this)
        binding.addInfoCaption.setOnClickListener(this)
        binding.closeBtn.setOnClickListener(this)
        // The binding exposes this view as nullable, so the listener is set only when the current
        // layout contains it.
        binding.addAttachment?.setOnClickListener(this)

        // Set device info
        val manufacturer = Build.MANUFACTURER
        // Upper-cases only the first character, so "samsung" becomes "Samsung"; it assumes
        // MANUFACTURER has at least one character.
        val manufacturerFormatted = "${manufacturer.substring(0, 1).uppercase(Locale.ROOT)}${manufacturer.substring(1)}"
        val deviceInfo = String.format("%s %s", manufacturerFormatted, Build.MODEL)
        // The os.version property is assumed present; an "os.version" that contains "cyanogenmod"
        // shows a fixed OS name instead of the Android release.
        platform = if (System.getProperty("os.version")!!.contains("cyanogenmod")) {
            getString(R.string.cyanogenmod_os_name)
        } else {
            getString(R.string.android_os_name) + " " + Build.VERSION.RELEASE
        }
        var version: String = "6.9.5 (92518)"
        // For a plan whose source is "PAID" the label becomes "<version> - <plan_name>"; a free
        // plan or no plan leaves the version text unchanged.
        val planName: String? = getZNoteDataHelper().getCurrentPlan("NoteBook")?.let { acctPlan ->
            if (acctPlan.source == "PAID") {
                "$version - ${acctPlan.plan_name}"
            } else {
                version
            }
        }

        version = planName ?: version
        binding.deviceName.text = "$deviceInfo, $platform"
        binding.appVersion.text = version

        // The plain hint ends with ", " so that the clickable caption follows it directly.
        val faqHint = getString(R.string.faq_hint) + ", "
        val faqCaption = getString(R.string.faq_caption)
        val spannable = SpannableStringBuilder(faqCaption)
        // The span covers the whole caption, recolours it and removes the underline; clicks reach
        // openFAQ only because LinkMovementMethod is set below.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openFAQ()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(applicationContext, R.color.switch_color)
                ds.isUnderlineText = false
            }
        }, 0, faqCaption.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.faqHint.setLinkTextColor(ContextCompat.getColor(applicationContext, R.color.switch_color))
        binding.faqHint.text = TextUtils.concat(faqHint, spannable)
        binding.faqHint.movementMethod = LinkMovementMethod.getInstance()
        // A new list with one log entry pointing at the plain log; prepareLogFileForAttachment
        // later swaps that entry's uri for the zip's.
        attachmentItems = java.util.ArrayList<FeedbackAttachment>().apply {
            add(FeedbackAttachment(isLogFile = true, imageUri = Log.getLogUri(this@ZFeedbackActivity)))
        }

        attachmentAdapter = AttachmentAdapter(this@ZFeedbackActivity, attachmentItems)
        attachmentAdapter?.attachmentListener = this

        // Tablets get five attachment columns and phones four.
        val layoutManager = if (isTablet()) {
            GridLayoutManager(this, 5)
        } else {
            GridLayoutManager(this, 4)
        }
        binding.attachmentList.apply {
            this.layoutManager = layoutManager
            adapter = attachmentAdapter
        }

        // Validate and set user email
        if (accountUtil.isLoggedIn()) {
            val email = IAMOAuth2SDK.getInstance(this).getCurrentUser()!!.getEmail()
            if (!email.isNullOrEmpty() && Pattern.compile(Patterns.EMAIL_ADDRESS.pattern()).matcher(email).matches()) {
                binding.userEmail.setText(email)
                binding.userEmail.isEnabled = false
            }
        }
    }

    /**
     * Opens the FAQ page in a browser, and shows a toast when no app can handle the view intent.
     */
    private fun openFAQ() {
        try {
            // FAQ link
            val faqUrl = "https://help.example/helpTopics.do"
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(faqUrl))
            startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(applicationContext, R.string.app_not_found, Toast.LENGTH_LONG).show()
        }
    }


    /**
     * The ACTION_PICK set in the constructor is replaced by ACTION_GET_CONTENT before launch. The
     * image type and the allow-multiple extra are kept, and onActivityResult handles the matching
     * request code.
     */
    private fun openGalleryIntent() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(intent, 1008)
    }

    /**
     * Opens the plain log, never the zip, through FileProvider as text/html with read permission
     * granted. It returns silently when no log file exists.
     */
    private fun openLogFile() {
        // Make sure mLogUri is set before opening the file
        if (mLogUri == null) {
            mLogUri = Log.getLogUri(this)
        }
        if (TextUtils.isEmpty(mLogUri?.path) || !File(mLogUri?.path ?: "").exists()) {
            return
        }
        val fileUri = FileProvider.getUriForFile(this, resources.getString(R.string.notebook_provider), File(mLogUri?.path ?: ""))
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(fileUri, "text/html")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, getString(R.string.text_open_link_browser_choose)))
    }

    private fun pendingLogs() {
        // Running through LogWriteManager lets ensureLogsWritten wait for these lines before the
        // log is zipped or sent.
        LogWriteManager.startLogWriting(lifecycleScope) {
            val allPendingJobs = mApiUtil.zUiSyncUseCase.syncManager.getAllPendingSyncItems()

            // rp keeps every pending item with a non-zero error code, and these are listed one per
            // line between the START and END markers.
            val rp = allPendingJobs.filter { it.error_code != 0L }

            // Items of sync_type 400 that carry an error are also summarised as a single list of
            // their codes.
            val erroValuesFor400 = allPendingJobs.filter { it.sync_type == 400L && it.error_code != 0L }

            val erroValuesFor400String = erroValuesFor400.map { it.error_code }

            Log.d("SyncManager", "DownloadResource400 Pending Sync Items :Error-Code -$erroValuesFor400String")
            Log.d("SyncManager", "New Pending Sync Items")
            Log.d("SyncManager", "--------*START*--------")
            rp.forEach {
                Log.d(
                    "SyncManager",
                    "SyncCapsule type = ${it.sync_type}, error = ${it.error_code}, " +
                            "modelId = ${it.model_id}, status = ${it.status}, " +
                            "attempted = ${it.attempted}, inprogress = ${it.in_progress}",
                )
            }
            Log.d("SyncManager", "--------*END*--------")
        }
    }

    /**
     * Waits for the queued log writes, pauses 500 ms, then zips the log. The log entry's uri is
     * swapped only when a zip was produced, so on failure the list keeps the plain log.
     */
    private fun prepareLogFileForAttachment() {
        lifecycleScope.launch {
            // Wait for LogWriteManager to complete
            LogWriteManager.ensureLogsWritten()
            delay(500L)

            if (mLogUri == null) {
                mLogUri = Log.getLogUri(this@ZFeedbackActivity)
            }

            isCompressionInProgress = true
            val zipUri = compressLogFileToZip(mLogUri)
            mLogZipUri = zipUri

            // Update attachment item in list if zip was created
            if (zipUri != null) {
                // The entry is found by flag because picked images may already sit in front of it.
                val idx = attachmentItems.indexOfFirst { it.isLogFile == true }
                if (idx >= 0) {
                    attachmentItems[idx] = FeedbackAttachment(isLogFile = true, imageUri = zipUri)
                    runOnUiThread { attachmentAdapter?.notifyItemChanged(idx) }
                }
            }
            isCompressionInProgress = false
        }
    }


    /**
     * Handles the gallery result. Every result re-applies the comment hint, a cancelled result
     * changes nothing else, and accepted images are added to the front of the list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Load hint from intent, fallback to default string
        val passedHint: String? = intent?.getStringExtra("feedbackHint")
        binding.userComment.hint =
            if (passedHint.isNullOrEmpty()) getString(R.string.feedback_your_comment) else passedHint

        if (resultCode == Activity.RESULT_CANCELED) {
            // Do nothing
            return
        }
        if (requestCode == 1008) {
            // Several images arrive as clipData. They are checked in order, and the first image
            // that pushes the total over the limit is rejected and stops the loop; images accepted
            // before it are kept.
            if (data?.clipData != null) {
                data.clipData?.let { clipData ->
                    val clipSize = clipData.itemCount
                    mImageUris = ArrayList()
                    for (i in 0 until clipSize) {
                        val clipDataItem = clipData.getItemAt(i)
                        var imageSize = 0
                        try {
                            // The size is the stream's available() count; an IOException leaves it
                            // at 0, so the image is counted as empty and accepted.
                            imageSize = contentResolver.openInputStream(clipDataItem.uri)!!.use { it.available() }
                        } catch (ex: IOException) {
                            Log.logException(ex)
                        }
                        mTotalFileSize += imageSize
                        // Megabytes come from integer division, so with 8 MB already held a 3 MB
                        // image gives 11 > 10 and is rejected, while a total just under 11 MB
                        // divides to 10 and passes.
                        if (mTotalFileSize / (1024 * 1024) > MAX_MAIL_IMAGE_ATTACHMENT_SIZE) {
                            mTotalFileSize -= imageSize
                            Toast.makeText(this, R.string.attachment_size_exceeded, Toast.LENGTH_LONG).show()
                            break
                        } else {
                            mImageUris?.add(clipDataItem.uri)
                        }
                    }
                }
            } else if (data?.data != null) {
                var imageSize = 0
                try {
                    imageSize = contentResolver.openInputStream(data.data!!)!!.use { it.available() }
                } catch (ex: IOException) {
                    Log.logException(ex)
                }
                mImageUris = ArrayList()
                mTotalFileSize += imageSize
                // Single-pick path: the size is added to the running total and taken back out
                // when the image is rejected.
                if (mTotalFileSize / (1024 * 1024) <= MAX_MAIL_IMAGE_ATTACHMENT_SIZE) {
                    mImageUris?.add(data.data!!)
                } else {
                    mTotalFileSize -= imageSize
                    Toast.makeText(this, R.string.attachment_size_exceeded, Toast.LENGTH_LONG).show()
                }
            }
            // Each accepted uri is inserted at index 0, so the last picked image ends up first and
            // the log entry stays after all images.
            var isAdded = false
            mImageUris?.let { uris ->
                if (uris.isNotEmpty()) {
                    uris.forEach { uri ->
                        val uriData = FeedbackAttachment(isLogFile = false, imageUri = uri)
                        attachmentItems.add(0, uriData)
                        isAdded = true
                    }
                }
            }

            if (isAdded) {
                attachmentAdapter?.notifyDataSetChanged()
            }
        }
    }


    /**
     * Routes the four clickable views; the two info toggles keep isAddInfo in step with whether
     * the device and version block is visible.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.addAttachment -> {
                insertAttachment()
            }

            R.id.viewLogBtn -> {
                openLogFile()
            }

            R.id.addInfoCaption -> {
                isAddInfo = true
                binding.infoContainer.visibility = View.VISIBLE
                binding.addInfoCaption.visibility = View.GONE
            }

            R.id.closeBtn -> {
                isAddInfo = false
                binding.infoContainer.visibility = View.GONE
                binding.addInfoCaption.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Order matters here. The theme must be set before setContentView inflates the layout.
     * pendingLogs queues writes before prepareLogFileForAttachment waits on them, and
     * initializeViews creates the log entry that the zip step looks for.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ThemeUtils.isDarkMode()) {
            setTheme(com.zoho.notebook.R.style.AppTheme_Dark)
        }
        setContentView(binding.root)
        setForTabletDevices()
        pendingLogs()
        initializeViews()
        setActionBar()
        appendBlackBox()
        prepareLogFileForAttachment()
    }

    /**
     * Every menu icon is tinted with the theme's menu colour, and the share item is hidden right
     * after inflation.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(com.zoho.notebook.R.menu.feedback_menu, menu)

        for (i in 0 until menu.size()) {
            setActionbarMenuItemColor(menu.getItem(i).icon, ColorUtil.getColorByThemeAttr(this,R.attr.menuItemColor,Color.BLACK))
        }
        menu.findItem(R.id.action_share).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                finish()
            }

            item.itemId == com.zoho.notebook.R.id.action_share -> {
                shareLogFileOrZip()
            }

            // validateEmail returns true when it has shown an error, so true stops the send here.
            item.itemId == R.id.action_send -> {
                // Validate email
                if (validateEmail()) {
                    return true
                }
                setHighRatingScore()
                // A blank or whitespace-only comment shows an alert instead of sending.
                if (!TextUtils.isEmpty(binding.userComment.text.toString().trim())) {
                    // Ensure log file is up-to-date, but use prepared zip if available
                    mLogUri = Log.getLogUri(this)
                    appendBlackBox()
                    val existingLogIndex = attachmentItems.indexOfFirst { it.isLogFile == true }
                    if (existingLogIndex >= 0) {
                        attachmentItems.removeAt(existingLogIndex)
                    }
                    val logFile = FeedbackAttachment(isLogFile = true, imageUri = mLogUri)
                    attachmentItems.add(logFile)
                    sendFeedbackViaAPI()
                } else {
                    // Show empty feedback alert
                    val alertDialogBuilder = AlertDialog.Builder(this)
                    alertDialogBuilder.setMessage(R.string.feedback_empty_alert)
                    alertDialogBuilder.setTitle(R.string.feedback_title)
                    alertDialogBuilder.setPositiveButton(R.string.COM_NOTEBOOK_OK) { _, _ -> }
                    val alertDialog = alertDialogBuilder.create()
                    alertDialog.setOnShowListener {
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.alert_dialog_positive_btn_color
                                )
                            )
                    }
                    alertDialog.show()
                }
            }
        }
        return true
    }

    /**
     * Shares the zip as application/zip when one was made; otherwise it shares the plain log as
     * text/plain after checking that the file exists, and shows a toast on any failure.
     */
    private fun shareLogFileOrZip() {
        if (mLogZipUri != null) {
            // Share zip file
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "application/zip"
            shareIntent.putExtra(Intent.EXTRA_STREAM, mLogZipUri)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                startActivity(Intent.createChooser(shareIntent, getString(R.string.text_open_link_browser_choose)))
            } catch (e: Exception) {
                Log.logException(e)
                toast(R.string.something_wrong)
            }
        } else {
            // Fallback: share log file
            if (mLogUri == null) {
                mLogUri = Log.getLogUri(this)
            }
            val logFilePath = mLogUri?.path

            if (logFilePath.isNullOrEmpty()) {
                toast(R.string.something_wrong)
                return
            }

            val logFile = File(logFilePath)
            if (!logFile.exists()) {
                toast(R.string.something_wrong)
                return
            }

            try {
                val fileUri = FileProvider.getUriForFile(
                    this, resources.getString(R.string.notebook_provider), logFile
                )
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(shareIntent, getString(R.string.text_open_link_browser_choose)))
            } catch (e: Exception) {
                Log.logException(e)
                toast(R.string.something_wrong)
            }
        }
    }

    /**
     * Resolves the log file from the given URI or falls back to common locations.
     */
    private fun resolveLogFile(context: Context, logFileUri: Uri?): File? {
        // 1. Use URI if valid
        if (logFileUri != null && !logFileUri.path.isNullOrEmpty()) {
            val file = File(logFileUri.path!!)
            if (file.exists()) return file
        }
        // 2. Check common log locations
        val logDir = File(context.filesDir, "logs")
        val logFile = File(logDir, "log.txt")
        if (logFile.exists()) return logFile
        val nblogFile = File(logDir, "nblog.txt")
        if (nblogFile.exists()) return nblogFile
        // 3. Nothing found
        return null
    }

    /**
     * Resolves the SDK's scanner log file as an additional attachment context.
     */
    private fun resolveScannerLogFile(context: Context): File? {
        val logFile = File(context.filesDir, "scanner_sdk_log.txt")
        return if (logFile.exists()) logFile else null
    }

    /**
     * Sets the field error and returns true when the email is empty or does not match the email
     * pattern; returns false when it is valid.
     */
    private fun validateEmail(): Boolean {
        var showError = false
        if (TextUtils.isEmpty(binding.userEmail.text.toString())) {
            binding.userEmail.error = getString(R.string.empty_email_error)
            showError = true
        } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.userEmail.text.toString()).matches()) {
            binding.userEmail.error = getString(R.string.invalid_email_error)
            showError = true
        }
        return showError
    }

    /**
     * Gives up with a toast before showing progress when offline. The message becomes, for
     * example, "Hi" followed by three newlines, the device line, a newline and the version line
     * when isAddInfo is set.
     */
    private fun sendFeedbackViaAPI() {
        if (!isOnline()) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }

        val email = binding.userEmail.text.toString()
        var content = binding.userComment.text.toString()
        if (isAddInfo) {
            val deviceInfo = binding.deviceName.text
            val appInfo = binding.appVersion.text
            content = content + "\n\n\n" + deviceInfo + "\n" + appInfo
        }
        val subject = FeedbackUtil().getFeedbackSubject()

        // 1. Show loading
        showProgressDialog()

        // 2. Launch coroutine
        lifecycleScope.launch {
            // 3. Wait for log writing and zipping/compression to complete (with timeout)
            val allLogsWritten = LogWriteManager.ensureLogsWritten()
            if (!allLogsWritten) {
                Toast.makeText(this@ZFeedbackActivity, "Log writing took too long. Sending feedback anyway.", Toast.LENGTH_SHORT).show()
            }

            // Wait for compression to complete (with timeout)
            var waitCount = 0
            // The wait ends as soon as compression finishes, or after the 30th 100 ms pause.
            while (isCompressionInProgress && waitCount < 30) {
                delay(100)
                waitCount++
            }

            // 4. Ensure mLogUri is set
            if (mLogUri == null) {
                mLogUri = Log.getLogUri(this@ZFeedbackActivity)
            }

            // 5. Update attachment list with zipped log file if available
            val idx = attachmentItems.indexOfFirst { it.isLogFile == true }
            var zipUri: Uri? = null
            if (idx >= 0) {
                zipUri = mLogZipUri ?: mLogUri
                if (zipUri != null) {
                    attachmentItems[idx] = FeedbackAttachment(isLogFile = true, imageUri = zipUri)
                }
            }

            // 6. Send feedback with the attachments
            val params = FeedbackUtil.FeedbackParams()
            params.subject = subject
            params.content = content
            params.sender = email
            // The live attachment list is passed as is, not a copy.
            params.attachmentItems = attachmentItems

            // Both callbacks move to the UI thread before touching views. Success closes the
            // activity, and failure leaves it open with the email fallback dialog.
            mFeedbackUtil.sendFeedbackViaApi(params, object : APIUtilCallbackImpl() {
                override fun onSuccess() {
                    runOnUiThread {
                        hideProgressDialog()
                        toast(R.string.feedback_sent_success)
                        finish()
                    }
                }

                override fun onFailure(code: Int) {
                    runOnUiThread {
                        hideProgressDialog()
                        toast(R.string.unknown_error)
                        showFeedbackFailureDialog()
                    }
                }
            })
            // Runs as soon as the send call returns, not from either callback.
            LogWriteManager.clear()
        }

    }

    /**
     * The theme receiver is registered on each resume and unregistered on each pause, so it is
     * active only while the screen is in front.
     */
    override fun onResume() {
        super.onResume()
        Analytics.logScreen("FEEDBACK")
        registerDarkThemeReceiver()
    }

    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("FEEDBACK")
        unregisterDarkThemeReceiver()
    }

    /**
     * The sheet title is "log.zip" or "log.txt", chosen by the log uri's suffix; image entries
     * pass an empty title.
     */
    override fun attachmentClicked(index: Int) {

        val logFileName = when {
            attachmentItems[index].isLogFile == true -> {
                val path = attachmentItems[index].imageUri?.path
                if (path != null && path.endsWith(".zip", ignoreCase = true)) {
                    "log.zip"
                } else {
                    "log.txt"
                }
            }

            else -> ""
        }
        val attachmentOptionSheet =
            AttachmentOptionSheet(index, logFileName, object : AttachmentOptionSheet.AttachmentOptionListener {
                override fun onAttachmentView(index: Int) {
                    // A zipped log opens as application/zip, a plain log goes through openLogFile,
                    // and images open as image/jpeg.
                    if (attachmentItems[index].isLogFile == true) {
                        val uri = attachmentItems[index].imageUri
                        // Detect zip vs txt
                        if (uri?.path?.endsWith(".zip", ignoreCase = true) == true) {
                            FileCardUtils.openFileFromPath(this@ZFeedbackActivity, uri, "application/zip")
                        } else {
                            openLogFile()
                        }
                    } else {
                        FileCardUtils.openFileFromPath(
                            this@ZFeedbackActivity, attachmentItems[index].imageUri, "image/jpeg",
                        )
                    }
                }

                // Shares the plain log file behind mLogUri as text/plain, not the zip, and shows a
                // toast when the file is missing.
                override fun onAttachmentShare(index: Int) {
                    if (mLogUri == null) {
                        mLogUri = Log.getLogUri(this@ZFeedbackActivity)
                    }
                    if (TextUtils.isEmpty(mLogUri?.path) || !File(mLogUri?.path ?: "").exists()) {
                        toast(R.string.something_wrong)
                        return
                    }
                    val fileUri = FileProvider.getUriForFile(
                        this@ZFeedbackActivity, resources.getString(R.string.notebook_provider), File(mLogUri?.path ?: "")
                    )
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    sharingIntent.type = "text/plain"
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(Intent.createChooser(sharingIntent, getString(R.string.text_open_link_browser_choose)))
                }

                override fun onAttachmentDelete(index: Int) {
                    removeAttachment(index)
                }
            })
        attachmentOptionSheet.show(supportFragmentManager, attachmentOptionSheet.tag)

    }

    /**
     * Created once and reused across resume cycles, so register and unregister always see the same
     * instance.
     */
    private var darkThemeBroadcastReceiver: BroadcastReceiver? = null
    private fun registerDarkThemeReceiver () {
        if (darkThemeBroadcastReceiver == null) {
            darkThemeBroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    setDarkorLightTheme()
                }
            }
        }
        // Any local broadcast with this action re-applies the theme through setDarkorLightTheme.
        LocalBroadcastManager.getInstance(this).registerReceiver(darkThemeBroadcastReceiver!!, IntentFilter("com.zoho.notebook.darktheme.resultBroadcast"))
    }

    private fun unregisterDarkThemeReceiver () {
        if (darkThemeBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(darkThemeBroadcastReceiver!!)
        }
    }


    fun insertAttachment() {
        openGalleryIntent()
    }


    /**
     * Removing an image reopens its stream and subtracts that count from the total, floored at 0,
     * so 5 MB minus a 2 MB image leaves 3 MB. Removing the log entry leaves the total unchanged,
     * and the range notify refreshes the positions after the removed item.
     */
    fun removeAttachment(position: Int) {
        val removed = attachmentItems.removeAt(position)
        if (!removed.isLogFile) {
            removed.imageUri?.let { uri ->
                try {
                    val size = contentResolver.openInputStream(uri)?.use { it.available() } ?: 0
                    mTotalFileSize = (mTotalFileSize - size).coerceAtLeast(0L)
                } catch (ex: Exception) {
                    Log.logException(ex)
                }
            }
        }
        attachmentAdapter?.notifyItemRemoved(position)
        attachmentAdapter?.notifyItemRangeChanged(position, attachmentItems.size)
    }

    private val spannableUtils by lazy {
        SpannableUtils(applicationContext)
    }

    /**
     * Installs the toolbar with a custom caption view; the caption is looked up in that custom
     * view and set to the bold feedback title.
     */
    fun setActionBar() {

        setSupportActionBar(binding.feedbackToolbar.toolBar)
        val actionBarBgColor = ColorUtil.getColorByThemeAttr(this,R.attr.feedback_edittext_bg,Color.WHITE)
        binding.feedbackToolbar.toolBar.setBackgroundColor(actionBarBgColor)
        supportActionBar?.let {
            it.setCustomView(R.layout.actionbar_note_color)
            it.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            it.setDisplayHomeAsUpEnabled(true)
            it.elevation = 0f
        }
        mTitle = supportActionBar?.getCustomView()?.findViewById<View>(R.id.caption) as CustomTextView?
        mTitle?.let {
            it.setTypeface(it.typeface, Typeface.BOLD)
        }
        mTitle?.setText(R.string.feedback_title)
    }

    /**
     * Applies the current theme and then reads colours from it, so setTheme must come first. Icon
     * tinting is posted to the toolbar so that it runs after invalidateOptionsMenu rebuilds the
     * menu.
     */
    fun setDarkorLightTheme() {
        val isDarkMode = ThemeUtils.isDarkMode()
        if (isDarkMode) {
             setTheme(com.zoho.notebook.R.style.AppTheme_Dark)
        }else{
            setTheme(com.zoho.notebook.R.style.AppFullScreen)

        }
        val tintColor = ColorUtil.getColorByThemeAttr(this,R.attr.commonTextColor,if(isDarkMode) Color.WHITE else Color.BLACK)
        invalidateOptionsMenu()
        binding.feedbackToolbar.toolBar?.background = ColorDrawable(ColorUtil.getColorByThemeAttr(this, R.attr.actionBarBgColor, com.zoho.notebook.R.color.actionbar_color))
        binding.feedbackToolbar.toolBar?.post {  setDarkorLightTheme(isDarkMode, this,tintColor)
        }

        setTextColor(binding.userEmail)
        setTextColor(binding.attachLogCaption)
        setTextColor(binding.userComment)
        setTextColor(binding.infoCaption)
        setTextColor(binding.deviceName)
        setTextColor(binding.appVersion)
        setTextColor(mTitle)
        val colorPrimary = ColorUtil.getColorByThemeAttr(this,R.attr.colorPrimary,Color.BLACK)
        setBackgroundColor(binding.scrollView,colorPrimary)
        setBackgroundColor(binding.infoCaption,colorPrimary)
        setBackgroundColor(binding.deviceName,colorPrimary)
        setBackgroundColor(binding.appVersion,colorPrimary)
        setBackgroundColor(binding.deviceIcon,colorPrimary)
        setBackgroundColor(binding.appIcon,colorPrimary)
        val feedbackEdittext_bg = ColorUtil.getColorByThemeAttr(this,R.attr.feedback_edittext_bg,Color.BLACK)
        setBackgroundColor(binding.userEmail,feedbackEdittext_bg)
        setBackgroundColor(binding.attachLogCaption,feedbackEdittext_bg)
        setBackgroundColor(binding.userComment,feedbackEdittext_bg)
        setBackgroundColor(binding.infoContainer,feedbackEdittext_bg)
        setBackgroundColor(binding.attachLogCaptionContainer,feedbackEdittext_bg)

        setHintColor(binding.userEmail)
        setHintColor(binding.userComment)
        binding.addAttachment?.apply {
            setImageDrawable(ContextCompat.getDrawable(this@ZFeedbackActivity, R.drawable.ic_add_blue_24dp))
            imageTintList = ColorStateList.valueOf(tintColor)
        }
        binding.closeBtn?.apply {
            setImageDrawable(ContextCompat.getDrawable(this@ZFeedbackActivity, R.drawable.ic_close_grey_500_24dp))
            imageTintList = ColorStateList.valueOf(tintColor)
        }
        binding.addInfoCaption?.apply {
            val drawable = ContextCompat.getDrawable(this@ZFeedbackActivity, R.drawable.ic_add_blue_24dp)
            drawable?.let {
                // mutate gives this drawable its own state, so the tint does not carry over to
                // other uses of the same icon.
                val wrapped = it.mutate()
                wrapped.setTint(tintColor)
                setCompoundDrawablesRelativeWithIntrinsicBounds(wrapped, null, null, null)

            }
        }
        // Rebinds every attachment cell so that it picks up the new theme colours.
        attachmentAdapter?.notifyDataSetChanged()

    }

    /**
     * The hint uses the theme's text colour at 30% alpha.
     */
    fun setHintColor(editText: CustomEditText?) {
        val textColor = ColorUtil.getColorByThemeAttr(this, R.attr.commonTextColor, Color.BLACK)
        val hintColor = ColorUtil.getColorWithAlpha(textColor,0.3f)
        editText?.setHintTextColor(hintColor)
    }

    fun setBackgroundColor(view: View?,color : Int) {
        view?.setBackgroundColor(color)
    }
   /**
    * Only CustomEditText and CustomTextView are recoloured; any other view, or null, is left
    * unchanged.
    */
   fun  setTextColor(view: View?) {
       val color = ColorUtil.getColorByThemeAttr(this,R.attr.commonTextColor,Color.BLACK)
           when (view) {
               is CustomEditText -> {
                   view?.setTextColor(color)
               }
                is CustomTextView -> {
                   view?.setTextColor(color)
               }
               else -> {

               }
           }
    }


    /**
     * Chooses the white back arrow in dark mode and the black one otherwise, then tints it and the
     * overflow icon, if present, with the given colour.
     */
    private fun setDarkorLightTheme(isDarkMode: Boolean,activity: ZFeedbackActivity ,iconColor: Int    ) {
        val toolbarIcon =  if (isDarkMode) ContextCompat.getDrawable(activity, R.drawable.ic_arrow_back_white_24dp ) else
            ContextCompat.getDrawable(activity, R.drawable.ic_arrow_back_black_24dp )
        activity.binding.feedbackToolbar.toolBar?.navigationIcon = toolbarIcon
        if (toolbarIcon != null) {
            activity.setActionbarMenuItemColor(toolbarIcon, iconColor)
        }
        val overFlowIcon = activity.binding.feedbackToolbar.toolBar?.overflowIcon
        if (overFlowIcon != null) {
            activity.setActionbarMenuItemColor(overFlowIcon, iconColor)

        }
    }



    /**
     * isLogFile marks the single log entry. imageUri holds a picked image's uri, the plain log uri
     * or the zip's content uri.
     */
    data class FeedbackAttachment(
        var isLogFile: Boolean = false,
        var imageUri: Uri?,
    )

    /**
     * Contact support sends the comment, log uri, attach-log checkbox state, info flag and
     * attachments by email, then closes the activity. Cancel only dismisses, so the user can try
     * the API send again.
     */
    internal fun showFeedbackFailureDialog() {
        val alertDialogBuilder = AlertDialog.Builder( this@ZFeedbackActivity)
        alertDialogBuilder.setMessage(R.string.feedback_failed)
        alertDialogBuilder.setTitle(R.string.feedback_title)
        alertDialogBuilder.setPositiveButton(R.string.contact_support) { _, _ ->
            if (mLogUri == null) {
                mLogUri = Log.getLogUri(this@ZFeedbackActivity)
            }
            mFeedbackUtil.sendFeedbackViaEmail(
                this@ZFeedbackActivity, mLogUri, binding.userComment.text.toString(),
                binding.attachLogBtn.isChecked, isAddInfo, attachmentItems
            )
            finish()
        }
        alertDialogBuilder.setNegativeButton(com.zoho.notebook.R.string.COM_NOTEBOOK_CANCEL
        ) { _, _ -> }
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(
                    ContextCompat.getColor(
                        this@ZFeedbackActivity,
                        R.color.alert_dialog_positive_btn_color
                    )
                )
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(
                    ContextCompat.getColor(
                        this@ZFeedbackActivity,
                        R.color.dark_theme_red_color
                    )
                )
        }
        alertDialog.show()
    }


    @Suppress("unused")
    private fun sendEmailFeedback() {
        // Make sure mLogUri is set before sending feedback
        if (mLogUri == null) {
            mLogUri = Log.getLogUri(this)
        }
        mFeedbackUtil.sendFeedbackViaEmail(
            this, mLogUri, binding.userComment.text.toString(),
            binding.attachLogBtn.isChecked, isAddInfo, attachmentItems
        )
        finish()
    }

    companion object {
        /**
         * The limit is in megabytes and is compared with the integer megabytes of mTotalFileSize.
         */
        const val MAX_MAIL_IMAGE_ATTACHMENT_SIZE = 10

    }

}
