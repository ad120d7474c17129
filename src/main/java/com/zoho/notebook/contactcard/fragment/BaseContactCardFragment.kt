/*
 * Displays a contact as labelled text fields, fills its ZContact from a BCRContact, merges a
 * second card into it and writes edited field text back to the model. setDataToView builds one
 * tagged LinearLayout per list section and one TextInputLayout with an EditText per value. Each
 * EditText is tagged with the model item it edits, a bare Any() for an empty slot, or a string
 * constant for a single field. assignCurrentValues clears the contact's lists and rebuilds them by
 * looking those tags up again, so both sides must use the same tags. convertBcrToZContact replaces
 * data, merge appends it, and getMergeConflictList reports clashing names and address.
 */
package com.zoho.notebook.contactcard.fragment

import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText

import com.google.android.material.textfield.TextInputLayout
import com.zoho.notebook.R
import com.zoho.notebook.contactcard.ContactCardConstants
import com.zoho.notebook.contactcard.interfaces.ContactEditTextListener
import com.zoho.notebook.contactcard.utils.ContactCardUtils
import com.zoho.notebook.contactcard.utils.ContactEditText
import com.zoho.notebook.fragments.BaseCardFragmentKotlin
import com.zoho.notebook.fragments.EditTextSupport
import com.zoho.notebook.fragments.EditTextSupportAttributes
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.models.zn.contactcard.ZAddress
import com.zoho.notebook.nb_core.models.zn.contactcard.ZContact
import com.zoho.notebook.nb_core.models.zn.contactcard.ZDates
import com.zoho.notebook.nb_core.models.zn.contactcard.ZEmails
import com.zoho.notebook.nb_core.models.zn.contactcard.ZJob
import com.zoho.notebook.nb_core.models.zn.contactcard.ZNumbers
import com.zoho.notebook.nb_core.models.zn.contactcard.ZOrganization
import com.zoho.notebook.nb_core.models.zn.contactcard.ZSocialNetwork
import com.zoho.notebook.nb_core.models.zn.contactcard.ZWebsites
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_data.html.TextUtil
import com.zoho.scanner.model.BCRContact

/**
 * Subclasses must place the container passed to setDataToView inside the fragment's own view,
 * since assignValue searches only that view for the tagged fields.
 */
abstract class BaseContactCardFragment : BaseCardFragmentKotlin() {

    /**
     * Every method here reads and writes this one model. The EditTexts built by setDataToView hold
     * its list items as tags, so replacing zContact afterwards makes assignValue add those old
     * items into the new contact's lists.
     */
    var zContact: ZContact = ZContact()

    /**
     * Receives click and focus events with the field's tag. addEditText hands the current value to
     * each new ContactEditText, so setting it after setDataToView reaches the click and focus
     * handlers but not the fields' own copy.
     */
    private var mContactEditTextListener: ContactEditTextListener? = null

    fun setContactEditTextListener(mListener: ContactEditTextListener) {
        mContactEditTextListener = mListener
    }

