/*
 * Builds an information panel for a single note. On construction it loads the note by id, inflates
 * a view binding and fills it with the title, snapshot image, dates and notebook name. It then
 * adds one detail line chosen by the note's template type string and attaches the inflated root as
 * its child. Host code then calls addMapView, the lock-pane toggles and removeLocationAndSync.
 * User actions go out through the optional infoListener, which is null until the host assigns it,
 * and every call through it is safe-called.
 */
package com.zoho.notebook.info

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.databinding.NoteInfoViewNewBinding
import com.zoho.notebook.extensions.addRemoveLocationAnalytics
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.helper.HtmlToPlainText
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.SnapshotUtil
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.utils.filecard.FileCardSupportUtils
import com.zoho.notebook.widgets.DeleteAlert
import java.io.File
import java.util.concurrent.TimeUnit
import org.jsoup.parser.Parser

/**
 * A FrameLayout that displays information about a note card
 * including modified date, created date, notebook name, and note type specific details
 * (word count, audio duration, checklist stats, etc.)
 */
class NoteCardInfoView(context: Context, noteId: Long, private val isFromSwipe: Boolean) : FrameLayout(context), View.OnClickListener {

    // region Properties
    var infoView: View? = null
    /**
     * Read once during initialization; it only picks which app theme the wrapper uses.
     */
    private var isDarkMode = false
    private var mNote: ZNote? = null
    private var mContext: Context? = context
    private var mNoteId: Long = noteId
    private var contextThemeWrapper: ContextThemeWrapper? = null
    /**
     * Left null by the constructor, so tags, delete, lock and sync events are dropped until the
     * host sets it.
     */
    var infoListener: InfoBottomSheetListener? = null

    /**
     * Assigned inside initializeViews during init, so every public method can use it once
     * construction returns.
     */
    lateinit var binding: NoteInfoViewNewBinding
        private set

    /**
     * Resolved on first access, which happens in initializeViews during construction.
     */
    private val zNoteDataHelper: ZNoteDataHelper by lazy {
        NoteBookApplication.getInstance().getzNoteDataHelper()
    }
    // endregion

    // region Initialization
    init {
        // Runs after the property initializers above, so mNoteId and mContext already hold the
        // constructor arguments.
        initializeViews()
    }

    private fun initializeViews() {
        // The lookup may yield null; most reads below use safe calls, but the snapshot step forces
        // the layout.
        mNote = zNoteDataHelper.getNoteForId(mNoteId)
        isDarkMode = ThemeUtils.isDarkMode()
        
        // Picks the dark or light app theme according to the flag read just above.
        contextThemeWrapper = if (isDarkMode) {
            ContextThemeWrapper(mContext, R.style.AppTheme_Dark)
        } else {
            ContextThemeWrapper(mContext, R.style.AppTheme)
        }
        
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent and attachToParent false; the root gets its layout params when
        // added to this FrameLayout at the end of initialization.
        binding = NoteInfoViewNewBinding.inflate(inflater, null, false)
        infoView = binding.root
        
        // Setup title
        if (!TextUtils.isEmpty(mNote?.title)) {
            // An empty or null title leaves whatever text the layout defines.
            binding.noteTitle.text = mNote?.title
        }
        // Title taps go to onClick, which switches on the view id.
        binding.noteTitle.setOnClickListener(this)

        // Setup snapshot image
        val snapshot = SnapshotUtil()
        // Requires a loaded note with a non-null layout; otherwise the forced unwrap throws during
        // construction.
        val snapPath = snapshot.getSnapshotPath(mNote, mNote?.layout!!)
        // The image loads only when a path was produced and the file exists on disk; otherwise
        // noteSnap keeps its layout default.
        if (!TextUtils.isEmpty(snapPath) && File(snapPath).exists()) {
            ImageCacheUtils.loadImage(snapPath, binding.noteSnap)
        }

        // Setup click listeners
        binding.lockContainer.setOnClickListener(this)
        // All of these share one handler, onClick, which switches on the view id.
        binding.lockIcon.setOnClickListener(this)
        binding.unlockCaption.setOnClickListener(this)
        binding.tagContainer.setOnClickListener(this)
        binding.deleteContainer.setOnClickListener(this)
        binding.removeLocationContainer.setOnClickListener(this)

        // Populate details
        setDetailsView()
        
        // Only swipe-opened panels reveal the delete row; otherwise it keeps the visibility from
        // the layout.
        if (isFromSwipe) {
            showSwipeOptions()
        }
        
        // Attached last, so the panel is fully populated before it becomes part of this view.
        infoView?.let { addView(it) }
    }
    // endregion

