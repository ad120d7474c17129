/*
 * Parcelable bundle of notebook ids, note ids, a per-note action map and a modified flag, so the
 * set can be carried in a Parcel. The add methods filter their input, but the getters return the
 * live collections and the setters replace them wholesale. writeToParcel and the Parcel
 * constructor must handle the four fields in the same order: the notebook list, the note list, the
 * action map, then the flag.
 */
package com.zoho.notebook.nb_core.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScreenHelper implements android.os.Parcelable {


    private List<Long> mNoteBookIdList = new ArrayList<Long>();
    private List<Integer> mNoteIdList = new ArrayList<Integer>();
    private Map<Long, Integer> mNoteActionList = new HashMap<>();

    /**
     * Holds SCREEN_HELPER_DATA_MODIFIED or SCREEN_HELPER_DATA_NOT_MODIFIED. It starts as not
     * modified and survives parceling.
     */
    private int isDataModified = SCREEN_HELPER_DATA_NOT_MODIFIED;
    public static final int SCREEN_HELPER_DATA_MODIFIED = 1;
    public static final int SCREEN_HELPER_DATA_NOT_MODIFIED = 0;
    public static final int SCREEN_LOCK = 5008;

    public ScreenHelper() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * without the other would put values into the wrong fields.
     */
    protected ScreenHelper(Parcel in) {
        mNoteBookIdList = in.readArrayList(Integer.class.getClassLoader());
        mNoteIdList = in.readArrayList(Integer.class.getClassLoader());
        mNoteActionList = in.readHashMap(Map.class.getClassLoader());
        isDataModified = in.readInt();
    }

    public void addNoteBookId(long noteBookId) {
        // Ignores ids of zero or below and ids already present. contains is a linear scan, so the
        // list keeps insertion order without duplicates.
        if (noteBookId > 0 && !mNoteBookIdList.contains(noteBookId)) {
            mNoteBookIdList.add(noteBookId);
        }
    }

    public void addNoteId(int noteId) {
        if (noteId > 0 && !mNoteIdList.contains(noteId)) {
            mNoteIdList.add(noteId);
        }
    }

    public void addNoteAction(long noteId, int action) {
        // -1 counts as no action and is dropped. A later call for the same id replaces the earlier
        // action, so the map keeps only the most recent one.
        if (noteId > 0 && action != -1) {
            mNoteActionList.put(noteId, action);
        }
    }

    /**
     * Returns the live map, so changes the caller makes skip the checks in addNoteAction.
     */
    public Map<Long, Integer> getNoteActionList() {
        return mNoteActionList;
    }

    public void setNoteActionList(Map<Long, Integer> mNoteActionList) {
        this.mNoteActionList = mNoteActionList;
    }

    /**
     * Like getNoteIdList, this returns the backing list itself, so callers can add zero or
     * duplicate ids that addNoteBookId would reject.
     */
    public List<Long> getNoteBookIdList() {
        return mNoteBookIdList;
    }

    public void setNoteBookIdList(List<Long> mNoteBookIdList) {
        this.mNoteBookIdList = mNoteBookIdList;
    }

    public List<Integer> getNoteIdList() {
        return mNoteIdList;
    }

    public void setNoteIdList(List<Integer> mNoteIdList) {
        this.mNoteIdList = mNoteIdList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(mNoteBookIdList);
        dest.writeList(mNoteIdList);
        dest.writeMap(mNoteActionList);
        dest.writeInt(isDataModified);
    }

    public static final Creator<ScreenHelper> CREATOR = new Creator<ScreenHelper>() {
        @Override
        public ScreenHelper createFromParcel(Parcel in) {
            return new ScreenHelper(in);
        }

        @Override
        public ScreenHelper[] newArray(int size) {
            return new ScreenHelper[size];
        }
    };

    public int getIsDataModified() {
        return isDataModified;
    }

    public void setIsDataModified(int isDataModified) {
        this.isDataModified = isDataModified;
    }
}
