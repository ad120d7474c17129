/*
 * Shows one whiteboard's pages. The action bar holds an editable title, a page button reports the
 * selected page over the total, and the grid of page thumbnails slides open and shut below it.
 * onCreate sets up the whiteboard editor with the signed-in session, reads the whiteboard id and
 * shared flag from the intent, and fetches a token. It builds a local whiteboard from the server's
 * copy when none exists, then starts PageLoads.refresh, whose results drive the grid, the page
 * count and the first selected page. Menu actions add a page, start a meeting or delete the
 * whiteboard, and leaving the screen saves a changed title first.
 */
package com.zoho.notebook.whiteboard

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingSource
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.PageListViewBinding
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.sync.APIConstants
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard
import com.zoho.notebook.nb_sync.sync.helper.createOrCopy
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZPageApi
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.widgets.DeleteAlert
import com.zoho.whiteboardeditor.api.Whiteboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * The pages of one whiteboard (a space): its title in the action bar (renamed on leaving), the page
 * button with the selected page over the page count, which shows or hides the grid of pages, and the
 * page area below it; its menu adds a page and, on the user's own whiteboard, meets its collaborators
 * ([showCollaboratorsDialog]). The whiteboard comes as "modelRemoteId"; "SHARED_WITH_ME" reads the shared pages;
 * "SHOW_MEETING_DIALOG" (a meeting handed over from the device "SENDER_DEVICE_ID") offers the meeting at once.
 */
class ZPageListActivity : BaseActivity() {

    /**
     * Inflated in onCreate; reading it earlier throws.
     */
    lateinit var binding: PageListViewBinding
    lateinit var mContext: Context
    /**
     * The lifecycle scope, so every launched load and save is cancelled when the activity is
     * destroyed.
     */
    val mScope: CoroutineScope get() = lifecycleScope
    val mAccountUtil = AccountUtil()

    /**
     * The local whiteboard for mWhiteBoardId. It is null until onCreate finds it or builds it from
     * the server's copy.
     */
    var zWhiteBoard: ZWhiteBoard? = null
    var mWhiteBoardId: String? = null
    /**
     * Taken from the SHARED_WITH_ME extra. It disables title editing, hides the meet and delete
     * items, and switches page and thumbnail reads to the shared ones.
     */
    var isSharedWithMe = false
    /**
     * Gates the add page menu item and is passed on when a page opens.
     */
    var isEditable = true
    /**
     * Filled asynchronously by the token request in onCreate; it stays null until that request
     * completes, or if it fails.
     */
    var token: String? = null

    var mTitle: EditText? = null
    /**
     * Points at binding.pageButton. Its text is always the selected page over the total, such as
     * 2/7.
     */
    var pageButton: TextView? = null

    /**
     * Id of the page shown in the page area. It stays empty until refresh picks the first loaded
     * page or a page is chosen.
     */
    val mSelectedPage = mutableStateOf("")
    /**
     * Compose state, so views that read it recompose when refresh changes the count.
     */
    val totalPageCount = mutableStateOf(0)

    /**
     * The JVM accessors are renamed so they do not clash with the explicit getSelectedPageNumber
     * and setSelectedPageNumber functions below.
     */
    var selectedPageNumber = 1
        @JvmName("selectedPageNumber") get
        @JvmName("selectedPageNumber") set

    fun getSelectedPageNumber() = selectedPageNumber

    fun setSelectedPageNumber(number: Int) {
        selectedPageNumber = number
    }

    /** The pages, loaded from [WhiteBoardActivitiesSource] one load (of up to 20 pages) per item. */
    val viewMoreItems = PageLoads()

