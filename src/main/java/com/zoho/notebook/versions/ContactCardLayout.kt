/*
 * Renders one saved version of a contact-card note as a colored form of field rows, with optional
 * front and back card images. setVersionContent parses the version's content into zContact,
 * resolves the front and back image files through the note data helper, and then calls the private
 * setDataToView. That method clears the details container, adds every field row through the public
 * setDataToView overload, and then lays out the images with setCardImage. mColor, set by
 * applyColor, decides the hint, text and background colors that these rows get at build time, so
 * the color has to be applied before the content is loaded for the rows to match.
 */
package com.zoho.notebook.versions

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.contactcard.ContactCardConstants
import com.zoho.notebook.contactcard.utils.ContactCardUtils
import com.zoho.notebook.databinding.LayoutContactCardBinding
import com.zoho.notebook.fragments.EditTextSupport
import com.zoho.notebook.fragments.EditTextSupportAttributes
import com.zoho.notebook.nb_core.models.TempNote
import com.zoho.notebook.nb_core.models.zn.contactcard.ZContact
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote

/**
 * The constructor needs a ZNote, so the class lacks the (Context, AttributeSet) constructor that
 * XML inflation uses and must be created in code.
 */
@SuppressLint("ViewConstructor")
class ContactCardLayout(context: Context, note: ZNote) : FrameLayout(context) {
    /**
     * Assigned once in init, so it is always set by the time any method can run.
     */
    private lateinit var binding: LayoutContactCardBinding
    /**
     * Starts as an empty contact and is replaced only when setVersionContent parses valid content.
     */
    var zContact = ZContact()
    /**
     * -1 is the ARGB int 0xFFFFFFFF, opaque white, until applyColor stores the real card color.
     */
    var mColor: Int = -1
    /**
     * Lazy, so the application singleton is looked up on first use, normally inside
     * setVersionContent.
     */
    val zNoteDataHelper: ZNoteDataHelper by lazy {
        NoteBookApplication.getInstance().getzNoteDataHelper()
    }

    private var contactCardView: View? = null
    private var mContext: Context? = context
    private var mZNote: ZNote? = note
    /**
     * Set by setVersionContent from the resolved resource. Null or empty means no front image,
     * which setCardImage checks on every layout pass.
     */
    private var mFrontCardPath: String? = null
    private var mBackCardPath: String? = null

    /**
     * Inflated with no parent, so layout_ attributes on the binding root are not applied and
     * addView gives it this FrameLayout's default params instead.
     */
    init {
        binding = LayoutContactCardBinding.inflate(LayoutInflater.from(context),null,false)
        contactCardView = binding.root
        addView(contactCardView)
    }

    /**
     * Creates one vertical section that holds the rows of a multi-value field, tagged with the
     * section constant. It is returned even when the container is null, so rows still get a
     * parent, but that parent is then never attached.
     */
    private fun addLinearLayout(
        tag: String,
        mDetailsContainer: LinearLayout?
    ): LinearLayout {
        val padding = mContext!!.resources.getDimension(R.dimen.settings_section_separation_height).toInt()
        val lnLayout = LinearLayout(mContext)
        lnLayout.tag = tag
        lnLayout.orientation = LinearLayout.VERTICAL
        // The top gap is 2.5 times the dimension and truncated by toInt, for example 7 px times
        // 2.5 gives 17.5 and then 17 px.
        lnLayout.setPadding(0, (padding * 2.5).toInt(), 0, 0)

        mDetailsContainer?.addView(lnLayout)
        return lnLayout
    }

    /**
     * Picks a dark translucent hint on bright backgrounds and a light one on dark backgrounds,
     * read fresh from mColor on every access.
     */
    private val hintColor: Int
        get() {
            val color: Int
            if (ColorUtil.isBrightColor(mColor)) {
                color = mContext!!.resources.getColor(R.color.alpha_black_medium_dark)
            } else {
                color = mContext!!.resources.getColor(R.color.alpha_white)
            }
            return color
        }

