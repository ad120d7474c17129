/*
 * Previews content shared into the app in a bottom sheet before it becomes a note. Everything is
 * driven by the arguments bundle. onViewCreated reads the shared text, the subject and "noteType",
 * shows the matching preview (link, file, image list or plain text), then picks a target notebook
 * and passes it to setNotebookId, which shows that notebook's cover and title. Clicks on next and
 * notebookInfo go to the caller's clickListener, and a cancel goes to mCancelListener. onDismiss
 * copies the edited title and text into noteTitle and noteContents for the caller to read
 * afterwards.
 */
package com.zoho.notebook.widgets.bottomsheets

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alexvasilkov.gestures.views.GestureImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.adapters.BaseRecyclerAdapter
import com.zoho.notebook.databinding.LayoutSharePreviewBinding
import com.zoho.notebook.databinding.PhotoPagerItemBinding
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.BaseBottomSheetDialogFragment
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.utils.filecard.FileCardUtils
import com.zoho.notebook.nb_data.utils.URLUtil
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.utils.filecard.FileCardSupportUtils

import java.io.File

import kotlin.math.roundToInt

class SharePreviewBottomSheet : BaseBottomSheetDialogFragment(), View.OnClickListener, ISharePreviewBottomSheet {

    companion object {
        /**
         * The bundle becomes the fragment arguments, which onViewCreated and every preview method
         * read from. A null bundle gives no preview, and only the notebook setup runs.
         */
        @JvmStatic fun newInstance(bundle: Bundle?): SharePreviewBottomSheet {
            val sheet = SharePreviewBottomSheet()
            sheet.arguments = bundle
            return sheet
        }
    }

    override var clickListener: View.OnClickListener? = null
    override var mCancelListener: CancelListener? = null
    /**
     * Zero means no note group. setNotebookId only treats values above zero as a group.
     */
    override var mNoteGroupId: Long = 0
    override var uri: Uri? = null
    /**
     * Stays -1 until setNotebookId runs with an initialized binding.
     */
    override var mNotebookId: Long = -1
    override var noteContents = ""
    override var noteTitle = ""
    override var noteDescription = ""
    override var mNoteType = ""
    override var mFilePath = ""
    override var mFileName = ""

    private lateinit var binding: LayoutSharePreviewBinding
    /**
     * Holds the last text read from EXTRA_TEXT or EXTRA_PROCESS_TEXT. showLinkPreview parses it as
     * the URL.
     */
    var contents = ""
    /**
     * Measured in onViewCreated and zero before that. The preview containers and the dialog peek
     * height are fractions of it.
     */
    var displayHeight : Int = 0

    private val mZNoteDataHelper: ZNoteDataHelper by lazy { NoteBookApplication.getInstance().getzNoteDataHelper() }

