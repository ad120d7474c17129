/*
 * Lets the user choose up to three recognition languages for contact cards, kept as a
 * comma-separated string of language codes in mSelectedLang. onCreate sets up the toolbar and
 * calls initView, which loads the saved string and turns it into mSelectedLangList through
 * prepareSelectedLangList. SelectedLanguageAdapter shows that map, including an extra add row.
 * Tapping a row stores its key in mYetToModifiedKey and slides in the full list from
 * LanguageAdapter. Picking a language there slides the view back and either replaces the tapped
 * code or appends a new one, then sets isUpdate. finish saves the string to user preferences and
 * returns RESULT_OK only when isUpdate is true.
 */
package com.zoho.notebook.scanner

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.splitcompat.SplitCompat
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.scanner.card.utils.ZRecognitionLanguage

class LanguageSelectionForBCRActivity : BaseActivity() {

    /**
     * Set to true by any pick from the full list, and never cleared; finish persists mSelectedLang
     * and sets a result only when it is true.
     */
    internal var isUpdate = false
    internal var mLanguageRecyclerView : RecyclerView? = null
    private var mSelectedLangContainer : View? = null
    private var mSelectedLanguageRecyclerView : RecyclerView? = null
    private var mSelectedLanguageAdapter : SelectedLanguageAdapter? = null
    /**
     * Sentinel key for the add row in mSelectedLangList; when mYetToModifiedKey holds it, the next
     * pick is appended instead of replacing a code.
     */
    internal val mAddLangKey = 999
    private val mLanguageLimit = 3
    /**
     * Full catalogue from code to display name; its iteration order fixes which row position shows
     * which language in LanguageAdapter.
     */
    private var mLangList = ZRecognitionLanguage.Z_LANG as LinkedHashMap<Int, String>

    /**
     * Rebuilt from mSelectedLang by prepareSelectedLangList and read by position in
     * SelectedLanguageAdapter; a code repeated in the string collapses into one key.
     */
    private var mSelectedLangList = LinkedHashMap<Int, String>()

    //This selected lang includes language code with comma separated values. Ex: 6,9,11
    internal var mSelectedLang: String? = "11"
    /**
     * Key of the selected row the user tapped last; it decides whether showSelectedLanguagesView
     * replaces that code or appends.
     */
    internal var mYetToModifiedKey = mAddLangKey
    private var mDefaultTextColor = Color.BLACK

    /**
     * Row holder shared by both adapters; both inflate the same language_item layout.
     */
    class LanguageViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder(inflater.inflate(com.zoho.notebook.scanner.R.layout.language_item, parent, false)) {

        internal var mLanguage : CustomTextView = itemView.findViewById(com.zoho.notebook.scanner.R.id.id_language_caption)

    }

