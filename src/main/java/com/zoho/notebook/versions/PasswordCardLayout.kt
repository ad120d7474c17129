/*
 * Shows one saved version of a password card note as a column of colored, labeled text fields.
 * setVersionContent parses the version's HTML with jsoup, copies the username, password, URL and
 * notes from their custom tags into a ZPassword, and passes it to PasswordCardUtils.getData with
 * the note and shup. The getData callback then builds the rows through setDataToView. Whether the
 * note's color is bright decides the palette: bright notes get black text, dark hints and the dark
 * selector, dark notes the light variants. After the rows exist, a recursive walk recolors them,
 * and the profile image is set from the note's first resource.
 */
package com.zoho.notebook.versions

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputLayout
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.contactcard.utils.ContactCardUtils
import com.zoho.notebook.contactcard.utils.ContactEditText
import com.zoho.notebook.databinding.LayoutPasswordCardBinding
import com.zoho.notebook.fragments.EditTextSupport
import com.zoho.notebook.fragments.EditTextSupportAttributes
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.TempNote
import com.zoho.notebook.nb_core.models.zn.passwordcard.ZPassword
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.html.TextUtil
import com.zoho.notebook.nb_data.utils.PasswordCardUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import org.jsoup.nodes.Document
import org.jsoup.parser.Parser

/**
 * mZNote supplies the color and resources used for all styling; shup is handed unchanged to
 * PasswordCardUtils.getData.
 */
class PasswordCardLayout(private val mContext: Context, private val mZNote: ZNote, private val shup: String) : FrameLayout(mContext) {

    val zNoteDataHelper: ZNoteDataHelper by lazy {
        NoteBookApplication.getInstance().getzNoteDataHelper()
    }

    private var contactCardView: View? = null
    private var zPassword: ZPassword? = null
    /**
     * Assigned in init, so it is set before any other method can run.
     */
    private lateinit var binding: LayoutPasswordCardBinding

    init{
        // The card is inflated without a parent and then added as a child of this FrameLayout.
        binding = LayoutPasswordCardBinding.inflate(LayoutInflater.from(mContext),null,false)
        contactCardView = binding.root
        this.addView(contactCardView)
    }
    /**
     * If a tag is missing, jsoup's text() on the empty match list gives an empty string. A version
     * with no zurl therefore yields an empty url, and one with no zusername yields a userName of
     * just "||".
     */
    fun setVersionContent(tempNote: TempNote){
        val contentDetailsHtml = tempNote.content
        val doc: Document = Parser.parse(contentDetailsHtml, "")
        doc.outputSettings().prettyPrint(false)
        var authTag = ""
        // A fresh ZPassword is built on each call, so a later call replaces every field from the
        // previous one.
        zPassword = ZPassword()
        // Username and password keep their auth tag after a "||" separator
        var passwordElements  = doc.getElementsByTag("zusername")
        // Only the first element that carries an auth-tag attribute counts; the break stops at it.
        for (element in passwordElements) {
            if (element.hasAttr("auth-tag")) {
                authTag = element.attr("auth-tag")
                break
            }
        }
        // Example: <zusername auth-tag="t1">bob</zusername> gives "bob||t1". If several zusername
        // tags exist, their texts are joined with spaces before the separator.
        zPassword?.userName = passwordElements.text() + "||" + authTag
        // The reset keeps the password from inheriting the username's tag when no zpassword
        // element has one.
        authTag = ""
        passwordElements = doc.getElementsByTag("zpassword")
        for (element in passwordElements) {
            if (element.hasAttr("auth-tag")) {
                authTag = element.attr("auth-tag")
                break
            }
        }
        zPassword?.password = passwordElements.text() + "||" + authTag
        passwordElements = doc.getElementsByTag("zurl")
        zPassword?.url = passwordElements.text()
        passwordElements = doc.getElementsByTag("zdescription")
        zPassword?.notes = passwordElements.text()
        val cardUtils = PasswordCardUtils()
        // setDataToView runs only from this callback, so the rows appear only once getData invokes
        // it.
        cardUtils.getData(mZNote,shup,zPassword){
            setDataToView()
        }
    }



