package com.zoho.notebook.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.R
import com.zoho.notebook.search.fragment.ZGlobalSearchFragment
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.models.ScreenHelper
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook_api_kit.response.APISearchV2
import com.zoho.notebook_api_kit.response.AppSearchModel
import com.zoho.notebook_api_kit.response.SearchResource

/**
 * Search screen whose action-bar text field feeds each change to ZGlobalSearchFragment, and which
 * returns the fragment's screenHelper as its result on every finish.
 */
class ZGlobalSearchActivity : BaseActivity(), EditTextImeBackListener {

    private var mSearch: CustomEditText? = null
    private var mGlobalSearchFragment: ZGlobalSearchFragment? = null
    private var mApiUtil: APIUtil? = null
    // Only the answer to the latest API request is applied; older ones are dropped.
    private var mApiRequestId = 0L

    val searchView: CustomEditText?
        get() = mSearch

    /**
     * Collects what was done to notes from this screen; the fragment reads it until a child
     * screen hands back its own copy. Starts from the caller's helper when one is passed.
     */
    val screenHelper: ScreenHelper by lazy {
        intent.getParcelableExtra<ScreenHelper>("screenHelper") ?: ScreenHelper()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.global_search)
        setActionbar()
        setWindowBackgroundColorForAll(resources.getColor(R.color.transparent))