    /**
     * Appends all sections to mDetailsContainer in a fixed order without clearing it, so a second
     * call adds a second set of fields, and findViewWithTag in assignValue then finds only the
     * first set. A list section gets one field per item, or one empty field tagged with a fresh
     * Any() when the list is null or empty.
     */
    fun setDataToView(mDetailsContainer: LinearLayout?, editTextSupportAttributes: EditTextSupportAttributes?) {
        addEditText(getSupportObject(mActivity.getString(R.string.first_name_text), zContact.firstname,
                ContactCardConstants.mFirstNameTag, mDetailsContainer, editTextSupportAttributes))
        val lastName = zContact.lastname
        // The placeholder last name is shown as an empty field
        val lastNameText = if (!TextUtils.isEmpty(lastName) && lastName.equals(mActivity.resources.getString(R.string.no_name_holder), false)) "" else lastName
        addEditText(getSupportObject(mActivity.getString(R.string.last_name_text), lastNameText,
                ContactCardConstants.mLastNameTag, mDetailsContainer, editTextSupportAttributes))

        // editTextSupportAttributes is one shared object, and getSupportObject copies
        // isNeedCloseOption at call time, so each section's value must be set before its
        // addEditText calls.
        val jobLayout = addLinearLayout(ContactCardConstants.mJobTag, mDetailsContainer)
        editTextSupportAttributes?.isNeedCloseOption = true
        if (!zContact.jobsList.isNullOrEmpty()) {
            val size = zContact.jobsList!!.size
            for (i in 0 until size) {
                val job = zContact.jobsList!![i]
                // Tagging the field with the ZJob itself lets assignValue write the edited text
                // back into the same object.
                addEditText(getSupportObject(mActivity.getString(R.string.job_text), job.job, job, jobLayout, editTextSupportAttributes))
            }
        } else {
            addEditText(getSupportObject(mActivity.getString(R.string.job_text), "", Any(), jobLayout, editTextSupportAttributes))
        }

        val organizationLayout = addLinearLayout(ContactCardConstants.mOrganizationTag, mDetailsContainer)
        editTextSupportAttributes?.isNeedCloseOption = true
        if (!zContact.organizations.isNullOrEmpty()) {
            val size = zContact.organizations!!.size
            for (i in 0 until size) {
                val organization = zContact.organizations!![i]
                addEditText(getSupportObject(mActivity.getString(R.string.company_text), organization.organization,
                        organization, organizationLayout, editTextSupportAttributes))
            }
        } else {
            addEditText(getSupportObject(mActivity.getString(R.string.company_text), "", Any(), organizationLayout, editTextSupportAttributes))
        }

        // This section sets no close option of its own, so its fields get true from the
        // organization section above.
        val numberLayout = addLinearLayout(ContactCardConstants.mNumberTag, mDetailsContainer)
        if (!zContact.numbersList.isNullOrEmpty()) {
            val size = zContact.numbersList!!.size
            for (i in 0 until size) {
                val number = zContact.numbersList!![i]
                addEditText(getSupportObject(mActivity.getString(R.string.phone_text), number.number, number, numberLayout, editTextSupportAttributes))
            }
        } else {
            addEditText(getSupportObject(mActivity.getString(R.string.phone_text), "", Any(), numberLayout, editTextSupportAttributes))
        }

        val emailLayout = addLinearLayout(ContactCardConstants.mEmailTag, mDetailsContainer)
        editTextSupportAttributes?.isNeedCloseOption = true
        if (!zContact.emailsList.isNullOrEmpty()) {
            val size = zContact.emailsList!!.size
            for (i in 0 until size) {
                val email = zContact.emailsList!![i]
                addEditText(getSupportObject(mActivity.getString(R.string.email_text), email.email, email, emailLayout, editTextSupportAttributes))
            }
        } else {
            addEditText(getSupportObject(mActivity.getString(R.string.email_text), "", Any(), emailLayout, editTextSupportAttributes))
        }

        val websiteLayout = addLinearLayout(ContactCardConstants.mWebsiteTag, mDetailsContainer)
        editTextSupportAttributes?.isNeedCloseOption = false
        if (!zContact.websites.isNullOrEmpty()) {
            val size = zContact.websites!!.size
            for (i in 0 until size) {
                val website = zContact.websites!![i]
                addEditText(getSupportObject(mActivity.getString(R.string.website_text), website.website, website,
                        websiteLayout, editTextSupportAttributes))
            }
        } else {
            addEditText(getSupportObject(mActivity.getString(R.string.website_text), "", Any(), websiteLayout, editTextSupportAttributes))
        }

        // Only the first address is shown. Its five fields carry string tags and are read one by
        // one by assignValue, not through this section layout.
        val addressLayout = addLinearLayout(ContactCardConstants.mAddressTag, mDetailsContainer)
        editTextSupportAttributes?.isNeedCloseOption = true
        if (!zContact.addressList.isNullOrEmpty()) {
            if (zContact.addressList!!.size > 0) {
                val address = zContact.addressList!![0]
                addEditText(getSupportObject(mActivity.getString(R.string.street_text), address.street,
                        ContactCardConstants.mStreetTag, addressLayout, editTextSupportAttributes))
                addEditText(getSupportObject(mActivity.getString(R.string.city_text), address.city,
                        ContactCardConstants.mCityTag, addressLayout, editTextSupportAttributes))
                addEditText(getSupportObject(mActivity.getString(R.string.state_text), address.region,
                        ContactCardConstants.mRegionTag, addressLayout, editTextSupportAttributes))
                addEditText(getSupportObject(mActivity.getString(R.string.country_text), address.country,
                        ContactCardConstants.mCountryTag, addressLayout, editTextSupportAttributes))
                addEditText(getSupportObject(mActivity.getString(R.string.zip_text), address.code,
                        ContactCardConstants.mCodeTag, addressLayout, editTextSupportAttributes))
            }
        } else {
            addEditText(getSupportObject(mActivity.getString(R.string.street_text), "",
                    ContactCardConstants.mStreetTag, addressLayout, editTextSupportAttributes))
            addEditText(getSupportObject(mActivity.getString(R.string.city_text), "",
                    ContactCardConstants.mCityTag, addressLayout, editTextSupportAttributes))
            addEditText(getSupportObject(mActivity.getString(R.string.state_text), "",
                    ContactCardConstants.mRegionTag, addressLayout, editTextSupportAttributes))
            addEditText(getSupportObject(mActivity.getString(R.string.country_text), "",
                    ContactCardConstants.mCountryTag, addressLayout, editTextSupportAttributes))
            addEditText(getSupportObject(mActivity.getString(R.string.zip_text), "",
                    ContactCardConstants.mCodeTag, addressLayout, editTextSupportAttributes))
        }

        editTextSupportAttributes?.isNeedCloseOption = false
        // The dates section exists only when there are dates, so there is never an empty date
        // slot, and otherwise assignValue(mDatesTag) finds no layout.
        if (!zContact.dateList.isNullOrEmpty()) {
            val datesLayout = addLinearLayout(ContactCardConstants.mDatesTag, mDetailsContainer)
            val size = zContact.dateList!!.size
            for (i in 0 until size) {
                val date = zContact.dateList!![i]
                addEditText(getSupportObject(mActivity.getString(R.string.date_text), date.date, date, datesLayout, editTextSupportAttributes))
            }
        }

        editTextSupportAttributes?.isNeedCloseOption = false
        val socialLayout = addLinearLayout(ContactCardConstants.mSocialTag, mDetailsContainer)
        if (!zContact.socialNetworkList.isNullOrEmpty()) {
            val size = zContact.socialNetworkList!!.size
            for (i in 0 until size) {
                val network = zContact.socialNetworkList!![i]
                // Every social entry uses the twitter_text hint, whatever value it holds.
                addEditText(getSupportObject(mActivity.getString(R.string.twitter_text), network.socialnetwork, network,
                        socialLayout, editTextSupportAttributes))
            }
        } else {
            addEditText(getSupportObject(mActivity.getString(R.string.twitter_text), "", Any(), socialLayout, editTextSupportAttributes))
        }

        editTextSupportAttributes?.isNeedCloseOption = true
        // Notes, like the two name fields, go straight into mDetailsContainer with a string tag
        // rather than into a section layout.
        addEditText(getSupportObject(mActivity.getString(R.string.GENERAL_TEXT_NOTES), zContact.notes,
                ContactCardConstants.mNotesTag, mDetailsContainer, editTextSupportAttributes))
    }

    /**
     * Changes only the model. The field built by setDataToView keeps its text, and the next
     * assignCurrentValues replaces this value with the field's text, even an empty one.
     */
    fun setFirstName(firstName: String) {
        zContact.firstname = firstName
    }

    /**
     * Changes only the model. assignCurrentValues later overwrites it from the last-name field,
     * unless that field is empty and the stored value is the placeholder.
     */
    fun setLastName(lastName: String) {
        zContact.lastname = lastName
    }

