/*
 * Shows filter toggles (collection, favourite, reminders, shared by me, shared with me) and a list
 * of note card types, and writes every tap straight into the FilterModel passed in the fragment
 * arguments. onViewCreated reads those arguments, marks current selections with a tick drawable,
 * and hides toggles according to the model's mCurrentScreen value. For other screens it checks
 * whether the given notebook or note group is shared with the user. That result is kept in a
 * fragment field and decides whether file and video rows enter mItemList, which
 * FilterNoteTypeAdapter then renders; getFilterModel returns the same instance the taps edit.
 */
package com.zoho.notebook.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.databinding.FilterOptionBinding
import com.zoho.notebook.fragments.BaseFragment
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.getModelByIdAndType
import com.zoho.notebook.nb_data.utils.FilterModel
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.utils.ThemeUtils

class ZFilterFragment: BaseFragment() {

    /**
     * Read from the "filter" argument; when it is null, toggle and row taps change nothing and
     * every tick icon stays hidden.
     */
    private var mFilterModel : FilterModel? = null

    /**
     * Row data for the adapter, filled in onViewCreated; its order is the display order, and each
     * entry's type is one of the card constants below.
     */
    private var mItemList: ArrayList<FilterOptions> = ArrayList()
    /**
     * Both stay at -1 unless the "modelId" and "modelType" arguments are given; the shared-with-me
     * lookup in onViewCreated runs only when neither is -1.
     */
    private var mModelType = -1
    private var mModelId = -1L
    /**
     * Fragment-level flag, separate from FilterModel.isSharedWithMe; it is set only by the lookup
     * in onViewCreated's else branch and read when building mItemList.
     */
    private var isSharedWithMe = false

    /**
     * Card type codes stored in FilterOptions.type; getNoteTypeMime and getNoteType each map them
     * to a note mime string, so a new card needs a branch in both.
     */
    private val mTextCard = 1
    private val mPhotoCard = 2
    private val mAudioCard = 3
    private val mCheckListCard = 4
    private val mSketchCard = 5
    private val mFileCard = 6
    private val mContactCard = 7
    private val mBookMarkCard = 8
    private val mDocumentCard = 9
    private val mVideoCard = 10

    private lateinit var binding: FilterOptionBinding
    private val mAccountUtil: AccountUtil by lazy { AccountUtil() }

    /**
     * A resource id of 0 clears the compound drawable, so an unselected caption shows no
     * right-side tick; the selected tick is white in dark mode and black otherwise.
     */
    private fun indicateSelection(selected: Boolean, tv: TextView) {
        val drawable = if(selected) {
            if(ThemeUtils.isDarkMode()) {
                R.drawable.ic_done_white_24dp
            } else {
                R.drawable.ic_done_black_24dp
            }
        } else 0

        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
    }

    /**
     * Returns the same instance the taps mutate, so reading it after the user edits gives the
     * current selections.
     */
    fun getFilterModel() : FilterModel? {
        return mFilterModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FilterOptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("FILTER")
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen("FILTER")
    }