    /**
     * Builds the per-row descriptor that ContactCardUtils.addEditText consumes. The attribute
     * values are copied at creation time, so later changes to the shared attributes object do not
     * reach rows already built, apart from the shared backgroundDrawable reference.
     */
    private fun getSupportObject(
        hint: String,
        text: String?,
        tag: Any?,
        parentView: LinearLayout?,
        editTextSupportAttributes: EditTextSupportAttributes?
    ): EditTextSupport {
        val support = EditTextSupport()
        support.hint = hint
        support.text = text
        support.tag = tag
        support.parentView = parentView
        // When attributes are passed, each of these four nullable fields must already be set, or
        // the !! throws.
        if (editTextSupportAttributes != null) {
            support.hintColor = editTextSupportAttributes.hintColor!!
            support.textColor = editTextSupportAttributes.textColor!!
            support.isSingleLine = editTextSupportAttributes.isSingleLine!!
            support.isNeedCloseOption = editTextSupportAttributes.isNeedCloseOption!!
            support.backgroundDrawable = editTextSupportAttributes.backgroundDrawable
        }
        return support
    }

    /**
     * Uses the same brightness test as hintColor, so the text and the hint always flip together.
     */
    private val textColor: Int
        get() = if (ColorUtil.isBrightColor(mColor)) Color.BLACK else Color.WHITE

    /**
     * Puts the broken-image drawable in place and drops any click listener already on the view, so
     * the placeholder does not react to taps.
     */
    private fun setBrokenImageToView(imageView: ImageView) {
        imageView.setImageDrawable(
            ContextCompat.getDrawable(
                mContext!!,
                R.drawable.broken_image_black
            )
        )
        imageView.setOnClickListener(null)
    }