    /**
     * Copies the fields of source into the first address, creating it if needed, so the first item
     * keeps its identity. Later addresses are left as they are.
     */
    fun setAddress(source: ZAddress) {
        if (zContact.addressList == null) {
            zContact.addressList = ArrayList()
        }
        zContact.addressList?.let { list ->
            val address : ZAddress = if (list.isNullOrEmpty()) {
                ZAddress()
            } else
                list[0] as ZAddress
            // Null or empty parts of source are copied too, so they clear the matching parts of
            // the first address.
            address.street = source.street
            address.city = source.city
            address.region = source.region
            address.code = source.code
            address.country = source.country
            if (list.isEmpty()) {
                list.add(address)
            } else {
                list[0] = address
            }
        }
    }

    /**
     * Does nothing for a null card. Name parts overwrite the contact only when non-empty, and
     * fullname is rebuilt from them only when at least one part is non-empty.
     */
    fun convertBcrToZContact(bcrContact: BCRContact?) {
        bcrContact?.let { contact ->

            contact.name?.let { name ->
                var fullName = ""
                if (!TextUtils.isEmpty(name.fname)) {
                    zContact.firstname = name.fname
                    fullName = fullName + name.fname + " "
                }
                if (!TextUtils.isEmpty(name.mname)) {
                    zContact.middlename = name.mname
                    fullName = fullName + name.mname + " "
                }
                if (!TextUtils.isEmpty(name.lname)) {
                    zContact.lastname = name.lname
                    fullName = fullName + name.lname
                }
                if (!TextUtils.isEmpty(fullName)) {
                    zContact.fullname = fullName
                }
            }
            // With fromMerge false, each converter replaces only its own field, and only when the
            // card yields at least one usable entry, so a card with no emails leaves existing
            // emails in place. Each converter writes a different field, so the call order does not
            // change the result.
            convertUncategorizedText(contact, false)
            convertCompanyDetails(contact, false)
            convertWebsiteDetails(contact, false)
            convertEmailDetails(contact, false)
            convertJobDetails(contact, false)
            convertNumberDetails(contact, false)
            convertSocialDetails(contact, false)
            convertAddressDetails(contact, false)
        }
    }

    /**
     * Joins the non-empty card texts, each followed by "####": ["A", "", "B"] becomes
     * "A####B####".
     */
    private fun convertUncategorizedText(bcrContact: BCRContact, fromMerge: Boolean) {
        bcrContact.cardTextList?.let { cardTextList ->
            if (!cardTextList.isNullOrEmpty()) {
                val uncategorizedText = StringBuilder()
                for (text in cardTextList) {
                    if (!TextUtils.isEmpty(text)) {
                        uncategorizedText.append(text).append("####")
                    }
                }

                // When merging, the new text goes after existing text with one more "####", so
                // existing "X" becomes "X####A####B####". Without merge, an empty result leaves
                // the old text untouched.
                if (fromMerge) {
                    zContact.uncategorizedtext = if (TextUtils.isEmpty(zContact.uncategorizedtext)) uncategorizedText.toString() else zContact.uncategorizedtext + "####" + uncategorizedText
                } else if (uncategorizedText.isNotEmpty()) {
                    this.zContact.uncategorizedtext = uncategorizedText.toString()
                }
            }
        }
    }

    /**
     * Keeps at most one address: the first entry with any non-empty part. For [blank, A, B] only A
     * is converted.
     */
    private fun convertAddressDetails(bcrContact: BCRContact, fromMerge: Boolean) {
        bcrContact.address?.let { bcrAddressList ->
            if (!bcrAddressList.isNullOrEmpty()) {
                val zAddressList = ArrayList<ZAddress>()

                for (address in bcrAddressList) {
                    if (TextUtils.isEmpty(address.street) && TextUtils.isEmpty(address.city) && TextUtils.isEmpty(address.state)
                            && TextUtils.isEmpty(address.zipCode) && TextUtils.isEmpty(address.country)) continue

                    val zAddress = ZAddress()
                    zAddress.street = address.street
                    zAddress.city = address.city
                    zAddress.region = address.state
                    zAddress.code = address.zipCode
                    zAddress.country = address.country
                    zAddressList.add(zAddress)
                    // Stops at the first usable entry, so later addresses on the card are ignored.
                    break
                }
                if (zAddressList.size > 0) {
                    // Merging appends after any existing address. merge calls this only when
                    // addressList is null, so the new list then holds just this entry.
                    if (fromMerge) {
                        if (zContact.addressList == null) {
                            zContact.addressList = ArrayList()
                        }
                        zContact.addressList?.addAll(zAddressList)
                    } else {
                        zContact.addressList = zAddressList
                    }
                }
            }
        }
    }

    private fun convertWebsiteDetails(bcrContact: BCRContact, fromMerge: Boolean) {
        bcrContact.website?.let { bcrSiteList ->
            if (!bcrSiteList.isNullOrEmpty()) {
                val zSiteList = ArrayList<ZWebsites>()

                // Entries with an empty site are skipped, so a list of only blanks leaves websites
                // unchanged.
                for (website in bcrSiteList) {
                    if (TextUtils.isEmpty(website.site)) continue
                    val zSite = ZWebsites()
                    zSite.website = website.site
                    zSiteList.add(zSite)
                }
                if (zSiteList.size > 0) {
                    if (fromMerge) {
                        if (zContact.websites == null) {
                            zContact.websites = ArrayList()
                        }
                        zContact.websites?.addAll(zSiteList)
                    } else {
                        zContact.websites = zSiteList
                    }
                }
            }
        }
    }