    /**
     * Arguments must be read before the FilterModel block below, because both the screen rules and
     * the shared lookup depend on them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            mFilterModel = getSerializable("filter") as FilterModel?
            mModelId = getLong("modelId", -1)
            mModelType = getInt("modelType", -1)
        }
        // Nothing here runs when no filter model was passed, so all captions keep their layout
        // visibility and stay unticked.
        mFilterModel?.apply {

            indicateSelection(isCollection, binding.collectionCaption)
            indicateSelection(isFavourite, binding.favoriteCaption)
            indicateSelection(isReminders, binding.reminderCaption)
            indicateSelection(isSharedByMe, binding.sharedByMeCaption)
            indicateSelection(isSharedWithMe, binding.sharedWithMeCaption)

            // mCurrentScreen is read from the FilterModel; each listed value hides toggles that do
            // not apply there, and only values 4 and 6 make the shared-with-me toggle visible, and
            // then only for a logged-in account.
            when(mCurrentScreen) {
                1 -> {
                    binding.collectionCaption.visibility = View.GONE
                    binding.favoriteCaption.visibility = View.GONE
                    binding.sharedByMeCaption.visibility = View.GONE
                }
                2 -> {
                    binding.collectionCaption.visibility = View.GONE
                }
                3 -> {
                    binding.sharedByMeCaption.visibility = View.GONE
                }
                4 -> {
                    if(AccountUtil().isLoggedIn()) {
                        binding.sharedWithMeCaption.visibility = View.VISIBLE
                    }
                    binding.collectionCaption.visibility = View.GONE
                    binding.sharedByMeCaption.visibility = View.GONE
                }
                6 -> {
                    binding.favoriteCaption.visibility = View.GONE
                    binding.collectionCaption.visibility = View.GONE
                    binding.reminderCaption.visibility = View.GONE
                    binding.sharedByMeCaption.visibility = View.GONE
                    if(AccountUtil().isLoggedIn()) {
                        binding.sharedWithMeCaption.visibility = View.VISIBLE
                    }
                }
                else -> {
                    // Example: modelId 42 with modelType -1 skips the lookup, so isSharedWithMe
                    // stays false and all ten card rows appear.
                    if (mModelId != -1L && mModelType != -1) {
                        val model = zNoteDataHelper.getModelByIdAndType(mModelId, mModelType)
                        // A ZNotebook is checked by its own id and a ZNoteGroup by itself or its
                        // parent; any other model type counts as not shared.
                        this@ZFilterFragment.isSharedWithMe = when(model) {
                            is ZNotebook -> { privateShareDataHelper.isNotebookSharedWithMe(model.id) }
                            is ZNoteGroup -> { privateShareDataHelper.isNoteGroupOrParentSharedWithMe(model.id) }
                            else -> { false }
                        }

                        // A notebook or group that is shared with the user hides the shared-by-me
                        // toggle.
                        if(this@ZFilterFragment.isSharedWithMe) {
                            binding.sharedByMeCaption.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // Each toggle flips its flag on the model and redraws only its own tick; the analytics
        // event is logged even when there is no model.
        binding.favoriteCaption.setOnClickListener {
            mFilterModel?.apply {
                isFavourite = !isFavourite
                indicateSelection(isFavourite, it as TextView)
            }
            Analytics.logEvent(ZAEvents.filter.FILTER_BY_FAVORITES)
        }

        binding.collectionCaption.setOnClickListener {
            mFilterModel?.apply {
                isCollection = !isCollection
                indicateSelection(isCollection, it as TextView)
            }
            Analytics.logEvent(ZAEvents.filter.FILTER_BY_COLLECTION)
        }

        binding.reminderCaption.setOnClickListener {
            mFilterModel?.apply {
                isReminders = !isReminders
                indicateSelection(isReminders, it as TextView)
            }
            Analytics.logEvent(ZAEvents.filter.FILTER_BY_REMINDER)
        }

        binding.sharedByMeCaption.setOnClickListener {
            mFilterModel?.apply {
                isSharedByMe = !isSharedByMe
                indicateSelection(isSharedByMe, it as TextView)
            }
            Analytics.logEvent(ZAEvents.filter.FILTER_BY_SHARED_WITH_ME)
        }

        binding.sharedWithMeCaption.setOnClickListener {
            mFilterModel?.apply {
                isSharedWithMe = !isSharedWithMe
                indicateSelection(isSharedWithMe, it as TextView)
            }
            Analytics.logEvent(ZAEvents.filter.FILTER_BY_SHARED_WITH_ME)
        }

        // Runs after the screen-based rules, so for a guest account the shared-by-me toggle ends
        // up hidden on every screen.
        if(mAccountUtil.isGuest()) {
            binding.sharedByMeCaption.visibility = View.GONE
        }

        // FILTER CARD ITEMS
        mItemList.add(FilterOptions(resources.getString(R.string.text_card), mTextCard))
        mItemList.add(FilterOptions(resources.getString(R.string.photo_card), mPhotoCard))
        mItemList.add(FilterOptions(resources.getString(R.string.audio_card), mAudioCard))
        mItemList.add(FilterOptions(resources.getString(R.string.checklist_card), mCheckListCard))
        mItemList.add(FilterOptions(resources.getString(R.string.sketch_card), mSketchCard))

        // This is the fragment's own flag, not the model's; when the item is shared with the user,
        // the list has eight rows (text, photo, audio, checklist, sketch, contact, link, document)
        // instead of ten.
        if(!isSharedWithMe) {
            mItemList.add(FilterOptions(resources.getString(R.string.file_card), mFileCard))
            mItemList.add(FilterOptions(resources.getString(R.string.video_card), mVideoCard))
        }

        mItemList.add(FilterOptions(resources.getString(R.string.contact_card), mContactCard))
        mItemList.add(FilterOptions(resources.getString(R.string.link_card), mBookMarkCard))
        mItemList.add(FilterOptions(resources.getString(R.string.caption_document_card), mDocumentCard))

        // NOTE TYPE OPTIONS
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // The adapter reads mItemList directly, so the list must be complete before this
        // assignment.
        recyclerView.adapter = FilterNoteTypeAdapter()

    }

    /**
     * Inner class so it can read mItemList, mFilterModel and the fragment's card constants.
     */
    inner class FilterNoteTypeAdapter: RecyclerView.Adapter<FilterNoteTypeAdapter.SortOptionViewHolder>() {

        inner class SortOptionViewHolder(var mRootView: View): RecyclerView.ViewHolder(mRootView){
            var mName = mRootView.findViewById<TextView>(R.id.noteType)
            var mTickIcon = mRootView.findViewById<ImageView>(R.id.icn_tick)
        }

        override fun getItemCount(): Int {
            return mItemList.size
        }

        override fun onBindViewHolder(holder: SortOptionViewHolder, position: Int) {
            holder.mRootView.apply {

                // The click listener reads the position back from this tag, so a recycled row acts
                // on the item it was last bound to.
                tag = position

                holder.mRootView.setOnClickListener {
                    mFilterModel?.apply {
                        // getNoteType both logs the card's event and looks up its template, which
                        // may be null; selectedNoteType receives the result as is.
                        selectedNoteType(getNoteType(mItemList[it.tag as Int].type))
                    }
                    // The whole list is rebound because every row's tick is recomputed from the
                    // model's template list, not just the tapped row's.
                    notifyDataSetChanged()
                }
            }

            // The tick check looks the template up by mime string without logging, so a card's
            // analytics event is logged through getNoteType only when its row is tapped.
            holder.mTickIcon.visibility = if(mFilterModel != null && mFilterModel!!.mNoteTypeTemplate.isNotEmpty() && mFilterModel!!.mNoteTypeTemplate.contains(getNoteTypeMime(mItemList[position].type)?.let { zNoteDataHelper.getZNoteTypeTemplate(it) }?.id)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            holder.mName.text = mItemList[position].name
        }

        /**
         * Returns the mime string used to fetch a card's template for the tick check; an unknown
         * type gives null, and the template id passed to contains is then null too.
         */
        private fun getNoteTypeMime(type: Int): String? {
            return when(type) {
                mTextCard -> "note/mixed"
                mPhotoCard -> "note/image"
                mAudioCard -> "note/audio"
                mCheckListCard -> "note/checklist"
                mSketchCard -> "note/sketch"
                mFileCard -> "note/file"
                mVideoCard -> "note/video"
                mContactCard -> "note/contact"
                mBookMarkCard -> "note/bookmark"
                mDocumentCard -> "note/document"
                else -> null
            }
        }

        /**
         * Inflates each row from filter_list_items without attaching it, leaving attachment to the
         * RecyclerView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortOptionViewHolder {
            return SortOptionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.filter_list_items, parent, false))
        }

        /**
         * Uses the same type-to-mime mapping as getNoteTypeMime and adds an analytics event for
         * most cards; the video and document branches only look up the template.
         */
        private fun getNoteType(type : Int): ZNoteTypeTemplate? {
            return when(type) {
                mTextCard -> {
                    Analytics.logEvent(ZAEvents.filter.FILTER_BY_TEXT_CARD)
                    zNoteDataHelper.getZNoteTypeTemplate("note/mixed")
                }
                mPhotoCard -> {
                    Analytics.logEvent(ZAEvents.filter.FILTER_BY_PHOTO_CARD)
                    zNoteDataHelper.getZNoteTypeTemplate("note/image")
                }
                mAudioCard -> {
                    Analytics.logEvent(ZAEvents.filter.FILTER_BY_AUDIO_CARD)
                    zNoteDataHelper.getZNoteTypeTemplate("note/audio")
                }
                mCheckListCard -> {
                    Analytics.logEvent(ZAEvents.filter.FILTER_BY_CHECKLIST_CARD)
                    zNoteDataHelper.getZNoteTypeTemplate("note/checklist")
                }
                mSketchCard -> {
                    Analytics.logEvent(ZAEvents.filter.FILTER_BY_SKETCH_CARD)
                    zNoteDataHelper.getZNoteTypeTemplate("note/sketch")
                }
                mFileCard -> {
                    Analytics.logEvent(ZAEvents.filter.FILTER_BY_FILE_CARD)
                    zNoteDataHelper.getZNoteTypeTemplate("note/file")
                }
                mVideoCard -> {
                    zNoteDataHelper.getZNoteTypeTemplate("note/video")
                }
                mContactCard -> {
                    Analytics.logEvent(ZAEvents.filter.FILTER_BY_CONTACT_CARD)
                    zNoteDataHelper.getZNoteTypeTemplate("note/contact")
                }
                mBookMarkCard -> {
                    Analytics.logEvent(ZAEvents.filter.FILTER_BY_BOOKMARK_CARD)
                    zNoteDataHelper.getZNoteTypeTemplate("note/bookmark")
                }
                mDocumentCard -> {
                    zNoteDataHelper.getZNoteTypeTemplate("note/document")
                }
                else -> {
                    null
                }
            }
        }
    }

    /**
     * Pairs a display name from string resources with the card type code used for the mime
     * lookups.
     */
    data class FilterOptions(val name: String, val type: Int)
}