    private fun setDataToView() {
        // Both hint fields stay null until this point, and getHintColor returns them, so hints
        // read before this method runs are null.
        mHintWhiteColor = mContext.resources.getColor(R.color.alpha_white)
        mHintBlackColor = mContext.resources.getColor(R.color.alpha_black_medium_dark)
        // Clearing first keeps a repeated callback from stacking a second set of rows.
        binding.detailsContainer.removeAllViews()
        val hintColor: Int? = getHintColor()
        val textColor: Int? = getTextColor()
        val backgroundDrawable: Drawable = getEdBgDrawable()

        val contactEditTextSupportAttributes = EditTextSupportAttributes(true)
        contactEditTextSupportAttributes.hintColor = hintColor
        contactEditTextSupportAttributes.textColor = textColor
        contactEditTextSupportAttributes.backgroundDrawable = backgroundDrawable
        // Call order fixes the top-to-bottom order of the rows: user name, password, URL, notes.
        // Each tag is set on that row's edit text.
        addEditText(getSupportObject(mContext.getString(R.string.user_name),zPassword?.userName,"USER_NAME",binding.detailsContainer,contactEditTextSupportAttributes))
        addEditText(getSupportObject(mContext.getString(R.string.password_hint),zPassword?.password,"USER_PASSWORD",binding.detailsContainer,contactEditTextSupportAttributes))
        addEditText(getSupportObject(mContext.getString(R.string.url),zPassword?.url,"USER_URL",binding.detailsContainer,contactEditTextSupportAttributes))
        addEditText(getSupportObject(mContext.getString(R.string.GENERAL_TEXT_NOTES),zPassword?.notes,"NOTES",binding.detailsContainer,contactEditTextSupportAttributes))
        // This must follow the addEditText calls, because the recoloring walk only reaches rows
        // already in detailsContainer.
        setColorToViews(mZNote.getColor().toInt())

    }
    private var mHintBlackColor: Int? = null
    private var mHintWhiteColor: Int? = null
    private fun getHintColor(): Int? {
        return if (ColorUtil.isBrightColor(mZNote.getColor().toInt())) mHintBlackColor else mHintWhiteColor
    }

    /**
     * Never null, which gives the divider color in the ConstraintLayout walk its fallback.
     */
    private fun getTextColor(): Int {
        return if (ColorUtil.isBrightColor(mZNote.getColor().toInt())) Color.BLACK else Color.WHITE
    }

    private fun setColorToViews(color: Int) {
        binding.noteRootContainer.setBackgroundColor(color)
        updateEditTextAttributes(binding.detailsContainer)
        setProfileImage()
    }