    private fun convertEmailDetails(bcrContact: BCRContact, fromMerge: Boolean) {
        bcrContact.email?.let { bcrEmailList ->
            if (!bcrEmailList.isNullOrEmpty()) {
                val zEmailList = ArrayList<ZEmails>()

                for (email in bcrEmailList) {
                    if (TextUtils.isEmpty(email.email)) continue
                    val zEmail = ZEmails()
                    zEmail.email = email.email
                    // The email's type is stored as its toString() text.
                    zEmail.type = email.type.toString()
                    zEmailList.add(zEmail)
                }
                if (zEmailList.size > 0) {
                    if (fromMerge) {
                        if (zContact.emailsList == null) {
                            zContact.emailsList = ArrayList()
                        }
                        zContact.emailsList?.addAll(zEmailList)
                    } else {
                        zContact.emailsList = zEmailList
                    }
                }
            }
        }
    }

    private fun convertNumberDetails(bcrContact: BCRContact, fromMerge: Boolean) {
        bcrContact.phone?.let { phoneList ->
            if (!phoneList.isNullOrEmpty()) {
                val zNumberList = ArrayList<ZNumbers>()

                for (phone in phoneList) {
                    // Blank numbers are dropped. The text is copied as it is, with no format
                    // check.
                    if (TextUtils.isEmpty(phone.phone)) continue
                    val zPhone = ZNumbers()
                    zPhone.number = phone.phone
                    zNumberList.add(zPhone)
                }
                if (zNumberList.size > 0 && zNumberList.size > 0) {
                    if (fromMerge) {
                        if (zContact.numbersList == null) {
                            zContact.numbersList = ArrayList()
                        }
                        zContact.numbersList?.addAll(zNumberList)
                    } else {
                        zContact.numbersList = zNumberList
                    }
                }
            }
        }
    }

    private fun convertJobDetails(bcrContact: BCRContact, fromMerge: Boolean) {
        bcrContact.job?.let { jobList ->
            if (!jobList.isNullOrEmpty()) {
                val zJobTitleList = ArrayList<ZJob>()

                for (title in jobList) {
                    if (TextUtils.isEmpty(title.jobTitle)) continue
                    val zTitle = ZJob()
                    zTitle.job = title.jobTitle
                    zJobTitleList.add(zTitle)
                }
                if (zJobTitleList.size > 0 && zJobTitleList.size > 0) {
                    if (fromMerge) {
                        if (zContact.jobsList == null) {
                            zContact.jobsList = ArrayList()
                        }
                        zContact.jobsList?.addAll(zJobTitleList)
                    } else {
                        zContact.jobsList = zJobTitleList
                    }
                }
            }
        }
    }

    private fun convertCompanyDetails(bcrContact: BCRContact, fromMerge: Boolean) {
        bcrContact.company?.let { companyList ->
            if (!companyList.isNullOrEmpty()) {
                val zCompanyList = ArrayList<ZOrganization>()

                for (company in companyList) {
                    if (TextUtils.isEmpty(company.name)) continue
                    val zCompany = ZOrganization()
                    zCompany.organization = company.name
                    zCompanyList.add(zCompany)
                }
                if (!zCompanyList.isNullOrEmpty()) {
                    if (fromMerge) {
                        if (zContact.organizations == null) {
                            zContact.organizations = ArrayList()
                        }
                        zContact.organizations?.addAll(zCompanyList)
                    } else {
                        zContact.organizations = zCompanyList
                    }
                }
            }
        }
    }

    private fun convertSocialDetails(bcrContact: BCRContact, fromMerge: Boolean) {
        bcrContact.social?.let { socialList ->
            if (!socialList.isNullOrEmpty()) {
                val zSocialDetailsList = ArrayList<ZSocialNetwork>()

                for (socialDetails in socialList) {
                    // The profile text is taken from uid, and entries without one are skipped.
                    if (TextUtils.isEmpty(socialDetails.uid)) continue
                    val zSocialDetails = ZSocialNetwork()
                    zSocialDetails.socialnetwork = socialDetails.uid
                    zSocialDetailsList.add(zSocialDetails)
                }
                if (zSocialDetailsList.size > 0) {
                    if (fromMerge) {
                        if (zContact.socialNetworkList == null) {
                            zContact.socialNetworkList = ArrayList()
                        }
                        zContact.socialNetworkList?.addAll(zSocialDetailsList)
                    } else {
                        zContact.socialNetworkList = zSocialDetailsList
                    }
                }
            }
        }
    }

    /**
     * Fills gaps from a second card instead of replacing data. Names are set only where the
     * contact's are empty, lists are appended to without checking for duplicates, and
     * uncategorized text is joined on. middlename and fullname are not touched. Values that differ
     * are reported by getMergeConflictList, not changed here.
     */
    fun merge(bcrContact: BCRContact?) {
        bcrContact?.let { contact ->
            contact.name?.let { name ->
                if (TextUtils.isEmpty(zContact.firstname) && !TextUtils.isEmpty(name.fname)) {
                    zContact.firstname = name.fname
                }
                if (TextUtils.isEmpty(zContact.lastname) && !TextUtils.isEmpty(name.lname)) {
                    zContact.lastname = name.lname
                }
            }
            // The card's address is added only when the contact has no address list at all. An
            // existing list, even an empty one, is left as it is.
            if (zContact.addressList == null && contact.address != null) {
                convertAddressDetails(contact, true)
            }
            if (!contact.company.isNullOrEmpty()) {
                convertCompanyDetails(contact, true)
            }
            if (!contact.job.isNullOrEmpty()) {
                convertJobDetails(contact, true)
            }
            if (!contact.email.isNullOrEmpty()) {
                convertEmailDetails(contact, true)
            }
            if (!contact.phone.isNullOrEmpty()) {
                convertNumberDetails(contact, true)
            }
            if (!contact.social.isNullOrEmpty()) {
                convertSocialDetails(contact, true)
            }
            if (!contact.website.isNullOrEmpty()) {
                convertWebsiteDetails(contact, true)
            }
            if (!contact.cardTextList.isNullOrEmpty()) {
                convertUncategorizedText(contact, true)
            }
        }
    }

