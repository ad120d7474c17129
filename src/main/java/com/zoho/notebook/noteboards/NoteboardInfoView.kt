/*
 * Builds the info sheet shown for a single board: a miniature preview, an editable title, created
 * and modified dates, a delete action, and a side panel for choosing a background colour or cover
 * image. Both kinds of board go through the same APINoteboard. One with a noteboard_id is a
 * noteboard, saved through ZSyncVM; one without is a whiteboard, handled through ZSpaceViewModel
 * and the local database. Title edits and the Done button change fields on that shared
 * APINoteboard in place and then send it to the server. The panel's adapter holds the pending
 * colour or cover choice between onSelect and Done. The top-level deleteBoard is shared with the
 * boards list, so both delete paths behave the same.
 */
package com.zoho.notebook.noteboards

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.obvotec.viewmodel.ZSyncVM
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.R
import com.zoho.notebook.activities.toUpdateNoteboardModel
import com.zoho.notebook.databinding.NoteboardInfoBinding
import com.zoho.notebook.extensions.getZNoteDataHelper
import com.zoho.notebook.imagecard.GridSpacingItemDecoration
import com.zoho.notebook.glide.Headers
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.invisible
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.sync.APIConstants
import com.zoho.notebook.nb_core.utils.BitmapUtils
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.nb_sync.sync.models.APINoteboard
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.spaces.ZSpaceViewModel
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.widgets.AdapterTitleTextView
import com.zoho.notebook.widgets.DeleteAlert
import com.zoho.notebook_api_kit.response.UpdateNoteBoardModel

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * mContext is force-unwrapped for the FrameLayout constructor, so it must not be null. Every
 * callback receives the same apiNoteboard instance this view edits, so callers see any title or
 * background changes made here. The view is its adapter's Listener, which is how tapping a colour
 * or cover reaches onSelect.
 */
