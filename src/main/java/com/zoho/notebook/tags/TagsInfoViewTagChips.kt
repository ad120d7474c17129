/*
 * Checks text for contact and link patterns and adds localized classifier tags.
 */
package com.zoho.notebook.tags

import android.util.Patterns
import com.zoho.notebook.R
import com.zoho.notebook.editor.LinkifyUtils

internal fun TagsInfoView.addTextClassifierTags(englishText: String) {
    val phoneHelper = LinkifyUtils.PHONE_NUMBER_PATTERN.matcher(englishText)
    // Only the first phone match is checked, and it counts only if longer than seven characters.
    var isPhoneNumber = phoneHelper.find() && phoneHelper.group().length > 7
    val enText = LinkifyUtils.WEB_URL_PATTERN.matcher(englishText).find()
    val emailHelper = Patterns.EMAIL_ADDRESS.matcher(englishText)
    val isEmail = emailHelper.find()
    // An email match alone is enough to add the contact tag.
    isPhoneNumber = isPhoneNumber || isEmail
    if (isPhoneNumber) {
        textClassifierTag.add(mContext?.getString(R.string.contact_text)!!)
    }
    if (enText) {
        textClassifierTag.add(mContext?.getString(R.string.GENERAL_TEXT_LINK)!!)
    }
}