    /**
     * Does nothing unless the path passes isValidFilePath. The icon drawable and its background
     * colour are both chosen from the file's MIME type.
     */
    private fun showFilePreview() {
        mFilePath = arguments?.getString("filePath", "") ?: ""
        mFileName = arguments?.getString("fileName", "") ?: ""
        uri = arguments?.getParcelable<Uri>("fileUri")

        if (mFilePath.isValidFilePath()) {
            val mimeType = FileCardSupportUtils.getMimeType(File(mFilePath))
            val drawableID = FileCardUtils.getDrawableIDBasedOnExtension(mimeType, false)
            binding.icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), drawableID))
            binding.icon.setBackgroundColor(FileCardUtils.getFileNoteColor(mimeType))
            binding.linkPreviewContainer.visibility = View.VISIBLE
            // The text after the last slash, e.g. "/a/b/report.pdf" gives "report.pdf".
            val name = mFilePath.substring(mFilePath.lastIndexOf("/") + 1)
            // With no explicit file name, the title drops the last extension ("report.pdf" becomes
            // "report", "x.tar.gz" becomes "x.tar") and is cleaned by getValidFileName. The
            // description keeps the full name. When a file name is given, both show it unchanged.
            if (mFileName.isEmpty()) {
                val fileName: String = if (name.contains(".")) {
                    name.substring(0, name.lastIndexOf("."))
                } else {
                    name
                }
                val validFileName: String = CommonUtils.getValidFileName(fileName)!!
                binding.description.text = name
                binding.title.setText(validFileName)
            } else {
                binding.description.text = mFileName
                binding.title.setText(mFileName)
            }
            binding.description.setSingleLine(true)
            binding.description.ellipsize = TextUtils.TruncateAt.END
        }
    }

    private fun showImagesPreview() {

        // Enlarges both containers to 60% of the display height, e.g. 2000 px gives 1200. This
        // replaces the 35% set in onViewCreated.
        binding.previewContainer.layoutParams?.height = (displayHeight * 0.6).toInt()
        binding.imagePreviewList.layoutParams?.height = (displayHeight * 0.6).toInt()

        // The argument list must be present, because of the non-null assertion below. An empty
        // list attaches no adapter.
        val stringArrayList: ArrayList<String>? = arguments?.getStringArrayList("photoCardImagePaths")
        if (stringArrayList!!.isNotEmpty()) {
            // This local shadows the field with a fresh measurement. Each item is sized from it at
            // 40%, e.g. 2000 px gives 800 px per image.
            val displayHeight = DisplayUtils.getDisplayHeight(requireContext())
            val adapter = object : BaseRecyclerAdapter<String>(stringArrayList) {
                override fun bindData(holder: RecyclerView.ViewHolder, position: Int) {
                    if (holder is SharedImageViewHolder) {
                        val mimeType: String = FileCardSupportUtils.getMimeType(File(stringArrayList[position]))
                        // The button is hidden first because holders are recycled, so a failure
                        // shown for an earlier path must not stay visible.
                        holder.openInOtherApp.visibility = View.GONE
                        try {
                            // GIFs go through loadGif and everything else through loadImage. If
                            // either call throws, the error is logged and the open-in-other-app
                            // button is shown instead.
                            if (ZResource.isGif(mimeType)) {
                                ImageCacheUtils.loadGif(stringArrayList[position], holder.imageView, false)
                            } else {
                                ImageCacheUtils.loadImage(stringArrayList[position], holder.imageView, false)
                            }
                        } catch (e: Exception) {
                            Log.logException(e)
                            holder.openInOtherApp.visibility = View.VISIBLE
                        }
                    }
                }

                override fun getViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
                    // Inflates with a themed context so the item view picks up the app theme
                    // rather than the parent's.
                    val contextThemeWrapper: Context = ThemeUtils.getContextThemeWrapper(context!!)
                    val photoCardItem: View = LayoutInflater.from(parent.context).cloneInContext(contextThemeWrapper).inflate(R.layout.photo_pager_item, parent, false)
                    photoCardItem.layoutParams.height = (displayHeight * 0.4).roundToInt()
                    return SharedImageViewHolder(photoCardItem)
                }
            }
            with(binding.imagePreviewList) {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Used for "note/bookmark". The description shows the URL that URLUtil extracts from contents.
     */
    private fun showLinkPreview() {
        binding.linkPreviewContainer.visibility = View.VISIBLE
        binding.description.text = URLUtil().isURLValid(contents).url
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (dialog != null) {
            // On show, the sheet is collapsed with a peek height of 80% of displayHeight, and the
            // status bar is made translucent. The listener is attached here because the dialog
            // already exists at this point.
            dialog?.setOnShowListener { dialog ->
                val bottomSheetDialog: BottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheet: FrameLayout = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                bottomSheetBehavior.peekHeight = (displayHeight * 0.8).toInt()
                val window: Window? = bottomSheetDialog.window
                window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }

        // Resizes the window for the keyboard so the editable title and text stay visible.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    }

    /**
     * Runs only on a cancel (back press or an outside touch), not on every dismissal.
     */
    override fun onCancel(dialogInterface: DialogInterface) {
        super.onCancel(dialogInterface)
        mCancelListener?.onDialogCancelled()
    }

    override fun onClick(v: View?) {
        this.clickListener?.onClick(v)
    }

    /**
     * The sheet is cancellable both by back press and by touching outside it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutSharePreviewBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    /**
     * Captures whatever the user edited. Callers should read noteTitle and noteContents only after
     * dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        noteTitle = binding.title.text.toString()
        noteContents = binding.textContent.text.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        displayHeight = DisplayUtils.getDisplayHeight(requireActivity())

        // The default preview height is 35% of the display. The image type raises it to 60%.
        binding.previewContainer.layoutParams?.height = (displayHeight * 0.35).toInt()

        // EXTRA_PROCESS_TEXT is checked after EXTRA_TEXT, so it wins when both are present.
        arguments?.let {
            if (it.containsKey(Intent.EXTRA_TEXT)) {
                contents = it[Intent.EXTRA_TEXT].toString()
                binding.textContent.setText(contents)
            }
            if (it.containsKey(Intent.EXTRA_PROCESS_TEXT)) {
                contents = it[Intent.EXTRA_PROCESS_TEXT].toString()
                binding.textContent.setText(contents)
            }
            if (it.containsKey(Intent.EXTRA_SUBJECT)) {
                val subject = it.getString(Intent.EXTRA_SUBJECT)
                binding.title.setText(subject)
            }
            // A missing noteType defaults to "note/mixed", which shows the editable text area.
            // Unknown types show no extra preview.
            mNoteType = it.getString("noteType", "note/mixed") ?: "note/mixed"
            when (mNoteType) {
                "note/bookmark" -> showLinkPreview()
                "note/file" -> showFilePreview()
                "note/image" -> showImagesPreview()
                "note/mixed" -> {
                    binding.textContent.visibility = View.VISIBLE
                    binding.textScrollView.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }

        binding.next.setOnClickListener(this)
        binding.notebookInfo.setOnClickListener(this)

        // Starts with the default notebook. On Android Q and later, it is replaced by a lookup by
        // the name in EXTRA_SHORTCUT_ID, even when that lookup returns null. A null result then
        // falls back to getDefaultNotebookId.
        var notebook: ZNotebook? = mZNoteDataHelper.getDefaultNoteBook()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            notebook = mZNoteDataHelper.getNoteBookForName(arguments?.getString(Intent.EXTRA_SHORTCUT_ID))
        }
        if (notebook != null) {
            // Passing -1 as the group selects the notebook branch of setNotebookId.
            setNotebookId(notebook.id, -1)
        } else {
            setNotebookId(mZNoteDataHelper.getDefaultNotebookId(), -1)
        }
    }

    /**
     * Caches the image view and the open-in-other-app button from the photo_pager_item binding, so
     * bindData does not look them up again.
     */
    class SharedImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pagerItemBinding: PhotoPagerItemBinding = PhotoPagerItemBinding.bind(itemView)
        var imageView: GestureImageView
        var openInOtherApp: CustomTextView

        init {
            imageView = pagerItemBinding.imageView
            openInOtherApp = pagerItemBinding.openInOtherAppBtn
        }
    }

    /**
     * Calls made before onCreateView has set the binding are logged and dropped, and they store no
     * ids. A group id above zero shows the group's snapshotGrid image and title. Otherwise the
     * notebook's cover previewPath and title are shown. If decodeFile returns null or throws, the
     * current cover stays, but the title is still set.
     */
    override fun setNotebookId(notebookId: Long, noteGroupId : Long) {
        if (!::binding.isInitialized) {
            Log.w("SharePreviewBottomSheet", "setNotebookId called before binding is initialized")
            return
        }

        mNotebookId = notebookId
        mNoteGroupId = noteGroupId

        if(mNoteGroupId > 0) {
            val noteGroup = mZNoteDataHelper.getNoteGroupForId(noteGroupId)
            noteGroup?.let { group ->
                group.snapshotGrid?.let { snapshotUrl ->
                    try {
                        val bitmap = BitmapFactory.decodeFile(snapshotUrl)
                        if (bitmap != null) {
                            binding.notebookCover.setImageBitmap(bitmap)
                        }
                    } catch (e: Exception) {
                        Log.e("SharePreviewBottomSheet", "Error loading snapshot image", e)
                    }
                }
                binding.notebookTitle.text = group.title
            }
        }
        else {
            mZNoteDataHelper.getNoteBookForId(notebookId)?.let { notebook ->
                notebook.zCover?.let { cover ->
                    cover.previewPath?.let { previewUrl ->
                        try {
                            val bitmap = BitmapFactory.decodeFile(previewUrl)
                            if (bitmap != null) {
                                binding.notebookCover.setImageBitmap(bitmap)
                            }
                        } catch (e: Exception) {
                            Log.e("SharePreviewBottomSheet", "Error loading cover image", e)
                        }
                    }
                }
                binding.notebookTitle.text = notebook.title
            }
        }
    }

    /**
     * Lets the host react when the user cancels the sheet.
     */
    interface CancelListener {
        fun onDialogCancelled()
    }

}