    /**
     * Three outcomes: an empty resource list shows an add placeholder, a non-empty list loads the
     * first resource, and a null list leaves the image untouched.
     */
    private fun setProfileImage() {
        if (binding.profileImage != null) {
            if (mZNote.getResources() != null && mZNote.getResources().isEmpty()) {
                if (binding.profileImage != null) {
                    // A null note color falls back to white, so it is treated as bright and gets
                    // the dark icon.
                    if (ColorUtil.isBrightColor(mZNote.getColor() ?: Color.WHITE)) {
                        binding.profileImage.setImageResource(R.drawable.ic_add_black_24dp);
                        binding.profileImage.setBackgroundDrawable(mContext.resources.getDrawable(R.drawable.dotted_circle_outline_dark));
                    } else {
                        binding.profileImage.setImageResource(R.drawable.ic_add_white_24dp);
                        binding.profileImage.setBackgroundDrawable(mContext.resources.getDrawable(R.drawable.dotted_circle_outline_light));
                    }
                }
            } else {
                if (mZNote.getResources() != null) {
                    if (mZNote.getResources().isNotEmpty()) {
                        val zResource = mZNote.getResources().get(0);
                        if (zResource != null) {
                            // If loading the full path throws, the preview path is loaded instead.
                            // The line clearing the placeholder background is then skipped, so the
                            // outline stays behind the preview.
                            try{
                                ImageCacheUtils.loadImage(zResource.getPath(),binding.profileImage,false);
                                binding.profileImage.setBackgroundDrawable(null);
                            }catch (e: Exception){
                                Log.logException(e)
                                ImageCacheUtils.loadImage(zResource.getPreviewPath(),binding.profileImage,false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds attributes from the current note color, with single-line set, and starts the
     * recursive recolor from the given container.
     */
    private fun updateEditTextAttributes(mDetailsContainer: LinearLayout) {
        val attributes = EditTextSupportAttributes()
        attributes.hintColor = getHintColor()
        attributes.textColor = getTextColor()
        attributes.isSingleLine = true
        attributes.backgroundDrawable = getEdBgDrawable()
        updateEditTextAttributes(mDetailsContainer, attributes)
    }
    /**
     * Walks the container's direct children and descends into nested layouts. Other view types are
     * ignored.
     */
    private fun updateEditTextAttributes(mDetailsContainer: LinearLayout, editTextSupportAttributes: EditTextSupportAttributes?) {
        val childCount = mDetailsContainer.childCount
        if (childCount > 0) {
            var textInputLayout: TextInputLayout
            var linearLayout: LinearLayout
            var hintColor: Int? = null
            val textColor = editTextSupportAttributes?.textColor
            if (editTextSupportAttributes != null) {
                hintColor = editTextSupportAttributes.hintColor
            }
            for (position in 0 until childCount) {
                val childView = mDetailsContainer.getChildAt(position)
                // TextInputLayout is itself a LinearLayout subclass, so its branch must come
                // first; otherwise input layouts would be searched as plain containers and never
                // recolored.
                when (childView) {
                    is TextInputLayout -> {
                        textInputLayout = childView
                        updateTextInputLayoutColor(textInputLayout, textColor, hintColor)
                    }
                    is LinearLayout -> {
                        linearLayout = childView
                        updateEditTextAttributes(linearLayout, editTextSupportAttributes)
                    }
                    is ConstraintLayout -> {
                        updateEditTextAttributes(childView,editTextSupportAttributes)
                    }
                }
            }
        }
    }

    /**
     * Same walk for ConstraintLayout children, except that nested LinearLayouts are not searched
     * here.
     */
    private fun updateEditTextAttributes(mDetailsContainer: ConstraintLayout, editTextSupportAttributes: EditTextSupportAttributes?) {
        val childCount = mDetailsContainer.childCount
        if (childCount > 0) {
            var textInputLayout: TextInputLayout
            val textColor = editTextSupportAttributes?.textColor
            var hintColor: Int? = null
            if (editTextSupportAttributes != null) {
                hintColor = editTextSupportAttributes.hintColor
            }
            for (position in 0 until childCount) {
                val childView = mDetailsContainer.getChildAt(position)
                when (childView) {
                    is TextInputLayout -> {
                        textInputLayout = childView
                        updateTextInputLayoutColor(textInputLayout, textColor, hintColor)
                    }
                    is ConstraintLayout -> updateEditTextAttributes(childView, editTextSupportAttributes)
                    else -> if (childView.id == R.id.optionDivider) childView.setBackgroundColor(textColor ?: getTextColor())
                }
            }
        }
    }

    /**
     * Both colors must be non-null, or the !! throws. On the path from setDataToView, textColor
     * comes from getTextColor and hintColor from fields set at the start of that method.
     */
    private fun updateTextInputLayoutColor(textInputLayout: TextInputLayout, textColor: Int?, hintColor: Int?) {
        // The cast holds for layouts built by getInputLayout, which puts a ContactEditText inside
        // each TextInputLayout.
        val noteEditText = textInputLayout.editText as ContactEditText
        noteEditText.setTextColor(textColor!!)
        noteEditText.setHintTextColor(hintColor!!)
        ContactCardUtils.setInputTextLayoutColor(hintColor, textInputLayout)
        CommonUtils.setCursorDrawableColor(noteEditText, textColor)
        noteEditText.setBackgroundResource(android.R.color.transparent)
    }

    private fun addEditText(editTextSupport: EditTextSupport) {
        val inputLayout = getInputLayout(editTextSupport)
        // The row is dropped silently if parentView is null.
        editTextSupport.parentView?.addView(inputLayout)
    }

    /**
     * Any null field in the attributes falls back: hint gray, text black, single-line true, no
     * close option. With null attributes, the short EditTextSupport constructor supplies the
     * defaults.
     */
    private fun getSupportObject(hint: String?, text: String?, tag: Any, parentView: LinearLayout?, editTextSupportAttributes: EditTextSupportAttributes?): EditTextSupport {
        var hintColor: Int
        var textColor: Int
        var isSingleLine: Boolean
        var needCloseOption: Boolean
        var backgroundDrawable: Drawable? = null
        val editTextSupport: EditTextSupport
        if (editTextSupportAttributes != null) {
            hintColor = if (editTextSupportAttributes.hintColor != null) editTextSupportAttributes.hintColor!! else Color.GRAY
            textColor = if (editTextSupportAttributes.textColor != null) editTextSupportAttributes.textColor!! else Color.BLACK
            isSingleLine = if (editTextSupportAttributes.isSingleLine != null) editTextSupportAttributes.isSingleLine!! else true
            needCloseOption = if (editTextSupportAttributes.isNeedCloseOption != null) editTextSupportAttributes.isNeedCloseOption!! else false
            backgroundDrawable = editTextSupportAttributes.backgroundDrawable
            editTextSupport = EditTextSupport(tag, hint, text, parentView, isSingleLine, needCloseOption, hintColor, textColor, backgroundDrawable)
        } else {
            editTextSupport = EditTextSupport(tag, hint, text, parentView)
        }
        return editTextSupport
    }

    /**
     * Builds one row: inflates the option layout, creates a styled ContactEditText, and places it
     * inside the layout's TextInputLayout.
     */
    private fun getInputLayout(editTextSupport: EditTextSupport): View {
        val layoutInflater = LayoutInflater.from(mContext)
        val inputLayoutView = layoutInflater.inflate(R.layout.generate_password_option, null)
        val textInputLayout = inputLayoutView.findViewById<TextInputLayout>(R.id.textInputLayout)
        textInputLayout.setBoxStrokeColor(Color.RED)
        val noteEditText = ContactEditText(mContext)
        noteEditText.setHintTextColor(editTextSupport.hintColor)
        noteEditText.setTag(editTextSupport.tag)
        noteEditText.setHint(editTextSupport.hint)
        noteEditText.isSingleLine = editTextSupport.isSingleLine
        noteEditText.setTextColor(editTextSupport.textColor)
        // IME_ACTION_NEXT is 5 and IME_ACTION_NONE is 1, so the OR gives 5 and the keyboard shows
        // Next.
        noteEditText.imeOptions = EditorInfo.IME_ACTION_NEXT or EditorInfo.IME_ACTION_NONE
        noteEditText.typeface = TextUtil.getCustomFontTypeface(mContext, resources.getString(R.string.font_notebook_default))
        // A null or empty value leaves the field blank, so only the hint shows.
        if (!TextUtils.isEmpty(editTextSupport.text)) {
            noteEditText.setText(editTextSupport.text)
        }
        ContactCardUtils.setInputTextLayoutColor(editTextSupport.hintColor, textInputLayout)
        CommonUtils.setCursorDrawableColor(noteEditText, editTextSupport.textColor)
        textInputLayout.setPadding(
            0, mContext.resources.getDimension(R.dimen.contact_card_textinputlayout_padding).toInt(),
            0, 0
        )
        noteEditText.setBackgroundResource(android.R.color.transparent)
        textInputLayout.addView(noteEditText)
        // The same padding dimension is read twice, making the top and bottom padding equal.
        noteEditText.setPadding(
            0, mContext.resources.getDimension(R.dimen.contact_card_edit_text_padding)
            .toInt(), 0,
            mContext.resources.getDimension(R.dimen.contact_card_edit_text_padding).toInt()
        )
        // Returns the inflated root rather than the TextInputLayout, so addEditText adds the whole
        // row to the container.
        return inputLayoutView
    }
    /**
     * The selector follows the text color: the dark selector for bright notes and the white one
     * for dark notes, matching getTextColor and getHintColor.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun getEdBgDrawable(): Drawable {
        return if (ColorUtil.isBrightColor(mZNote.getColor().toInt())) mContext.getResources().getDrawable(
            R.drawable.edt_bg_selector_balck) else mContext.getResources().getDrawable(R.drawable.edt_bg_selector_white)
    }
}
