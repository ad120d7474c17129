/*
 * Builds a dialog with one text field and two text buttons for entering a title or tag name, and
 * reports the result through CustomAlertListener. The constructor inflates the layout and creates
 * the dialog at once, so later setters act on live views and the built dialog rather than on the
 * builder. Callers set captions, filters, flags and a listener, then call showAlertDialog. Both
 * buttons and the keyboard's done action go through onClick, which checks the text, calls the
 * listener and usually closes the dialog.
 */
package com.zoho.notebook.widgets

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.ActionModeCallbackUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.utils.NBUtil

class CreateAlert(activity: Context) : AlertDialog.Builder(NBUtil.getContextThemeWrapper(activity)), View.OnClickListener {
    /**
     * Created once in init; later builder setters do not reach it, which is why
     * setDialogCancelable sets both.
     */
    private val mDialog: AlertDialog
    private val mTitleEditText: AdapterTitleTextView?
    private val mPositiveBtn: TextView?
    private val mNegativeBtn: TextView?
    private val mTitleTV: TextView?
    private var isTagCreate: Boolean = false
    /**
     * Stays null until setCustomAlertListener, and every call through it is skipped while null.
     */
    private var mCustomAlertListener: CustomAlertListener? = null
    private var mContext: Context? = null
    /**
     * When true, an empty title is accepted on the positive button and the text watcher leaves the
     * button colour alone.
     */
    private var isNoteGroupTitleDialog: Boolean = false


    interface CustomAlertListener {
        fun onYes(title: String)
        fun onNo()
        fun onDismiss()
    }

