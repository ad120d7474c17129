/*
 * Lets the user pick up to three recognition languages, kept as a comma-separated string of
 * language keys in mSelectedLang and saved to UserPreferences when the activity finishes. The
 * screen has two panels: the list of chosen languages and the full language list, which slide
 * across each other. Tapping a chosen entry stores its key in mYetToModifiedKey and slides the
 * full list in. Picking a language there either replaces that key or, for the add entry, appends
 * the new key. The selected map is then rebuilt from the string and the panels slide back, while
 * Back on the full list returns without a change.
 */
package com.zoho.notebook.contactcard.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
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

import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.utils.UserPreferences
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.CustomTextView
import com.zoho.scanner.card.utils.ZRecognitionLanguage

class LanguageSelectionActivity : BaseActivity() {

    private var mLanguageRecyclerView: RecyclerView? = null
    private var mSelectedLangContainer: View? = null
    private var mSelectedLanguageRecyclerView: RecyclerView? = null
    private var mSelectedLanguageAdapter: SelectedLanguageAdapter? = null
    // Key of the trailing "add language" entry in the selected list
    private val mAddLangKey = 999
    /**
     * Set only when a language is picked, and checked in finish so that an unchanged choice is not
     * saved.
     */
    private var isUpdate = false
    /**
     * Insertion order of this map fixes the row order of the full list, because rows map positions
     * to keys by index.
     */
    private var mLangList = ZRecognitionLanguage.Z_LANG as LinkedHashMap<Int, String>
    /**
     * Rebuilt from mSelectedLang by prepareSelectedLangList, in the same order as the string, plus
     * the add entry while below the limit.
     */
    private var mSelectedLangList = LinkedHashMap<Int, String>()
    /**
     * Comma-separated language keys, two keys giving a string such as "3,7", and the value that
     * finish saves.
     */
    private var mSelectedLang: String? = ZRecognitionLanguage.ENGLISH.toString()
    /**
     * Key of the chosen entry last tapped; when it equals mAddLangKey, the next pick is appended
     * instead of replacing a key.
     */
    private var mYetToModifiedKey = mAddLangKey
    /**
     * The add entry is listed only while fewer than this many languages are chosen, which keeps
     * the list at most three.
     */
    private val mLanguageLimit = 3
    private var mDefaultTextColor: Int = Color.BLACK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set before setContentView so that the layout inflates with the dark
        // styles.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        // Read after setTheme so that the attribute resolves against the theme in use, falling
        // back to black.
        mDefaultTextColor = ColorUtil.getColorByThemeAttr(this, R.attr.menuItemColor, Color.BLACK)
        setContentView(R.layout.activity_language_selection)
        setActionBar()
        initView()
    }

    /**
     * Replaces the toolbar title with a custom view showing the language caption in bold, while
     * keeping the up arrow.
     */
    private fun setActionBar() {
        val toolbar = findViewById<Toolbar>(com.zoho.notebook.nb_data.R.id.tool_bar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            val actionBar = supportActionBar!!
            actionBar.setCustomView(R.layout.actionbar_note_color)
            actionBar.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.elevation = 0f
            val view = actionBar.customView
            val leftText = view?.findViewById<View>(R.id.txt_left) as CustomTextView
            leftText.setTypeface(leftText.typeface, Typeface.BOLD)
            leftText.setText(R.string.language_text)
        }
    }

    private fun initView() {
        // A missing preference falls back to the English key.
        mSelectedLang = UserPreferences.getInstance().languageCode ?: ZRecognitionLanguage.ENGLISH.toString()
        // Must run before the adapters are attached, because SelectedLanguageAdapter reads
        // mSelectedLangList directly.
        prepareSelectedLangList()
        mLanguageRecyclerView = findViewById<RecyclerView>(R.id.id_lang_recyclerview)
        mSelectedLangContainer = findViewById<View>(R.id.id_selected_lang_container)
        mSelectedLanguageRecyclerView = findViewById<RecyclerView>(R.id.id_selected_lang_recyclerview)
        mLanguageRecyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mSelectedLanguageRecyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mLanguageRecyclerView?.adapter = LanguageAdapter()
        setSelectedLangAdapter()
    }

    /**
     * Returns true for every item; only home acts, and it goes through finish so that any change
     * is saved.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    /**
     * Maps a row position to a key through the map's insertion order, copying the keys on each
     * call; an index past the end throws.
     */
    private fun getKeyByIndex(map: LinkedHashMap<Int, String>, index: Int): Int {
        return map.keys.toIntArray()[index]
    }

    private fun getValueByIndex(map: LinkedHashMap<Int, String>, index: Int): String {
        return map.get(map.keys.toIntArray()[index]).toString()
    }

    /**
     * Matches whole tokens of the decimal key, so key 1 does not match a stored "11".
     */
    fun isAlreadySelected(langKey: Int): Boolean {
        val langArray = mSelectedLang?.split(",")?: listOf()
        if (langArray.isNotEmpty()) {
            for(langKeyStr in langArray) {
                if(langKeyStr == langKey.toString()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Each token must parse as an Int and exist in mLangList, or toInt or the !! throws. Repeated
     * keys collapse into one entry. The English fallback is reached only when mSelectedLang is
     * null, since splitting a string always yields at least one token. With two keys the list has
     * three rows, the add entry last; with three keys there is no add entry.
     */
    private fun prepareSelectedLangList() {
        mSelectedLangList.clear()
        val langArray = mSelectedLang?.split(",")?: listOf()
        if (langArray.isNotEmpty()) {
            for(langKeyStr in langArray) {
                mSelectedLangList.put(langKeyStr.toInt(), mLangList.get(langKeyStr.toInt())!!)
            }
        } else {
            mSelectedLangList.put(ZRecognitionLanguage.ENGLISH, mLangList.get(ZRecognitionLanguage.ENGLISH)!!)
        }
        if(mSelectedLangList.size < mLanguageLimit) {
            mSelectedLangList.put(mAddLangKey, resources.getString(R.string.add_language_text))
        }
    }

    /**
     * The first call creates and attaches the adapter; later calls only notify, since the adapter
     * reads the shared map.
     */
    private fun setSelectedLangAdapter() {
        if (mSelectedLanguageAdapter == null) {
            mSelectedLanguageAdapter = SelectedLanguageAdapter()
            mSelectedLanguageRecyclerView?.adapter = mSelectedLanguageAdapter
        } else {
            mSelectedLanguageAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * A zero-duration step first moves the full list one container width to the right while it may
     * still be hidden. When that ends, the list is made visible, and the container slides to minus
     * its width while the list slides to 0, both at the same time.
     */
    fun showAllLanguagesView() {
        val cX: Float = -mSelectedLangContainer!!.width.toFloat()
        mLanguageRecyclerView?.animate()?.translationX(-cX)
                ?.setDuration(0)
                ?.setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        mLanguageRecyclerView?.visibility = View.VISIBLE
                        if (mSelectedLangContainer != null && mLanguageRecyclerView != null) {
                            val containerFadeOut = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, cX)
                            val containerAnimator = ObjectAnimator.ofPropertyValuesHolder(mSelectedLangContainer, containerFadeOut)

                            val allLangFadeIn = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f)
                            val langAnimator = ObjectAnimator.ofPropertyValuesHolder(mLanguageRecyclerView, allLangFadeIn)

                            val animatorSet = AnimatorSet()
                            animatorSet.playTogether(containerAnimator, langAnimator)
                            animatorSet.start()
                        }
                    }
                })?.start()
    }

    /**
     * Reverses showAllLanguagesView: the container returns to 0 and the list slides right by its
     * own width. The key change runs only after the animation ends, and -1 means the panel closes
     * without a change.
     */
    fun showSelectedLanguagesView(selectedKey:Int) {
        val cX: Float = mLanguageRecyclerView!!.width.toFloat()
        val containerFadeIn = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f)
        val containerAnimator = ObjectAnimator.ofPropertyValuesHolder(mSelectedLangContainer, containerFadeIn)

        val langFadeOut = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, cX)
        val langAnimator = ObjectAnimator.ofPropertyValuesHolder(mLanguageRecyclerView, langFadeOut)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(containerAnimator, langAnimator)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if(selectedKey != -1) {
                    // Rebuilds the string token by token, swapping the tapped key for the new one
                    // and keeping the order, so picking d after tapping b in "a,b,c" gives
                    // "a,d,c".
                    if(mYetToModifiedKey != mAddLangKey) {
                        val langKeyArray = mSelectedLang?.split(",")?: listOf()
                        if (langKeyArray.isNotEmpty()) {
                            var langKeyString = ""
                            for(langKey in langKeyArray) {
                                if(langKey == mYetToModifiedKey.toString()) {
                                    langKeyString = if(TextUtils.isEmpty(langKeyString)) selectedKey.toString() else langKeyString+","+selectedKey
                                } else {
                                    langKeyString = if(TextUtils.isEmpty(langKeyString)) langKey else langKeyString+","+langKey
                                }
                            }
                            // If the rebuilt string is empty, the new key becomes the whole
                            // selection.
                            mSelectedLang = if(TextUtils.isEmpty(langKeyString)) selectedKey.toString() else langKeyString

                        }
                    } else {
                        // Reached from the add entry, which exists only below the limit, so
                        // appending keeps the count at three or fewer.
                        mSelectedLang += ","+selectedKey
                    }
                    prepareSelectedLangList()
                    setSelectedLangAdapter()
                    isUpdate = true
                }
                // Hiding the list after the slide lets onBackPressed tell which panel is showing.
                mLanguageRecyclerView?.setVisibility(View.GONE)
            }
        })
        animatorSet.start()
    }

    /**
     * Saves and returns RESULT_OK with an empty Intent only after a pick; otherwise no result is
     * set.
     */
    override fun finish() {
        if(isUpdate) {
            UserPreferences.getInstance().saveLanguageCode(mSelectedLang)
            setResult(Activity.RESULT_OK, Intent())
        }
        super.finish()
    }

    override fun onBackPressed() {
        // Back on the full list cancels the pick with -1 instead of leaving the screen.
        if (mLanguageRecyclerView != null && mLanguageRecyclerView?.visibility == View.VISIBLE) {
            showSelectedLanguagesView(-1)
            return
        }
        super.onBackPressed()
    }

    /**
     * Row holder shared by both adapters, all rows using the same layout.
     */
    inner class PreparationViewHolder internal constructor(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.language_item, parent, false)) {

        internal var mLanguage: CustomTextView

        init {
            mLanguage = itemView.findViewById(R.id.id_language_caption)
        }
    }

    inner class LanguageAdapter : RecyclerView.Adapter<PreparationViewHolder>() {

        override fun getItemCount(): Int {
            return mLangList.size
        }

        override fun onBindViewHolder(holder: PreparationViewHolder, position: Int) {
            holder.mLanguage.text = getValueByIndex(mLangList, position)
            // The tag carries the language key that the click handler reads.
            holder.itemView.setTag(getKeyByIndex(mLangList, position))
            holder.itemView.setOnClickListener{
                // A language already in the selection is refused with a toast; any other starts
                // the change and slides back.
                if(isAlreadySelected(it.tag as Int)) {
                    Toast.makeText(this@LanguageSelectionActivity,"Already selected",Toast.LENGTH_SHORT).show()
                } else {
                    showSelectedLanguagesView(it.tag as Int)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreparationViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return PreparationViewHolder(inflater, parent)
        }
    }

    inner class SelectedLanguageAdapter : RecyclerView.Adapter<PreparationViewHolder>() {

        override fun getItemCount(): Int {
            return mSelectedLangList.size
        }

        override fun onBindViewHolder(holder: PreparationViewHolder, position: Int) {
            val key = getKeyByIndex(mSelectedLangList, position)
            holder.mLanguage.text = getValueByIndex(mSelectedLangList, position)
            // Holders are recycled, so the default color must be set again for normal rows after
            // the add entry was drawn blue.
            if(key == mAddLangKey) {
                holder.mLanguage.setTextColor(resources.getColor(R.color.blue_selection_color))
            } else {
                holder.mLanguage.setTextColor(mDefaultTextColor)
            }
            holder.itemView.setTag(key)
            holder.itemView.setOnClickListener{
                // Records which entry the next pick replaces, or mAddLangKey for appending, before
                // the full list appears.
                mYetToModifiedKey = it.tag as Int
                showAllLanguagesView()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreparationViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return PreparationViewHolder(inflater, parent)
        }
    }
}
