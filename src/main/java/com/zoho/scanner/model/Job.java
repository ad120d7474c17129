/*
 * Holds two strings and moves them through a Parcel: writeToParcel writes them and the Parcel
 * constructor reads them back in the same order. Null strings come through as null.
 */
package com.zoho.scanner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Department and job title read from a business card.
 */
public class Job implements Parcelable {
    public String department;
    public String jobTitle;

    public static final Parcelable.Creator<Job> CREATOR = new Parcelable.Creator<Job>() {
        public Job createFromParcel(Parcel parcel) {
            return new Job(parcel);
        }

        public Job[] newArray(int size) {
            return new Job[size];
        }
    };

    public Job(String department, String jobTitle) {
        this.department = department;
        this.jobTitle = jobTitle;
    }

    /** Reads the fields in the order writeToParcel writes them. */
    public Job(Parcel parcel) {
        this.department = parcel.readString();
        this.jobTitle = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Department is written before jobTitle and read in that order; changing one side only would
     * swap the two values on the receiving end.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.department);
        parcel.writeString(this.jobTitle);
    }
}
