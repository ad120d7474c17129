/*
 * Shows the recognition languages from ZRecognitionLanguage.Z_LANG as a vertical list and saves
 * the one the user picks to user preferences. The "isDocScannerOnly" intent extra decides whether
 * the document OCR preference or the table scan preference is read and written. onCreate reads
 * that extra before initView loads the saved value, so the matching preference is shown. Tapping a
 * row that is not already selected sets the shared mSelectedLang and isUpdate, then calls finish.
 * finish writes the preference and returns RESULT_OK. Leaving by the up button without a pick sets
 * no result.
 */
package com.zoho.notebook.scanner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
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
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.scanner.card.utils.ZRecognitionLanguage

import java.util.LinkedHashMap

class LanguageOnlySelectionActivity : BaseActivity() {

    private var mSelectedLang: String? = null
    private var mDefaultTextColor = Color.BLACK
    private var isUpdate = false
    /**
     * The cast needs Z_LANG to really be a LinkedHashMap, or it throws ClassCastException; its
     * insertion order of keys is the order of the rows.
     */
    private var mLangList: LinkedHashMap<Int, String> = ZRecognitionLanguage.Z_LANG as LinkedHashMap<Int, String>
    private var isDocumentOCR = false

    //region private functions

    private fun getKeyByIndex(map: LinkedHashMap<Int, String>, index: Int): Int {
        // Copies the keys to an array on every call, so a position maps to a key by insertion
        // order; with keys 5, 11, 20, index 1 gives 11.
        return map.keys.toIntArray()[index]
    }

    private fun getValueByIndex(map: LinkedHashMap<Int, String>, index: Int): String {
        return map[map.keys.toIntArray()[index]].toString()
    }

    private fun initView() {
        mSelectedLang = if (isDocumentOCR) {
            NoteBookBaseApplication.getInstance().userPreferences.languageCodeForOCR
        } else {
            NoteBookBaseApplication.getInstance().userPreferences.languageCodeForTableScan
        }

        // Fall back to the language stored under key 11 when nothing is saved yet
        if (!mSelectedLang.isValidString()) {
            // If key 11 is absent too, mSelectedLang stays null and no row shows a tick.
            mSelectedLang = mLangList[11]
        }

        val mLangRecyclerView = findViewById<RecyclerView>(R.id.id_lang_recyclerview)
        mLangRecyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mLangRecyclerView?.adapter = LanguageAdapter()
    }


    /**
     * Matches against the comma-separated entries of the stored value, so a selection holding
     * several codes counts a hit on any one of them. Entries are compared with the key's language
     * name, ignoring case, the same way the row tick is decided.
     */
    private fun isAlreadySelected(selectedKey: Int): Boolean {
        if (mSelectedLang != null) {
            // With a stored value "English,French" and a key whose name is "french", the second
            // entry matches and the result is true.
            mSelectedLang?.split(",")?.filter { language ->
                language.equals(mLangList[selectedKey], true)
            }?.forEach {
                // This return is inside an inline lambda, so it leaves isAlreadySelected itself on
                // the first match.
                return true
            }
        }
        return false
    }


    private fun setActionBar() {
        val toolbar = findViewById<Toolbar>(R.id.tool_bar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.actionbar_note_color)
            actionBar.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.elevation = 0f
            // The custom action bar layout must contain a CustomTextView with id caption, or this
            // cast throws.
            val caption = actionBar.customView?.findViewById<View>(R.id.caption) as CustomTextView
            caption.setTypeface(caption.typeface, Typeface.BOLD)
            caption.setText(R.string.language_text)
        }
    }

    //endregion

    //region overrides
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Makes the resources of the installed feature module, such as the scanner layouts,
        // reachable from this activity.
        SplitCompat.installActivity(this)
    }


    override fun finish() {
        // isUpdate is set only by a row tap, so the up button leaves both preferences unchanged.
        if (isUpdate) {
            mSelectedLang?.let {
                if (isDocumentOCR) {
                    NoteBookBaseApplication.getInstance().userPreferences.languageCodeForOCR = it
                } else {
                    NoteBookBaseApplication.getInstance().userPreferences.languageCodeForTableScan = it
                }
            }
            setResult(Activity.RESULT_OK, Intent())
        }
        super.finish()
        // Runs after super.finish so the slide animation replaces the default exit transition.
        overridePendingTransition(R.anim.slide_from_top, R.anim.slide_to_bottom)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before setContentView so the inflated views take the dark theme.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        mDefaultTextColor = ColorUtil.getColorByThemeAttr(this, R.attr.menuItemColor, Color.BLACK)

        setContentView(R.layout.activity_language_only_selection)
        // Must be read before initView, which picks the preference from this flag.
        isDocumentOCR = intent.getBooleanExtra("isDocScannerOnly", false)
        setActionBar()
        initView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        // Returns true for every item, so every menu selection counts as handled here.
        return true
    }
    //endregion

    //region inner class
    inner class LanguageAdapter : RecyclerView.Adapter<PreparationViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreparationViewHolder {
            return PreparationViewHolder(LayoutInflater.from(parent.context), parent)
        }

        override fun onBindViewHolder(holder: LanguageOnlySelectionActivity.PreparationViewHolder, position: Int) {
            val value = getValueByIndex(mLangList, position)
            holder.mLanguage.text = value
            // The key is stored as the tag so the click listener can read it back as an Int.
            holder.itemView.tag = getKeyByIndex(mLangList, position)

            // The tick compares the whole stored string, so a comma-separated value holding
            // several codes ticks no row.
            val mSelected = value.equals(mSelectedLang, true)
            if (mSelected) {
                holder.mTick.visibility = View.VISIBLE
            } else {
                holder.mTick.visibility = View.GONE
            }

            holder.itemView.setOnClickListener {
                val selectedKey = it.tag as Int
                if (isAlreadySelected(selectedKey)) {
                    Toast.makeText(this@LanguageOnlySelectionActivity, "Already selected", Toast.LENGTH_SHORT).show()
                } else {
                    isUpdate = true
                    // Replaces the whole stored value with this single language name.
                    mSelectedLang = mLangList[selectedKey]
                    finish()
                }

            }
        }

        override fun getItemCount(): Int {
            return mLangList.size
        }
    }

    inner class PreparationViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
            RecyclerView.ViewHolder(inflater.inflate(com.zoho.notebook.scanner.R.layout.only_language_item, parent, false)) {
        /**
         * The views are looked up once per holder and reused on each bind.
         */
        internal var mLanguage: CustomTextView = itemView.findViewById(com.zoho.notebook.scanner.R.id.id_language_caption)
        internal var mTick: View = itemView.findViewById(com.zoho.notebook.scanner.R.id.icn_tick)
    }
    //endregion
}