    /**
     * Describes one reported clash. previousValue holds the contact's value, currentValue the
     * card's value, and type one of the CONFLICT_ constants. selectedPosition starts at 0 and is
     * not set in this class. Because the class is inner, each instance keeps a reference to the
     * fragment that made it.
     */
    inner class MergeConflictModel {
        var previousValue: Any? = null
        var currentValue: Any? = null
        var title: String? = null
        var type: Int = 0
        var selectedPosition: Int = 0
    }

    /**
     * A conflict needs both first names non-empty and different. The comparison is exact and
     * case-sensitive, so "Ann" and "ann" clash, while an empty side never does.
     */
    private fun isFirstNameConflict(bcrContact: BCRContact?): Boolean {
        bcrContact?.let { bcrContact ->
            bcrContact.name?.let { name ->
                if (!TextUtils.isEmpty(zContact.firstname) && !TextUtils.isEmpty(name.fname) && zContact.firstname != name.fname) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same rule as isFirstNameConflict, applied to the last name.
     */
    private fun isLastNameConflict(bcrContact: BCRContact?): Boolean {
        bcrContact?.let { bcrContact ->
            bcrContact.name?.let { bcrName ->
                if (!TextUtils.isEmpty(zContact.lastname) && !TextUtils.isEmpty(bcrName.lname) && zContact.lastname != bcrName.lname) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Compares only the first address on each side, field by field through isEqual. There is no
     * conflict if the card has no address or the contact's list is null or empty. A card street ""
     * against a stored street "Main" counts as a conflict.
     */
    private fun isAddressConflicted(bcrContact: BCRContact?): Boolean {
        bcrContact?.let { contact ->
            if (contact.address.isNullOrEmpty() || contact.address.size <= 0) {
                return false
            }
            zContact.addressList?.let { list ->
                if (!list.isNullOrEmpty() && list.size > 0) {
                    val zAddress = list[0]
                    val bcrAddress = contact.address[0]

                    if (!isEqual(bcrAddress.street, zAddress.street)) return true
                    if (!isEqual(bcrAddress.city, zAddress.city)) return true
                    if (!isEqual(bcrAddress.state, zAddress.region)) return true
                    if (!isEqual(bcrAddress.country, zAddress.country)) return true
                    if (!isEqual(bcrAddress.zipCode, zAddress.code)) return true
                }
            }
        }
        return false
    }

    /**
     * Null and empty count as the same value: (null, "") is equal, ("", "X") is not, and two
     * non-empty strings must match exactly.
     */
    private fun isEqual(bcrStr: String?, zStr: String?): Boolean {
        if (TextUtils.isEmpty(bcrStr) && TextUtils.isEmpty(zStr)) return true
        if (TextUtils.isEmpty(bcrStr) || TextUtils.isEmpty(zStr)) return false
        return (bcrStr == zStr)
    }

    /**
     * Reports conflicts in the order first name, last name, address, with at most one model each.
     * The name!! reads cannot fail, because each name check returns true only when name is
     * non-null.
     */
    fun getMergeConflictList(bcrContact: BCRContact): ArrayList<MergeConflictModel> {
        val list = ArrayList<MergeConflictModel>()
        if (isFirstNameConflict(bcrContact)) {
            val model = MergeConflictModel()
            model.type = CONFLICT_FIRSTNAME
            model.previousValue = zContact.firstname
            model.currentValue = bcrContact.name!!.fname
            model.title = mActivity.resources.getString(R.string.first_name_text)
            list.add(model)
        }
        if (isLastNameConflict(bcrContact)) {
            val model = MergeConflictModel()
            model.type = CONFLICT_LASTTNAME
            model.previousValue = zContact.lastname
            model.currentValue = bcrContact.name!!.lname
            model.title = mActivity.resources.getString(R.string.last_name_text)
            list.add(model)
        }
        if (isAddressConflicted(bcrContact)) {
            // Uses the card's first address even if it is blank, unlike convertAddressDetails,
            // which skips blank entries.
            val address = bcrContact.address[0]
            val newAddress = ZAddress()
            newAddress.street = address.street
            newAddress.city = address.city
            newAddress.region = address.state
            newAddress.code = address.zipCode
            newAddress.country = address.country

            val model = MergeConflictModel()
            model.type = CONFLICT_ADDRESS
            // previousValue is the contact's live first ZAddress, not a new object, so changes
            // made through it reach zContact.
            model.previousValue = zContact.addressList!![0]
            model.currentValue = newAddress
            model.title = mActivity.resources.getString(R.string.address_text)
            list.add(model)
        }
        return list
    }

    /**
     * Empties each existing list with clear() rather than replacing it. The items stay reachable
     * as EditText tags, which lets assignValue add them back with their edited text.
     */
    private fun clearArrayValues() {
        zContact.organizations?.clear()
        zContact.websites?.clear()
        zContact.emailsList?.clear()
        zContact.jobsList?.clear()
        zContact.numbersList?.clear()
        zContact.dateList?.clear()
        zContact.socialNetworkList?.clear()
        zContact.addressList?.clear()
    }

    /**
     * Rebuilds zContact from the fields. All lists are cleared first, then each tag's field writes
     * its text back, so an item whose field was emptied is dropped from its list. The names must
     * be assigned before fullname is built below.
     */
    fun assignCurrentValues(): Boolean {
        clearArrayValues()
        assignValue(ContactCardConstants.mCodeTag)
        assignValue(ContactCardConstants.mCityTag)
        assignValue(ContactCardConstants.mStreetTag)
        assignValue(ContactCardConstants.mRegionTag)
        assignValue(ContactCardConstants.mCountryTag)
        assignValue(ContactCardConstants.mLastNameTag)
        assignValue(ContactCardConstants.mFirstNameTag)
        // Example: "Ann", no middle name and "Lee" give "Ann Lee". If all three are empty,
        // fullname keeps its old value.
        var fullname: String? = ""
        if (!TextUtils.isEmpty(zContact.firstname)) {
            fullname = fullname + zContact.firstname + " "
        }
        if (!TextUtils.isEmpty(zContact.middlename)) {
            fullname = fullname + zContact.middlename + " "
        }
        if (!TextUtils.isEmpty(zContact.lastname)) {
            fullname = fullname + zContact.lastname
        }
        if (!TextUtils.isEmpty(fullname)) {
            zContact.fullname = fullname
        }

        assignValue(ContactCardConstants.mOrganizationTag)
        assignValue(ContactCardConstants.mWebsiteTag)
        assignValue(ContactCardConstants.mJobTag)
        assignValue(ContactCardConstants.mEmailTag)
        assignValue(ContactCardConstants.mDatesTag)
        assignValue(ContactCardConstants.mNumberTag)
        assignValue(ContactCardConstants.mSocialTag)
        assignValue(ContactCardConstants.mNotesTag)
        return false
    }

    /**
     * Finds the view carrying tag in the fragment's view and copies its text into zContact. Does
     * nothing when the fragment has no view or no view carries the tag. A LinearLayout is handled
     * as a list section and an AppCompatEditText as a single field.
     */
    private fun assignValue(tag : String) {
        var view = view
        view?.let { baseView ->
            var childView = baseView.findViewWithTag<View>(tag)
            childView?.let {
                if (childView is LinearLayout) {
                    val linearLayout = childView
                    val childCount = linearLayout.childCount
                    if (childCount > 0) {
                        for (index in 0..childCount-1) {
                            // Every child must be a TextInputLayout, as addEditText builds them;
                            // any other view here throws on the cast.
                            val textInputLayout = linearLayout.getChildAt(index) as TextInputLayout
                            val editText = textInputLayout.editText

                            editText?.let { ed ->
                                if (!TextUtils.isEmpty(ed.text.toString())) {
                                    val textTag = ed.tag
                                    textTag?.let { tt ->
                                        if (tt is ZOrganization) {
                                            if (zContact.organizations == null) {
                                                zContact.organizations = ArrayList()
                                            }
                                            tt.organization = ed.text.toString()
                                            zContact.organizations!!.add(tt)
                                        } else if (tt is ZWebsites) {
                                            if (zContact.websites == null) {
                                                zContact.websites = ArrayList()
                                            }
                                            tt.website = ed.text.toString()
                                            zContact.websites!!.add(tt)
                                        } else if (tt is ZJob) {
                                            if (zContact.jobsList == null) {
                                                zContact.jobsList = ArrayList()
                                            }
                                            tt.job = ed.text.toString()
                                            zContact.jobsList!!.add(tt)
                                        } else if (tt is ZEmails) {
                                            if (zContact.emailsList == null) {
                                                zContact.emailsList = ArrayList()
                                            }
                                            tt.email = ed.text.toString()
                                            zContact.emailsList?.add(tt)
                                        } else if (tt is ZNumbers) {
                                            if (zContact.numbersList == null) {
                                                zContact.numbersList = ArrayList()
                                            }
                                            tt.number = ed.text.toString()
                                            zContact.numbersList?.add(tt)
                                        } else if (tt is ZSocialNetwork) {
                                            if (zContact.socialNetworkList == null) {
                                                zContact.socialNetworkList = ArrayList()
                                            }
                                            tt.socialnetwork = ed.text.toString()
                                            zContact.socialNetworkList?.add(tt)
                                        } else if (tt is ZDates) {
                                            if (zContact.dateList == null) {
                                                zContact.dateList = ArrayList()
                                            }
                                            tt.date = ed.text.toString()
                                            zContact.dateList?.add(tt)
                                        } else {
                                            if (tag.equals(ContactCardConstants.mOrganizationTag)) {
                                                if (zContact.organizations == null) {
                                                    zContact.organizations = ArrayList()
                                                }
                                                val listItem = ZOrganization()
                                                listItem.organization = ed.text.toString()
                                                // Re-tagging the field with the new item makes a
                                                // later call update this object instead of creating
                                                // another.
                                                ed.tag = listItem
                                                zContact.organizations!!.add(listItem)
                                            } else if (tag.equals(ContactCardConstants.mWebsiteTag)) {
                                                if (zContact.websites == null) {
                                                    zContact.websites = ArrayList()
                                                }
                                                val listItem = ZWebsites()
                                                listItem.website = ed.text.toString()
                                                ed.tag = listItem
                                                zContact.websites!!.add(listItem)
                                            } else if (tag.equals(ContactCardConstants.mJobTag)) {
                                                if (zContact.jobsList == null) {
                                                    zContact.jobsList = ArrayList()
                                                }
                                                val listItem = ZJob()
                                                listItem.job = ed.text.toString()
                                                ed.tag = listItem
                                                zContact.jobsList!!.add(listItem)
                                            } else if (tag.equals(ContactCardConstants.mEmailTag)) {
                                                if (zContact.emailsList == null) {
                                                    zContact.emailsList = ArrayList()
                                                }
                                                val listItem = ZEmails()
                                                listItem.email = ed.text.toString()
                                                ed.tag = listItem
                                                zContact.emailsList!!.add(listItem)
                                            } else if (tag.equals(ContactCardConstants.mNumberTag)) {
                                                if (zContact.numbersList == null) {
                                                    zContact.numbersList = ArrayList()
                                                }
                                                val listItem = ZNumbers()
                                                listItem.number = ed.text.toString()
                                                ed.tag = listItem
                                                zContact.numbersList!!.add(listItem)
                                            } else if (tag.equals(ContactCardConstants.mSocialTag)) {
                                                if (zContact.socialNetworkList == null) {
                                                    zContact.socialNetworkList = ArrayList()
                                                }
                                                val listItem = ZSocialNetwork()
                                                listItem.socialnetwork = ed.text.toString()
                                                ed.tag = listItem
                                                zContact.socialNetworkList!!.add(listItem)
                                            } else if (tag.equals(ContactCardConstants.mDatesTag)) {
                                                if (zContact.dateList == null) {
                                                    zContact.dateList = ArrayList()
                                                }
                                                val listItem = ZDates()
                                                listItem.date = ed.text.toString()
                                                ed.tag = listItem
                                                zContact.dateList!!.add(listItem)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (childView is AppCompatEditText) {
                    val editText = childView
                    val currText = editText.text.toString()
                    // Empty single fields are skipped except first name, last name and notes. A
                    // blank address field therefore neither clears nor creates anything, while a
                    // blank name or notes field clears the model value.
                    if (TextUtils.isEmpty(currText) && tag != ContactCardConstants.mFirstNameTag
                            && tag != ContactCardConstants.mLastNameTag && tag != ContactCardConstants.mNotesTag) return
                    when (editText.tag) {
                        ContactCardConstants.mStreetTag, ContactCardConstants.mCityTag,
                                ContactCardConstants.mRegionTag, ContactCardConstants.mCountryTag, ContactCardConstants.mCodeTag -> {
                            if (zContact.addressList == null) {
                                zContact.addressList = ArrayList()
                            }
                            // The list was cleared before this, so the first non-empty address
                            // part creates a new ZAddress, and parts whose fields are empty stay
                            // null in it.
                            if (zContact.addressList.isNullOrEmpty()) {
                                zContact.addressList?.add(ZAddress())
                            }
                            val address = zContact.addressList!![0]

                            if (tag.equals(ContactCardConstants.mStreetTag)) {
                                address.street = currText
                            } else if (tag.equals(ContactCardConstants.mCityTag)) {
                                address.city = currText
                            } else if (tag.equals(ContactCardConstants.mRegionTag)) {
                                address.region = currText
                            } else if (tag.equals(ContactCardConstants.mCountryTag)) {
                                address.country = currText
                            } else if (tag.equals(ContactCardConstants.mCodeTag)) {
                                address.code = currText
                            }
                        }
                        // The first name is taken even when empty, which clears it.
                        ContactCardConstants.mFirstNameTag -> {
                            zContact.firstname = currText
                        }
                        ContactCardConstants.mLastNameTag -> {
                            // An empty field that stood for the placeholder last name keeps the placeholder
                            if (!TextUtils.isEmpty(currText) || !zContact.lastname.equals(mActivity.resources.getString(R.string.no_name_holder), false)) {
                                zContact.lastname = currText
                            }
                        }
                        ContactCardConstants.mNotesTag -> {
                            zContact.notes = currText
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes a field editable on demand, since addEditText creates every field non-focusable, then
     * asks for focus and opens the keyboard.
     */
    internal fun focusEditText(editText: ContactEditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        // The keyboard is shown 100 ms later through the calling thread's looper. requireContext()
        // throws if the fragment has been detached by then.
        Handler().postDelayed(Runnable {
            KeyBoardUtil.showSoftKeyboard(requireContext(), editText)
        }, 100)
    }

    /**
     * Picks the selector for a bright background when isBrightColor() is true and the white one
     * otherwise. The same test picks the close icon colour.
     */
    private fun getEdBgDrawable(): Drawable? {
        return if(isBrightColor()) {
            mActivity.resources.getDrawable(R.drawable.edt_bg_selector_balck)
        } else {
            mActivity.resources.getDrawable(R.drawable.edt_bg_selector_white)
        }
    }

    /**
     * Re-applies colours, background and padding to every field under mDetailsContainer,
     * descending into nested LinearLayouts to reach section fields. Once a field is found,
     * editTextSupportAttributes and its hintColor and textColor must be non-null, because both
     * colours are read with !!. Every TextInputLayout here must wrap a ContactEditText.
     */
    fun updateEditTextAttributes(mDetailsContainer: LinearLayout, editTextSupportAttributes: EditTextSupportAttributes?) {
        val mChildCount = mDetailsContainer.childCount
        if (mChildCount > 0) {
            val btnTextColor = editTextSupportAttributes?.hintColor
            val textColor = editTextSupportAttributes?.textColor
            for (i in 0..mChildCount-1) {
                val child = mDetailsContainer.getChildAt(i)
                if (child is TextInputLayout) {
                    val textInputLayout = child
                    val editText = textInputLayout.editText as ContactEditText
                    editText.setTextColor(textColor!!)
                    editText.background = getEdBgDrawable()
                    textInputLayout.setPadding(0, mActivity.resources.getDimension(R.dimen.contact_card_textinputlayout_padding).toInt(), 0, 0)
                    // Padding is set after the background because assigning a background drawable
                    // can replace the view's padding.
                    editText.setPadding(0, mActivity.resources.getDimension(R.dimen.contact_card_edit_text_padding).toInt(), 0, mActivity.resources.getDimension(R.dimen.contact_card_edit_text_padding).toInt())
                    ContactCardUtils.setInputTextLayoutColor(btnTextColor!!, textInputLayout)
                    CommonUtils.setCursorDrawableColor(editText, textColor)
                } else if (child is LinearLayout) {
                    updateEditTextAttributes(child, editTextSupportAttributes)
                }
            }
        }
    }

    /**
     * Builds one field: a ContactEditText inside an inflated TextInputLayout, added to
     * ob.parentView. Nothing is added when parentView is null. The field starts non-focusable, so
     * a tap reaches the listener's onClick until focusEditText enables editing.
     */
    private fun addEditText(ob : EditTextSupport) {

        val inflater = LayoutInflater.from(mActivity)
        val textInputLayout = inflater.inflate(R.layout.contact_card_textinput, null) as TextInputLayout
        val editText = ContactEditText(mActivity!!)

        editText.setHintTextColor(ob.hintColor)
        // This tag is what assignValue later reads to decide where the text goes.
        editText.tag = ob.tag
        editText.hint = ob.hint
        editText.setFocusable(false)
        editText.setFocusableInTouchMode(false)
        editText.setSingleLine(ob.isSingleLine)
        editText.setTextColor(ob.textColor)
        editText.typeface = TextUtil.getCustomFontTypeface(mActivity, resources.getString(R.string.font_notebook_default))
        // The fields are not editable in these access modes
        if (mAccessMode == 16777216 || mAccessMode == 256){
            editText.isEnabled = false
        }
        // Null or empty text is not set, so the hint shows instead.
        if (!TextUtils.isEmpty(ob.text)) {
            editText.setText(ob.text)
        }

        editText.setOnClickListener {
            mContactEditTextListener?.onClick(editText.tag)
        }

        // On the keyboard's back press, the note is refreshed. When it is marked conflicted and
        // isNeedToShowConflictAlert is true, the conflict alert is shown.
        editText.mOnImeBack = object : EditTextImeBackListener {
            override fun onImeBack(ctrl: View) {
                mZNote?.let { zNote ->
                    zNoteDataHelper.refreshNote(mZNote)
                    if (zNote.conflicted && isNeedToShowConflictAlert) {
                        showDataConflictAlert()
                    }
                }
            }
        }

        // While isVersionVisible is true, a field that gains focus is disabled and loses focus
        // again, so it cannot be edited. Otherwise the close icon appears on focus when there is
        // text, is removed on blur, and the listener is told either way.
        editText.setOnFocusChangeListener { v, hasFocus ->
            if (isVersionVisible && hasFocus) {
                v.isEnabled = false
                v.clearFocus()
            } else {
                if (ob.isNeedCloseOption) {
                    if (hasFocus) {
                        if (!TextUtils.isEmpty(editText.text)) {
                            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (isBrightColor()) R.drawable.ic_close_black else R.drawable.ic_close_white_24dp, 0)
                        }
                    } else {
                        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }
                mContactEditTextListener?.onFocused(hasFocus, editText.tag)
            }
        }

        // Fields with a close option get the watcher that toggles the icon while typing, plus the
        // theme background. Other fields use ob.backgroundDrawable if set and keep their own
        // default if not.
        if (ob.isNeedCloseOption) {
            editText.addTextChangedListener(ContactEditTextWatcher(editText, this@BaseContactCardFragment))
            editText.background = getEdBgDrawable()
        } else {
            if (ob.backgroundDrawable != null) {
                editText.background = ob.backgroundDrawable
            }
        }

        editText.setContactEditTextListener(mContactEditTextListener)
        ContactCardUtils.setInputTextLayoutColor(ob.hintColor, textInputLayout)
        CommonUtils.setCursorDrawableColor(editText, ob.textColor)
        textInputLayout.setPadding(0, mActivity.resources.getDimension(R.dimen.contact_card_textinputlayout_padding).toInt(), 0, 0)

        // String tags mark single fields, and only the two name fields get word capitalisation, so
        // address and notes fields keep the default input type. All other fields take their input
        // type from the section layout's tag.
        if (ob.tag is String) {
            val tag = ob.tag as String
            if (tag == ContactCardConstants.mFirstNameTag || tag == ContactCardConstants.mLastNameTag) {
                editText.inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_FLAG_CAP_WORDS
            }
        } else if (ob.parentView != null) {
            val pTag = ob.parentView?.tag
            if (pTag == ContactCardConstants.mNumberTag) {
                editText.inputType = EditorInfo.TYPE_CLASS_PHONE
            } else if (pTag == ContactCardConstants.mWebsiteTag) {
                editText.inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_URI
            } else if (pTag == ContactCardConstants.mEmailTag) {
                editText.inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            } else if (pTag == ContactCardConstants.mJobTag || pTag == ContactCardConstants.mOrganizationTag) {
                editText.inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_FLAG_CAP_WORDS
            }
        }

        textInputLayout.addView(editText)
        ob.parentView?.addView(textInputLayout)
        // Padding goes last, after the background set above, which can reset it.
        val padding = mActivity.resources.getDimension(R.dimen.contact_card_edit_text_padding).toInt()
        editText.setPadding(0, padding, 0, padding)
    }

    /**
     * Creates a vertical section container tagged for assignValue and adds it to mDetailsContainer
     * when that is non-null. Top padding is 2.5 times the section separation dimension, truncated:
     * 8 px gives 20 px and 9 px gives 22 px.
     */
    private fun addLinearLayout(tag: String, mDetailsContainer: LinearLayout?): LinearLayout {
        val sectionSeparationHeight = mActivity!!.resources.getDimension(R.dimen.settings_section_separation_height).toInt()
        val layout = LinearLayout(mActivity)
        layout.tag = tag
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(0, (sectionSeparationHeight * 2.5).toInt(), 0, 0)
        mDetailsContainer?.addView(layout)
        return layout
    }

    override fun hideMapView() {

    }

    /**
     * Bundles one field's settings. The style values are copied from editTextSupportAttributes at
     * this moment, which is why setDataToView changes isNeedCloseOption between sections. When
     * attributes are given, hintColor, textColor, isSingleLine and isNeedCloseOption must all be
     * non-null; with null attributes the EditTextSupport defaults apply.
     */
    private fun getSupportObject(hint: String?, text: String?, tag: Any?,
                                 parentView : LinearLayout?, editTextSupportAttributes: EditTextSupportAttributes?): EditTextSupport {
        val ob = EditTextSupport()
        ob.hint = hint
        ob.text = text
        ob.tag = tag
        ob.parentView = parentView
        editTextSupportAttributes?.let {
            ob.hintColor = editTextSupportAttributes.hintColor!!
            ob.textColor = editTextSupportAttributes.textColor!!
            ob.isSingleLine = editTextSupportAttributes.isSingleLine!!
            ob.isNeedCloseOption = editTextSupportAttributes.isNeedCloseOption!!
            ob.backgroundDrawable = editTextSupportAttributes.backgroundDrawable
        }
        return ob
    }

    /**
     * These are the values that getMergeConflictList sets in MergeConflictModel.type.
     */
    companion object {
        const val CONFLICT_FIRSTNAME = 0
        const val CONFLICT_LASTTNAME = 1
        const val CONFLICT_ADDRESS = 2
    }
}