    /**
     * Holds the loaded page lists as Compose state, so SpaceActivitiesView recomposes when they
     * change. Indexing past the end returns null.
     */
    inner class PageLoads {
        val loads = mutableStateListOf<ArrayList<ZPageApi>>()

        operator fun get(index: Int): ArrayList<ZPageApi>? = loads.getOrNull(index)

        // Does nothing when there is no whiteboard id. Otherwise it pages through the source on
        // the IO dispatcher and publishes the whole result on the main thread at once.
        fun refresh() {
            val source = WhiteBoardActivitiesSource(zSpaceViewModel, mWhiteBoardId ?: return, isSharedWithMe)
            mScope.launch(Dispatchers.IO) {
                val all = ArrayList<ArrayList<ZPageApi>>()
                var key: Int? = null
                // Starts with a null key and keeps requesting 20 at a time with the previous
                // nextKey until that key is null. An error or invalid result stops the loop and
                // keeps what was loaded so far.
                do {
                    val result = source.load(PagingSource.LoadParams.Refresh(key, 20, false))
                    if (result !is PagingSource.LoadResult.Page) break
                    all.addAll(result.data)
                    key = result.nextKey
                } while (key != null)
                withContext(Dispatchers.Main) {
                    // Replaced in one step on the main thread, so the grid never shows a mix of
                    // old and new loads.
                    loads.clear()
                    loads.addAll(all)
                    val count = all.sumOf { it.size }
                    // Trusts the server's total on the first page only if it is at least the
                    // number loaded. With 25 pages loaded, a total of 40 gives 40, while a total
                    // of 10, or none, gives 25.
                    totalPageCount.value = all.firstOrNull()?.firstOrNull()?.totalPageCount?.takeIf { it >= count } ?: count
                    // Keeps a page that is already chosen; only an empty selection falls back to
                    // the first loaded page.
                    if (mSelectedPage.value.isEmpty()) {
                        all.firstOrNull()?.firstOrNull()?.pageId?.let { mSelectedPage.value = it }
                    }
                    // Uses the activity's selectedPageNumber field, not the grid's remembered
                    // copy.
                    pageButton?.text = "$selectedPageNumber/${totalPageCount.value}"
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PageListViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this
        // Set up before any whiteboard work, with WhiteboardAuthentication supplying the user,
        // token and hosts.
        Whiteboard.init(applicationContext, WhiteboardAuthentication())
        mWhiteBoardId = intent.getStringExtra("modelRemoteId")
        isSharedWithMe = intent.getBooleanExtra("SHARED_WITH_ME", false)
        // May be null when the whiteboard exists only on the server; that case is handled further
        // down.
        zWhiteBoard = zNoteDataHelper.getWhiteBoardForRemoteId(mWhiteBoardId)

        setSupportActionBar(binding.noteSettingsToolbar.toolBar)
        // A single-line EditText serves as the action bar title and is editable only on the user's
        // own whiteboard; onBackPressed reads it back.
        mTitle = EditText(this).apply {
            setSingleLine()
            setText(zWhiteBoard?.title)
            isEnabled = !isSharedWithMe
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setDisplayShowCustomEnabled(true)
            customView = mTitle
        }

        pageButton = binding.pageButton
        val activitiesComposeView = binding.activitiesComposeView
        activitiesComposeView.setContent { SpaceActivitiesView() }
        // The grid starts hidden, and the page button slides it down from the top or back up.
        activitiesComposeView.visibility = View.GONE
        binding.pageButton.setOnClickListener {
            if (activitiesComposeView.visibility == View.VISIBLE) {
                val hide = AnimationUtils.loadAnimation(this, R.anim.slide_to_top)
                // Hiding starts a slide-up and hands the view to HideOrShowAnimationListener for
                // the end of the animation. Showing makes the view visible first, so the
                // slide-down can be seen.
                hide.setAnimationListener(HideOrShowAnimationListener(this, activitiesComposeView))
                activitiesComposeView.startAnimation(hide)
            } else {
                activitiesComposeView.visibility = View.VISIBLE
                activitiesComposeView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_from_top))
            }
        }

        // The token only lands in the token field. A failure is logged and leaves the field null.
        mAccountUtil.getOAuthToken(object : com.zoho.notebook.nb_data.helper.ExtendedIamCallback() {
            override fun onTokenFetchComplete(iamToken: com.zoho.accounts.zohoaccounts.IAMToken?) {
                token = iamToken?.token
            }

            override fun onTokenFetchFailed(error: com.zoho.accounts.zohoaccounts.IAMErrorCodes?) {
                Log.logException(error?.getTrace())
            }

            override fun onTokenFetchInitiated() {
            }
        })

        // A whiteboard listed from the server may have no local copy yet: it is made from the server's.
        if (zWhiteBoard == null && mWhiteBoardId != null) {
            // A failure shows the something-wrong toast. On success, the server's whiteboard
            // becomes a local one and is saved, and then the field and title are updated on the UI
            // thread.
            zSpaceViewModel.getWhiteBoardDeferred(mWhiteBoardId!!, {
                runOnUiThread { with(com.zoho.notebook.nb_core.utils.KtExtensions) { toast(resources.getString(R.string.something_wrong)) } }
            }) { api ->
                val board = api.createOrCopy(zNoteDataHelper)
                zNoteDataHelper.saveWhiteBoard(board)
                runOnUiThread {
                    zWhiteBoard = board
                    mTitle?.setText(board.title)
                }
            }
        }
        // Runs without waiting for the copy above, because it needs only mWhiteBoardId.
        viewMoreItems.refresh()
        // A meeting handed over from another device offers its collaborators to meet with here.
        if (intent.getBooleanExtra("SHOW_MEETING_DIALOG", false)) {
            // Passes true and the sending device's id, so the collaborators dialog opens for that
            // meeting.
            showCollaboratorsDialog(true, intent.getStringExtra("SENDER_DEVICE_ID"))
        }
    }

    @Composable
    fun SpaceActivitiesView() {
        // All loads in one list, so grid indexes run across loads: with loads of 20 and 5 pages,
        // the last page has index 24.
        val pages = viewMoreItems.loads.flatten()
        // A page shared with the user opens as its owner's.
        val zuid = if (isSharedWithMe) PrivateShareDataHelper(zNoteDataHelper).getOwnerZuidForSharedEntity(zWhiteBoard?.id ?: -1L, 10).toString() else mAccountUtil.zuid
        // One number state per composition, seeded from the activity's field and shared by all
        // cards, so each gesture handler can update it.
        val selectedPageNumber = remember { mutableStateOf(selectedPageNumber) }
        LazyVerticalGrid(columns = GridCells.Fixed(3)) {
            // Three fixed columns. A page without an id falls back to its hash code as its key.
            itemsIndexed(pages, key = { _, page -> page.pageId ?: page.hashCode() }) { index, page ->
                Card(
                    modifier = Modifier.height(100.dp).padding(8.dp)
                        .pointerInput(page.pageId) { detectPageGestures(this@ZPageListActivity, page, zuid, selectedPageNumber, index) },
                    shape = RoundedCornerShape(2.dp),
                    elevation = 2.dp
                ) {
                    PageItemContent(this@ZPageListActivity, page, index)
                }
            }
        }
    }

    /** A page's thumbnail from the notes server (the shared one for a whiteboard shared with the user). */
    @Composable
    fun WBPreview(whiteBoardId: String?, pageId: String?, isSharedWithMe: Boolean) {
        // Reset to null whenever pageId changes, so a card never shows the previous page's
        // thumbnail.
        val imageBitmap: MutableState<Bitmap?> = remember(pageId) { mutableStateOf(null) }
        LaunchedEffect(pageId) {
            // Fills the whiteboard and page ids into the endpoint template; a missing id becomes
            // an empty string.
            val endPoint = (if (isSharedWithMe) APIConstants.ENDPOINT_GET_SHARED_PAGE_THUMBNAIL else APIConstants.ENDPOINT_PAGE_THUMBNAIL)
                .replace("{whiteboard_id}", whiteBoardId ?: "").replace("{page_id}", pageId ?: "")
            // The base URL comes from the account's domain and prefix settings, followed by
            // api/v1/ and the endpoint.
            val thumbUri = NBUtil.getCurrentBaseUrl(mAccountUtil.baseDomain, mAccountUtil.isPrefix, mAccountUtil.urlPrefix, false, false) + "api/v1/" + endPoint
            // The thumbnail is requested through the token callback, which is given the URL and
            // the bitmap state to fill.
            mAccountUtil.getOAuthToken(WBPreviewTokenCallback(this@ZPageListActivity, thumbUri, imageBitmap))
        }
        // Nothing is drawn until a bitmap is set.
        imageBitmap.value?.let {
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = "",
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
        }
    }

    fun deletePage(pageId: String, onPageDeleted: (String) -> Unit) {
        // Only asks for confirmation here. PageDeleteListener holds the page id and onPageDeleted
        // for when the user confirms.
        DeleteAlert(
            this, getString(R.string.delete_page_text), getString(R.string.delete),
            getString(R.string.cancel), true, PageDeleteListener(this, pageId, onPageDeleted)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Add page appears only when editable. Meet and delete appear only on the user's own
        // whiteboard, never on one shared with them.
        if (isEditable) {
            menu.add(Menu.NONE, MENU_ADD_PAGE, Menu.NONE, R.string.add_page)
        }
        if (!isSharedWithMe) {
            menu.add(Menu.NONE, MENU_MEET_NOW, Menu.NONE, R.string.meet_now)
            menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, R.string.delete_whiteboard)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            MENU_ADD_PAGE -> {
                // The progress dialog shows before addNewPage runs in the lifecycle scope.
                showProgressDialog()
                mScope.launch { addNewPage() }
                return true
            }
            MENU_MEET_NOW -> {
                showCollaboratorsDialog(false, null)
                return true
            }
            MENU_DELETE -> {
                // Deletion waits for the user to confirm, then runs off the main thread behind a
                // progress dialog.
                DeleteAlert(
                    this, getString(R.string.delete_whiteboard), getString(R.string.delete),
                    getString(R.string.cancel), true, DeleteAlert.DeleteAlertListener {
                        showProgressDialog()
                        mScope.launch(Dispatchers.IO) { deleteWhiteBoardOnYes() }
                    }
                )
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /** A changed title is sent to the server before the screen closes. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Saves only when the whiteboard has a remote id and the title is non-empty and changed.
        // Renaming Plan to Plan 2 saves it, while clearing the title just closes the screen and
        // keeps the old title.
        val title = mTitle?.text?.toString()
        if (zWhiteBoard?.remoteId != null && !title.isNullOrEmpty() && title != zWhiteBoard?.title) {
            showProgressDialog()
            val intentRef = Ref.ObjectRef<Intent>()
            mScope.launch { saveWhiteBoardAndFinish(intentRef) }
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * Distinct ids starting at Menu.FIRST, matched in onOptionsItemSelected.
         */
        private const val MENU_DELETE = Menu.FIRST
        private const val MENU_ADD_PAGE = Menu.FIRST + 1
        private const val MENU_MEET_NOW = Menu.FIRST + 2
    }
}