    // region Detail View Setup
    private fun setDetailsView() {
        // Set modified date
        binding.modifiedDate.text = DateUtils.getModifiedDateForNotebook(mNote?.lastModifiedDate)
        // The field shows the formatted date, while a tap toasts the raw Date string, or "null"
        // when the date is missing.
        binding.modifiedDate.setOnClickListener {
            Toast.makeText(context, mNote?.lastModifiedDate?.toString(), Toast.LENGTH_SHORT).show()
        }

        // Set created date
        binding.createdDate.text = DateUtils.getModifiedDateForNotebook(mNote?.createdDate)
        binding.createdDate.setOnClickListener {
            Toast.makeText(context, mNote?.createdDate?.toString(), Toast.LENGTH_SHORT).show()
        }

        // Set notebook name
        if (mNote?.zNotebook == null) {
            // With no notebook, both the name and its icon are removed from layout.
            binding.notebookName.visibility = View.GONE
            binding.notebookIcon.visibility = View.GONE
        } else {
            binding.notebookName.text = mNote?.zNotebook?.title
        }

        // Set type-specific info
        when (mNote?.zNoteTypeTemplate?.type) {
            "note/mixed" -> setWordCount()
            "note/image" -> setPhotocardDetails()
            "note/checklist" -> setCheckListDetails()
            "note/audio" -> setAudioCardDetails()
            "note/file" -> setFileCardDetails()
            "note/document" -> setDocumentDetails()
            "note/sketch", "note/password", 
            "note/contact", "note/bookmark" -> {
                // infoView is set before this runs, so the check passes during init. A null type,
                // or a type not listed in this when, leaves the info row as inflated.
                if (infoView != null) {
                    binding.noteInfoIcon.visibility = View.GONE
                    binding.noteInfo.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Fills the info line for mixed notes with word and character counts. It hides the line for
     * empty content and for two reservation smart templates.
     */
    private fun setWordCount() {
        val isSmartCard = zNoteDataHelper.isSmartDataSupported(mNote)
        if (isSmartCard) {
            val smartTemplate = zNoteDataHelper.getZSmartTypeTemplateForId(mNote?.smartTemplateId)
            // When smart data is supported, the template lookup must return a value or the forced
            // unwrap throws.
            when (smartTemplate!!.type) {
                "flightreservation", 
                "trainreservation" -> {
                    binding.noteInfoIcon.visibility = View.GONE
                    binding.noteInfo.visibility = View.GONE
                    // Returns with the row hidden. Other smart template types fall through to
                    // normal counting.
                    return
                }
            }
        }
        
        val content = mNote?.content
        if (!TextUtils.isEmpty(content)) {
            // Parses the content with an empty base URI, and pretty printing is off so the parser
            // adds no extra whitespace.
            val doc = Parser.parse(content, "").apply {
                outputSettings().prettyPrint(false)
            }
            // A null result from the plain-text helper becomes an empty string.
            val plainText = HtmlToPlainText.getPlainText(doc) ?: ""
            val cleanedText = plainText.replace("\n", "")
            
            val count: IntArray
            val wordCount: Int
            
            // hasWebContent is forced non-null. Web content counts characters of the
            // newline-stripped plain text and words of doc.text(). Other notes count both directly
            // on the stored content string.
            if (mNote?.hasWebContent!!) {
                count = CommonUtils.characterCount(cleanedText)
                wordCount = CommonUtils.getWordCount(doc.text())
            } else {
                count = CommonUtils.characterCount(mNote?.content)
                wordCount = CommonUtils.getWordCount(mNote?.content)
            }

            // count[0] selects the format. At zero, it shows count[1] with the unspaced words
            // caption. Otherwise it shows the sum with the spaced English caption. Example: count
            // [0, 12] and wordCount 0 gives "12" plus the character caption. Count [30, 5] and
            // wordCount 6 gives "6 <english words>, 35 <characters>".
            val detailString = if (count[0] == 0) {
                if (wordCount > 0) {
                    String.format(
                        "%d%s, %d%s",
                        wordCount,
                        context.resources.getString(R.string.words_caption),
                        count[1],
                        context.resources.getString(R.string.character_caption)
                    )
                } else {
                    String.format(
                        "%d%s",
                        count[1],
                        context.resources.getString(R.string.character_caption)
                    )
                }
            } else {
                if (wordCount > 0) {
                    String.format(
                        "%d %s, %d %s",
                        wordCount,
                        context.resources.getString(R.string.english_words_caption),
                        count[0] + count[1],
                        context.resources.getString(R.string.character_caption)
                    )
                } else {
                    String.format(
                        "%d %s",
                        count[0] + count[1],
                        context.resources.getString(R.string.character_caption)
                    )
                }
            }
            binding.noteInfo.text = detailString
        } else {
            // Empty or null content hides both the icon and the text.
            binding.noteInfoIcon.visibility = View.GONE
            binding.noteInfo.visibility = View.GONE
        }
    }

    /**
     * Counts attachments as resources whose resourceType is anything but 1. Example: types 1, 2, 2
     * give "2" in the document_info string. A null or empty list hides the row.
     */
    private fun setDocumentDetails() {
        binding.noteInfoIcon.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_info_file)
        )
        
        val resources = mNote?.resources
        if (resources != null && resources.isNotEmpty()) {
            var attachmentCount = 0
            for (resource in resources) {
                if (resource.resourceType != 1) {
                    attachmentCount++
                }
            }
            binding.noteInfo.text = context.getString(R.string.document_info, attachmentCount.toString())
        } else {
            binding.noteInfoIcon.visibility = View.GONE
            binding.noteInfo.visibility = View.GONE
        }
    }

    private fun setFileCardDetails() {
        binding.noteInfoIcon.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_info_file)
        )
        
        val resources = mNote?.resources
        if (resources != null && resources.isNotEmpty()) {
            // Only the first resource's size is shown; its fileSize must be non-null or the unwrap
            // throws.
            val fileSize = resources[0].fileSize!!
            val formattedSize = FileCardSupportUtils.getReadableFileSize(fileSize)
            binding.noteInfo.text = formattedSize
        } else {
            binding.noteInfoIcon.visibility = View.GONE
            binding.noteInfo.visibility = View.GONE
        }
    }