    /**
     * Works in two phases. Right away it makes the front image visible and expands the app bar if
     * either path exists, so the view is laid out with a real width. After that layout pass it
     * sizes and fills both image slots.
     */
    private fun setCardImage() {
        if (!TextUtils.isEmpty(mFrontCardPath) || !TextUtils.isEmpty(mBackCardPath)) {
            binding.cardImage?.visibility = View.VISIBLE
            binding.appbar?.setExpanded(true)
            binding.nestedScrollView?.isNestedScrollingEnabled = true
        }
        val viewTreeObserver: ViewTreeObserver? = binding.cardImage?.viewTreeObserver
        // A new listener is added on each call. It removes itself on its first callback, so it
        // runs once per setCardImage call.
        viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.cardImage.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // With neither path present, both slots are hidden and the app bar is collapsed
                // with nested scrolling off, which undoes the earlier expansion from a previous
                // version.
                if (TextUtils.isEmpty(mFrontCardPath) && TextUtils.isEmpty(
                        mBackCardPath
                    )
                ) {
                    binding.cardImage?.visibility = View.GONE
                    binding.backSide?.visibility = View.GONE
                    binding.appbar?.setExpanded(false)
                    binding.nestedScrollView?.isNestedScrollingEnabled = false
                    return
                }
                // Card images are shown at 60% of the card width
                val height = binding.cardImage?.width!! * 60 / 100
                (binding.cardImage?.layoutParams as LinearLayout.LayoutParams).height = height
                // Reached only when the back path exists. The missing front then shows the
                // broken-image placeholder instead of leaving a gap.
                if (TextUtils.isEmpty(mFrontCardPath)) {
                    setBrokenImageToView(binding.cardImage!!)
                } else {
                    // decodeFile returns null for a missing or undecodable file, and that case
                    // also falls back to the placeholder.
                    val bmp = BitmapFactory.decodeFile(mFrontCardPath)
                    if (bmp != null) {
                        binding.cardImage?.visibility = View.VISIBLE
                        binding.cardImage?.setImageBitmap(bmp)
                    } else {
                        setBrokenImageToView(binding.cardImage!!)
                    }
                }
                // With no back image, a dashed placeholder text is shown at the front image's
                // height instead, with its border and text colored to contrast with mColor.
                if (TextUtils.isEmpty(mBackCardPath)) {
                    binding.backSide?.visibility = View.GONE
                    binding.textViewBackSide?.visibility = View.VISIBLE
                    binding.cardImageBack?.visibility = View.GONE
                    (binding.textViewBackSide?.layoutParams as FrameLayout.LayoutParams).height =
                        height
                    binding.textViewBackSide?.gravity = Gravity.CENTER
                    binding.textViewBackSide?.background =
                        CommonUtils.createDashedLined(hintColor)
                    binding.textViewBackSide?.setTextColor(textColor)
                } else {
                    (binding.cardImageBack?.layoutParams as FrameLayout.LayoutParams).height =
                        height
                    // A back image path exists, so the image slot replaces the dashed placeholder
                    // before decoding is tried.
                    binding.backSide?.visibility = View.VISIBLE
                    binding.cardImageBack?.visibility = View.VISIBLE
                    binding.textViewBackSide?.visibility = View.GONE
                    val bmp = BitmapFactory.decodeFile(mBackCardPath)
                    if (bmp != null) {
                        binding.cardImageBack?.setImageBitmap(bmp)
                    } else {
                        // Reached when the back file is missing or cannot be decoded, so the slot
                        // still shows the placeholder.
                        setBrokenImageToView(binding.cardImageBack)
                    }
                }
            }
        })
    }

    /**
     * Rebuilds the whole form from zContact and mColor. The container is cleared first so that
     * loading another version does not stack rows, and the images are handled after the rows.
     */
    private fun setDataToView() {
        binding.detailsContainer?.removeAllViews()
        binding.collapsingToolbar?.title = ""
        // One attributes object is shared by every row. The public overload changes its
        // isNeedCloseOption between sections.
        val editTextSupportAttributes = EditTextSupportAttributes()
        editTextSupportAttributes.hintColor = hintColor
        editTextSupportAttributes.textColor = textColor
        editTextSupportAttributes.isSingleLine = true
        editTextSupportAttributes.backgroundDrawable =
            ContactCardUtils.getEdBgDrawable(
                mContext!!,
                mColor
            )
        setDataToView(binding.detailsContainer, editTextSupportAttributes)
        setCardImage()
    }

    /**
     * Stores the color that later row builds read through hintColor, textColor and
     * getEdBgDrawable, and repaints the containers. Rows that already exist keep their old colors
     * until setDataToView runs again.
     */
    fun applyColor(color: Int) {
        mColor = color
        binding.cardContainer?.setBackgroundColor(color)
        binding.collapsingToolbar?.contentScrim = ColorDrawable(color)
        binding.detailsContainer?.setBackgroundColor(color)
        binding.nestedScrollView?.setBackgroundColor(color)
        binding.collapsingToolbar?.setBackgroundColor(color)
    }

    /**
     * Does nothing, and keeps the current form, when the content is empty or does not parse into a
     * contact. The content is parsed twice, once for the check and once for the assignment.
     */
    fun setVersionContent(tempNote: TempNote) {
        if (!TextUtils.isEmpty(tempNote.content) && zNoteDataHelper.getZContactObj(tempNote.content) != null) {
            zContact = zNoteDataHelper.getZContactObj(tempNote.content) as ZContact
            // Cleared so that a previous version's images do not carry over when this version has
            // none.
            mFrontCardPath = null
            mBackCardPath = null
            if (zContact.cardImageList != null && zContact.cardImageList.size > 0) {
                // A later entry of the same type overwrites an earlier one. With two resolved
                // "front" entries, the second entry's path wins.
                for (cardImage in zContact.cardImageList) {
                    if (cardImage?.getzImage() != null) {
                        val resource_id = cardImage.getzImage().resource_id
                        // Looks up the resource by remote id first, then falls back to a lookup by
                        // name within this note. The fallback requires the note's id to be
                        // non-null.
                        var zResource = zNoteDataHelper.getResourceForRemoteId(resource_id)
                        if (zResource == null) {
                            zResource =
                                zNoteDataHelper.getResourceForName(
                                    resource_id,
                                    mZNote?.id!!
                                )
                        }
                        if (zResource != null) {
                            // Image entries with any type other than "front" or "back" are
                            // resolved but ignored.
                            if (cardImage.type == "front") {
                                mFrontCardPath = zResource.path
                            } else if (cardImage.type == "back") {
                                mBackCardPath = zResource.path
                            }
                        }
                    }
                }
            }
            setDataToView()
        }
    }

    /**
     * Appends rows in a fixed order: first name, last name, jobs, organizations, phones, emails,
     * websites, address, dates, social networks and notes. Each list section adds one row per
     * entry, tagged with that entry object. An empty list gets a single blank row tagged with a
     * fresh Any(), which equals no other tag.
     */
    fun setDataToView(
        mDetailsContainer: LinearLayout?,
        editTextSupportAttributes: EditTextSupportAttributes?
    ) {
        ContactCardUtils.addEditText(
            mContext!!,
            getSupportObject(
                mContext!!.getString(R.string.first_name_text),
                zContact.firstname,
                ContactCardConstants.mFirstNameTag,
                mDetailsContainer,
                editTextSupportAttributes
            )
        )
        // A last name that equals the no-name placeholder string (case-sensitive) is shown as
        // blank instead of as a real name.
        var lastname = zContact.lastname
        if (!TextUtils.isEmpty(lastname))
            if (lastname.equals(mContext!!.resources.getString(R.string.no_name_holder), false))
                lastname = ""
        ContactCardUtils.addEditText(
            mContext!!,
            getSupportObject(
                mContext!!.getString(R.string.last_name_text),
                lastname,
                ContactCardConstants.mLastNameTag,
                mDetailsContainer,
                editTextSupportAttributes
            )
        )
        val jobLayout = addLinearLayout(ContactCardConstants.mJobTag, mDetailsContainer)
        // Through the null-safe call, a null attributes object skips these toggles. Each row takes
        // the value in force when it is built.
        editTextSupportAttributes?.isNeedCloseOption = true
        // isNullOrEmpty already covers the size check, so the size test adds nothing to the
        // condition.
        if (!zContact.jobsList.isNullOrEmpty() && zContact.jobsList.size > 0) {
            var count = 0
            val size = zContact.jobsList.size
            while (count < size) {
                val job = zContact.jobsList[count]
                ContactCardUtils.addEditText(
                    mContext!!,
                    getSupportObject(
                        mContext!!.getString(R.string.job_text),
                        job.job,
                        job,
                        jobLayout,
                        editTextSupportAttributes
                    )
                )
                count++
            }
        } else {
            ContactCardUtils.addEditText(
                mContext!!,
                getSupportObject(
                    mContext!!.getString(R.string.job_text),
                    "",
                    Any(),
                    jobLayout,
                    editTextSupportAttributes
                )
            )
        }

        val organizationLayout = addLinearLayout(ContactCardConstants.mOrganizationTag, mDetailsContainer)
        editTextSupportAttributes?.isNeedCloseOption = true
        if (!zContact.organizations.isNullOrEmpty() && zContact.organizations.size > 0) {
            var count = 0
            val size = zContact.organizations.size
            while (count < size) {
                val organization = zContact.organizations[count]
                ContactCardUtils.addEditText(
                    mContext!!,
                    getSupportObject(
                        mContext!!.getString(R.string.company_text),
                        organization.organization,
                        organization,
                        organizationLayout,
                        editTextSupportAttributes
                    )
                )
                count++
            }
        } else {
            ContactCardUtils.addEditText(
                mContext!!,
                getSupportObject(
                    mContext!!.getString(R.string.company_text),
                    "",
                    Any(),
                    organizationLayout,
                    editTextSupportAttributes
                )
            )
        }

        // This section does not set the flag, so phone rows inherit true from the organization
        // section.
        val numberLayout = addLinearLayout(ContactCardConstants.mNumberTag, mDetailsContainer)
        if (!zContact.numbersList.isNullOrEmpty() && zContact.numbersList.size > 0) {
            var count = 0
            val size = zContact.numbersList.size
            while (count < size) {
                val numbers = zContact.numbersList[count]
                ContactCardUtils.addEditText(
                    mContext!!,
                    getSupportObject(
                        mContext!!.getString(R.string.phone_text),
                        numbers.number,
                        numbers,
                        numberLayout,
                        editTextSupportAttributes
                    )
                )
                count++
            }
        } else {
            ContactCardUtils.addEditText(
                mContext!!,
                getSupportObject(
                    mContext!!.getString(R.string.phone_text),
                    "",
                    Any(),
                    numberLayout,
                    editTextSupportAttributes
                )
            )
        }

        val emailLayout = addLinearLayout(ContactCardConstants.mEmailTag, mDetailsContainer)
        editTextSupportAttributes?.isNeedCloseOption = true
        if (!zContact.emailsList.isNullOrEmpty() && zContact.emailsList.size > 0) {
            var count = 0
            val size = zContact.emailsList.size
            while (count < size) {
                val emails = zContact.emailsList[count]
                ContactCardUtils.addEditText(
                    mContext!!,
                    getSupportObject(
                        mContext!!.getString(R.string.email_text),
                        emails.email,
                        emails,
                        emailLayout,
                        editTextSupportAttributes
                    )
                )
                count++
            }
        } else {
            ContactCardUtils.addEditText(
                mContext!!,
                getSupportObject(
                    mContext!!.getString(R.string.email_text),
                    "",
                    Any(),
                    emailLayout,
                    editTextSupportAttributes
                )
            )
        }

        val websiteLayout = addLinearLayout(ContactCardConstants.mWebsiteTag, mDetailsContainer)
        // Website rows are built without the close option.
        editTextSupportAttributes?.isNeedCloseOption = false
        if (!zContact.websites.isNullOrEmpty() && zContact.websites.size > 0) {
            var count = 0
            val size = zContact.websites.size
            while (count < size) {
                val website = zContact.websites[count]
                ContactCardUtils.addEditText(
                    mContext!!,
                    getSupportObject(
                        mContext!!.getString(R.string.website_text),
                        website.website,
                        website,
                        websiteLayout,
                        editTextSupportAttributes
                    )
                )
                count++
            }
        } else {
            ContactCardUtils.addEditText(
                mContext!!,
                getSupportObject(
                    mContext!!.getString(R.string.website_text),
                    "",
                    Any(),
                    websiteLayout,
                    editTextSupportAttributes
                )
            )
        }

        val addressLayout = addLinearLayout(ContactCardConstants.mAddressTag, mDetailsContainer)
        editTextSupportAttributes?.isNeedCloseOption = true
        // Only the first address is shown. Its five rows are tagged with fixed field constants
        // rather than the address object.
        if (!zContact.addressList.isNullOrEmpty() && zContact.addressList.size > 0) {
            if (zContact.addressList.size > 0) {
                val homeAddress = zContact.addressList[0]
                ContactCardUtils.addEditText(
                    mContext!!,
                    getSupportObject(
                        mContext!!.getString(R.string.street_text),
                        homeAddress.street,
                        ContactCardConstants.mStreetTag,
                        addressLayout,
                        editTextSupportAttributes
                    )
                )
                ContactCardUtils.addEditText(
                    mContext!!,
                    getSupportObject(
                        mContext!!.getString(R.string.city_text),
                        homeAddress.city,
                        ContactCardConstants.mCityTag,
                        addressLayout,
                        editTextSupportAttributes
                    )
                )
                ContactCardUtils.addEditText(
                    mContext!!,
                    getSupportObject(
                        mContext!!.getString(R.string.state_text),
                        homeAddress.region,
                        ContactCardConstants.mRegionTag,
                        addressLayout,
                        editTextSupportAttributes
                    )
                )
                ContactCardUtils.addEditText(
                    mContext!!,
                    getSupportObject(
                        mContext!!.getString(R.string.country_text),
                        homeAddress.country,
                        ContactCardConstants.mCountryTag,
                        addressLayout,
                        editTextSupportAttributes
                    )
                )
                ContactCardUtils.addEditText(
                    mContext!!,
                    getSupportObject(
                        mContext!!.getString(R.string.zip_text),
                        homeAddress.code,
                        ContactCardConstants.mCodeTag,
                        addressLayout,
                        editTextSupportAttributes
                    )
                )
            }
        } else {
            // With no address, the same five rows are added blank with the same field tags, so the
            // form shape does not change.
            ContactCardUtils.addEditText(
                mContext!!,
                getSupportObject(
                    mContext!!.getString(R.string.street_text),
                    "",
                    ContactCardConstants.mStreetTag,
                    addressLayout,
                    editTextSupportAttributes
                )
            )
            ContactCardUtils.addEditText(
                mContext!!,
                getSupportObject(
                    mContext!!.getString(R.string.city_text),
                    "",
                    ContactCardConstants.mCityTag,
                    addressLayout,
                    editTextSupportAttributes
                )
            )
            ContactCardUtils.addEditText(
                mContext!!,
                getSupportObject(
                    mContext!!.getString(R.string.state_text),
                    "",
                    ContactCardConstants.mRegionTag,
                    addressLayout,
                    editTextSupportAttributes
                )
            )
            ContactCardUtils.addEditText(
                mContext!!,
                getSupportObject(
                    mContext!!.getString(R.string.country_text),
                    "",
                    ContactCardConstants.mCountryTag,
                    addressLayout,
                    editTextSupportAttributes
                )
            )
            ContactCardUtils.addEditText(
                mContext!!,
                getSupportObject(
                    mContext!!.getString(R.string.zip_text),
                    "",
                    ContactCardConstants.mCodeTag,
                    addressLayout,
                    editTextSupportAttributes
                )
            )
        }
        editTextSupportAttributes?.isNeedCloseOption = false
        // Unlike the other sections, dates get a section layout only when dates exist, and no
        // blank row is added when the list is empty.
        if (!zContact.dateList.isNullOrEmpty() && zContact.dateList.size > 0) {
            val datesLayout = addLinearLayout(ContactCardConstants.mDatesTag, mDetailsContainer)
            var count = 0
            val size = zContact.dateList.size
            while (count < size) {
                val dates = zContact.dateList[count]
                ContactCardUtils.addEditText(
                    mContext!!,
                    getSupportObject(
                        mContext!!.getString(R.string.date_text),
                        dates.date,
                        dates,
                        datesLayout,
                        editTextSupportAttributes
                    )
                )
                count++
            }
        }

        editTextSupportAttributes?.isNeedCloseOption = false
        // Every social network row uses the same hint label, whatever the network.
        val socialLayout = addLinearLayout(ContactCardConstants.mSocialTag, mDetailsContainer)
        if (!zContact.socialNetworkList.isNullOrEmpty() && zContact.socialNetworkList.size > 0) {
            var count = 0
            val size = zContact.socialNetworkList.size
            while (count < size) {
                val network = zContact.socialNetworkList[count]
                ContactCardUtils.addEditText(
                    mContext!!,
                    getSupportObject(
                        mContext!!.getString(R.string.twitter_text),
                        network.socialnetwork,
                        network,
                        socialLayout,
                        editTextSupportAttributes
                    )
                )
                count++
            }
        } else {
            ContactCardUtils.addEditText(
                mContext!!,
                getSupportObject(
                    mContext!!.getString(R.string.twitter_text),
                    "",
                    Any(),
                    socialLayout,
                    editTextSupportAttributes
                )
            )
        }

        // Notes are added directly to the details container, outside any section, so they are
        // always the last row.
        editTextSupportAttributes?.isNeedCloseOption = true
        ContactCardUtils.addEditText(
            mContext!!,
            getSupportObject(
                mContext!!.getString(R.string.GENERAL_TEXT_NOTES),
                zContact.notes,
                ContactCardConstants.mNotesTag,
                mDetailsContainer,
                editTextSupportAttributes
            )
        )
    }
}