    init {
        mContext = activity
        val alertView = LayoutInflater.from(activity).inflate(R.layout.notebook_create_alert, null)
        setView(alertView)
        // create must follow setView so the dialog contains the inflated layout that the views
        // below are looked up in.
        mDialog = create()
        mTitleTV = alertView.findViewById(R.id.title)
        mPositiveBtn = alertView.findViewById(R.id.positive_btn)
        mNegativeBtn = alertView.findViewById(R.id.negative_btn)
        mTitleEditText = alertView.findViewById(R.id.message)
        mTitleEditText?.requestFocus()
        // Done on the keyboard clicks the positive button, so it passes the same checks in
        // onClick; without a positive button the action falls back to default handling.
        mTitleEditText!!.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (mPositiveBtn != null) {
                    mPositiveBtn.performClick()
                    return@OnEditorActionListener true
                }
            }
            false
        })

        mTitleEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Greys the positive button while the field is empty, e.g. after deleting the last
            // character, and restores the enabled colour on the next input.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!isNoteGroupTitleDialog) {
                    mPositiveBtn!!.setTextColor(NoteBookApplication.getContext().resources.getColor(
                            if (TextUtils.isEmpty(s))
                                R.color.vpi__bright_foreground_disabled_holo_light
                            else
                                R.color.alert_dialog_positive_btn_color))
                }
            }

            override fun afterTextChanged(text: Editable) {
            }
        })

        // A cancel also dismisses, so cancelDialog and user cancels both end here, after any onYes
        // or onNo.
        mDialog.setOnDismissListener {
            mCustomAlertListener?.onDismiss()
        }

        mTitleEditText?.setCustomSelectionActionModeCallback(ActionModeCallbackUtil())
    }

    /**
     * Hides the soft keyboard before closing so it does not stay over the screen underneath; does
     * nothing when the dialog is not showing.
     */
    fun cancelDialog() {
        if (mDialog != null && mDialog.isShowing) {
            KeyBoardUtil.hideSoftKeyboard(context, mTitleEditText)
            mDialog.cancel()
        }
    }

    fun isTagCreate(): Boolean {
        return isTagCreate
    }

    /**
     * Positive: an empty title keeps the dialog open unless it is a note group title dialog;
     * otherwise onYes runs, and in tag mode the dialog stays open and closing it is left to the
     * caller, e.g. via cancelDialog. Negative calls onNo. Every other path ends in cancelDialog.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.positive_btn -> {
                val title = mTitleEditText!!.text!!.toString()
                if (TextUtils.isEmpty(title) && !isNoteGroupTitleDialog) {
                    return
                }
                mCustomAlertListener?.onYes(title)
                if (isTagCreate) {
                    return
                }
            }
            R.id.negative_btn -> mCustomAlertListener?.onNo()
        }
        cancelDialog()
    }

    fun setActionButtonVisiblity(actionBtn: TextView?, isVisible: Boolean) {
        actionBtn?.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
    }

    fun setCustomAlertListener(customAlertListener: CustomAlertListener) {
        mCustomAlertListener = customAlertListener
    }

    fun setDialogCancelable(value: Boolean) {
        this.setCancelable(value)
        mDialog.setCancelable(value)
    }

    fun setError(errorMessage: String) {
        mTitleEditText?.setError(errorMessage)
    }

    fun setHint(resourceId: Int) {
        mTitleEditText?.setHint(resourceId)
    }

    fun setNegativeBtnCaption(resourceId: Int) {
        mNegativeBtn?.setText(resourceId)
    }

    fun setNegativeBtnVisiblity(isVisible: Boolean) {
        setActionButtonVisiblity(mNegativeBtn, isVisible)
    }

    /**
     * Puts the cursor after the prefilled text so typing appends to it.
     */
    fun setNoteGroupTitle(text: String) {
        if (mTitleEditText != null) {
            mTitleEditText.setText(text)
            mTitleEditText.setSelection(mTitleEditText.getText()!!.toString().length)
        }
    }

    fun setNoteGroupTitleDialog(noteGroupTitleDialog: Boolean) {
        isNoteGroupTitleDialog = noteGroupTitleDialog
    }

    fun setPositiveBtnCaption(resourceId: Int) {
        mPositiveBtn?.setText(resourceId)
    }

    fun setPositiveBtnColor(color: Int) {
        mPositiveBtn?.setTextColor(NoteBookApplication.getContext().resources.getColor(color))
    }

    fun setPositiveBtnVisiblity(isVisible: Boolean) {
        setActionButtonVisiblity(mPositiveBtn, isVisible)
    }

    fun setTagCreate(isTagCreate: Boolean) {
        this.isTagCreate = isTagCreate
    }

    /**
     * setFilters replaces the whole filter list, so this and setTodoLengthFilter override each
     * other and the last call wins. Tag text keeps at most 80 characters after TagLabelFilter
     * drops blocked ones.
     */
    fun setTagInputFilter() {
        mTitleEditText?.setFilters(arrayOf(TagLabelFilter(), InputFilter.LengthFilter(80)))
        mTitleEditText?.setInputType(InputType.TYPE_CLASS_TEXT)
        mTitleEditText?.let {
            it.setCustomFont(context, DisplayUtils.getFontPath(context.getString(R.string.font_notebook_default), context))
        }
    }

    fun setTitleText(id: Int) {
        mTitleTV?.setText(id)
    }

    // Limits to-do text length and tells the user when the limit is reached
    fun setTodoLengthFilter() {
        // Read once here as the fixed maximum, and again on each edit for the check below.
        val todoLengthLimit = NoteBookApplication.getInstance().getPaidFrameworkUtils().getTodoCharacterLimit()
        mTitleEditText?.setFilters(arrayOf(object : InputFilter.LengthFilter(todoLengthLimit.toInt()) {
            override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
                val todoLengthCurrentLimit = NoteBookApplication.getInstance().getPaidFrameworkUtils().getTodoCharacterLimit()
                var input: CharSequence? = source
                // Acts only when the field holds exactly the current limit and the incoming text
                // is longer than the existing text. Example with limit 5: the field holds five
                // characters and eight are pasted with nothing selected, so 5 < 8; a toast shows
                // the limit, the event is logged and LengthFilter keeps 5 - 5 = 0 characters,
                // returning empty text that blocks the paste.
                if (dest.toString().length.toLong() == todoLengthCurrentLimit && (dest.toString().length < source.toString().length
                                || source.toString().length == 1 && source.length > 1)) {
                    val msg = String.format(mContext!!.getString(R.string.todo_character_limit),
                            NoteBookApplication.getInstance().getPaidFrameworkUtils().getTodoCharacterLimit())
                    val toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT)
                    toast.show()
                    Analytics.logEvent(ZAEvents.NOTE_CHECK.TODO_COUNT_LIMIT)
                    input = super.filter(source, start, end, dest, dstart, dend)
                    // A null from LengthFilter would accept the text, so it is turned into empty
                    // text and nothing is inserted in this branch.
                    if (input == null) input = ""
                    return input
                }
                // In every other case the source comes back as it is, so the text is inserted
                // unchanged.
                return input
            }

            override fun getMax(): Int {
                return super.getMax()
            }
        }))
    }

    /**
     * Button click listeners are attached only here, so the buttons do nothing before this call.
     * The dialog is shown only for an Activity context, with the keyboard requested visible for
     * the focused field.
     */
    fun showAlertDialog(context: Context) {
        setIcon(0)
        mPositiveBtn!!.setOnClickListener(this)
        mNegativeBtn!!.setOnClickListener(this)
        if (context is Activity) {
            mDialog.getWindow()!!.getAttributes().windowAnimations = R.style.dialog_animation
            mDialog.getWindow()!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            mDialog.show()
        }
    }

    // Drops blocked punctuation, spaces, surrogates and other symbols from tag names
    inner class TagLabelFilter : InputFilter {
        val BLOCKED_CHARS = "!@#$%^&*():;~`'<>,./?=-+{}[]\\|"
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned,
                            dstart: Int, dend: Int): CharSequence? {
            val stringBuilder = StringBuilder()
            for (i in start until end) {
                val userChar = source[i]
                val userCharType = Character.getType(userChar)
                // A character is dropped when it is in BLOCKED_CHARS, any kind of space, half of a
                // surrogate pair (emoji and other supplementary characters) or an other-symbol
                // character.
                if (BLOCKED_CHARS.contains(userChar) || Character.isSpaceChar(userChar)
                        || userCharType == Character.SURROGATE.toInt()
                        || userCharType == Character.OTHER_SYMBOL.toInt()) {
                    // For input of several characters, such as a paste, the character is skipped
                    // and the rest kept, e.g. "a b#c" becomes "abc"; a single blocked character
                    // returns empty text, so that edit is rejected.
                    if (source.length > 1) {
                        stringBuilder.append("")
                    } else {
                        return ""
                    }
                } else {
                    stringBuilder.append(userChar)
                }
            }
            return stringBuilder

        }
    }
}
