/*
 * Holds the filters for a search: note types with their template ids, notebook, group and tag
 * scope, trash and notebook visibility, boolean flags, MIME type sources and creation dates.
 * Callers fill it through the setters and add methods, then read back the lists and derived values
 * such as supportedMimeTypes. Only part of this state survives Parcelable transfer, through
 * writeToParcel and the parcel constructor, which must use the same field order.
 */
package com.zoho.notebook.search.filter.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.search.models.SearchModel
import java.util.Date

class SearchFilterModel : Parcelable {

    private var mIsReminder = false
    private var mIsSharedWithMe = false
    /**
     * Stored as an int so it can be written to the parcel; 1 means notebooks show in results, and
     * it starts at 1.
     */
    private var mShowNotebookInSearch = 1
    private var mIsFavourite = false
    private var mIsShowGroup = false
    private var mNoteTemplateList = ArrayList<ZNoteTypeTemplate>()
    private var mIsWhiteBoard = false

    @Expose
    private var mNoteTemplateIdList = ArrayList<Long>()
    @Expose
    private var mSearchNoteTypeList = ArrayList<Any>()
    private var uti = ArrayList<String>()
    private var createdOn = ArrayList<Long>()
    private var mNoteBookId = -1L
    private var mTagId = 0L
    private var mNoteGroupId = 0L
    /**
     * 1 includes trash items in the search; 0, the default, leaves them out.
     */
    private var mSearchInTrashAlso = 0

    var searchModel: SearchModel? = null

    var operationTime: Date? = null

    constructor()

    /**
     * Reads fields in exactly the order writeToParcel writes them, and changing one order without
     * the other shifts every later value. Flags, search text, uti and created dates are not
     * carried, so they keep their defaults.
     */
    constructor(parcel: Parcel) : this() {
        mTagId = parcel.readLong()
        mNoteBookId = parcel.readLong()
        mNoteGroupId = parcel.readLong()
        mSearchInTrashAlso = parcel.readInt()
        mShowNotebookInSearch = parcel.readInt()
        mSearchNoteTypeList = parcel.readArrayList(Any::class.java.classLoader) as ArrayList<Any>
        mNoteTemplateIdList  = parcel.readArrayList(Long::class.java.classLoader) as ArrayList<Long>
    }

    var searchText: String? = null

    var isSharedWithMe
        get() = mIsSharedWithMe
        set(value) {
            mIsSharedWithMe = value
        }

    val isShowGroup get() = mIsShowGroup

    fun setShowNotegroup(show: Boolean) {
        mIsShowGroup = show
    }

    var isReminder
        get() = mIsReminder
        set(value) {
            mIsReminder = value
        }

    fun setShowNBInSearch(show: Boolean) {
        mShowNotebookInSearch = if (show) 1 else 0
    }

    fun setShowTrashItemsInSearch(show: Boolean) {
        mSearchInTrashAlso = if (show) 1 else 0
    }

    var isFavourite
        get() = mIsFavourite
        set(value) {
            mIsFavourite = value
        }

    var isWhiteBoardList
        get() = mIsWhiteBoard
        set(value) {
            mIsWhiteBoard = value
        }

    /**
     * Stores the date as epoch milliseconds; null is ignored, and a time already present is not
     * added twice.
     */
    fun addCreatedOn(created: Date?) {
        created?.let {
            if (!createdOn.contains(created.time)) {
                createdOn.add(created.time)
            }
        }
    }

    fun getCreatedDateList(): ArrayList<Long> = createdOn

    /**
     * The type decides membership: adding a template whose type is already listed changes neither
     * list, and removing drops the type and this template's id together.
     */
    fun addOrRemoveNoteSearchType(zNoteTemplate: ZNoteTypeTemplate, isAdd: Boolean) {
        val searchType = zNoteTemplate.type
        if (isAdd) {
            if (!mSearchNoteTypeList.contains(searchType)) {
                mSearchNoteTypeList.add(searchType)
                mNoteTemplateIdList.add(zNoteTemplate.id)
            }
        } else {
            if (mSearchNoteTypeList.contains(searchType)) {
                mSearchNoteTypeList.remove(searchType)
                mNoteTemplateIdList.remove(zNoteTemplate.id)
            }
        }
    }

    /**
     * A null or empty type returns false without searching the list.
     */
    fun isSelected(type: String): Boolean {
        if (!TextUtils.isEmpty(type)) {
            return mSearchNoteTypeList.contains(type)
        }
        return false
    }

    fun addUti(uti: String?) {
        // Null, empty and repeated strings are skipped, so the !! below never sees null.
        if (!TextUtils.isEmpty(uti) && !this.uti.contains(uti)) {
            this.uti.add(uti!!)
        }
    }

    var noteBookId
        get() = mNoteBookId
        set(value) {
            mNoteBookId = value
        }

    var noteGroupId
        get() = mNoteGroupId
        set(value) {
            mNoteGroupId = value
        }

    val noteTemplate get() = mNoteTemplateList

    val searchNoteType get() = mSearchNoteTypeList

    val isSearchInTrashItem
        get() = mSearchInTrashAlso == 1

    val isShowNbInSearch
        get() = mShowNotebookInSearch == 1

    /**
     * Builds a new list on each read by joining ZResource.getSupportedMimeTypes for every stored
     * uti in insertion order. With two uti values returning two and three types, the result has
     * five entries; with no uti it is empty.
     */
    val supportedMimeTypes: ArrayList<String>
        get() {
            val types = ArrayList<String>()
            if (uti.isNotEmpty()) {
                uti.forEach { s: String ->
                    types.addAll(ZResource.getSupportedMimeTypes(s))
                }
            }
            return types
        }

    /**
     * Writes tag, notebook, group, trash flag, notebook flag, type list and template id list, and
     * the parcel constructor reads them back in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(mTagId)
        dest.writeLong(mNoteBookId)
        dest.writeLong(mNoteGroupId)
        dest.writeInt(mSearchInTrashAlso)
        dest.writeInt(mShowNotebookInSearch)
        dest.writeList(mSearchNoteTypeList)
        dest.writeList(mNoteTemplateIdList)
    }

    override fun describeContents() = 0

    var tagId: Long
        get() = mTagId
        set(value) {
            mTagId = value
        }

    val templateIdList get() = mNoteTemplateIdList

    companion object {

        @JvmField
        val CREATOR = object: Parcelable.Creator<SearchFilterModel> {
            override fun createFromParcel(parcel: Parcel) = SearchFilterModel(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SearchFilterModel?>(size)
        }
    }
}