        // Must run after setActionbar, which assigns mSearch from the custom action-bar view.
        setSearchView()
        // The launching extras (notebookId, isFavourite, isSharedWithMe, isLinkCard) are the
        // fragment's arguments. Notebooks when the caller asked for more notebooks; a link card
        // picks from the combined filter, which lists grouped notes one by one; else all notes.
        val args = intent.extras ?: Bundle()
        if (!args.containsKey("filter_type")) {
            args.putInt("filter_type", when {
                args.getBoolean("showMoreNotebooks", false) -> ZGlobalSearchFragment.ARG_FILTER_NOTEBOOK
                args.getBoolean("isLinkCard", false) -> ZGlobalSearchFragment.ARG_FILTER_ALL
                else -> ZGlobalSearchFragment.ARG_FILTER_ALL_NOTES
            })
        }
        val fragment = ZGlobalSearchFragment.newInstance(args)
        mGlobalSearchFragment = fragment
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.id_fragment_container, fragment)
        // Puts the fragment on the back stack, but onBackPressed below usually finishes directly
        // and does not pop it.
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()

        // A query handed over by the caller is searched once the fragment's views exist: locally
        // at once (through the text watcher), and on the server too when the caller showed
        // server results (neither showMoreNotes nor showMoreNotebooks) and the device is online.
        val searchString = intent.getStringExtra("searchString")
        if (!searchString.isNullOrEmpty()) {
            mSearch?.post {
                mSearch?.setText(searchString)
                mSearch?.setSelection(searchString.length)
                if (!args.containsKey("showMoreNotes") && !args.containsKey("showMoreNotebooks")
                        && NetworkUtil.isOnline()) {
                    initiateApiSearch(0)
                }
            }
        }
    }

    private fun getApiUtil(): APIUtil {
        if (mApiUtil == null) {
            mApiUtil = APIUtil(this, zNoteDataHelper)
        }
        return mApiUtil!!
    }

    /**
     * Searches the server for the field's text from [offset] and hands the matching local ids to
     * the fragment ("notebooks" for the notebook filter, otherwise "notecards"). Offline, with an
     * empty query or when the request fails, the fragment's local search runs at the same offset.
     */
    fun initiateApiSearch(offset: Int) {
        val fragment = mGlobalSearchFragment ?: return
        val query = mSearch?.text?.toString()?.trim().orEmpty()
        if (query.isEmpty() || !NetworkUtil.isOnline()) {
            fragment.refreshSearch(offset)
            return
        }
        val isNotebookSearch = fragment.getFilterType() == ZGlobalSearchFragment.ARG_FILTER_NOTEBOOK
        val notebookId = intent.getLongExtra("notebookId", 0)
        val notebookRemoteId = if (notebookId > 0) zNoteDataHelper.getNoteBookForId(notebookId)?.remoteId else null
        val isSharedWithMe = intent.getBooleanExtra("isSharedWithMe", false)
        val appSearchModel = AppSearchModel(
            offset = offset,
            query = query,
            notebookId = notebookRemoteId,
            sortBy = "Relevance",
            resourceType = if (isNotebookSearch) "NOTEBOOK" else "NOTECARD",
            favorite = if (intent.getBooleanExtra("isFavourite", false)) true else null,
            onlyShared = isSharedWithMe,
            includeShared = isSharedWithMe,
            includeShareSearch = true
        )
        val requestId = ++mApiRequestId
        getApiUtil().searchResources(appSearchModel, object : APIUtil.APIUtilAdapter() {
            override fun onSuccess(any: Any?) {
                if (requestId != mApiRequestId || isFinishing) return
                val ids = ArrayList<Long>()
                (any as? APISearchV2)?.resources?.forEach { resource ->
                    when {
                        resource is SearchResource.Notecard && !isNotebookSearch ->
                            zNoteDataHelper.getNoteForRemoteId(resource.notecardId)?.id?.let { ids.add(it) }
                        resource is SearchResource.Notebook && isNotebookSearch ->
                            zNoteDataHelper.getNoteBookForRemoteId(resource.notebookId)?.id?.let { ids.add(it) }
                    }
                }
                if (ids.isEmpty()) {
                    // Nothing the device holds: the local results stay, only the loader goes.
                    fragment.hideLoader()
                } else {
                    fragment.handleApiResult(hashMapOf<String, List<Long>>(
                            (if (isNotebookSearch) "notebooks" else "notecards") to ids), offset == 0)
                }
            }

            override fun onFailure(code: Int) {
                if (requestId != mApiRequestId || isFinishing) return
                fragment.hideLoader()
                fragment.refreshSearch(offset)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.global_search_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            // Clear acts as close when the field is already empty, otherwise it empties the field
            // and keeps the keyboard up.
            R.id.menu_action_clear -> if (TextUtils.isEmpty(mSearch!!.text.toString())) {
                finish()
            } else {
                mSearch!!.setText("")
                KeyBoardUtil.showSoftKeyboard(this@ZGlobalSearchActivity, mSearch)
            }
        }
        return true
    }

    /**
     * Keyboard dismissed with back: leave the screen only if nothing has been typed.
     */
    override fun onImeBack(ctrl: View) {
        if (TextUtils.isEmpty(mSearch!!.text.toString())) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment is forwarded results by hand so it sees requests started from this
        // activity.
        if (mGlobalSearchFragment != null){
            mGlobalSearchFragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun setActionbar() {
        val toolbar = findViewById<View>(R.id.tool_bar) as Toolbar
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar!!.setCustomView(R.layout.actionbar_search)
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.elevation = 0f

        val custom = actionBar.customView
        mSearch = custom.findViewById<View>(R.id.search_txt) as CustomEditText
        mSearch!!.requestFocus()
        // Delay of 200 ms lets the custom view attach and take focus before the keyboard is asked
        // for.
        mSearch!!.postDelayed({ KeyBoardUtil.showSoftKeyboard(this@ZGlobalSearchActivity, mSearch) }, 200)
    }

    private fun setSearchView() {
        mSearch!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Fires on every keystroke, including the clear to empty; the fragment reads the
                // field's text itself and starts again from the first page.
                mApiRequestId++
                mGlobalSearchFragment?.refreshSearch(0)
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        // Search key only hides the keyboard, because results already update as the text changes.
        mSearch!!.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardUtil.hideSoftKeyboard(this@ZGlobalSearchActivity, mSearch)
                handled = true
            }
            handled
        })
        //back press listener
        mSearch!!.setOnEditTextImeBackListener(this)
    }

    override fun onBackPressed() {
        try {
            val view = window.decorView.rootView
            if (view != null) {
                val r = Rect()

                view.getWindowVisibleDisplayFrame(r)
                // Height hidden below the visible frame; over 15% of the root height is taken to
                // mean the soft keyboard is open. Example: root 2000 px, frame bottom 1200 px
                // gives 800 > 300, so back hides the keyboard.
                val heightDiff = view.rootView.height - r.bottom
                if (heightDiff > view.rootView.height * 0.15) {
                    KeyBoardUtil.hideSoftKeyboard(this@ZGlobalSearchActivity, mSearch)
                } else {
                    finish()
                }
            } else {
                super.onBackPressed()
            }
        } catch (e: Exception) {
            finish()
        }

    }

    /**
     * Every exit path goes through here and returns the fragment's screenHelper, or this screen's
     * own when the fragment was never made; a link card's search returns the note the fragment
     * picked instead.
     */
    override fun finish() {
        if (!intent.getBooleanExtra("isLinkCard", false)) {
            val intent = Intent()
            intent.putExtra("screenHelper", mGlobalSearchFragment?.screenHelper ?: screenHelper)
            setResult(Activity.RESULT_OK, intent)
        }
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.abc_fade_out)
    }

}