class NoteboardInfoView
(val mContext: Context?,
 val apiNoteboard: APINoteboard,
 val deleteCallback: (apiNoteboard: APINoteboard) -> Unit,
 val closeCallback: (apiNoteboard: APINoteboard) -> Unit,
 val showProgress: () -> Unit,
 val hideProgress: () -> Unit,
 val zSpaceViewModel: ZSpaceViewModel,
 val zSyncVM: ZSyncVM, val lifeCycleScope: CoroutineScope) : FrameLayout(mContext!!), NoteboardBackgroundAdapter.Listener {

    // Inflated first in init; every other member reads views through it.
    lateinit  var binding : NoteboardInfoBinding
    // Replaced each time the colour or image list is shown, which also discards any pending choice
    // from the previous list; onSelect writes the choice into it and Done reads it back.
    lateinit var adapter: NoteboardBackgroundAdapter

    private var infoViewContainer: View? = null

    // Recomputed on each access from this view's context; it is only used once, to inflate the
    // binding.
    private val layoutInflater: LayoutInflater
        get() = LayoutInflater.from(context)

    // Lazy so the singleton is only looked up when the title is first tapped.
    private val mPaidFrameworkUtils by lazy { PaidFrameworkUtils.getInstance() }

    init {
        // The layout is inflated detached (null parent, attach false) and then added as this
        // FrameLayout's single child.
        binding = NoteboardInfoBinding.inflate(layoutInflater,null, false)
        infoViewContainer = binding.root
        addView(infoViewContainer)

        // The column count depends on the list's real width, so it can only be set once layout has
        // run.
        var gridColumns = 0
        binding.backgroundRecyclerListView.doOnLayout {
            // One column per 85dp of width, never fewer than one. For example, a 1080px list at
            // density 3 gives 85dp = 255px, and 1080 / 255 = 4 columns (integer division).
            gridColumns = (it.measuredWidth / DisplayUtils.dpToPx(binding.backgroundRecyclerListView.context, 85)).coerceAtLeast(1)
            binding.backgroundRecyclerListView.layoutManager = GridLayoutManager(binding.backgroundRecyclerListView.context, gridColumns)
            // The 5dp spacing decoration is given the same column count as the layout manager, so
            // the gaps line up with the grid.
            binding.backgroundRecyclerListView.addItemDecoration(GridSpacingItemDecoration(gridColumns, DisplayUtils.dpToPx(binding.backgroundRecyclerListView.context, 5), true))
        }

        //hide the "select cover" button for whiteboards
        if(apiNoteboard.noteboard_id == null)
            binding.chooseCoverBtn.visibility = View.GONE

        // Runs before the listeners are attached; it starts the preview, cover and list network
        // requests right away.
        setData()

        binding.deleteBtn.setOnClickListener {
            // The trailing lambda handed to DeleteAlert is the only place this sheet calls
            // deleteNoteboard.
            DeleteAlert(context,context?.getString(R.string.delete_noteboard_confirmation),context?.getString(R.string.COM_NOTEBOOK_DELETE),context?.getString(R.string.COM_NOTEBOOK_CANCEL),true){
                deleteNoteboard(apiNoteboard)
            }
        }

        binding.chooseCoverBtn.setOnClickListener {
            showBackgroundOptions()
        }

        binding.closeBtn.setOnClickListener {
            // Passes the possibly edited apiNoteboard back, so the caller can refresh its row with
            // the new name or background.
            closeCallback.invoke(apiNoteboard)
        }

        // The panel slides back first, so it closes even when nothing ends up being saved.
        binding.doneBtn.setOnClickListener {
            // done was clicked, set the background
            hideBackgroundOptions(true)
            // The adapter holds the last choice from onSelect. It may still be unset when Done is
            // pressed, because it is lateinit and first set when a list is shown.
            if(!::adapter.isInitialized) return@setOnClickListener
            // mSelectionIsImage tells which list the last tap came from, because selectedString
            // holds either a cover id or a colour string.
            if(adapter.mSelectionIsImage){
                // A cover is saved only if it differs from the stored one. Picking the cover that
                // is already set sends nothing.
                if(adapter.selectedString != apiNoteboard.board_cover_id){
                    apiNoteboard.board_cover_id = adapter.selectedString
                    updateNoteboardBackgroundImage(apiNoteboard)
                }
            }else{
                // A colour is also saved when it matches the stored colour but a cover is set. For
                // example, a board with cover "x" and colour c where the user taps c: the cover is
                // cleared and the update is still sent.
                if(adapter.selectedString != apiNoteboard.background_color || !apiNoteboard.board_cover_id.isNullOrEmpty()){
                    // Clearing the cover id is what makes the colour show, because every cover
                    // check treats null or empty as "no cover".
                    apiNoteboard.board_cover_id = ""
                    apiNoteboard.background_color = adapter.selectedString
                    updateNoteboardBackgroundColor(apiNoteboard)
                }
            }
        }

        binding.colorsBtn.setOnClickListener {
            //colors button was clicked
            showColorOptions()
        }

        binding.imagesBtn.setOnClickListener {
            //image button was clicked
            loadImageOptions()
        }

        val title = binding.noteboardTitle
        // The tag holds the noteboard id, which is null for whiteboards.
        title.tag = apiNoteboard.noteboard_id
        title.setText(apiNoteboard.name)
        title.setTextColor(ColorUtil.getColorByThemeAttr(title.context, R.attr.commonTextColor, Color.BLACK))
        title.onFocusChangeListener = EditTextFocus()
        // Pressing back while editing saves the typed name, then drops focusability so the title
        // returns to its read-only state until it is tapped again.
        title.setOnEditTextImeBackListener(object : EditTextImeBackListener {
            override fun onImeBack(v: View) {
                (v as AdapterTitleTextView).let {
                    apiNoteboard.name = it.text.toString()
                    updateNoteboardTitle(apiNoteboard)
                    title.requestFocus()
                    if (v.hasFocusable()) {
                        v.isFocusable = false
                        v.isFocusableInTouchMode = false
                        v.clearFocus()
                    }
                }
            }
        })
        // Returning false leaves the default Done handling in place. Turning off focusability
        // drops focus from a focused view, so the name is then saved by EditTextFocus.
        title.setOnEditorActionListener { v, actionId, event ->
            if((actionId == EditorInfo.IME_ACTION_DONE) && v.hasFocusable()){
                KeyBoardUtil.hideSoftKeyboard(v.context,v)
                v.isFocusable = false
            }
            false
        }
        title.setOnClickListener {
            // Editing the title is blocked once storage is exceeded; the tap is simply ignored.
            if(!mPaidFrameworkUtils.isStorageSizeExceeded())
                binding.noteboardTitle.onclick()
        }

        // Zero-duration run that puts the two panels in their starting places before the first
        // frame: info in view, options pushed off to the right.
        hideBackgroundOptions(false)
    }

    // Focus gain selects the whole title and raises the keyboard. Focus loss writes the text into
    // apiNoteboard and sends it. Any exception from that save is logged, not thrown.
    inner class EditTextFocus : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            (v as AdapterTitleTextView).let {
                if (hasFocus) {
                    //cursor position in edit text
                    v.selectAll()
                    KeyBoardUtil.showSoftKeyboard(v.context, v)
                } else {
                    try {
                        with(apiNoteboard) {
                            name = v.text.toString()
                            updateNoteboardTitle(this)
                        }
                    }catch (e: Exception){
                        Log.logException(e)
                    }
                }
            }
        }
    }

    // Moves the info container from one screen width to the left back to 0, and the options panel
    // from 0 out to one screen width on the right. With a 1080px display: info goes from -1080 to
    // 0, options from 0 to 1080. If animate is false the duration is 0, so they jump straight
    // there.
    private fun hideBackgroundOptions(animate: Boolean){
        binding.doneBtn.invisible()
        binding.closeBtn.visible()

        val pixelsToMove = -DisplayUtils.getDisplayWidth(binding.infoContainer.context, false).toFloat()
        val infoContainerAnimator = ObjectAnimator.ofFloat(binding.infoContainer, "translationX", pixelsToMove, 0f)
        infoContainerAnimator.duration = if (animate) 300 else 0
        infoContainerAnimator.interpolator = AccelerateInterpolator()
        infoContainerAnimator.start()

        val secondPixelsToMove = DisplayUtils.getDisplayWidth(binding.infoContainer.context, false).toFloat()
        val bgOptionsContainerAnimator = ObjectAnimator.ofFloat(binding.boardBackgroundOptionsContainer, "translationX", 0f, secondPixelsToMove)
        bgOptionsContainerAnimator.duration = if (animate) 300 else 0
        bgOptionsContainerAnimator.interpolator = AccelerateInterpolator()
        bgOptionsContainerAnimator.start()
    }

    // The reverse of hideBackgroundOptions, always over 300ms. It opens on the image list when the
    // board has a cover and on the colour list otherwise, so the current choice is what the user
    // sees first.
    private fun showBackgroundOptions() {
        binding.doneBtn.visible()
        binding.closeBtn.invisible()

        // A cover id that is null or empty counts as "no cover"; this check is repeated wherever
        // covers are tested.
        if(apiNoteboard.board_cover_id != null && apiNoteboard.board_cover_id!!.isNotEmpty()) {
            //user selected an image for the board, fetch it from the server
            loadImageOptions()
        }else{
            showColorOptions()
        }

        val pixelsToMove = -DisplayUtils.getDisplayWidth(binding.infoContainer.context, false).toFloat()
        val infoContainerAnimator = ObjectAnimator.ofFloat(binding.infoContainer, "translationX", 0f, pixelsToMove)
        infoContainerAnimator.duration = 300
        infoContainerAnimator.interpolator = AccelerateInterpolator()
        infoContainerAnimator.start()

        val secondPixelsToMove = DisplayUtils.getDisplayWidth(binding.infoContainer.context, false).toFloat()
        val bgOptionsContainerAnimator = ObjectAnimator.ofFloat(binding.boardBackgroundOptionsContainer, "translationX", secondPixelsToMove, 0f)
        bgOptionsContainerAnimator.duration = 300
        bgOptionsContainerAnimator.interpolator = AccelerateInterpolator()
        bgOptionsContainerAnimator.start()
    }

    //display background colors
    private fun showColorOptions(){
        // Hides the spinner in case an image load was still running when the Colours tab was
        // tapped.
        binding.progressView.gone()
        binding.colorsBtnSelection.visible()
        binding.imagesBtnSelection.invisible()
        //show the list of colors
        val cntx = context
        // With a cover set, an empty string is passed in place of the stored colour as the
        // adapter's initial value.
        val bgColor = if(apiNoteboard.board_cover_id != null && apiNoteboard.board_cover_id!!.isNotEmpty()) "" else apiNoteboard.background_color
        // The false flag marks this list as colours, and no token is passed because colour items
        // need no authenticated request.
        adapter = NoteboardBackgroundAdapter(cntx,this,false,bgColor,null)
        binding.backgroundRecyclerListView.adapter = adapter
        // The adapter receives its own mutable copy of the colour constants.
        adapter.setValues(APIConstants.NOTEBOARD_COLORS.toMutableList())
    }

    // Only switches the tab indicators; the list itself is filled by the caller.
    private fun showImagesOptions(){
        binding.colorsBtnSelection.invisible()
        binding.imagesBtnSelection.visible()
    }

    //display background full width images
    //get the available image id's from the server
    private fun loadImageOptions(){
        // When offline only a toast appears; the tabs and the list stay as they were.
        if(NetworkUtil.isOnline()) {
            showImagesOptions()
            with(binding){
                // The list is hidden and the spinner shown until either the token callback or an
                // error callback swaps them back.
                binding.backgroundRecyclerListView.invisible()
                progressView.visible()
            }
            zSyncVM.getNoteBoardCovers({
                val backgroundImages = ArrayList<String>()
                // Covers without an id are left out, so the list only holds usable ids.
                for (i in it.response.covers) {
                    i.coverId?.let { id -> backgroundImages.add(id) }
                }
                val cUser = IAMOAuth2SDK.getInstance(mContext).currentUser
                // Cover images need the account token in their request headers, so the list is
                // built only once the token is fetched.
                IAMOAuth2SDK.getInstance(mContext).getToken(cUser!!, object : ExtendedIamCallback(){
                    override fun onTokenFetchComplete(token: IAMToken?) {
                        context.let {
                            // The adapter builds each cover's URL from its id and loads it with
                            // this token. The saved cover id is passed so the stored image
                            // appears selected.
                            adapter = NoteboardBackgroundAdapter(it, this@NoteboardInfoView,true,apiNoteboard.board_cover_id,token?.token)
                            // The new adapter replaces the colour one, so a colour tapped earlier
                            // is no longer the pending choice.
                            binding.backgroundRecyclerListView.adapter = adapter
                            adapter.setValues(backgroundImages)

                            with(binding){
                                progressView.gone()
                                backgroundRecyclerListView.visible()
                            }
                        }
                    }

                    override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
                        // The list is shown again with whatever adapter it already had, so the
                        // previous list reappears.
                        binding.progressView.gone()
                        binding.backgroundRecyclerListView.visible()
                        Toast.makeText(context, R.string.something_wrong, Toast.LENGTH_SHORT).show()
                    }
                })
            }, {
                //couldn't fetch the list of backgrounds
                errorCode ->
                binding.progressView.gone()
                // The list becomes visible again with its earlier contents, and the Images tab
                // stays marked.
                binding.backgroundRecyclerListView.visible()
                Toast.makeText(context, R.string.something_wrong, Toast.LENGTH_SHORT).show()
            })
        }else{
            Toast.makeText(context,R.string.no_internet,Toast.LENGTH_SHORT).show()
        }
    }

    // Goes through the shared deleteBoard with this view's own progress and delete callbacks.
    private fun deleteNoteboard(apiNoteboard: APINoteboard) =
        deleteBoard(context, apiNoteboard, zSyncVM, zSpaceViewModel, lifeCycleScope, showProgress, hideProgress, deleteCallback)

    // Stamps the local modified time in milliseconds before sending. When offline the name already
    // set on apiNoteboard by the caller is not sent, and only a toast appears.
    private fun updateNoteboardTitle(apiNoteboard: APINoteboard){
        if(NetworkUtil.isOnline()) {
            apiNoteboard.modified_time_long = Date().time
            if (apiNoteboard.noteboard_id != null) {
                updateNoteBoardApiCall(apiNoteboard)
            } else {
                // A whiteboard is renamed through the space view model, as the boards list renames one.
                lifeCycleScope.launch {
                    // Falls back to the localized "Untitled" text when the name is null.
                    zSpaceViewModel.updateSpace(apiNoteboard.name ?: context.getString(R.string.COM_NOTEBOOK_UNTITLED), apiNoteboard.whiteboard_id!!)
                }
            }
        }else{
            Toast.makeText(context,R.string.no_internet,Toast.LENGTH_SHORT).show()
        }
    }

    // The caller has already written background_color and cleared board_cover_id, so this only
    // stamps the time and sends the update.
    private fun updateNoteboardBackgroundColor(apiNoteboard: APINoteboard){
        if(NetworkUtil.isOnline()) {
            apiNoteboard.modified_time_long = Date().time
            updateNoteBoardApiCall(apiNoteboard)
        }else{
            Toast.makeText(context,R.string.no_internet,Toast.LENGTH_SHORT).show()
        }
    }

    // Same as the colour path; board_cover_id was set by the Done handler beforehand.
    private fun updateNoteboardBackgroundImage(apiNoteboard: APINoteboard){
        if(NetworkUtil.isOnline()) {
            apiNoteboard.modified_time_long = Date().time
            updateNoteBoardApiCall(apiNoteboard)
        }else{
            Toast.makeText(context,R.string.no_internet,Toast.LENGTH_SHORT).show()
        }
    }

    // Called by the adapter when an item is tapped. It records the pending choice and previews it
    // on the card right away, but nothing is saved until Done.
    override fun onSelect(value: String, isImage: Boolean) {
        //set the $selectedString's cardview background color/image
        adapter.selectedString = value
        adapter.mSelectionIsImage = isImage
        if(isImage){
            binding.boardBackgroundImage.visible()
            // Cover images are served behind authentication, so a token is fetched before Glide
            // can load the image.
            val cUser = IAMOAuth2SDK.getInstance(binding.boardBackgroundImage.context).currentUser
            IAMOAuth2SDK.getInstance(binding.boardBackgroundImage.context).getToken(cUser!!, object : ExtendedIamCallback(){
                override fun onTokenFetchComplete(token: IAMToken?) {
                    val baseUrl = NBUtil.getCurrentBaseUrl(AccountUtil().baseDomain, AccountUtil().isPrefix, AccountUtil().urlPrefix, false, false)
                    // The image URL is the account's base URL plus "api/v1/covers/" and the cover
                    // id.
                    val itemPath = baseUrl + "api/v1/covers/" + value
                    // The signature is the cover URL, so each cover gets its own disk cache entry.
                    Glide.with(binding.noteboardCard.context).load(Headers.getUrlWithAuthenticatedHeaders(itemPath,binding.noteboardCard.context, token?.token!!)).diskCacheStrategy(DiskCacheStrategy.ALL).signature(ObjectKey(itemPath)).into(binding.boardBackgroundImage)
                }

                override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
                    Toast.makeText(binding.boardBackgroundImage.context, R.string.something_wrong, Toast.LENGTH_SHORT).show()
                }
            })
        }else{
            // Hiding the image lets the card colour show, which also undoes an earlier cover
            // preview.
            binding.boardBackgroundImage.gone()
            binding.noteboardCard.setCardBackgroundColor(ColorUtil.getColorAsInt(value))
        }
    }

    //renders the preview of the noteboard
    private fun renderNoteboardPreview(){
        val boardBackgroundImage = this.binding.boardBackgroundImage

        //list 1
        val boardList1Title = this.binding.boardList1Title

        val column1Note1 = this.binding.column1Note1
        val column1Note1Line1 = this.binding.column1Note1Line1
        val column1Note1Line2 = this.binding.column1Note1Line2

        val column1Note2 = this.binding.column1Note2
        val column1Note2Line1 = this.binding.column1Note2Line1
        val column1Note2Line2 = this.binding.column1Note2Line2


        val column1Note3 = this.binding.column1Note3
        val column1Note3Line1 = this.binding.column1Note3Line1
        val column1Note3Line2 = this.binding.column1Note3Line2


        val column1Note4 = this.binding.column1Note4
        val column1Note4Line1 = this.binding.column1Note4Line1
        val column1Note4Line2 = this.binding.column1Note4Line2

        //list 2
        val boardList2Title = this.binding.boardList2Title

        val column2Note1 = this.binding.column2Note1
        val column2Note1Line1 = this.binding.column2Note1Line1
        val column2Note1Line2 = this.binding.column2Note1Line2


        val column2Note2 = this.binding.column2Note2
        val column2Note2Line1 = this.binding.column2Note2Line1
        val column2Note2Line2 = this.binding.column2Note2Line2


        val column2Note3 = this.binding.column2Note3
        val column2Note3Line1 = this.binding.column2Note3Line1
        val column2Note3Line2 = this.binding.column2Note3Line2


        val column2Note4 = this.binding.column2Note4
        val column2Note4Line1 = this.binding.column2Note4Line1
        val column2Note4Line2 = this.binding.column2Note4Line2



        //list 3
        val boardList3Title = this.binding.boardList3Title

        val column3Note1 = this.binding.column3Note1
        val column3Note1Line1 = this.binding.column3Note1Line1
        val column3Note1Line2 = this.binding.column3Note1Line2


        val column3Note2 = this.binding.column3Note2
        val column3Note2Line1 = this.binding.column3Note2Line1
        val column3Note2Line2 = this.binding.column3Note2Line2


        val column3Note3 = this.binding.column3Note3
        val column3Note3Line1 = this.binding.column3Note3Line1
        val column3Note3Line2 = this.binding.column3Note3Line2


        val column3Note4 = this.binding.column3Note4
        val column3Note4Line1 = this.binding.column3Note4Line1
        val column3Note4Line2 = this.binding.column3Note4Line2

        val noteboardColumn1 = this.binding.noteboardColumn1
        val noteboardColumn2 = this.binding.noteboardColumn2
        val noteboardColumn3 = this.binding.noteboardColumn3

        val noteboardCard = this.binding.noteboardCard

        // The card colour is always set from background_color, even when a cover image is then
        // loaded into boardBackgroundImage.
        noteboardCard.setCardBackgroundColor(ColorUtil.getColorAsInt(apiNoteboard.background_color))

        // hide everything so we can then setup as needed

        //list 1
        noteboardColumn1.visibility = View.GONE
        column1Note1.visibility = View.GONE
        column1Note2.visibility = View.GONE
        column1Note3.visibility = View.GONE
        column1Note4.visibility = View.GONE

        //list 2
        noteboardColumn2.visibility = View.GONE
        column2Note1.visibility = View.GONE
        column2Note2.visibility = View.GONE
        column2Note3.visibility = View.GONE
        column2Note4.visibility = View.GONE

        //list 3
        noteboardColumn3.visibility = View.GONE
        column3Note1.visibility = View.GONE
        column3Note2.visibility = View.GONE
        column3Note3.visibility = View.GONE
        column3Note4.visibility = View.GONE

        //set the background image
        if(apiNoteboard.board_cover_id != null && apiNoteboard.board_cover_id!!.isNotEmpty()){
            boardBackgroundImage.visibility = View.VISIBLE
            val cUser = IAMOAuth2SDK.getInstance(boardBackgroundImage.context).currentUser
            IAMOAuth2SDK.getInstance(boardBackgroundImage.context).getToken(cUser!!, object : ExtendedIamCallback(){
                override fun onTokenFetchComplete(token: IAMToken?) {
                    val baseUrl = NBUtil.getCurrentBaseUrl(AccountUtil().baseDomain, AccountUtil().isPrefix, AccountUtil().urlPrefix, false, false)
                    val itemPath = baseUrl + "api/v1/covers/" + apiNoteboard.board_cover_id
                    // Shown while the cover loads; it uses the theme's primary colour, or white
                    // when the attribute is missing.
                    val placeHolderDrawable = ColorDrawable(ColorUtil.getColorByThemeAttr(boardBackgroundImage.context,R.attr.colorPrimary,Color.WHITE))
                    Glide.with(noteboardCard.context)
                        .load(Headers.getUrlWithAuthenticatedHeaders(itemPath, noteboardCard.context, token?.token!!))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeHolderDrawable)
                        .signature(ObjectKey(itemPath))
                        .into(boardBackgroundImage)
                }

                override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
                    // A failed token fetch here is only logged; the image view stays visible with
                    // no image loaded.
                    Log.logException(errorCode?.trace)
                }

                override fun onTokenFetchInitiated() {
                }
            })
        }else{
            boardBackgroundImage.visibility = View.GONE
        }

        //get the board's lists and notes from server
        if(apiNoteboard.noteboard_id != null && apiNoteboard.noteboard_id!!.isNotEmpty()) {
            // The error callback does nothing, so on failure every column stays hidden.
            zSyncVM.getNoteBoardPreview(apiNoteboard.noteboard_id!!, { result ->
                //fill each column with its list title and notes
                val columns = listOf(
                    Triple(noteboardColumn1, boardList1Title, listOf(
                        Triple(column1Note1, column1Note1Line1, column1Note1Line2),
                        Triple(column1Note2, column1Note2Line1, column1Note2Line2),
                        Triple(column1Note3, column1Note3Line1, column1Note3Line2),
                        Triple(column1Note4, column1Note4Line1, column1Note4Line2))),
                    Triple(noteboardColumn2, boardList2Title, listOf(
                        Triple(column2Note1, column2Note1Line1, column2Note1Line2),
                        Triple(column2Note2, column2Note2Line1, column2Note2Line2),
                        Triple(column2Note3, column2Note3Line1, column2Note3Line2),
                        Triple(column2Note4, column2Note4Line1, column2Note4Line2))),
                    Triple(noteboardColumn3, boardList3Title, listOf(
                        Triple(column3Note1, column3Note1Line1, column3Note1Line2),
                        Triple(column3Note2, column3Note2Line1, column3Note2Line2),
                        Triple(column3Note3, column3Note3Line1, column3Note3Line2),
                        Triple(column3Note4, column3Note4Line1, column3Note4Line2))))
                // Views exist for at most three lists of four notes each. Extra lists or notes are
                // ignored, and filling stops at the first one that is missing.
                val lists = result.response.boardLists ?: emptyList()
                for ((columnIndex, column) in columns.withIndex()) {
                    // Example: two lists, the first with five notes and the second with one.
                    // Column 1 shows four notes, column 2 shows one, and column 3 stays hidden.
                    val list = lists.getOrNull(columnIndex) ?: break
                    column.first.visibility = View.VISIBLE
                    column.second.text = list.name
                    val notes = list.boardResources ?: emptyList()
                    for ((noteIndex, noteViews) in column.third.withIndex()) {
                        val note = notes.getOrNull(noteIndex) ?: break
                        noteViews.first.visibility = View.VISIBLE
                        // Both lines of a note get the same contrast colour, worked out from that
                        // note's colour.
                        setNoteLineColor(noteViews.second, note.color)
                        setNoteLineColor(noteViews.third, note.color)
                    }
                }
            }, { errorCode ->
            })
        } else{
            //whiteboard, the background is from cache
            val localDB = getZNoteDataHelper()
            // The whiteboard is found by its remote id in the local database, which may hold a
            // cached preview file.
            val zWhiteBoard = localDB?.getWhiteBoardForRemoteId(apiNoteboard.whiteboard_id)
            if(zWhiteBoard?.previewPath != null){
                //show if available
                boardBackgroundImage.visibility = View.VISIBLE
                // The cached preview file is decoded here, in the same call that renders the
                // preview.
                boardBackgroundImage.setImageBitmap(BitmapFactory.decodeFile(zWhiteBoard.previewPath))
            }else{
                //request for a new one if not
                zSpaceViewModel.getPreviewDeferred(apiNoteboard.whiteboard_id?:"",{

                },{ zWhiteBoardApi ->
                    Handler(Looper.getMainLooper()).post {
                        // Falls back to an empty string when there is no first page or no preview
                        // on it.
                        val bitmapString = zWhiteBoardApi?.pages?.firstOrNull()?.pagePreviewImg ?: ""
                        val convertedBitmap = BitmapUtils.getBitmapFromBase64(bitmapString)
                        boardBackgroundImage.visibility = View.VISIBLE
                        boardBackgroundImage.setImageBitmap(convertedBitmap)
                    }
                })
            }

        }
    }

    // Both timestamps are force-unwrapped, so a board without created or modified times cannot be
    // shown here.
    private fun setData(){
        renderNoteboardPreview()
        binding.noteboardTitle.setText(apiNoteboard.name)
        // Shows the modified time as passed in when the sheet was built.
        binding.modifiedDate.text = DateUtils.getModifiedDateForNotebook(Date(apiNoteboard.modified_time_long!!))
        binding.createdDate.text = DateUtils.getModifiedDateForNotebook(Date(apiNoteboard.created_time_long!!))
        // The label follows the same rule as the rest of the file: a noteboard_id means noteboard,
        // otherwise whiteboard.
        if(apiNoteboard.noteboard_id != null)
            binding.deleteNoteboard.text = mContext?.getString(R.string.delete_noteboard)
        else
            binding.deleteNoteboard.text = mContext?.getString(R.string.delete_whiteboard)
    }

    // Chooses a line colour that contrasts with the note: the black resource for bright notes and
    // the white one for dark notes.
    fun setNoteLineColor(lineView: View, color: String?) {
        if (ColorUtil.isBrightColor(ColorUtil.getColorAsInt(color))) {
            lineView.setBackgroundColor(lineView.context.resources.getColor(R.color.noteboard_note_line_color_black))
        } else {
            lineView.setBackgroundColor(lineView.context.resources.getColor(R.color.noteboard_note_line_color_white))
        }
    }

    // Does nothing for whiteboards (no noteboard_id), and sends nothing if the model cannot be
    // built. The success callback is empty. On failure only a toast appears, and the local
    // apiNoteboard keeps its changed fields.
    private fun updateNoteBoardApiCall(apiNoteboard: APINoteboard) {
        val noteboardId = apiNoteboard.noteboard_id ?: return
        val updateNoteBoardModel: UpdateNoteBoardModel? = apiNoteboard.toUpdateNoteboardModel()
        if (updateNoteBoardModel != null) {
            zSyncVM.updateNoteBoard(noteboardId, updateNoteBoardModel, {
             }, { errorCode ->
                 Toast.makeText(context, R.string.something_wrong, Toast.LENGTH_SHORT).show()
            })
        }
    }
}

