/*
 * Builds contact-card input rows and styles them. addEditText inflates a TextInputLayout, creates
 * a disabled, non-focusable ContactEditText from the settings in an EditTextSupport, picks its
 * keyboard input type from the field tag or the parent view's tag, and attaches the row under
 * support.parentView. setInputTextLayoutColor recolors the floating label by writing private
 * TextInputLayout members through reflection and then forcing a label refresh. getEdBgDrawable
 * chooses one of two selector drawables from a color's brightness.
 */
package com.zoho.notebook.contactcard.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.zoho.notebook.R
import com.zoho.notebook.contactcard.ContactCardConstants
import com.zoho.notebook.fragments.EditTextSupport
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_data.html.TextUtil

class ContactCardUtils {
    companion object {

        /**
         * The field is created disabled and non-focusable, so it cannot be edited as built;
         * nothing is returned, and the row is reachable only through support.parentView.
         */
        fun addEditText(mContext: Context, support: EditTextSupport) {

            // Inflating with a null root means the layout_ params of the XML root are not applied
            // here; the layout is attached to the parent later, after the field is added.
            val mRootLayout:TextInputLayout = LayoutInflater.from(mContext)
                .inflate(R.layout.contact_card_textinput, null) as TextInputLayout

            val mEditText = ContactEditText(mContext)
            mEditText.setHintTextColor(support.hintColor)
            mEditText.tag = support.tag
            mEditText.hint = support.hint
            mEditText.isFocusable = false
            mEditText.isFocusableInTouchMode = false
            mEditText.isSingleLine = support.isSingleLine
            mEditText.setTextColor(support.textColor)
            mEditText.typeface = TextUtil.getCustomFontTypeface(mContext,
                mContext.resources.getString(R.string.font_notebook_default))
            mEditText.isEnabled = false

            // TextUtils.isEmpty treats null and "" alike, so in both cases no text is set and the
            // hint stays visible.
            if (!TextUtils.isEmpty(support.text)) {
                mEditText.setText(support.text)

            }

            // With no background drawable the theme's default background is kept.
            if (support.backgroundDrawable != null) {
                mEditText.background = support.backgroundDrawable

            }

            // The hint color is used for the label in both the focused and unfocused states.
            setInputTextLayoutColor(support.hintColor, mRootLayout)

            CommonUtils.setCursorDrawableColor(mEditText, support.textColor)
            mRootLayout.setPadding(0, mContext.resources.getDimension(R.dimen.contact_card_textinputlayout_padding).toInt(), 0, 0)

            // Among String tags, only the first and last name tags get word capitalization; any
            // other String tag keeps the default input type.
            if (support.tag is String) {
                with(support.tag) {
                    if (this == ContactCardConstants.mFirstNameTag
                        || this == ContactCardConstants.mLastNameTag) {
                        mEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                    }
                }
            } else support.parentView?.tag.apply {
                // For a non-String tag, the parent view's tag picks the type; a null parent or a
                // tag not listed here leaves the default input type.
                when (this) {
                    ContactCardConstants.mNumberTag -> {
                        mEditText.inputType = InputType.TYPE_CLASS_PHONE
                    }
                    ContactCardConstants.mEmailTag -> {
                        mEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    }
                    ContactCardConstants.mJobTag, ContactCardConstants.mOrganizationTag -> {
                        mEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                    }
                    ContactCardConstants.mWebsiteTag -> {
                        mEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
                    }
                }
            }

            // TextInputLayout takes an added EditText as its edit text; a null parentView leaves
            // the whole row unattached.
            mRootLayout.addView(mEditText)
            support.parentView?.addView(mRootLayout)
            // Top and bottom padding both use the same dimension, and horizontal padding is zero.
            mEditText.setPadding(0, mContext.resources?.getDimension(R.dimen.contact_card_edit_text_padding)!!.toInt(), 0,
                mContext.resources!!.getDimension(R.dimen.contact_card_edit_text_padding).toInt())
        }

        /**
         * Bright colors get the _balck selector and dark colors the _white one; the result is null
         * if the resource cannot be loaded.
         */
        fun getEdBgDrawable(mContext: Context, color: Int): Drawable? {
            return if (ColorUtil.isBrightColor(color)) {
                ContextCompat.getDrawable(mContext, R.drawable.edt_bg_selector_balck)
            } else {
                ContextCompat.getDrawable(mContext, R.drawable.edt_bg_selector_white)
            }
        }


        /**
         * Works by reflection on the private TextInputLayout members focusedTextColor,
         * defaultHintTextColor and updateLabelState. If any one is missing, the exception is
         * printed and the remaining steps are skipped, while values already written stay in place.
         */
        fun setInputTextLayoutColor(color: Int, textInputLayout: TextInputLayout) {
            try {
                var fDefaultTextColor = textInputLayout.javaClass.getDeclaredField("focusedTextColor")
                fDefaultTextColor.isAccessible = true
                // A single empty state set matches every state, so the one color applies whether
                // the layout is focused, enabled or not.
                val states = arrayOf(intArrayOf())
                val colors = intArrayOf(color)
                val myList = ColorStateList(states, colors)
                fDefaultTextColor[textInputLayout] = myList

                fDefaultTextColor = TextInputLayout::class.java.getDeclaredField("defaultHintTextColor")
                fDefaultTextColor.isAccessible = true
                fDefaultTextColor[textInputLayout] = myList

                // Calling the private label refresh applies the new colors straight away rather
                // than waiting for the next state change.
                val updateLabelState = textInputLayout.javaClass
                    .getDeclaredMethod("updateLabelState", Boolean::class.javaPrimitiveType)
                updateLabelState.isAccessible = true
                updateLabelState.invoke(textInputLayout, true)
            } catch (e: Exception) {
                // Failures are only logged, so the label may end up with just some of its colors
                // changed.
                e.printStackTrace()
            }
        }
    }
}