    inner class LanguageAdapter() : RecyclerView.Adapter<LanguageViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
            val inflater =
                    parent.context.let { context -> LayoutInflater.from(context) }
            return LanguageViewHolder(inflater, parent)
        }

        override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
            holder.mLanguage.text = getValueByIndex(mLangList,position)
            // The tag carries the language code to the click handler, so the handler doesn't need
            // the adapter position.
            holder.itemView.tag = getKeyByIndex(mLangList,position)
            holder.itemView.setOnClickListener {
                // The check reads the comma string, not the map, so any code already in
                // mSelectedLang shows a toast instead of being chosen again.
                if (isAlreadySelected(it.tag as Int)) {
                    Toast.makeText(this@LanguageSelectionForBCRActivity, "Already selected", Toast.LENGTH_SHORT).show()
                } else {
                    showSelectedLanguagesView(it.tag as Int)
                }
            }
        }

        override fun getItemCount(): Int {
            return mLangList.size
        }
    }

    inner class SelectedLanguageAdapter() : RecyclerView.Adapter<LanguageViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
            val inflater =
                    parent.context.let { context -> LayoutInflater.from(context) }
            return LanguageViewHolder(inflater, parent)
        }

        override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
            val langCode = getKeyByIndex(mSelectedLangList,position)
            holder.mLanguage.text = getValueByIndex(mSelectedLangList,position)
            // The add row is tinted with the selection colour; every other row is reset to the
            // theme colour because holders are recycled.
            if (langCode == mAddLangKey) {
                holder.mLanguage.setTextColor(this@LanguageSelectionForBCRActivity.resources.getColor(R.color.blue_selection_color))
            } else {
                holder.mLanguage.setTextColor(mDefaultTextColor)
            }
            holder.itemView.tag = langCode
            holder.itemView.setOnClickListener {
                // The add row is clickable too, and its key mAddLangKey puts the next pick into
                // append mode.
                mYetToModifiedKey = it.tag as Int
                showAllLanguagesView()
            }
        }

        override fun getItemCount(): Int {
            return mSelectedLangList.size
        }
    }

    /**
     * Copies the keys into an array on every call and indexes it in LinkedHashMap insertion order;
     * keys {6, 9, 999} with index 2 give 999.
     */
    private fun getKeyByIndex(map: LinkedHashMap<Int, String>, index: Int): Int {
        return map.keys.toIntArray()[index]
    }

    private fun getValueByIndex(map: LinkedHashMap<Int, String>, index: Int): String {
        // Looks up the value through the same key order as getKeyByIndex, so text and tag stay in
        // step for a given position.
        return map.get(map.keys.toIntArray()[index]).toString()
    }

    private fun initView() {
        mSelectedLang = NoteBookBaseApplication.getInstance().userPreferences.languageCodeForContactCard
        // A saved value that is null or empty falls back to the single code "11".
        if (TextUtils.isEmpty(mSelectedLang)) {
            mSelectedLang = "11"
        }

        // Must run before the adapters are attached, since SelectedLanguageAdapter sizes itself
        // from mSelectedLangList.
        prepareSelectedLangList()

        mLanguageRecyclerView = findViewById(R.id.id_lang_recyclerview)
        mSelectedLangContainer = findViewById(R.id.id_selected_lang_container)
        mSelectedLanguageRecyclerView = findViewById(R.id.id_selected_lang_recyclerview)
        mLanguageRecyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mSelectedLanguageRecyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mLanguageRecyclerView?.adapter = LanguageAdapter()
        setSelectedLangAdapter()
    }

    private fun isAlreadySelected(selectedKey: Int): Boolean {

        // Matching is by string, so "6,9" with selectedKey 9 returns true.
        val languageCodeList = mSelectedLang?.split(",") ?: emptyList()

        if (languageCodeList.isNotEmpty()) {
            for (languageCode in languageCodeList) {
                if (languageCode == selectedKey.toString()) {
                    return true
                }
            }

        }

        return false
    }

    internal fun prepareSelectedLangList() {
        // Clearing drops old codes and any earlier add row before the map is rebuilt.
        mSelectedLangList.clear()
        val languageCodeList = mSelectedLang?.split(",") ?: emptyList()
        if (languageCodeList.isNotEmpty()) {
            for (languageCode in languageCodeList) {
                // Each code in the string has to parse as an Int and be a key of mLangList.
                mSelectedLangList.put(languageCode.toInt(),mLangList.get(languageCode.toInt())!!)
            }
        } else {
            // split on a non-null string always yields at least one element, even for "", so this
            // branch runs only when mSelectedLang is null.
            mSelectedLangList.put(11,mLangList.get(11)!!)
        }

        // "6,9" gives two entries, so the add row becomes the third; "6,9,11" fills the limit and
        // leaves no add row.
        if (mSelectedLangList.size < mLanguageLimit) {
            mSelectedLangList.put(mAddLangKey, resources.getString(R.string.add_language_text))
        }
    }

    private fun setActionBar() {
        val toolBar = findViewById<Toolbar>(R.id.tool_bar)
        setSupportActionBar(toolBar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.actionbar_note_color)
            actionBar.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setElevation(0f)
            val caption = actionBar.customView!!.findViewById<CustomTextView>(R.id.caption)
            caption.setTypeface(caption.typeface,Typeface.BOLD)
            caption.setText(R.string.language_text)
        }
    }

    internal fun setSelectedLangAdapter() {
        // The first call creates and attaches the adapter; later calls only refresh it, since it
        // reads mSelectedLangList directly.
        if (mSelectedLanguageAdapter == null) {
            mSelectedLanguageAdapter = SelectedLanguageAdapter()
            mSelectedLanguageRecyclerView?.adapter = mSelectedLanguageAdapter
        } else {
            mSelectedLanguageAdapter?.notifyDataSetChanged()
        }
    }

    private fun showAllLanguagesView() {
        // A zero-length animation first moves the full list right by the container's width. When
        // it ends, the list becomes visible and both views slide left together: the container to
        // minus offset and the list to zero.
        val offset = mSelectedLangContainer!!.width
        mLanguageRecyclerView?.animate()?.translationX(offset.toFloat())?.setDuration(0)?.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                mLanguageRecyclerView?.visibility = View.VISIBLE
                if (mSelectedLangContainer != null && mLanguageRecyclerView != null) {
                    val viewAnimator = ObjectAnimator.ofPropertyValuesHolder(mSelectedLangContainer,
                            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -offset.toFloat()))
                    val languageAnimation = ObjectAnimator.ofPropertyValuesHolder(
                            mLanguageRecyclerView,
                            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f))
                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(viewAnimator, languageAnimation)
                    animatorSet.start()
                    return
                }
            }
        })?.start()
    }

    private fun showSelectedLanguagesView(selectedKey: Int) {
        // Does the reverse of showAllLanguagesView: the container slides back to zero while the
        // full list moves right by its own width.
        val offset = mLanguageRecyclerView!!.width
        val viewAnimator = ObjectAnimator.ofPropertyValuesHolder(mSelectedLangContainer,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f))
        val languageAnimation = ObjectAnimator.ofPropertyValuesHolder(
            mLanguageRecyclerView,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, offset.toFloat()))
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(viewAnimator, languageAnimation)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // onBackPressed passes -1 so the views slide back with no change to the selection.
                if (selectedKey != -1) {
                    // It's not a back press
                    if (mYetToModifiedKey != mAddLangKey) {
                        // Replace mode rebuilds the string, swapping the tapped code for the new
                        // one in place; "6,9,11" with mYetToModifiedKey 9 and selectedKey 4
                        // becomes "6,4,11".
                        var tempLang = ""
                        val languageCodeList = mSelectedLang?.split(",") ?: emptyList()
                        if (languageCodeList.isNotEmpty()) {
                            for (languageCode in languageCodeList) {
                                if (languageCode == mYetToModifiedKey.toString()) {
                                    if (TextUtils.isEmpty(tempLang)) {
                                        tempLang = selectedKey.toString()
                                    } else {
                                        tempLang = tempLang + "," + selectedKey
                                    }
                                } else {
                                    if (TextUtils.isEmpty(tempLang)) {
                                        tempLang = languageCode
                                    } else {
                                        tempLang = tempLang + "," + languageCode
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(tempLang)) {
                                mSelectedLang = tempLang
                            } else {
                                mSelectedLang = selectedKey.toString()
                            }
                        }
                    } else {
                        // Append mode: "6,9" with selectedKey 4 becomes "6,9,4", and the rebuilt
                        // map then has three entries and no add row.
                        mSelectedLang = mSelectedLang + "," + selectedKey
                    }
                    // The map has to be rebuilt before the adapter refresh, because the adapter
                    // reads it by position.
                    prepareSelectedLangList()
                    setSelectedLangAdapter()
                    isUpdate = true
                }
                // The list is hidden in every case, so the next back press skips the slide and
                // leaves the activity.
                mLanguageRecyclerView?.visibility = View.GONE
            }
        })
        animatorSet.start()
    }


    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)

        // Lets this activity use code and resources from an installed Play Core split module.
        SplitCompat.installActivity(this)
    }
    override fun finish() {
        if (isUpdate) {
            // Saves the string before super.finish and sets RESULT_OK with an empty intent, so the
            // caller learns only that the selection changed.
            mSelectedLang?.let { NoteBookBaseApplication.getInstance().userPreferences.languageCodeForContactCard = it }
            val prepareResult = Intent()
            setResult(Activity.RESULT_OK, prepareResult)
        }
        super.finish()
    }

    override fun onBackPressed() {
        // While the full list is showing, back slides to the selected view instead of closing the
        // activity.
        if (mLanguageRecyclerView != null && mLanguageRecyclerView!!.visibility == View.VISIBLE) {
            showSelectedLanguagesView(-1)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (NoteBookBaseApplication.getInstance().userPreferences.isDarkModeEnabled) {
            // The theme is applied before setContentView and before mDefaultTextColor is resolved,
            // so both the inflated views and the row colour follow dark mode.
            setTheme(R.style.AppTheme_Dark)
        }
        mDefaultTextColor = ColorUtil.getColorByThemeAttr(this, R.attr.menuItemColor, Color.BLACK)
        setContentView(R.layout.activity_language_selection)
        setActionBar()
        initView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow routes through finish, so changes are saved there; every menu item is
        // reported as handled.
        if (item.itemId == android.R.id.home) {
            finish()

        }
        return true
    }
}