// The info sheet's Delete and the boards list's more-options Delete.
// Requires a network connection for both board kinds; offline it only shows a toast.
// Noteboards are deleted on the server. Whiteboards are first marked deleted in the local
// database and then deleted remotely.
internal fun deleteBoard(context: Context, apiNoteboard: APINoteboard, zSyncVM: ZSyncVM, zSpaceViewModel: ZSpaceViewModel,
                         lifeCycleScope: CoroutineScope, showProgress: () -> Unit, hideProgress: () -> Unit,
                         deleteCallback: (apiNoteboard: APINoteboard) -> Unit) {
    // When offline, progress is never shown, so there is nothing to hide.
    if(NetworkUtil.isOnline()) {
        showProgress()
        if (apiNoteboard.noteboard_id != null) {
            //delete noteboard
            zSyncVM.deleteNoteBoard(apiNoteboard.noteboard_id!!,{
                result ->
                hideProgress()
                deleteCallback(apiNoteboard)
            },{
                errorCode ->
                hideProgress()
                Toast.makeText(context, R.string.something_wrong, Toast.LENGTH_SHORT).show()
            })
        }else {
            //delete whiteboard
            lifeCycleScope.launch(Dispatchers.IO) {
                val localDB = getZNoteDataHelper()
                // A whiteboard is known here only by its remote id.
                val remoteId = apiNoteboard.whiteboard_id

                // A null or empty remote id is treated as a board that only exists locally.
                if(remoteId != null && remoteId.isNotEmpty()) {
                    // The local copy is trashed only after the server confirms; on failure
                    // the board stays and a toast is shown, as for noteboards.
                    zSpaceViewModel.deleteSpace(remoteId)?.fold({
                        withContext(Dispatchers.Main) {
                            hideProgress()
                            Toast.makeText(context, R.string.something_wrong, Toast.LENGTH_SHORT).show()
                        }
                    }, {
                        // The trash happens on the IO thread before switching to Main, so the
                        // database is already updated when deleteCallback runs.
                        localDB?.trashWhiteBoardByRemoteId(remoteId)
                        withContext(Dispatchers.Main) {
                            hideProgress()
                            deleteCallback(apiNoteboard)
                        }
                    })
                }else{  //delete white board for local only entry
                    // No server call and no database change happen here; only the progress and
                    // callback run.
                    withContext(Dispatchers.Main) {
                        hideProgress()
                        deleteCallback(apiNoteboard)
                    }
                }
            }
        }
    }else{
        // No progress is shown and the callback is not called, so the board stays in place.
        Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
    }
}