    private fun setAudioCardDetails() {
        binding.noteInfoIcon.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_info_audio)
        )
        
        val resources = mNote?.resources
        if (resources != null && resources.isNotEmpty()) {
            val resource = resources[0]
            var totalTime: Long = 0
            
            // An empty path leaves totalTime at 0, which shows as "00 : 00".
            if (!TextUtils.isEmpty(resource.path)) {
                totalTime = DisplayUtils.getDurationOfAudio(resource.path)
            }
            
            // Minutes come from the measured audio duration. Seconds subtract whole minutes taken
            // from the same measured duration.
            val minutes = TimeUnit.MILLISECONDS.toMinutes(totalTime)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(totalTime) - 
                    TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(totalTime)
                    )
            
            // Example: 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, shown as "02 : 05".
            // Minutes are not capped at 59.
            binding.noteInfo.text = String.format("%02d : %02d", minutes, seconds)
        } else {
            binding.noteInfoIcon.visibility = View.GONE
            binding.noteInfo.visibility = View.GONE
        }
    }

    private fun setCheckListDetails() {
        binding.noteInfoIcon.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_info_checklist)
        )
        
        val checks = mNote?.getChecks()
        // A null or empty list hides the row and returns before any counting, so totalCount below
        // is at least 1.
        if (checks.isNullOrEmpty()) {
            binding.noteInfoIcon.visibility = View.GONE
            binding.noteInfo.visibility = View.GONE
            return
        }

        var uncheckedCount = 0
        val totalCount = checks.size
        
        for (zCheck in checks) {
            if (!zCheck.isChecked) {
                uncheckedCount++
            }
        }
        
        // The plural caption is used for two or more items, and the singular for exactly one.
        val itemText = if (totalCount > 1) {
            context.getString(R.string.total_items)
        } else {
            context.getString(R.string.total_item)
        }
        
        binding.noteInfo.text = String.format("%s %d", itemText, totalCount)
        
        // The unchecked part is appended only when at least one item is open. Example: 4 items
        // with 1 checked gives "<total items> 4, <unchecked> 3".
        if (uncheckedCount > 0) {
            binding.noteInfo.append(
                ", ${context.getString(R.string.unchecked)} $uncheckedCount"
            )
        }
    }

    private fun setPhotocardDetails() {
        binding.noteInfoIcon.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_info_photo)
        )
        
        val resources = mNote?.resources
        if (resources != null && resources.isNotEmpty()) {
            val photoText = context.getString(R.string.COM_FILECARD_PHOTO)
            // Every resource counts toward the photo total, whatever its type.
            binding.noteInfo.text = String.format("%s %d", photoText, resources.size)
        } else {
            binding.noteInfoIcon.visibility = View.GONE
            binding.noteInfo.visibility = View.GONE
        }
    }
    // endregion

    // region Swipe Options
    private fun showSwipeOptions() {
        // Only reveals the delete row; nothing in this view hides it again.
        binding.deleteContainer.visibility = View.VISIBLE
    }
    // endregion

    // region Map View Handling
    fun addMapView(mapPagerView: View) {
        val paidFrameworkUtils = PaidFrameworkUtils.getInstance()
        
        // Maps show only when the default provider is allowed and the note, or its parent, is not
        // shared with the current user. Otherwise the map and its remove-location control are
        // hidden.
        if (paidFrameworkUtils.isDefaultMapsProviderAllowed()) {
            val privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
            
            if (privateShareDataHelper.isNoteOrParentSharedWithMe(mNoteId)) {
                binding.mapContainer.visibility = View.GONE
                binding.removeLocationContainer.visibility = View.GONE
                binding.mapCard.visibility = View.GONE
            } else {
                binding.mapContainer.visibility = View.VISIBLE
                binding.mapCard.visibility = View.VISIBLE
                // mapPagerView must not already have a parent, since ViewGroup.addView rejects a
                // child that has one.
                binding.mapContainer.addView(mapPagerView)
                // Keeps the remove-location control drawn above the map just added.
                binding.removeLocationContainer.bringToFront()
            }
        } else {
            binding.mapContainer.visibility = View.GONE
            binding.removeLocationContainer.visibility = View.GONE
            binding.mapCard.visibility = View.GONE
        }
    }
    // endregion

    // region App Lock Handling
    fun hideLockContainer() {
        // Together with showLockContainer, keeps the lock pane and the info pane mutually
        // exclusive.
        binding.lockContainer.visibility = View.GONE
        binding.infoContainer.visibility = View.VISIBLE
    }

    fun showLockContainer() {
        binding.lockContainer.visibility = View.VISIBLE
        binding.infoContainer.visibility = View.GONE
    }
    // endregion

    // region Click Handling
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.noteTitle -> binding.noteTitle.toggle()
            R.id.unlockCaption, R.id.lockIcon, R.id.lockContainer -> {
                infoListener?.showAppLockActivity()
            }
            R.id.tagContainer -> {
                // Tags open only for an id other than -1, and the id is passed under the "noteId"
                // key.
                if (mNoteId != -1L) {
                    val bundle = Bundle()
                    bundle.putLong("noteId", mNoteId)
                    infoListener?.onOpenTags(bundle)
                }
            }
            R.id.deleteContainer -> infoListener?.onDelete()
            R.id.removeLocationContainer -> {
                // Yes runs removeLocationAndSync; No does nothing.
                DeleteAlert(
                    mContext,
                    mContext?.getString(R.string.remove_location_alert),
                    mContext?.getString(R.string.GENERAL_TEXT_YES),
                    mContext?.getString(R.string.GENERAL_TEXT_NO),
                    true,
                    object : DeleteAlert.DeleteAlertListener {
                        override fun onYes() {
                            removeLocationAndSync()
                        }

                        override fun onNo() {}
                    }
                )
            }
        }
    }

    /**
     * Clears note's address data and sets the modified status
     */
    fun removeLocationAndSync() {
        // With no loaded note, nothing is cleared, saved or synced, and the map is left as is.
        val note = mNote ?: return
        // Template and type must both be non-null; the type string tags the analytics event.
        val type = note.zNoteTypeTemplate!!.type!!
        
        Analytics.addRemoveLocationAnalytics(type)
        
        // The old latitude is kept before clearing, because it decides which sync path follows.
        val latitude = note.latitude
        note.latitude = null
        note.longitude = null
        // The city becomes the literal "Unknown" rather than null.
        note.city = "Unknown"
        
        var isWithSync = false
        
        if (!TextUtils.isEmpty(latitude)) {
            // Whole-string match of an optional minus sign, digits and an optional fraction.
            // "12.5" and "-3" match, while "1e5" and "12." do not, so those take the other path.
            val point = "-?\\d+(\\.\\d+)?"
            if (latitude!!.matches(Regex(point))) {
                Log.d("Notes", "Modified time: ${note.lastModifiedDate.time}")
                
                if (latitude.toDouble().toInt() != 0 && 
                    note.lastModifiedDate.time < 1609459200000L) {
                    // Status 4 is set before saving, and the save happens before sync command 305
                    // is sent.
                    note.constructiveSyncStatus = 4
                    zNoteDataHelper.saveNote(mNote)
                    infoListener?.onSendSyncCommand(
                        305, 
                        note.id.toLong()
                    )
                    isWithSync = true
                }
            }
        }
        
        // Every other case, including an empty or non-matching latitude, saves with status 21 and
        // sends 322. Each call sends exactly one sync command.
        if (!isWithSync) {
            note.constructiveSyncStatus = 21
            zNoteDataHelper.saveNote(mNote)
            infoListener?.onSendSyncCommand(
                322,
                note.id.toLong()
            )
        }
        
        // Reached on both sync paths after the save.
        infoListener?.hideMapView()
    }
    // endregion

    // region Listener Interface
    interface InfoBottomSheetListener {
        /**
         * Called by this view after a location removal, once the note is saved and the sync
         * command is sent.
         */
        fun hideMapView()
        fun showAppLockActivity()
        fun registerLockResponse(lockSessionBroadcast: BroadcastReceiver)
        fun unregisterLockResponse(lockSessionBroadcast: BroadcastReceiver)
        fun onDelete()
        fun onOpenTags(bundle: Bundle)
        fun onMarkDirty(data: Intent)
        /**
         * Receives the sync type code and the note id; this view passes 305 or 322.
         */
        fun onSendSyncCommand(syncType: Int, noteId: Long)
        fun onSendSyncCommandWithAssociation(
            syncType: Int, 
            noteId: Long, 
            robot: Boolean, 
            tagId: Long
        )
        fun onCancel()
    }
    // endregion
}
