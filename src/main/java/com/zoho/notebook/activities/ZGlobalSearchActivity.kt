package com.zoho.notebook.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.app.ActionBar
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.zoho.notebook.R
import com.zoho.notebook.fragments.ZGlobalSearchFragment
import com.zoho.notebook.interfaces.EditTextImeBackListener
import com.zoho.notebook.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.widgets.CustomEditText

/**
 * Search screen whose action-bar text field feeds each change to ZGlobalSearchFragment, and which
 * returns the fragment's screenHelper as its result on every finish.
 */
class ZGlobalSearchActivity : BaseActivity(), EditTextImeBackListener {

    private var mSearch: CustomEditText? = null
    private var mGlobalSearchFragment: ZGlobalSearchFragment? = null

    fun getSearchView(): CustomEditText? {
        return mSearch
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.global_search)
        setActionbar()
        setWindowBackgroundColorForAll(resources.getColor(R.color.transparent))

        // Must run after setActionbar, which assigns mSearch from the custom action-bar view.
        setSearchView()
        mGlobalSearchFragment = ZGlobalSearchFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.id_fragment_container, mGlobalSearchFragment)
        // Puts the fragment on the back stack, but onBackPressed below usually finishes directly
        // and does not pop it.
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.global_search_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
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
    override fun onImeBack(editText: View?) {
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
                // Fires on every keystroke, including the clear to empty; the query is trimmed, so
                // whitespace-only input searches for "".
                mGlobalSearchFragment!!.searchBasedOnChar(charSequence.toString().trim { it <= ' ' })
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
     * Every exit path goes through here, so mGlobalSearchFragment must already be set, which
     * onCreate does.
     */
    override fun finish() {
        val intent = Intent()
        val screenHelper = mGlobalSearchFragment!!.screenHelper
        intent.putExtra("screenHelper", screenHelper)
        setResult(Activity.RESULT_OK, intent)
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.abc_fade_out)
    }

}
